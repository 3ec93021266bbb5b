/*
 * Empty base interface extended by model contracts such as DeviceView and ThermostatControlView.
 */
package app.mvp.base;

public interface BaseView {
}
