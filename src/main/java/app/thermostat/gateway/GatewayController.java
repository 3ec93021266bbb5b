/*
 * GatewayBaseController with nothing added, used as GatewayPresenter's first type argument.
 */
package app.thermostat.gateway;

import app.thermostat.gateway.base.GatewayBaseController;

public interface GatewayController extends GatewayBaseController {
}
