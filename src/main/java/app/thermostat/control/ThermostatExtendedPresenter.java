/*
 * Drives a thermostat screen that adds an emergency mode to off, cool, heat and auto. Each button
 * writes a local code into the shared thermostat state, sends a code through the model, marks the
 * command and repaints through updateSystemView or updateFanView. setupView runs the inherited
 * setup, hides the power switch, and then shows only the mode buttons allowed by systemModeType.
 * updateSystemView derives power from the mode, then shows the temperatures and run mode, or the
 * off state.
 */
package app.thermostat.control;

import com.talvefen.saswell.e.smart.R;

import app.thermostat.device.DeviceDetailController;
import app.thermostat.device.DeviceDetailPresenter;
import app.device.control.ControlMode;
import app.util.ResourceUtils;

import util.StringUtils;

public class ThermostatExtendedPresenter extends DeviceDetailPresenter {

    public static ThermostatExtendedPresenter create() {return new ThermostatExtendedPresenter();}

    @Override
    public void setFanAuto() {
        // Written before the model call so that updateFanView renders the new value. Code 1 is
        // auto and 2 is on.
        thermostat.fanMode = String.valueOf(1);
        model.setFanMode(1);
        markFanModeCommand();
        updateFanView();
    }

    @Override
    public void setFanOn() {
        thermostat.fanMode = String.valueOf(2);
        model.setFanMode(2);

        markFanModeCommand();
        updateFanView();
    }

    @Override
    public void setModeAuto() {
        // Auto is sent as 3; updateSystemView also renders 4 as auto.
        thermostat.systemMode = String.valueOf(3);
        model.setSystemMode(3);

        markSystemModeCommand();
        updateSystemView();
    }

    @Override
    public void setModeHeat() {
        thermostat.systemMode = String.valueOf(2);
        model.setSystemMode(2);

        markSystemModeCommand();
        updateSystemView();
    }

    @Override
    public void setModeCool() {
        thermostat.systemMode = String.valueOf(1);
        model.setSystemMode(1);

        markSystemModeCommand();
        updateSystemView();
    }

    @Override
    public void setModeOff() {
        thermostat.systemMode = String.valueOf(0);
        model.setSystemMode(0);

        markSystemModeCommand();
        updateSystemView();
    }

    // 本地模式为5，下发给设备的值为4
    @Override
    public void setModeEmergency() {
        thermostat.systemMode = String.valueOf(5);
        // The local value 5 selects selectModeEmergency in updateSystemView, while the device
        // receives 4, which updateSystemView would render as auto. Keep the two values apart.
        model.setSystemMode(4);

        markSystemModeCommand();
        updateSystemView();
    }

    @Override
    protected void setupView() {
        super.setupView();
        view.hidePowerSwitch();
        // Runs last, so the mode set chosen from systemModeType overrides whatever the base setup
        // displayed.
        applySystemModeType();
    }

    @Override
    public void applySystemModeType() {
        // When StringUtils.isEmpty reports the type as empty, the buttons stay as they are. A
        // non-numeric type throws NumberFormatException.
        if(StringUtils.isEmpty(thermostat.systemModeType)) return;
        int mode = Integer.valueOf(thermostat.systemModeType);
        // Type 1 drops emergency, 2 drops auto, 3 drops both and 4 shows all. Any other value
        // changes nothing.
        switch (mode) {
            case 1:
                view.showModesWithoutEmergency();
                break;
            case 2:
                view.showModesWithoutAuto();
                break;
            case 3:
                view.showModesWithoutAutoAndEmergency();
                break;
            case 4:
                view.showAllModes();
                break;
        }
    }
    @Override
    protected void updateFanView() {
        // Throws NumberFormatException for a non-numeric fanMode. Codes other than 1 or 2 change
        // nothing.
        int mode = Integer.valueOf(thermostat.fanMode);
        switch (mode) {
            case 1:
                view.selectFanAuto();
                break;
            case 2:
                view.selectFanOn();

                break;
        }
    }

    @Override
    protected void updateTemperatureView() {
        // Hides the run mode unless the thermostat is both programmable and on.
        if (!thermostat.isProgram || !thermostat.power) {
            view.hideRunMode();
            return;
        }

        int runMode = Integer.valueOf(thermostat.runMode);
        // Codes 0, 1 and 2 pick the schedule, permanent hold and temporary hold labels. Other
        // codes leave the label alone.
        switch (runMode) {
            case 0:
                view.showRunMode(ResourceUtils.getString(R.string.run_mode_using_schedule));
                break;
            case 1:
                view.showRunMode(ResourceUtils.getString(R.string.run_mode_permanent_hold));
                break;
            case 2:
                view.showRunMode(ResourceUtils.getString(R.string.run_mode_temporary_hold));
                break;
        }
    }

    @Override
    protected void updateSystemView() {
        int systemMode = Integer.valueOf(thermostat.systemMode);
        // Power is set here before updateTemperatureView reads it. Mode 5 exists only locally, after
        // setModeEmergency runs.
        switch (systemMode) {
            case 0:
                view.selectModeOff();
                thermostat.power = false;
                break;
            case 1:
                view.selectModeCool();
                thermostat.power = true;
                break;
            case 2:
                view.selectModeHeat();
                thermostat.power = true;
                break;
            case 3:
            case 4:
                view.selectModeAuto();
                thermostat.power = true;
                break;
            case 5:
                view.selectModeEmergency();
                thermostat.power = true;
                break;
        }
        // Uses the power value just set, or the earlier one for an unknown code such as 6.
        if(thermostat.power) {
            view.setCurrentTemperature(thermostat.currentTemperature);
            view.setTargetTemperature(thermostat.targetTemperature);
            view.showOnState();

            updateTemperatureView();
        } else{
            // The off state splits "OFF" across the two temperature fields.
            view.setCurrentTemperature("O");
            view.setTargetTemperature("FF");

            view.showOffState();
            view.hideRunMode();
        }
    }

    @Override
    public DeviceDetailController getModel() {
        // Creates a new controller on every call.
        return ControlMode.create();
    }
}
