/*
 * Subtype of ControlScreenView that adds no methods and bounds ControlScreenPresenter's view.
 */
package app.thermostat.control.view;

public interface ControlScreenState extends ControlScreenView {
}
