/*
 * Adds a ThermostatInfo to the token and network mode inherited from ControlInfo.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class ControlThermostatInfo extends ControlInfo implements Serializable{
    public ThermostatInfo thermostatInfo;
}
