/*
 * Another ControlStatusListener subtype that declares no methods of its own.
 */
package app.control.thermostat.base;

public interface ThermostatStatusListener extends ControlStatusListener {
}
