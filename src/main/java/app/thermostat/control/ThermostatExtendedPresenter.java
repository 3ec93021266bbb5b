package app.thermostat.control;

import com.talvefen.saswell.e.smart.R;

import app.client.core.contract.control.thermostat.ControlModeView;
import app.client.core.contract.control.thermostat.DeviceExtendedController;
import app.client.core.contract.control.thermostat.DeviceExtendedPresenter;
import app.device.control.ControlMode;
import app.util.ResourceUtils;

import util.StringUtils;

/**
 * Control presenter for thermostats that add an extra system mode (local value 5) and a mode-type
 * layout to the basic modes.
 */
public class ThermostatExtendedPresenter extends DeviceExtendedPresenter {

    public static ThermostatExtendedPresenter create() {return new ThermostatExtendedPresenter();}

    @Override
    public void setFanLow() {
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

    // 本地模式为5，下发给设备的值为4
    @Override
    public void setExtraMode() {
        thermostatInfo.systemMode = String.valueOf(5);
        // The local value 5 selects showExtraMode in updateSystemMode, while the device receives
        // 4, which updateSystemMode would render as auto. Keep the two values apart.
        model.setSystemMode(4);

        onSystemModeChanged();
        updateSystemMode();
    }

    @Override
    protected void setupView() {
        super.setupView();
        view.initModeViews();
        // Runs after initModeViews so the mode-type layout is applied to views that already exist.
        applySystemModeType();
    }

    public void applySystemModeType() {
        // An empty type leaves the default layout. Types outside 1..4 are ignored.
        if(StringUtils.isEmpty(thermostatInfo.systemModeType)) return;
        int mode = Integer.valueOf(thermostatInfo.systemModeType);
        switch (mode) {
            case 1:
                view.showModeTypeOne();
                break;
            case 2:
                view.showModeTypeTwo();
                break;
            case 3:
                view.showModeTypeThree();
                break;
            case 4:
                view.showModeTypeFour();
                break;
        }
    }
    @Override
    protected void updateFanMode() {
        // Fan values other than 1 or 2 leave the fan view unchanged.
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
        // The run mode is shown only for a powered program device, using the same 0/1/2 mapping as
        // the basic presenter.
        if (!thermostatInfo.isProgram || !thermostatInfo.power) {
            view.hideRunMode();
            return;
        }

        int runMode = Integer.valueOf(thermostatInfo.runMode);
        switch (runMode) {
            case 0:
                ((ControlModeView) view).showToast(ResourceUtils.getString(R.string.run_mode_using_schedule));
                break;
            case 1:
                ((ControlModeView) view).showToast(ResourceUtils.getString(R.string.run_mode_permanent_hold));
                break;
            case 2:
                ((ControlModeView) view).showToast(ResourceUtils.getString(R.string.run_mode_temporary_hold));
                break;
        }
    }

    @Override
    protected void updateSystemMode() {
        int systemMode = Integer.valueOf(thermostatInfo.systemMode);
        // Power is set here before updateRunMode reads it. Mode 5 exists only locally, after
        // setExtraMode runs.
        switch (systemMode) {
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
            case 5:
                view.showExtraMode();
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
    public DeviceExtendedController getModel() {
        return ControlMode.create();
    }
}
