/*
 * GatewayBaseController with nothing added, used as GatewayDetailPresenter's first type argument.
 */
package app.thermostat.gateway;

import app.thermostat.gateway.base.GatewayBaseController;

public interface GatewayDetailController extends GatewayBaseController {
}
