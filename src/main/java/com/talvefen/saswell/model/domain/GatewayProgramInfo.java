/*
 * Adds a thermostatId to the program settings inherited from ThermostatProgramInfo.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class GatewayProgramInfo extends ThermostatProgramInfo implements Serializable {
    public String thermostatId;
}
