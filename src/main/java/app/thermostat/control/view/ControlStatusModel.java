/*
 * Subtype of ControlDeviceModel with no methods that bounds ControlScreenPresenter's model.
 */
package app.thermostat.control.view;

public interface ControlStatusModel extends ControlDeviceModel {
}
