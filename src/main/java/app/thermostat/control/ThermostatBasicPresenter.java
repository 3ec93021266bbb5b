/*
 * Drives a thermostat screen whose fan and system mode buttons write a code into the shared
 * thermostat state, send the same code through the model, mark the command and repaint. Fan codes
 * 1 and 2 mean auto and on. System codes 0 to 3 mean off, cool, heat and auto, and
 * updateSystemView also reads 4 as auto. updateSystemView derives power from the mode, then shows
 * either the stored temperatures with the run mode or the off state.
 */
package app.thermostat.control;

import com.talvefen.saswell.e.smart.R;

import app.thermostat.device.DeviceBasePresenter;
import app.thermostat.device.DeviceController;
import app.device.control.ControlSwitch;
import app.util.ResourceUtils;

public class ThermostatBasicPresenter extends DeviceBasePresenter {

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static ThermostatBasicPresenter create() {
        return new ThermostatBasicPresenter();
    }


    @Override
    protected void setupView() {
        super.setupView();
        // Runs after super.setupView, so the power switch stays hidden whatever the inherited
        // setup showed.
        view.hidePowerSwitch();
    }

    @Override
    public void setFanAuto() {
        // The local state is set before the model command so that updateFanView, which reads
        // thermostat, shows the new speed.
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
        // Auto is sent as 3, although updateSystemView renders both 3 and 4 as auto.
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

    @Override
    protected void updateFanView() {
        // Integer.valueOf throws NumberFormatException for a non-numeric fanMode. Any code other
        // than 1 or 2 leaves the fan selection as it was.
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
        // The run mode shows only when both flags are true. For example, isProgram true with power
        // false hides it.
        if (!thermostat.isProgram || !thermostat.power) {
            view.hideRunMode();
            return;
        }

        // Codes 0, 1 and 2 pick the schedule, permanent hold and temporary hold labels. Any other
        // code leaves the label unchanged.
        int runMode = Integer.valueOf(thermostat.runMode);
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
        switch (systemMode) {
            // Power is derived from the system mode here, and updateTemperatureView depends on it, so
            // power must be set before that call. Modes 3 and 4 both show auto. An unknown mode
            // keeps the previous power value.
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
        }
        // Reads the power value just set in the switch, or the earlier value when the mode code
        // was unknown.
        if(thermostat.power) {
            view.setCurrentTemperature(thermostat.currentTemperature);
            view.setTargetTemperature(thermostat.targetTemperature);
            view.showOnState();

            updateTemperatureView();
        } else{
            // The off state splits "OFF" across the current and target temperature fields.
            view.setCurrentTemperature("O");
            view.setTargetTemperature("FF");

            view.showOffState();
            view.hideRunMode();
        }
    }

    @Override
    public DeviceController getModel() {
        // Creates a new controller on every call.
        return ControlSwitch.create();
    }
}
