/*
 * ControlActionsView with nothing added, used as DeviceBasePresenter's view type argument.
 */
package app.thermostat.device;

import app.control.thermostat.base.ControlActionsView;

public interface DeviceView extends ControlActionsView {

}
