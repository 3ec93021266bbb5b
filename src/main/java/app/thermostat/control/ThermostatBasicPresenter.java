package app.thermostat.control;

import com.talvefen.saswell.e.smart.R;

import app.client.core.contract.control.thermostat.ControlBasicView;
import app.thermostat.device.DeviceBasePresenter;
import app.thermostat.device.DeviceController;
import app.device.control.ControlSwitch;
import app.util.ResourceUtils;

/**
 * Control presenter for the basic thermostat, which has two fan speeds and off, cool, heat and
 * auto system modes.
 */
public class ThermostatBasicPresenter extends DeviceBasePresenter {

    public static ThermostatBasicPresenter create() {
        return new ThermostatBasicPresenter();
    }


    @Override
    protected void setupView() {
        super.setupView();
        view.initModeViews();
    }

    @Override
    public void setFanLow() {
        // The local state is set before the model command so that updateFanMode, which reads
        // thermostatInfo, shows the new speed.
        thermostatInfo.fanMode = String.valueOf(1);
        model.setFanMode(1);

        onFanModeChanged();
        updateFanMode();
    }

    @Override
    public void setFanHigh() {
        thermostatInfo.fanMode = String.valueOf(2);
        model.setFanMode(2);

        onFanModeChanged();
        updateFanMode();
    }

    @Override
    public void setModeAuto() {
        thermostatInfo.systemMode = String.valueOf(3);
        model.setSystemMode(3);

        onSystemModeChanged();
        updateSystemMode();
    }

    @Override
    public void setModeHeat() {
        thermostatInfo.systemMode = String.valueOf(2);
        model.setSystemMode(2);

        onSystemModeChanged();
        updateSystemMode();
    }

    @Override
    public void setModeCool() {
        thermostatInfo.systemMode = String.valueOf(1);
        model.setSystemMode(1);

        onSystemModeChanged();
        updateSystemMode();
    }

    @Override
    public void setModeOff() {
        thermostatInfo.systemMode = String.valueOf(0);
        model.setSystemMode(0);

        onSystemModeChanged();
        updateSystemMode();
    }

    @Override
    protected void updateFanMode() {
        // Fan values other than 1 or 2 leave the fan view unchanged. A non-numeric value throws.
        int mode = Integer.valueOf(thermostatInfo.fanMode);
        switch (mode) {
            case 1:
                view.showFanLow();
                break;
            case 2:
                view.showFanHigh();

                break;
        }
    }

    @Override
    protected void updateRunMode() {
        // The run mode is shown only for a powered program device. Run mode 0 means schedule, 1
        // permanent hold and 2 temporary hold.
        if (!thermostatInfo.isProgram || !thermostatInfo.power) {
            view.hideRunMode();
            return;
        }

        int runMode = Integer.valueOf(thermostatInfo.runMode);
        switch (runMode) {
            case 0:
                ((ControlBasicView) view).showToast(ResourceUtils.getString(R.string.run_mode_using_schedule));
                break;
            case 1:
                ((ControlBasicView) view).showToast(ResourceUtils.getString(R.string.run_mode_permanent_hold));
                break;
            case 2:
                ((ControlBasicView) view).showToast(ResourceUtils.getString(R.string.run_mode_temporary_hold));
                break;
        }
    }

    @Override
    protected void updateSystemMode() {
        int systemMode = Integer.valueOf(thermostatInfo.systemMode);
        switch (systemMode) {
            // Power is derived from the system mode here, and updateRunMode depends on it, so
            // power must be set before that call. Modes 3 and 4 both show auto. An unknown mode
            // keeps the previous power value.
            case 0:
                view.showOffMode();
                thermostatInfo.power = false;
                break;
            case 1:
                view.showCoolMode();
                thermostatInfo.power = true;
                break;
            case 2:
                view.showHeatMode();
                thermostatInfo.power = true;
                break;
            case 3:
            case 4:
                view.showAutoMode();
                thermostatInfo.power = true;
                break;
        }
        if(thermostatInfo.power) {
            view.setCurrentTemperature(thermostatInfo.currentTemperature);
            view.setTargetTemperature(thermostatInfo.targetTemperature);
            view.showTemperature();

            updateRunMode();
        } else{
            // The two fields together spell "OFF" on the display while powered down.
            view.setCurrentTemperature("O");
            view.setTargetTemperature("FF");

            view.hideTemperature();
            view.hideRunMode();
        }
    }

    @Override
    public DeviceController getModel() {
        return ControlSwitch.create();
    }
}
