/*
 * Base screen for controlling one device, built around bound widgets and a controlInfo of type K.
 * It implements ControlPageView so the presenter drives what is shown: temperatures, the away
 * checkbox and icon, the power on/off look, the unit icon, the font and the title. User input
 * flows the other way: the plus, minus and away views and the slide switch call the presenter, and
 * the back button pops the screen. Resume, pause and destroy are forwarded to the presenter, and
 * each time the screen becomes visible it asks the presenter to refresh from the server.
 */
package com.talvefen.saswell.ui.fragment.control.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.view.SlideSwitchView;

import app.thermostat.control.view.BasePresenter;
import app.thermostat.control.view.ControlDeviceView;
import app.thermostat.control.view.ControlPageView;

import app.util.ResourceUtils;

import manager.device.control.ControlManager;

public abstract class BaseControlFragment<P extends BasePresenter, M extends ControlDeviceView, K extends ControlInfo>
        extends BaseFragment<P, M> implements ControlPageView<K> {


    TextView tvTitle;
    ImageView ivAwayMode;
    ImageView ivTemperatureUnit;
    TextView tvCurrentTemperatureTag;
    TextView tvCurrentTemperature;
    TextView tvTargetTemperatureTag;
    TextView tvTargetTemperature;
    CheckBox cbAway;
    Button btnTempAdd;
    Button btnTempMin;
    LinearLayout llControl;
    LinearLayout llTempState;
    SlideSwitchView slideSwitchView;
    LinearLayout llAway;

    /**
     * Never assigned here; getNetworkMode, getToken and getControlInfo read it, and the first two
     * throw NullPointerException while it is null.
     */
    protected K controlInfo;

    @Override
    public boolean isAwayChecked() {
        return cbAway.isChecked();
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment's own teardown.
        presenter.destroy();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    /**
     * Shown (first time, or again when a screen started over it is popped): binds and asks for
     * the full status again, since the screens in between took over the status listener.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        presenter.refreshFromServer();
    }


    @Override
    public boolean isDisplayed() {
        // Fragment.isVisible means added, not hidden, and with its view attached to a window.
        return isVisible();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return controlInfo.networkMode;
    }

    @Override
    public String getToken() {
        return controlInfo.token;
    }

    @Override
    public K getControlInfo() {
        return controlInfo;
    }


    @Override
    public void showAwayOff() {

        Log.e("showNoAway", "执行了showNoAway.............");
        // The checkbox and the icon change together here and in showAwayOn, whereas setAwayChecked
        // only sets the checkbox and leaves the icon as it was.
        cbAway.setChecked(false);
        ivAwayMode.setImageResource(R.mipmap.room_mode_normal);
    }

    @Override
    public void setAwayChecked(boolean away) {
        cbAway.setChecked(away);
    }

    @Override
    public void showAwayOn() {
        Log.e("showAway", "执行了showAway.............");
        cbAway.setChecked(true);
        ivAwayMode.setImageResource(R.mipmap.room_mode_activated);
    }

    @Override
    public void showTitle(String title) {

        try {
            // long titles are cut to fit the title bar
            if (title.getBytes().length > 30) {
                // Length is measured in bytes of the default charset but the cut is in chars. E.g.
                // 31 ASCII chars are shown as the first 11 plus "...", while ten three-byte chars
                // (30 bytes) stay whole. Any exception, such as one from a null title, is printed
                // and leaves the title unchanged.
                tvTitle.setText(title.substring(0, 11) + "...");
            } else {
                tvTitle.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTargetTemperature(String targetTemperature) {
        Log.e("showTargetTemp", "....");
        tvTargetTemperature.setText(targetTemperature);
    }

    @Override
    public void setCurrentTemperature(String currentTemperature) {
        tvCurrentTemperature.setText(currentTemperature);
    }

    @Override
    public void cancelToast() {
        // Cancels the toast field, which must hold a toast by the time this is called.
        toast.cancel();
    }

    /**
     * Dims the controls to 30% and disables the plus/minus buttons while the switch shows its "on"
     * label; showOnState undoes all of this.
     */
    @Override
    public void showOffState() {
        slideSwitchView.setText(ResourceUtils.getString(R.string.swipe_text_on));
        llTempState.setAlpha(0.3f);
        llControl.setAlpha(0.3f);
        btnTempAdd.setEnabled(false);
        btnTempMin.setEnabled(false);
    }

    @Override
    public void showOnState() {
        slideSwitchView.setText(ResourceUtils.getString(R.string.swipe_text_off));
        llTempState.setAlpha(1f);
        llControl.setAlpha(1f);
        btnTempAdd.setEnabled(true);
        btnTempMin.setEnabled(true);
    }

    @Override
    public void showCelsius() {
        // The unit icon swaps between the Celsius image here and the yellow Fahrenheit image in
        // showFahrenheit.
        ivTemperatureUnit.setBackgroundResource(R.mipmap.temperature_c);
    }

    @Override
    public void showFahrenheit() {
        ivTemperatureUnit.setBackgroundResource(R.mipmap.temperature_f_yellow);
    }

    @Override
    public void setFont(Typeface font) {
        // Only the two temperature values get the font; their tag labels keep their own.
        tvCurrentTemperature.setTypeface(font);
        tvTargetTemperature.setTypeface(font);
    }

    /**
     * Called from the debounced listeners set up by BaseControlFragment_ViewBinding; ids not
     * listed are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_temperature_add:
                presenter.increaseTemperature();
                break;
            case R.id.btn_temperature_minus:
                presenter.decreaseTemperature();
                break;
            case R.id.btn_title_back:
                popFragment();
                break;
            case R.id.ll_away:
                presenter.toggleAway();
                break;
        }
    }


    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        /**
         * 开关回调接口
         */
        slideSwitchView.setOnSwitchStateUpdateListener(new SlideSwitchView.OnSwitchStateUpdateListener() {

            @Override
            public void onSwitchStateUpdate() {
                // Every switch update asks the presenter to toggle power; the on or off look
                // itself is applied through showOnState and showOffState.
                presenter.togglePower();
            }
        });
    }

}
