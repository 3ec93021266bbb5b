/*
 * Adds a GatewayThermostatInfo to the token and network mode inherited from ControlInfo.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class ControlGatewayThermostatInfo extends ControlInfo implements Serializable{
    public GatewayThermostatInfo gatewayThermostatInfo;
}
