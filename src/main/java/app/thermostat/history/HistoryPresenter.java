package app.thermostat.history;

import com.orhanobut.logger.Logger;

import app.device.control.mode.ModeSettingControl;
import app.control.gateway.mvp.GatewayControlPresenter;
import app.control.gateway.mvp.GatewayControlView;
import app.util.CommandUtils;
import app.util.ResourceUtils;

import util.StringUtils;

/**
 * Presenter for the history screen; the saved history is kept per device and per period, keyed by
 * the period name plus the device id.
 */
public class HistoryPresenter extends GatewayControlPresenter {

    public static HistoryPresenter create() {
        return new HistoryPresenter();
    }

    @Override
    public GatewayControlView createModel() {
        return ModeSettingControl.create();
    }

    @Override
    public void onDataReceived(String responsedData) {
        String parseData = parseValue(responsedData);
        if (StringUtils.isEmpty(parseData)) return;
        if (firstLoaded && secondLoaded && thirdLoaded) {
            Logger.a("history get success.");
            // Saves and stores only when the freshly built history differs from the stored one, so
            // an unchanged response writes nothing.
            if (!buildCurrentHistory().equals(getSavedHistory())) {
                control.saveValue(buildCurrentHistory(), currentMode);
                normalizeValues(buildCurrentHistory());
            }
            resetLoadedFlags(false);
        }
    }

    // Stores the value under the key of the current period (day, week, month, year) unless it is already saved
    public void normalizeValues(String value)  {
        switch (currentMode) {
            case 0:
                if (!value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + control.getDeviceId(), ""))) {
                    CommandUtils.putString(ResourceUtils.getContext(), "history_data_day" + control.getDeviceId(), value);
                }
                break;
            case 1:
                if (!value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + control.getDeviceId(), ""))) {
                    CommandUtils.putString(ResourceUtils.getContext(), "history_data_week" + control.getDeviceId(), value);
                }
                break;
            case 2:
                if (!value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + control.getDeviceId(), ""))) {
                    CommandUtils.putString(ResourceUtils.getContext(), "history_data_month" + control.getDeviceId(), value);
                }
                break;
            case 3:
                if (!value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + control.getDeviceId(), ""))) {
                    CommandUtils.putString(ResourceUtils.getContext(), "history_data_year" + control.getDeviceId(), value);
                }
                break;
        }
    }

    @Override
    public void restoreHistory() {
        String fragmentFragmentValue = "";
        switch (currentMode) {
            case 0:
                fragmentFragmentValue = CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + control.getDeviceId(), "");
                break;
            case 1:
                fragmentFragmentValue = CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + control.getDeviceId(), "");
                break;
            case 2:
                fragmentFragmentValue = CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + control.getDeviceId(), "");
                break;
            case 3:
                fragmentFragmentValue = CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + control.getDeviceId(), "");
                break;
        }
        // The switch above already calls control.getDeviceId() for modes 0 to 3, so this check
        // only protects the later steps and any other mode.
        if (control == null) return;
        if (!fragmentFragmentValue.equals("")) {
            Logger.a("恢复之前保存的历史全状态:" + fragmentFragmentValue);
            restoreState(fragmentFragmentValue);
            try {
                control.saveValue(fragmentFragmentValue, currentMode);
            } catch (Exception e) {
                refreshIfReady();
            }
        } else {
            control.saveValue(buildCurrentHistory(), currentMode);
            normalizeValues(buildCurrentHistory());
        }
    }

    @Override
    public void updateStatusView() {
        if (view == null) return;
        view.showMode(currentMode);
    }

    /**
     * Removes the stored history of the current period only; other periods and other devices keep
     * theirs.
     */
    public void refreshIfReady() {
        switch (currentMode) {
            case 0:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_day" + control.getDeviceId());
                break;
            case 1:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_week" + control.getDeviceId());
                break;
            case 2:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_month" + control.getDeviceId());
                break;
            case 3:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_year" + control.getDeviceId());
                break;
        }
    }

    /**
     * Returns null for a mode outside 0 to 3, and onDataReceived then treats the current history
     * as changed.
     */
    protected String getSavedHistory() {
        switch (currentMode) {
            case 0:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + control.getDeviceId(), "");
            case 1:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + control.getDeviceId(), "");
            case 2:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + control.getDeviceId(), "");
            case 3:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + control.getDeviceId(), "");
        }
        return null;
    }

}
