/*
 * Fixes the info type of the shared control-fragment base to ControlGatewayThermostatInfo for
 * gateway-driven presenters and controllers, adding no members of its own.
 */
package com.talvefen.saswell.ui.fragment.control.gateway.base;

import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment;

import app.thermostat.gateway.base.GatewayBasePresenter;
import app.thermostat.gateway.base.GatewayBaseController;

public abstract class BaseGatewayThermostatControlFragment<P extends GatewayBasePresenter, M extends GatewayBaseController>
        extends BaseControlFragment<P, M, ControlGatewayThermostatInfo> {

}
