/*
 * GatewayBaseView with nothing added, used as GatewayEditPresenter's view type argument.
 */
package app.thermostat.gateway;

import app.thermostat.gateway.base.GatewayBaseView;

public interface GatewayEditView extends GatewayBaseView {
}
