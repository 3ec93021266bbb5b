/*
 * Base screen for editing a weekly thermostat schedule, in which the fragment renders state and
 * the presenter P owns the logic. ButterKnife binds the widgets, and clicks and picker selections
 * go straight to presenter methods. The presenter then calls back through the ControlScreenView
 * setters to draw six time slots, seven day buttons, the set temperature, the unit icons and the
 * program on/off state. The bound views and weekPopup are the shared state. initViews must run
 * before showWeekPopup, and the lifecycle calls bindServices on resume, refresh after pause, and
 * saveDeviceValue before destroy.
 */
package com.talvefen.saswell.ui.fragment.control.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.Optional;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.view.PickerView;

import app.thermostat.control.view.ControlDeviceModel;
import app.thermostat.control.view.ControlScreenView;
import app.device.bind.SchedulePresenter;
import e.c.a.h.popup.WeekSelectPopup;

import java.util.List;

/**
 * Abstract, so it is used only through subclasses. P must be a SchedulePresenter so the presenter
 * calls below compile, and V is handed to BaseFragment unchanged.
 */
public abstract class BaseProgramFragment<P extends SchedulePresenter, V extends ControlDeviceModel>
		extends BaseFragment<P, V> implements
		ControlScreenView {

	// Icons per time period, indexed by the period number
	protected int[] timePeriodIcons = {R.mipmap.time1_p, R.mipmap.time2_p,
			R.mipmap.time3_p, R.mipmap.time2_p,
			R.mipmap.time3_p, R.mipmap.time4_p};

	@Bind(R.id.ll_program_1)
	LinearLayout llProgram1;
	@Bind(R.id.ll_program_2)
	LinearLayout llProgram2;
	@Bind(R.id.ll_program_3)
	LinearLayout llProgram3;
	@Bind(R.id.ll_program_4)
	LinearLayout llProgram4;
	@Bind(R.id.ll_program_5)
	LinearLayout llProgram5;
	@Bind(R.id.ll_program_6)
	LinearLayout llProgram6;
	@Bind(R.id.rl_set_temp)
	RelativeLayout rlSetTemp;

	/**
	 * Main temperature text for the slot being edited. setTemperatureText writes it and
	 * getTemperatureText reads it back.
	 */
	@Bind(R.id.tv_temperature)
	TextView tvTemperature;
	@Bind(R.id.iv_temperature_unit)
	ImageView ivTemperatureUnit;

	@Bind(R.id.tv_title)
	TextView tvTitle;

	/**
	 * The pickers hold whatever string lists setHourItems and setMinuteItems last gave them, and
	 * selectHour and selectMinute index into those lists.
	 */
	@Bind(R.id.pv_hour)
	PickerView pvHour;
	@Bind(R.id.pv_min)
	PickerView pvMin;

	/**
	 * Shows one entry of timePeriodIcons, chosen by setTimePeriodIcon.
	 */
	@Bind(R.id.iv_time_level)
	ImageView ivTimePeriod;

	/**
	 * Per-slot temperature labels. tvTempN is written only by setSlotTempN, and N matches the row
	 * llProgramN.
	 */
	@Bind(R.id.tv_temp_1)
	TextView tvTemp1;
	@Bind(R.id.tv_temp_2)
	TextView tvTemp2;
	@Bind(R.id.tv_temp_3)
	TextView tvTemp3;
	@Bind(R.id.tv_temp_4)
	TextView tvTemp4;
	@Bind(R.id.tv_temp_5)
	TextView tvTemp5;
	@Bind(R.id.tv_temp_6)
	TextView tvTemp6;

	/**
	 * Per-slot time labels, written only by setSlotTimeN with the same numbering as the rows.
	 */
	@Bind(R.id.tv_time_1)
	TextView tvTime1;
	@Bind(R.id.tv_time_2)
	TextView tvTime2;
	@Bind(R.id.tv_time_3)
	TextView tvTime3;
	@Bind(R.id.tv_time_4)
	TextView tvTime4;
	@Bind(R.id.tv_time_5)
	TextView tvTime5;
	@Bind(R.id.tv_time_6)
	TextView tvTime6;

	/**
	 * Per-slot unit icons. showCelsius and showFahrenheit always switch all six together with
	 * ivTemperatureUnit, so the units never mix.
	 */
	@Bind(R.id.iv_temp_1)
	ImageView ivTemp1;
	@Bind(R.id.iv_temp_2)
	ImageView ivTemp2;
	@Bind(R.id.iv_temp_3)
	ImageView ivTemp3;
	@Bind(R.id.iv_temp_4)
	ImageView ivTemp4;
	@Bind(R.id.iv_temp_5)
	ImageView ivTemp5;
	@Bind(R.id.iv_temp_6)
	ImageView ivTemp6;

	/**
	 * The seven day buttons. markModeN changes only their look and setModeNChecked changes only
	 * their checked state, so a caller wanting both must call both. onClick lists no case for
	 * these buttons.
	 */
	@Bind(R.id.rb_7_1_mode)
	RadioButton rb71Mode;
	@Bind(R.id.rb_7_2_mode)
	RadioButton rb72Mode;
	@Bind(R.id.rb_7_3_mode)
	RadioButton rb73Mode;
	@Bind(R.id.rb_7_4_mode)
	RadioButton rb74Mode;
	@Bind(R.id.rb_7_5_mode)
	RadioButton rb75Mode;
	@Bind(R.id.rb_7_6_mode)
	RadioButton rb76Mode;
	@Bind(R.id.rb_7_7_mode)
	RadioButton rb77Mode;

	/**
	 * Its background alternates between the submit_program and submit_program_grey drawables
	 * through showProgramChanged and showProgramUnchanged.
	 */
	@Bind(R.id.submit)
	Button btnSubmit;

	/**
	 * The checked state of this box is the single source for isProgramOn.
	 */
	@Bind(R.id.cb_program_switch)
	CheckBox cbProgramSwitch;

	/**
	 * Shown and hidden opposite to tvProgramIsClose by showProgramOn and showProgramOff.
	 */
	@Bind(R.id.ll_program_content)
	LinearLayout llProgramContent;

	@Bind(R.id.tv_program_is_close)
	TextView tvProgramIsClose;

	/**
	 * Null until initViews or createWeekPopup builds it, and showWeekPopup dereferences it without
	 * a check.
	 */
	WeekSelectPopup weekPopup;


	/**
	 * Each selectSlotN writes all six rows, setting one true and five false. Whichever row was
	 * selected before is therefore cleared, and exactly one row ends up selected whatever the
	 * prior state.
	 */
	@Override
	public void selectSlot1() {
		llProgram1.setSelected(true);
		llProgram2.setSelected(false);
		llProgram3.setSelected(false);
		llProgram4.setSelected(false);
		llProgram5.setSelected(false);
		llProgram6.setSelected(false);
	}

	/**
	 * showProgramChanged and showProgramUnchanged set the submit button to its active and grey
	 * backgrounds respectively.
	 */
	@Override
	public void showProgramChanged() {
		Log.e("showProgramChange", "jinlail..........");
		btnSubmit.setBackgroundResource(R.drawable.submit_program);
	}

	/**
	 * For example, after selectSlot2 this clears row 2 and selects row 4. Rows 1, 3, 5 and 6 are
	 * rewritten as false even though they were already false.
	 */
	@Override
	public void selectSlot4() {
		llProgram1.setSelected(false);
		llProgram2.setSelected(false);
		llProgram3.setSelected(false);
		llProgram4.setSelected(true);
		llProgram5.setSelected(false);
		llProgram6.setSelected(false);
	}

	/**
	 * Sets the Celsius icon on the main unit image and all six slot unit images. showFahrenheit
	 * sets the Fahrenheit icon on the same seven views.
	 */
	@Override
	public void showCelsius() {
		ivTemperatureUnit.setBackgroundResource(R.mipmap.temperature_c);
		ivTemp1.setBackgroundResource(R.mipmap.temperature_c);
		ivTemp2.setBackgroundResource(R.mipmap.temperature_c);
		ivTemp3.setBackgroundResource(R.mipmap.temperature_c);
		ivTemp4.setBackgroundResource(R.mipmap.temperature_c);
		ivTemp5.setBackgroundResource(R.mipmap.temperature_c);
		ivTemp6.setBackgroundResource(R.mipmap.temperature_c);
	}

	/**
	 * Reads tvTemperature, so it returns whatever setTemperatureText last wrote there, not tvTitle.
	 */
	@Override
	public String getTemperatureText() {
		return tvTemperature.getText().toString();
	}

	@Override
	public void selectSlot3() {
		llProgram1.setSelected(false);
		llProgram2.setSelected(false);
		llProgram3.setSelected(true);
		llProgram4.setSelected(false);
		llProgram5.setSelected(false);
		llProgram6.setSelected(false);
	}

	@Override
	public void selectSlot2() {
		llProgram1.setSelected(false);
		llProgram2.setSelected(true);
		llProgram3.setSelected(false);
		llProgram4.setSelected(false);
		llProgram5.setSelected(false);
		llProgram6.setSelected(false);
	}

	@Override
	public void selectSlot5() {
		llProgram1.setSelected(false);
		llProgram2.setSelected(false);
		llProgram3.setSelected(false);
		llProgram4.setSelected(false);
		llProgram5.setSelected(true);
		llProgram6.setSelected(false);
	}

	/**
	 * The presenter is told on every pause; onResume binds the service again.
	 */
	@Override
	public void onPause() {
		super.onPause();

		// super.onPause runs first, so the base fragment finishes its pause work before the
		// presenter's refresh is called.
		presenter.refresh();
	}

	/**
	 * The presenter saves the device's program type before super runs, while the base fragment's
	 * teardown has not yet happened.
	 */
	@Override
	public void onDestroy() {
		presenter.saveDeviceValue();

		super.onDestroy();
	}

	/**
	 * The popup is shown first and its listener attached after, so a selection always reaches the
	 * listener set by the latest call. Each call replaces the previous listener. weekPopup must
	 * already exist, which initViews or createWeekPopup ensures.
	 */
	@Override
	public void showWeekPopup() {
		// 调用周期选择Popup，并获取结果
		weekPopup.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
		weekPopup.setSelectListener(new WeekSelectPopup.WeekSelectListener() {
			@Override
			public void onWeeksSelected(List<ProgramWeekSelectItemInfo> list) {
				// list为已选择的周期信息List

				Logger.d(list.toString());
				// The list is logged through toString before it reaches setItems, so a null list
				// would throw on the log line and setItems would not be called.
				presenter.setItems(list);
			}
		});
	}

	/**
	 * Builds a new popup in place of the current one. The old popup's listener is not carried
	 * over, so it takes effect again only after showWeekPopup attaches one.
	 */
	@Override
	public void createWeekPopup() {
		// A fresh popup is built from whatever getWeekItems returns now. Calling this again is the
		// way to rebuild the popup from the presenter's current items.
		weekPopup = new WeekSelectPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
				.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
		Log.e("weeklist", String.valueOf(presenter.getWeekItems()));
		// A new instance does not inherit settings from the one it replaces, so background dimming
		// has to be set again here, just as initViews does.
		weekPopup.setDimBackground(true);
	}

	/**
	 * Binds the service and asks for the program each time the screen resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// super.onResume runs before bindServices, and the host activity is passed so the
		// presenter has a context to bind with.
		presenter.bindServices(activity);
	}

	/**
	 * Selects an index in the hour picker. The index refers to the list last passed to
	 * setHourItems.
	 */
	@Override
	public void selectHour(int hourIndex) {
		pvHour.setSelected(hourIndex);
	}

	/**
	 * Picker changes go straight to the presenter: the hour picker calls setSlotHour and the
	 * minute picker calls setSlotMinute.
	 */
	@Override
	public void initViews(View rootView, Bundle savedInstanceState) {
		// The callback receives the displayed text rather than an index, so the presenter gets an
		// entry from the list last given to setHourItems. For example, a picker showing "07"
		// passes "07".
		pvHour.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				Log.e("pv_hour",text);
				presenter.setSlotHour(text);
			}
		});

		pvMin.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				// Same pattern for minutes: the text shown in pvMin goes to setSlotMinute
				// unchanged.
				presenter.setSlotMinute(text);
			}
		});
		// The popup is created here so showWeekPopup can show it without waiting for createWeekPopup.
		weekPopup = new WeekSelectPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
				.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());
		// Same construction as createWeekPopup minus the log line. Both paths must set dimming
		// because each builds a new popup.
		weekPopup.setDimBackground(true);
	}

	@Override
	public void setHourItems(List<String> hours) {
		// Replacing the data can leave an earlier selectHour index pointing at a different entry,
		// so callers select after setting items.
		pvHour.setData(hours);

	}

	@Override
	public void setTimePeriodIcon(int period) {
		// period is used directly as a 0-based index into the six-entry array, so valid values are
		// 0 to 5 and anything else throws ArrayIndexOutOfBoundsException. Icons repeat: 1 and 3
		// both show time2_p, and 2 and 4 both show time3_p.
		ivTimePeriod.setImageResource(timePeriodIcons[period]);

	}

	@Override
	public void setMinuteItems(List<String> minutes) {
		pvMin.setData(minutes);
	}

	/**
	 * The week style helpers only restyle one day button, using the top drawable and the text
	 * colour. They do not change its checked state, which the separate setters such as
	 * setMode2Checked handle for that same button.
	 */
	@Override
	@SuppressLint("NewApi")
	public void markMode2(boolean selected) {
		// The chosen drawable goes in the top compound slot with start, end and bottom passed as
		// null, so any other compound drawables on the button are cleared. The relative variant
		// requires API 17, which is what the NewApi suppression covers.
		if (selected) {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_selector);
			rb72Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb72Mode.setTextColor(getResources().getColor(R.color.saswell_yellow));
		} else {
			// The unselected branch mirrors the selected one with week_normal and light grey, so
			// calling with false fully undoes a true call.
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_normal);
			rb72Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb72Mode.setTextColor(getResources().getColor(R.color.saswell_light_grey));
		}
	}

	/**
	 * This is the Fahrenheit counterpart of showCelsius and touches the same seven unit images.
	 */
	@Override
	public void showFahrenheit() {
		ivTemperatureUnit.setBackgroundResource(R.mipmap.temperature_f_yellow);
		ivTemp1.setBackgroundResource(R.mipmap.temperature_f_yellow);
		ivTemp2.setBackgroundResource(R.mipmap.temperature_f_yellow);
		ivTemp3.setBackgroundResource(R.mipmap.temperature_f_yellow);
		ivTemp4.setBackgroundResource(R.mipmap.temperature_f_yellow);
		ivTemp5.setBackgroundResource(R.mipmap.temperature_f_yellow);
		ivTemp6.setBackgroundResource(R.mipmap.temperature_f_yellow);
	}

	/**
	 * Selects an index in the minute picker. The index refers to the list last passed to
	 * setMinuteItems.
	 */
	@Override
	public void selectMinute(int minuteIndex) {
		pvMin.setSelected(minuteIndex);
	}

	@Override
	public void setTitleText(String label) {
		tvTitle.setText(label);
	}

	@Override
	public void setMode5Checked(boolean selected) {
		rb75Mode.setChecked(selected);
	}

	@Override
	public void showProgramUnchanged() {
		Log.e("showProgramNoChange", "jinlail..........");
		btnSubmit.setBackgroundResource(R.drawable.submit_program_grey);
	}

	@Override
	public void setTemperatureText(String temperature) {
		// Whatever is written here is exactly what getTemperatureText later returns.
		tvTemperature.setText(temperature);
	}

	@Override
	@SuppressLint("NewApi")
	public void markMode1(boolean selected) {
		// Same selected and unselected styling as markMode2, applied to the first day button
		// rb71Mode.
		if (selected) {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_selector);
			rb71Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb71Mode.setTextColor(getResources().getColor(R.color.saswell_yellow));
		} else {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_normal);
			rb71Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb71Mode.setTextColor(getResources().getColor(R.color.saswell_light_grey));
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void markMode3(boolean selected) {
		// Third day button, styled the same way. The yellow and grey colours are looked up from
		// resources on every call.
		if (selected) {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_selector);
			rb73Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb73Mode.setTextColor(getResources().getColor(R.color.saswell_yellow));
		} else {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_normal);
			rb73Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb73Mode.setTextColor(getResources().getColor(R.color.saswell_light_grey));
		}
	}

	/**
	 * Reflects the switch checkbox, so setProgramSwitchChecked, showProgramOn and showProgramOff
	 * all change what this returns.
	 */
	@Override
	public boolean isProgramOn() {
		return cbProgramSwitch.isChecked();
	}

	@Override
	public Activity getHostActivity() {
		// Returns the activity field inherited from BaseFragment, so the interface can hand the
		// host activity to the presenter.
		return activity;
	}

	@Override
	public void setSlotTemp3(String temperature) {
		tvTemp3.setText(temperature);
	}

	@Override
	public void setMode1Checked(boolean selected) {
		rb71Mode.setChecked(selected);
	}

	@Override
	public void selectSlot6() {
		llProgram1.setSelected(false);
		llProgram2.setSelected(false);
		llProgram3.setSelected(false);
		llProgram4.setSelected(false);
		llProgram5.setSelected(false);
		llProgram6.setSelected(true);
	}

	@Override
	public void showSubmitHint() {
		// Shows the toast field inherited from BaseFragment. Its text is not set here.
		toast.show();
	}

	@Override
	public void setSlotTime6(String time) {
		tvTime6.setText(time);
	}

	@Override
	public void setMode4Checked(boolean selected) {
		rb74Mode.setChecked(selected);
	}

	@Override
	public void setSlotTemp4(String temperature) {
		tvTemp4.setText(temperature);
	}

	@Override
	public void setMode2Checked(boolean selected) {
		rb72Mode.setChecked(selected);
	}

	@Override
	public void setSlotTime3(String time) {
		tvTime3.setText(time);
	}

	@Override
	public void setMode7Checked(boolean selected) {
		rb77Mode.setChecked(selected);
	}

	@Override
	public void setSlotTemp5(String temperature) {
		tvTemp5.setText(temperature);
	}

	@Override
	public void setProgramSwitchChecked(boolean selected) {
		// Only the checkbox changes here. Unlike showProgramOn and showProgramOff, it leaves
		// llProgramContent and tvProgramIsClose as they are, so isProgramOn can disagree with what
		// is visible.
		cbProgramSwitch.setChecked(selected);
	}

	@Override
	public void setSlotTemp1(String temperature) {
		tvTemp1.setText(temperature);
	}

	@Override
	@SuppressLint("NewApi")
	public void markMode6(boolean selected) {
		if (selected) {
			// Sixth day button, with the same top-drawable and text-colour pair as the others.
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_selector);
			rb76Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb76Mode.setTextColor(getResources().getColor(R.color.saswell_yellow));
		} else {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_normal);
			rb76Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb76Mode.setTextColor(getResources().getColor(R.color.saswell_light_grey));
		}
	}

	@Override
	public void setSlotTime1(String time) {
		tvTime1.setText(time);
	}

	@Override
	@SuppressLint("NewApi")
	public void markMode7(boolean selected) {
		if (selected) {
			// Seventh day button. A call with true followed by false returns it to the week_normal
			// drawable and grey text.
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_selector);
			rb77Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb77Mode.setTextColor(getResources().getColor(R.color.saswell_yellow));
		} else {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_normal);
			rb77Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb77Mode.setTextColor(getResources().getColor(R.color.saswell_light_grey));
		}
	}

	@Override
	public void setSlotTime2(String time) {
		tvTime2.setText(time);
	}

	@Override
	@SuppressLint("NewApi")
	public void markMode4(boolean selected) {
		if (selected) {
			// Fourth day button, styled identically.
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_selector);
			rb74Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb74Mode.setTextColor(getResources().getColor(R.color.saswell_yellow));
		} else {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_normal);
			rb74Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb74Mode.setTextColor(getResources().getColor(R.color.saswell_light_grey));
		}
	}

	@Override
	public void setSlotTemp2(String temperature) {
		tvTemp2.setText(temperature);
	}

	@Override
	public void setMode3Checked(boolean selected) {
		rb73Mode.setChecked(selected);
	}

	@Override
	public void setSlotTime5(String time) {
		tvTime5.setText(time);
	}

	@Override
	public void setMode6Checked(boolean selected) {
		rb76Mode.setChecked(selected);
	}

	@Optional
	@OnClick({R.id.btn_temperature_add, R.id.btn_temperature_min, R.id.rl_program_switch, R.id.ll_program_1,
			R.id.ll_program_2, R.id.ll_program_3, R.id.ll_program_4, R.id.ll_program_5, R.id.ll_program_6, R.id
			.btn_title_back, R.id.submit, R.id.tv_program_mode})
	public void onClick(View v) {
		// Each listed id maps to exactly one presenter call and nothing else. The fragment changes
		// no views itself here, so the screen updates only through the presenter's callbacks.
		// @Optional lets ButterKnife skip any of these ids that the layout lacks.
		switch (v.getId()) {
			case R.id.btn_title_back:
				presenter.popBack();
				break;

			case R.id.tv_program_mode:
				presenter.onConfirm();
				break;
			// The checkbox is not touched here. Its state changes only through
			// setProgramSwitchChecked, showProgramOn or showProgramOff.
			case R.id.rl_program_switch:
				presenter.toggleProgramming();
				break;
			case R.id.btn_temperature_min:
				presenter.decreaseTemp();
				break;
			case R.id.btn_temperature_add:
				presenter.increaseTemp();
				break;

			// Forwards to submitSchedule whether the button currently shows the active or the grey
			// background.
			case R.id.submit:
				presenter.submitSchedule();
				break;
			// Row N maps to switchToModeN with the same number. The highlight of the row is set
			// separately, through selectSlotN.
			case R.id.ll_program_1:
				presenter.switchToMode1();
				break;
			case R.id.ll_program_2:
				presenter.switchToMode2();
				break;
			case R.id.ll_program_3:
				presenter.switchToMode3();
				break;
			case R.id.ll_program_4:
				presenter.switchToMode4();
				break;
			case R.id.ll_program_5:
				presenter.switchToMode5();
				break;
			case R.id.ll_program_6:
				presenter.switchToMode6();
				break;
			// Reached by no listed id, because every id in the annotation has its own case above.
			default:
				break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void markMode5(boolean selected) {
		if (selected) {
			// Fifth day button, with the same styling rules as the other markMode methods.
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_selector);
			rb75Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb75Mode.setTextColor(getResources().getColor(R.color.saswell_yellow));
		} else {
			Drawable selectDrawable = getResources().getDrawable(R.mipmap.week_normal);
			rb75Mode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectDrawable, null, null);
			rb75Mode.setTextColor(getResources().getColor(R.color.saswell_light_grey));
		}
	}

	@Override
	public void setSlotTime4(String time) {
		tvTime4.setText(time);
	}

	/**
	 * Opens the program view: it shows the content, hides the closed label and checks the switch.
	 * showProgramOff does the exact opposite, so the three views stay consistent.
	 */
	@Override
	public void showProgramOn() {
		llProgramContent.setVisibility(View.VISIBLE);
		// Hiding uses GONE rather than INVISIBLE, so the closed label takes no space while the
		// content is shown.
		tvProgramIsClose.setVisibility(View.GONE);
		cbProgramSwitch.setChecked(true);
	}

	@Override
	public void setSlotTemp6(String temperatureText) {
		tvTemp6.setText(temperatureText);
	}

	@Override
	public void showProgramOff() {
		// GONE removes the content from layout entirely, letting the closed label take its place.
		llProgramContent.setVisibility(View.GONE);
		tvProgramIsClose.setVisibility(View.VISIBLE);
		cbProgramSwitch.setChecked(false);
	}
}
