/*
 * Serializable holder of rename data: a token, a device id, a gateway thermostat id, the old
 * title, and a RenameType that selects among three device kinds.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class RenameInfo implements Serializable{

    public enum RenameType {
        TypeThermostat,
        TypeGateway,
        TypeGatewayThermostat
    }
    public String token;
    public String deviceId;
    public String gatewayThermostatId;
    public String oldTitle;
    public RenameType renameType;
}
