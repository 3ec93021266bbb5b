/*
 * Presenter for a gateway thermostat's history screen that caches one history string per period in
 * key-value storage. Incoming messages for this thermostat are stripped of their first field. Once
 * the inherited segment flags show all three parts loaded, the assembled status is shown and saved
 * if it differs from the cache. restoreHistory shows the cached string first, or the current
 * status when none is cached, and updateStatusView asks the model for fresh data. The cache key is
 * "history_data_" plus day, week, month or year for currentMode 0 to 3, then the view's device id
 * and thermostat id.
 */
package app.gateway.control.history;

import com.orhanobut.logger.Logger;

import app.ap.step.code.ApStepCode;
import app.thermostat.gateway.legacy.LegacyGatewayController;
import app.thermostat.gateway.legacy.LegacyGatewayPresenter;
import app.util.CommandUtils;
import app.util.ResourceUtils;
import util.StringUtils;

public class GatewayHistoryPanel extends LegacyGatewayPresenter {
    public static GatewayHistoryPanel newInstance() {
        return new GatewayHistoryPanel();
    }

    @Override
    public LegacyGatewayController getModel() {
        return ApStepCode.create();
    }

    @Override
    public void onDataReceived(String value) {
        // The raw value must have at least two comma-separated fields, since index 1 is read
        // below.
        String real = dropFirstField(value);
        // Field 1 of the raw message is the thermostat id, and messages meant for other thermostats
        // are ignored.
        if (!value.split(",")[1].equals(view.getThermostatId())) {
            return;
        }
        // Nothing happens until the parsed value is non-empty and all three segment flags are set.
        if (!(StringUtils.isEmpty(parseValue(real))) && firstSegmentLoaded && secondSegmentLoaded && thirdSegmentLoaded) {
            Logger.e("history get success.");
            // A status equal to the cached one is neither redrawn nor saved, but the flags are
            // still reset after every complete message.
            if (!buildCurrentStatus().equals(loadHistory())) {
                view.showHistory(buildCurrentStatus(), currentMode);
                saveHistory(buildCurrentStatus());
            }
            resetLoadedFlags(false);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // The model gets the thermostat id only after the base initialization has run.
        model.setThermostatId(view.getThermostatId());
    }

    /**
     * Removes field 0 and rejoins the rest with commas: "A,7,25,30" gives "7,25,30", and a single
     * field gives "". Because String.split drops trailing empty fields, "A,7," gives "7".
     */
    public String dropFirstField(String value) {
        String[] split = value.split(",");
        String real = "";
        for (int i = 1; i < split.length; i++) {
            if (i != split.length - 1) {
                real += (split[i] + ",");
            } else {
                real += split[i];
            }
        }
        return real;
    }

    public void saveHistory(String value) {
        // Modes outside 0 to 3 save nothing.
        switch (currentMode) {
            case 0:
                // Skips the write when storage already holds the same string for this period.
                if (value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId() + view.getThermostatId(), ""))) {
                    return;
                }
                CommandUtils.putString(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId() + view.getThermostatId(), value);
                break;
            case 1:
                if (value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId() + view.getThermostatId(), ""))) {
                    return;
                }
                CommandUtils.putString(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId() + view.getThermostatId(), value);
                break;
            case 2:
                if (value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId() + view.getThermostatId(), ""))) {
                    return;
                }
                CommandUtils.putString(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId() + view.getThermostatId(), value);
                break;
            case 3:
                if (value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId() + view.getThermostatId(), ""))) {
                    return;
                }
                CommandUtils.putString(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId() + view.getThermostatId(), value);
                break;
        }
    }

    @Override
    public void restoreHistory() {
        if (view == null) {
            return;
        }
        String savedHistory = "";
        switch (currentMode) {
            case 0:
                savedHistory = CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId() + view.getThermostatId(), "");
                break;
            case 1:
                savedHistory = CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId() + view.getThermostatId(), "");
                break;
            case 2:
                savedHistory = CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId() + view.getThermostatId(), "");
                break;
            case 3:
                savedHistory = CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId() + view.getThermostatId(), "");
                break;
        }

        // A cached string restores the segments and is shown; if showing it throws, the cache for
        // this period is deleted and nothing else is shown.
        if (!savedHistory.equals("")) {
            Logger.e("恢复之前保存的历史全状态:" + savedHistory);
            setSegments(savedHistory);
            try {
                view.showHistory(savedHistory, currentMode);
            } catch (Exception e) {
                // the saved data could not be shown, so drop it
                clearSavedHistory();
            }
        } else {
            // With no cache, the current status is shown and becomes the cached value.
            view.showHistory(buildCurrentStatus(), currentMode);
            saveHistory(buildCurrentStatus());
        }
    }

    @Override
    public void updateStatusView() {
        if (model == null) {
            return;
        }
        // Requests the selected period from the model; this is skipped before the model exists.
        model.requestHistory(currentMode);
    }

    /**
     * Deletes only the saved string for the current period.
     */
    public void clearSavedHistory() {
        // Modes outside 0 to 3 remove nothing.
        switch (currentMode) {
            case 0:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId() + view.getThermostatId());
                break;
            case 1:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId() + view.getThermostatId());
                break;
            case 2:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId() + view.getThermostatId());
                break;
            case 3:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId() + view.getThermostatId());
                break;
        }
    }

    /**
     * Returns "" when nothing is stored and null for a mode outside 0 to 3. A null here never
     * equals the built status, so onDataReceived redraws on every complete message.
     */
    protected String loadHistory() {
        switch (currentMode) {
            case 0:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId() + view.getThermostatId(), "");
            case 1:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId() + view.getThermostatId(), "");
            case 2:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId() + view.getThermostatId(), "");
            case 3:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId() + view.getThermostatId(), "");
        }
        return null;
    }
}
