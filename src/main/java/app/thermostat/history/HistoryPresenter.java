/*
 * Keeps a device's history screen in step with what the device reports, and keeps a per-device
 * cached copy in CommandUtils string storage. currentMode picks one of four keys,
 * "history_data_day", "_week", "_month" or "_year" followed by view.getDeviceId(), and each read,
 * write and removal below goes through that same switch, so a mode outside 0 to 3 touches no key.
 * updateStatusView asks the model for the selected period. onDataReceived waits until all three
 * segment flags are set, then shows and stores the assembled status only when it differs from the
 * cached one. restoreHistory shows the cached copy at once, or the freshly built status when
 * nothing is cached.
 */
package app.thermostat.history;

import com.orhanobut.logger.Logger;

import app.device.control.mode.ModeSettingControl;
import app.control.gateway.mvp.GatewayControlPresenter;
import app.control.gateway.mvp.GatewayControlView;
import app.util.CommandUtils;
import app.util.ResourceUtils;

import util.StringUtils;

public class HistoryPresenter extends GatewayControlPresenter {

    public static HistoryPresenter create() {
        return new HistoryPresenter();
    }

    @Override
    public GatewayControlView getModel() {
        return ModeSettingControl.create();
    }

    @Override
    public void onDataReceived(String data) {
        String value = parseValue(data);
        // Data whose parsed value is empty is dropped before the segment flags are even looked at.
        if (StringUtils.isEmpty(value)) return;
        // Until all three segment flags are true, nothing is shown or saved here.
        if (firstSegmentLoaded && secondSegmentLoaded && thirdSegmentLoaded) {
            Logger.d("history get success.");
            // Comparing against the cache skips a redraw and a rewrite when the device repeats the
            // same status; buildCurrentStatus is called up to three times here, so it has to give
            // the same string each time.
            if (!buildCurrentStatus().equals(getSavedHistory())) {
                view.showHistory(buildCurrentStatus(), currentMode);
                saveHistory(buildCurrentStatus());
            }
            // Runs after every complete set of segments, including when the status matched the
            // cache and nothing was shown.
            resetLoadedFlags(false);
        }
    }

    // Stores the value under the key of the current period (day, week, month, year) unless it is already saved
    public void saveHistory(String value)  {
        switch (currentMode) {
            case 0:
                // The compare before each put skips the write when the stored string already
                // equals value; with nothing stored the default "" is compared, so an empty value
                // is never written, and value must be non-null because equals is called on it.
                if (!value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId(), ""))) {
                    CommandUtils.putString(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId(), value);
                }
                break;
            case 1:
                if (!value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId(), ""))) {
                    CommandUtils.putString(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId(), value);
                }
                break;
            case 2:
                if (!value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId(), ""))) {
                    CommandUtils.putString(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId(), value);
                }
                break;
            case 3:
                if (!value.equals(CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId(), ""))) {
                    CommandUtils.putString(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId(), value);
                }
                break;
        }
    }

    @Override
    public void restoreHistory() {
        // Stays empty when currentMode is outside 0 to 3, which sends control to the else branch
        // below.
        String savedHistory = "";
        switch (currentMode) {
            case 0:
                savedHistory = CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId(), "");
                break;
            case 1:
                savedHistory = CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId(), "");
                break;
            case 2:
                savedHistory = CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId(), "");
                break;
            case 3:
                savedHistory = CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId(), "");
                break;
        }
        // The switch above already calls view.getDeviceId() for modes 0 to 3, so this check
        // only protects the later steps and any other mode.
        if (view == null) return;
        if (!savedHistory.equals("")) {
            Logger.d("恢复之前保存的历史全状态:" + savedHistory);
            setSegments(savedHistory);
            // If showing the cached string throws, the cached entry for this period is removed, so
            // the next restore falls through to the else branch.
            try {
                view.showHistory(savedHistory, currentMode);
            } catch (Exception e) {
                clearSavedHistory();
            }
        } else {
            // With nothing cached, whatever buildCurrentStatus holds at this point is both shown
            // and cached.
            view.showHistory(buildCurrentStatus(), currentMode);
            saveHistory(buildCurrentStatus());
        }
    }

    @Override
    public void updateStatusView() {
        if (view == null) return;
        // Asks the device for the history of the selected period.
        model.requestHistory(currentMode);
    }

    /**
     * After removal, later reads of this key return the "" default.
     */
    public void clearSavedHistory() {
        switch (currentMode) {
            case 0:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId());
                break;
            case 1:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId());
                break;
            case 2:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId());
                break;
            case 3:
                CommandUtils.remove(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId());
                break;
        }
    }

    protected String getSavedHistory() {
        switch (currentMode) {
            case 0:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_day" + view.getDeviceId(), "");
            case 1:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_week" + view.getDeviceId(), "");
            case 2:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_month" + view.getDeviceId(), "");
            case 3:
                return CommandUtils.getString(ResourceUtils.getContext(), "history_data_year" + view.getDeviceId(), "");
        }
        // For a mode outside 0 to 3, onDataReceived compares against null, equals is false, and
        // the status is always shown.
        return null;
    }

}
