/*
 * Lets the user choose fan and system mode codes 1 to 4 on a thermostat screen, and redraws the
 * selection from the strings stored in thermostat. The mode and fan panels open only while the
 * device is powered, and the fan panel also stays shut in system mode 3.
 */
package app.thermostat.control.presenter;

import com.talvefen.saswell.e.smart.R;

import app.control.thermostat.base.BaseThermostatPresenter;
import app.control.thermostat.base.ThermostatControlActions;
import app.control.thermostat.base.ThermostatEventListener;
import app.util.ResourceUtils;

/**
 * Presenter whose fan and system mode setters each write the new value into thermostat first,
 * then send it to the model, then mark the command and redraw.
 */
public abstract class ThermostatModePresenter<M extends ThermostatEventListener, V extends ThermostatControlActions> extends BaseThermostatPresenter<M, V> {

    /**
     * Modes are stored as decimal strings, so String.valueOf(1) is "1", because the panel guard
     * and the draw methods parse them back with Integer.valueOf.
     */
    public void setFanModeOne() {
        thermostat.fanMode = String.valueOf(1);
        model.setFanMode(1);
        // markFanModeCommand sets lastCommandType to 5, so a later failure resends this fan mode.
        markFanModeCommand();
        updateFanView();
    }

    public void setFanModeTwo() {
        thermostat.fanMode = String.valueOf(2);
        model.setFanMode(2);
        markFanModeCommand();
        updateFanView();
    }

    public void setFanModeFour() {
        thermostat.fanMode = String.valueOf(4);
        model.setFanMode(4);
        markFanModeCommand();
        updateFanView();
    }

    public void setFanModeThree() {
        thermostat.fanMode = String.valueOf(3);
        model.setFanMode(3);
        markFanModeCommand();
        updateFanView();
    }

    public void setSystemModeTwo() {
        // The system mode setters use markSystemModeCommand instead, which marks type 4, so a
        // retry resends systemMode.
        thermostat.systemMode = String.valueOf(2);
        model.setSystemMode(2);
        markSystemModeCommand();
        updateSystemView();
    }

    public void setSystemModeOne() {
        thermostat.systemMode = String.valueOf(1);
        model.setSystemMode(1);
        markSystemModeCommand();
        updateSystemView();
    }

    public void setSystemModeFour() {
        thermostat.systemMode = String.valueOf(4);
        model.setSystemMode(4);
        markSystemModeCommand();
        updateSystemView();
    }

    public void setSystemModeThree() {
        thermostat.systemMode = String.valueOf(3);
        model.setSystemMode(3);
        markSystemModeCommand();
        updateSystemView();
    }

    @Override
    public void toggleFanPanel() {
        // Power is checked first, so an unpowered device shows the power message even in system
        // mode 3. A systemMode that is not a number makes Integer.valueOf throw.
        if (!thermostat.power) {
            view.showMessage(ResourceUtils.getString(R.string.open_power));
        } else if (Integer.valueOf(thermostat.systemMode) == 3)
            view.showMessage(ResourceUtils.getString(R.string.fan_can_not_show));
        else {
            super.toggleFanPanel();
        }
    }

    @Override
    public void toggleModePanel() {
        if (!thermostat.power) {
            view.showMessage(ResourceUtils.getString(R.string.open_power));
        } else {
            super.toggleModePanel();
        }
    }

    @Override
    protected void updateSystemView() {
        // A code outside 1 to 4 leaves the current selection on screen unchanged.
        switch (Integer.valueOf(thermostat.systemMode)) {
            case 4:
                view.selectModeHybrid();
                break;
            case 3:
                view.selectModeWaterHeat();
                break;
            case 2:
                view.selectModeCool();
                break;
            case 1:
                view.selectModeHeat();
                break;
        }
    }

    @Override
    protected void updateTemperatureView() {

    }

    @Override
    protected void updateFanView() {
        // A fan code outside 1 to 4 changes nothing on screen.
        switch (Integer.valueOf(thermostat.fanMode)) {
            case 1:
                view.selectFanAuto();
                break;
            case 2:
                view.onTempDown();
                break;
            case 3:
                view.selectFanMiddle();
                break;
            case 4:
                view.onLockToggle();
                break;
        }
    }
}
