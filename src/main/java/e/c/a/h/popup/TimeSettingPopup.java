/*
 * Shows a popup with five wheel pickers for year, month, day, hour and minute, and hands the
 * chosen values to TimeSelectListener on confirm. Every show resets selectedTime to the current
 * time and rebuilds each picker's data around it. Each picker's select callback writes its field
 * into that shared TimeSetting object. Month changes, and year changes while February is selected,
 * rebuild the day picker so its range matches the month. Opening and closing use a 150 ms scale
 * and fade, guarded by the dismissing and showAnimating flags.
 */
package e.c.a.h.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.view.PickerView;

import model.TimeSetting;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import util.DateUtil;
import util.WindowUtil;

public class TimeSettingPopup extends PopupWindow
{
    private View contentView;
    private Activity activity;

    private LinearLayout rootLayout;
    private PickerView yearPicker;
    private PickerView monthPicker;
    private PickerView dayPicker;
    private PickerView hourPicker;
    private PickerView minutePicker;
    private Button confirmButton;

    /**
     * Created anew by setupPickers on each show and mutated in place by every picker callback; it
     * is the object passed to the listener.
     */
    private TimeSetting selectedTime;

    private boolean dimBackground;

    /**
     * Set for the length of the hide animation so a second dismiss returns early.
     */
    private boolean dismissing;
    /**
     * While true, a further show call displays the window but leaves the pickers and the running
     * animation alone.
     */
    private boolean showAnimating;

    private TimeSelectListener selectListener;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_confirm) {
                // The close animation starts first, and the listener is then called right away
                // with the selectedTime object.
                dismiss();

                if (selectListener != null) {
                    selectListener.onTimeSelected(selectedTime);
                }
            }
        }
    };

    public TimeSettingPopup(Activity context, int width, int height) {
        super(context);
        this.activity = context;

        initViews();

        this.setWidth(width);
        this.setHeight(height);

        this.setContentView(contentView);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // The background drawable lets outside touches reach the overridden dismiss, so those
        // close with the animation as well.
        this.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(ResourceUtils.dpToPx(10f));
        }
    }

    /**
     * With dimming on, the activity alpha follows 1 - 0.5 * value, e.g. 1.0 at value 0 and 0.5 at
     * value 1. When a hide ends it restores full alpha and calls PopupWindow's own dismiss, since
     * the override would only restart the animation.
     */
    private void animatePopup(final View rootView, float fromScale, float toScale, int duration, final boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromScale, toScale);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                rootView.setPivotX(rootView.getMeasuredWidth() / 2);
                rootView.setPivotY(rootView.getMeasuredHeight() / 2);

                rootView.setScaleX(value);
                rootView.setScaleY(value);

                rootView.setAlpha(value);

                if (dimBackground) {
                    WindowUtil.setBackgroundAlpha(activity, 1 - (0.5f * value));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    dismissing = false;
                    WindowUtil.setBackgroundAlpha(activity, 1f);
                    TimeSettingPopup.super.dismiss();
                } else {
                    showAnimating = false;
                }
            }
        });
        animator.start();
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_time_setting, null);
        // Looked up directly on contentView; findView does the same lookup.
        rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_time_setting);
        yearPicker = (PickerView) findView(R.id.pv_year);
        monthPicker = (PickerView) findView(R.id.pv_month);
        dayPicker = (PickerView) findView(R.id.pv_day);
        hourPicker = (PickerView) findView(R.id.pv_hour);
        minutePicker = (PickerView) findView(R.id.pv_min);
        confirmButton = (Button) findView(R.id.btn_confirm);

        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * Pads single digits with a leading zero, e.g. 7 becomes "07" and 12 stays "12". Picker
     * entries and the setSelected arguments must use this same format to match.
     */
    private String formatTwoDigits(int value) {
        return value < 10 ? String.format("%02d", value) : String.valueOf(value);
    }

    /**
     * Lists twenty years from ten before the current one up to nine after, e.g. 2010 to 2029
     * around 2020. The loop bound is exclusive.
     */
    private void setupYearPicker() {
        List<String> data = new ArrayList<String>();
        for (int i = selectedTime.year - 10; i < selectedTime.year + 10; i++) {
            data.add(formatTwoDigits(i));
        }

        yearPicker.setData(data);
        yearPicker.setSelected(formatTwoDigits(selectedTime.year));

        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String year) {
                // The picker's string is parsed back to an int; the padded strings parse the same
                // as plain digits.
                selectedTime.year = Integer.valueOf(year);
                // February's length depends on the year
                if (selectedTime.month == 2) {
                    setupDayPicker();
                }

                onTimeChanged();
            }
        });
    }

    private void setupMonthPicker() {
        List<String> data = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            data.add(formatTwoDigits(i));
        }

        monthPicker.setData(data);
        monthPicker.setSelected(formatTwoDigits(selectedTime.month));

        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String month) {
                selectedTime.month = Integer.valueOf(month);
                // The month's day count can differ, so the day list is rebuilt and the day may be
                // clamped.
                setupDayPicker();
                onTimeChanged();
            }
        });
    }

    /**
     * Builds one entry per day from the count DateUtil gives for the selected year and month. A
     * day past that count is clamped, e.g. day 31 with a 30-day count becomes 30. The listener is
     * registered again on each rebuild, and each registration writes the same field.
     */
    private void setupDayPicker() {
        int daysInMonth = DateUtil.getDaysInMonth(selectedTime.year, selectedTime.month);
        List<String> data = new ArrayList<String>();
        for (int i = 1; i <= daysInMonth; i++) {
            data.add(formatTwoDigits(i));
        }

        // Applied before setSelected so the selected string always exists in the new list.
        if (selectedTime.day >= daysInMonth) {
            selectedTime.day = daysInMonth;
        }

        dayPicker.setData(data);
        dayPicker.setSelected(formatTwoDigits(selectedTime.day));

        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String day) {
                selectedTime.day = Integer.valueOf(day);
                onTimeChanged();
            }
        });
    }

    private void setupHourPicker() {
        List<String> data = new ArrayList<String>();
        for (int i = 0; i <= 23; i++) {
            data.add(formatTwoDigits(i));
        }

        hourPicker.setData(data);
        hourPicker.setSelected(formatTwoDigits(selectedTime.hour));

        hourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String hour) {
                selectedTime.hour = Integer.valueOf(hour);
                onTimeChanged();
            }
        });
    }

    private void setupMinutePicker() {
        List<String> data = new ArrayList<String>();
        for (int i = 0; i <= 59; i++) {
            data.add(formatTwoDigits(i));
        }

        minutePicker.setData(data);
        minutePicker.setSelected(formatTwoDigits(selectedTime.minute));

        minutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String minute) {
                selectedTime.minute = Integer.valueOf(minute);
                onTimeChanged();
            }
        });
    }

    private void onTimeChanged() {
    }

    private void setupPickers() {
        // Runs before the setup calls because each one reads selectedTime. Day must follow year
        // and month, since its range depends on both.
        selectedTime = DateUtil.getCurrentTime();

        setupYearPicker();
        setupMonthPicker();
        setupDayPicker();
        setupHourPicker();
        setupMinutePicker();
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public void setSelectListener(TimeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    @Override
    public void dismiss() {
        if (dismissing) return;
        dismissing = true;
        // Closes over 150 ms; the window itself stays open until the animation ends.
        animatePopup(rootLayout.getRootView(),1f, 0f, 150, false);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);

        if (!showAnimating) {
            // setupPickers runs after the window is shown, which resets the pickers to the current
            // time on every opening.
            setupPickers();
            showAnimating = true;
            animatePopup(rootLayout.getRootView(),0f, 1f, 150, true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        if (!showAnimating) {
            setupPickers();
            showAnimating = true;
            animatePopup(rootLayout.getRootView(),0f, 1f, 150, true);
        }
    }

    public interface TimeSelectListener {
        void onTimeSelected(TimeSetting time);
    }
}
