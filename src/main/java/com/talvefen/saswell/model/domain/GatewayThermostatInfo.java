/*
 * Thermostat attached to a gateway: ThermostatInfo state plus a gateway-side id, title, warning,
 * program source and language. Equality mixes these with inherited state.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class GatewayThermostatInfo extends ThermostatInfo implements Serializable{

    public String thermostatId;
    public String thermostatTitle;
    public String lowPowerWarning;

    public String programSource;
    public String language;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof GatewayThermostatInfo) {
            GatewayThermostatInfo thermostatInfo = (GatewayThermostatInfo) obj;
            // Compares online, title, unit, power, programSource, language, away and both
            // temperatures; thermostatId and lowPowerWarning are ignored. The six strings are
            // dereferenced on this object, so each must be non-null here, while the other object's
            // may be null.
            if (online == thermostatInfo.online
                    && thermostatTitle.equals(thermostatInfo.thermostatTitle)
                    && unit.equals(thermostatInfo.unit)
                    && power == thermostatInfo.power
                    && programSource.equals(thermostatInfo.programSource)
                    && language.equals(thermostatInfo.language)
                    && away == thermostatInfo.away
                    && targetTemperature.equals(thermostatInfo.targetTemperature)
                    && currentTemperature.equals(thermostatInfo.currentTemperature)) {
                return true;
            }

        }

        return false;
    }
}
