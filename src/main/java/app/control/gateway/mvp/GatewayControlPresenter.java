/*
 * Abstract gateway presenter that fixes both BindPresenter type arguments to the gateway
 * contracts.
 */
package app.control.gateway.mvp;

import app.device.bind.BindPresenter;

public abstract class GatewayControlPresenter extends BindPresenter<GatewayControlView, GatewayControlListener> {

}
