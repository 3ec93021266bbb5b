/*
 * Abstract ThermostatPresenter whose data type is ThermostatInfo, with its model and view bounded
 * to the info contracts.
 */
package app.control.thermostat.base;

import app.device.bind.ThermostatPresenter;
import com.talvefen.saswell.model.domain.ThermostatInfo;

public abstract class ThermostatInfoPresenter<M extends ThermostatInfoView, V extends ControlThermostatView> extends ThermostatPresenter<M, V, ThermostatInfo> {

}
