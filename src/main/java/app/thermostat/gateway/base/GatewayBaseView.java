/*
 * ControlPageView with K fixed, so getControlInfo returns ControlGatewayThermostatInfo.
 */
package app.thermostat.gateway.base;

import app.thermostat.control.view.ControlPageView;
import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;

public interface GatewayBaseView extends ControlPageView<ControlGatewayThermostatInfo> {
}
