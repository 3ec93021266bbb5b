/*
 * A ControlStatusListener subtype that declares no further methods of its own.
 */
package app.control.thermostat.base;

public interface ThermostatEventListener extends ControlStatusListener {
}
