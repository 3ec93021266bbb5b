/*
 * Adds a masterId and a maxTemp that defaults to 30. This maxTemp hides the one inherited from
 * ThermostatProgramInfo, so code using a superclass reference reads the other field.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class GatewayMultiProgramInfo extends GatewayProgramInfo implements Serializable{

    public String masterId;
    public float maxTemp = 30;
}
