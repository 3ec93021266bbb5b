/*
 * Extends a schedule presenter with a "more" panel and a history page. Opening the mode panel,
 * sending a fan command, opening the program page or opening history each hides the more panel
 * first. toggleMorePanel hides the mode and fan panels before flipping the more panel. setupView
 * adds the mode set from systemModeType after the inherited setup. openHistory starts the history
 * fragment with the thermostat id and the view's network mode and token.
 */
package app.thermostat.control;

import com.talvefen.saswell.model.domain.HistoryInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;

import app.thermostat.device.DeviceScheduleControllerBase;
import app.thermostat.device.DeviceSchedulePresenterBase;
import app.device.control.ControlLock;

import util.StringUtils;

public class ThermostatHistoryPresenter extends DeviceSchedulePresenterBase {

    public static ThermostatHistoryPresenter create() {return new ThermostatHistoryPresenter();}

    @Override
    public DeviceScheduleControllerBase getModel() {
        return ControlLock.create();
    }

    @Override
    protected void setupView() {
        super.setupView();
        applySystemModeType();
    }

    public void applySystemModeType() {
        // Only type 1 (all modes) and type 0 (heat and cool) are handled. Any other value changes
        // nothing, and a non-numeric value throws NumberFormatException.
        if(StringUtils.isEmpty(thermostat.systemModeType)) return;
        int mode = Integer.valueOf(thermostat.systemModeType);
        switch (mode) {
            case 1:
                view.showAllModes();
                break;
            case 0:
                view.showHeatAndCoolModes();
                break;
        }
    }
    @Override
    protected boolean usesWholeDegrees() {
        // Device type 8 steps by half degrees, type 10 by whole degrees, and every other type by
        // half degrees.
        switch (thermostat.deviceType) {
            case 8:
                return false;
            case 10:
                return true;
            default:
                return false;
        }
    }


    @Override
    public void toggleModePanel() {
        // The more panel is hidden before the inherited toggle runs.
        view.hideMorePanel();
        super.toggleModePanel();
    }

    @Override
    public void markFanModeCommand() {
        view.hideMorePanel();
        super.markFanModeCommand();
    }

    @Override
    public void openHistory() {
        // All three panels are closed before the history fragment starts.
        view.hideModePanel();
        view.hideFanPanel();

        view.hideMorePanel();
        HistoryInfo historyInfo = new HistoryInfo();
        historyInfo.deviceId = thermostat.deviceId;
        historyInfo.networkMode = view.getNetworkMode();
        historyInfo.token = view.getToken();
        view.startFragment(ThermostatHistoryFragment.newInstance(historyInfo));
    }

    @Override
    public void toggleMorePanel() {
        view.hideModePanel();
        view.hideFanPanel();

        // Flips the more panel, which has already been left as the only candidate by the two hides
        // above.
        if(view.isMorePanelShown()) {
            view.hideMorePanel();
        } else {
            view.showMorePanel();

        }
    }

    @Override
    public void openProgramPage() {
        view.hideMorePanel();
        super.openProgramPage();
    }
}
