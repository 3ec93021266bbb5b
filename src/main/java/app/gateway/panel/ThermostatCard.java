/*
 * Binds one thermostat's ThermostatInfo onto a list-row view holder and handles its away toggle.
 * bind() writes the title and both temperatures, then runs a per-deviceType routine that picks a
 * powered, powered-off or offline look, tints labels heat or cool from systemMode, and hides the
 * temperature area when the comma-separated status is too short. Later steps overwrite colours and
 * visibility set by earlier ones, so call order decides the final look. Away clicks must pass
 * online, power and a 1.5 s throttle, then flip the row at once and send the command.
 */
package app.gateway.panel;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ThermostatInfo;

import app.widget.recycler.adapter.base.CommonViewHolder;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import app.sas.DeviceCommander;
import manager.device.control.ControlManager;

public class ThermostatCard {

    /**
     * All rendering writes through this holder by view resource id.
     */
    private CommonViewHolder view;
    /**
     * Time in ms of the last accepted away click; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Read once when the card is built and appended to both temperature texts.
     */
    private String temperatureSuffix = ResourceUtils.getString(R.string.temperature);// 温度后缀
    /**
     * Rendered by bind and checked on each away click; the card has no way to replace it.
     */
    private ThermostatInfo info;
    /**
     * Sent with every away command.
     */
    private String token;

    private ThermostatCard(CommonViewHolder view, ThermostatInfo info, String token) {
        this.view = view;
        this.info = info;
        this.token = token;
        // Set once per card; the listener goes on the fl_cb_away view and replaces any earlier
        // listener on that view.
        this.view.getView(R.id.fl_cb_away).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAwayClicked();
            }
        });
    }

    /**
     * Only builds the card and wires the click; callers still have to call bind() to render it.
     */
    public static ThermostatCard create(CommonViewHolder view, ThermostatInfo info, String token) {
        return new ThermostatCard(view, info, token);
    }

    /**
     * Keeps three views in step: the away text is shown, the icon selected and the checkbox
     * checked exactly when away is true.
     */
    private void updateAwayState(boolean away) {
        view.setVisible(R.id.tv_away, away);
        view.getView(R.id.iv_away).setSelected(away);
        view.setChecked(R.id.cb_away, away);
    }

    // 1.5 秒内只允许一次点击
    private boolean isClickAllowed() {
        // Example: accepted at 10000 ms, a click at 11200 ms is refused (1200 < 1500) and leaves
        // lastClickTime alone, so a click at 11500 ms is accepted.
        if (System.currentTimeMillis() - lastClickTime >= 1500) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    private void onAwayClicked() {
        // Every branch that reaches the toast sets a message; the accepted path returns before it.
        int toastRes = 0;

        // Checks run in order: offline wins over power-off, and only an online, powered card
        // reaches the throttle.
        if (!info.online) {
            toastRes = R.string.device_offline;

        } else if (!info.power) {
            toastRes = R.string.open_power;

        } else {
            if (isClickAllowed()) {
                // 乐观更新
                updateAwayState(!((CheckBox) view.getView(R.id.cb_away)).isChecked());
                // Reads the checkbox after the flip just above, so the value sent is the new
                // state; the command always uses Wi-Fi mode.
                DeviceCommander.getInstance().setAway(token, info.deviceId, ((CheckBox) view.getView(R.id.cb_away)).isChecked(), ControlManager.NetworkMode.WIFI_MODE);
                return;
            } else
                toastRes = R.string.try_again_after_one_second;
        }

        ToastUtil.show(ResourceUtils.getString(toastRes));
    }

    /**
     * Called only on the online path of bindOnlineByMode, after showPoweredState set yellow; modes
     * 1 and 3 tint heat, 2 cool, 4 depends on deviceType, and any other mode keeps the yellow and
     * leaves the label text as it was.
     */
    private void applySystemMode() {
        // systemMode must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException and rendering stops here.
        switch (Integer.valueOf(info.systemMode)) {
            case 1:
            case 3:
                showHeatTheme();
                break;

            case 4:
                // This path serves deviceTypes 10, 8 and 4, so mode 4 is cool for 10 and heat for
                // 8 and 4.
                if (info.deviceType == 10) {
                    showCoolTheme();
                } else {
                    showHeatTheme();
                }
                break;

            case 2:
                showCoolTheme();
                break;
        }
    }

    private void bindOnlineByMode() {
        if (info.online) {
            showPoweredState();
            applySystemMode();
        } else {
            showOfflineState();
        }

        // String.split drops trailing empty fields, so "1,2,,," gives 2 parts; below 9 parts the
        // temperature area, power-off text and shadow are hidden, overriding what the branch above
        // showed.
        String[] statuses = info.status.split(",");
        if (statuses.length < 9) {
            hideTemperatureViews();
        }
    }

    /**
     * Heat for modes 1, 4 and 5, cool for 2 and 3, anything else keeps showPoweredState's yellow;
     * unlike applySystemMode, mode 3 is cool here and mode 4 always heat.
     */
    private void bindCoolingType() {
        switch (Integer.valueOf(info.systemMode)) {
            case 1:
            case 4:
            case 5:
                // 加热
                showHeatTheme();
                break;

            case 2:
            case 3:
                // 冷却
                showCoolTheme();
                break;
        }
    }

    /**
     * Path for deviceTypes 5 and 2: same shape as bindOnlineByMode but with bindCoolingType's mode
     * table.
     */
    private void bindHeatingType() {
        if (info.online) {
            showPoweredState();
            bindCoolingType();
        } else {
            showOfflineState();

        }

        String[] statuses = info.status.split(",");
        if (statuses.length < 9) {
            hideTemperatureViews();
        }
    }

    /**
     * Path for deviceTypes 3, 6, 7 and 9: online always means the heat tint whatever systemMode
     * says, and the status still needs 9 parts.
     */
    private void bindDeviceTypeThree() {
        if (info.online) {
            showPoweredState();
            showHeatTheme();
        } else {
            showOfflineState();
        }

        String[] statuses = info.status.split(",");
        if (statuses.length < 9) {
            hideTemperatureViews();
        }
    }

    private void bindDeviceTypeOne() {
        if (info.online) {
            showPoweredState();
            showHeatTheme();
        } else {
            showOfflineState();
        }

        String[] statuses = info.status.split(",");
        // deviceType 1 needs only 5 status parts, so "a,b,c,d,e" keeps the temperatures shown
        // where the other types would hide them.
        if (statuses.length < 5) {
            hideTemperatureViews();
        }
    }

    /**
     * Runs after the powered or offline routine, so it overrides their visibility; tv_current_text
     * and the target label stay as they were.
     */
    private void hideTemperatureViews() {
        view.setVisible(R.id.rl_temperature, false);        // 温度布局整体
        view.setVisible(R.id.tv_power_off, false);          // 关机文字
        view.setVisible(R.id.shadow, false);                // 遮罩
    }

    private void showCurrentTemperature() {
        view.setText(R.id.tv_current_temperature, info.currentTemperature + temperatureSuffix);
    }

    private void showTargetTemperature() {
        view.setText(R.id.tv_target_temperature, info.targetTemperature + temperatureSuffix);
    }

    private void showHeatTheme() {
        view.setTextColor(R.id.tv_current_temperature, ResourceUtils.getColor(R.color.saswell_yellow));
        view.setTextColor(R.id.tv_current_text, ResourceUtils.getColor(R.color.saswell_yellow));
        view.setText(R.id.tv_heat_or_cold_target, ResourceUtils.getString(R.string.heat_target_text));
        view.setTextColor(R.id.tv_heat_or_cold_target, ResourceUtils.getColor(R.color.saswell_yellow));
    }

    private void showCoolTheme() {
        view.setTextColor(R.id.tv_current_temperature, ResourceUtils.getColor(R.color.saswell_blue));
        view.setTextColor(R.id.tv_current_text, ResourceUtils.getColor(R.color.saswell_blue));
        view.setText(R.id.tv_heat_or_cold_target, ResourceUtils.getString(R.string.cool_target_text));
        view.setTextColor(R.id.tv_heat_or_cold_target, ResourceUtils.getColor(R.color.saswell_blue));
    }

    /**
     * Sets a yellow default that the mode tint called afterwards overrides; the title turns white
     * here, replacing showTitle's black.
     */
    private void showPoweredState() {
        view.setTextColor(R.id.tv_title, ResourceUtils.getColor(R.color.saswell_white));
        view.setVisible(R.id.tv_current_text, true);            // 当前温度文本
        view.setVisible(R.id.tv_heat_or_cold_target, true);     // 目标温度标签
        view.setVisible(R.id.rl_temperature, true);             // 温度布局整体
        view.setVisible(R.id.shadow, false);                    // 遮罩

        view.setTextColor(R.id.tv_current_temperature, ResourceUtils.getColor(R.color.saswell_yellow));
        view.setTextColor(R.id.tv_current_text, ResourceUtils.getColor(R.color.saswell_yellow));

        // With power off, away shows as off whatever info.away holds, and the temperature area
        // just made visible is hidden again.
        if (info.power) {
            showPowerOnState();
            updateAwayState(info.away);
        } else {
            updateAwayState(false);
            showPowerOffState();
        }
    }

    private void showPowerOffState() {
        view.setVisible(R.id.rl_temperature, false);        // 温度布局整体
        view.setVisible(R.id.tv_power_off, true);           // 关机文字

        view.setTextColor(R.id.tv_power_off, ResourceUtils.getColor(R.color.saswell_yellow));
    }

    /**
     * Greys title, temperatures and label and shows away off; unlike the online paths it sets the
     * label text itself, modes 0, 1, 4 and 5 as heat and 2 and 3 as cool, without a colour change.
     */
    private void showOfflineState() {
        view.setTextColor(R.id.tv_title, ResourceUtils.getColor(R.color.saswell_light_grey));

        view.setVisible(R.id.rl_temperature, true);        // 温度布局整体
        view.setVisible(R.id.tv_power_off, false);         // 关机文字
        view.setVisible(R.id.shadow, false);               // 遮罩

        view.setTextColor(R.id.tv_current_temperature, ResourceUtils.getColor(R.color.saswell_light_grey));
        view.setTextColor(R.id.tv_current_text, ResourceUtils.getColor(R.color.saswell_light_grey));
        view.setTextColor(R.id.tv_heat_or_cold_target, ResourceUtils.getColor(R.color.saswell_light_grey));

        updateAwayState(false);

        Log.i("====", "==============================");
        Log.i("name", info.deviceTitle);
        Log.i("systemMode", info.systemMode);
        Log.i("====", "==============================");

        // 根据systemMode动态设置目标温度标签
        switch (Integer.valueOf(info.systemMode)) {
            case 0:
            case 1:
                view.setText(R.id.tv_heat_or_cold_target, ResourceUtils.getString(R.string.heat_target_text));
                break;

            case 2:
            case 3:
                view.setText(R.id.tv_heat_or_cold_target, ResourceUtils.getString(R.string.cool_target_text));
                break;

            case 4:
            case 5:
                view.setText(R.id.tv_heat_or_cold_target, ResourceUtils.getString(R.string.heat_target_text));
                break;
        }
    }

    private void showPowerOnState() {
        view.setVisible(R.id.rl_temperature, true);           // 温度布局整体
        view.setVisible(R.id.tv_power_off, false);             // 关机文字
        view.setVisible(R.id.shadow, false);
    }

    private void showTitle() {
        // The limit counts UTF-8 bytes: a 36-letter ASCII title becomes its first 12 letters plus
        // "...", and 12 three-byte characters (36 bytes) keep all 12 but still gain "..."; over 35
        // bytes means at least 12 chars, so substring(0, 12) stays in range.
        if (info.deviceTitle.getBytes().length > 35) {
            view.setText(R.id.tv_title, info.deviceTitle.substring(0, 12) + "...");
        } else {
            view.setText(R.id.tv_title, info.deviceTitle);
        }

        // Only a fallback: each deviceType branch in bind recolours the title white when online or
        // light grey when offline.
        view.setTextColor(R.id.tv_title, Color.BLACK);
    }

    /**
     * Texts go first, then the deviceType routine; a deviceType outside 1 to 10 gets only title
     * and temperatures, with colours, away controls and visibility left as the view already had
     * them.
     */
    public void bind() {
        showTitle();
        showTargetTemperature();
        showCurrentTemperature();

        switch (info.deviceType) {
            case 1:
                bindDeviceTypeOne();
                break;

            case 3:
            case 6:
            case 7:
            case 9:
                bindDeviceTypeThree();
                break;

            case 5:
            case 2:
                bindHeatingType();
                break;

            case 10:
            case 8:
            case 4:
                bindOnlineByMode();
                break;
        }
    }
}
