/*
 * Fixes ThermostatPresenter's info type to GatewayThermostatInfo for any gateway controller and
 * view pair, and declares nothing.
 */
package app.thermostat.gateway.base;

import app.device.bind.ThermostatPresenter;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;

public abstract class GatewayBasePresenter<M extends GatewayBaseController, V extends GatewayBaseView>
        extends ThermostatPresenter<M, V, GatewayThermostatInfo> {}
