package app.thermostat.control;

import com.talvefen.saswell.model.domain.HistoryInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;

import app.thermostat.device.DeviceHistoryController;
import app.thermostat.device.DeviceHistoryPresenter;
import app.device.control.ControlLock;

import util.StringUtils;

/**
 * Presenter whose menu actions open the history fragment or toggle the schedule panel.
 */
public class ThermostatHistoryPresenter extends DeviceHistoryPresenter {

    public static ThermostatHistoryPresenter create() {return new ThermostatHistoryPresenter();}

    @Override
    public DeviceHistoryController getModel() {
        return ControlLock.create();
    }

    @Override
    protected void setupView() {
        super.setupView();
        applySystemModeType();
    }

    public void applySystemModeType() {
        // Only types 0 and 1 change the layout, and an empty value keeps the default.
        if(StringUtils.isEmpty(thermostatInfo.systemModeType)) return;
        int mode = Integer.valueOf(thermostatInfo.systemModeType);
        switch (mode) {
            case 1:
                view.showModeTypeOne();
                break;
            case 0:
                view.showModeTypeZero();
                break;
        }
    }
    @Override
    protected boolean canSendCommand() {
        // Device type 8 cannot send, type 10 can, and parseBoolean(null) yields false for every
        // other type.
        switch (thermostatInfo.deviceType) {
            case 8:
                return false;
            case 10:
                return true;
            default:
                return Boolean.parseBoolean(null);
        }
    }


    @Override
    public void refreshStatus() {
        view.hideSchedulePanel();
        super.refreshStatus();
    }

    @Override
    public void refreshView() {
        view.hideSchedulePanel();
        super.refreshView();
    }

    @Override
    public void openHistory() {
        // Menu and panels are closed before the fragment is pushed so that none stay open over it.
        view.collapsePanel();
        view.closeMenu();

        view.hideSchedulePanel();
        HistoryInfo historyInfo = new HistoryInfo();
        historyInfo.deviceId = thermostatInfo.deviceId;
        historyInfo.networkMode = view.getNetworkMode();
        historyInfo.token = view.getToken();
        view.showFragment(ThermostatHistoryFragment.newInstance(historyInfo));
    }

    @Override
    public void refreshHistory() {
        view.collapsePanel();
        view.closeMenu();

        // Acts as a toggle on the schedule panel.
        if(view.isSchedulePanelShown()) {
            view.hideSchedulePanel();
        } else {
            view.showSchedulePanel();

        }
    }

    @Override
    public void showSchedule() {
        view.hideSchedulePanel();
        super.showSchedule();
    }
}
