/*
 * Thermostat state on top of DeviceInfo: power, away and program flags plus unit, temperatures,
 * limits, modes and part number, held as strings or booleans. GatewayThermostatInfo extends it,
 * and its equality uses several of these fields.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class ThermostatInfo extends DeviceInfo implements Serializable {

    public boolean power;
    public String unit;
    public String targetTemperature;
    public String currentTemperature;
    public boolean away;
    public boolean isProgram;
    public String fanMode;
    public String runMode;
    public String systemMode;
    public String systemModeType;
    public String minTemperature;
    public String maxTemperature;
    public String partNum;

    @Override
    public String toString() {
        // Lists only the fields declared here, so deviceId, online and the other DeviceInfo values
        // never appear in the output. Strings are quoted and booleans are not.
        return "ThermostatInfo{" +
                "power=" + power +
                ", unit='" + unit + '\'' +
                ", targetTemperature='" + targetTemperature + '\'' +
                ", currentTemperature='" + currentTemperature + '\'' +
                ", away=" + away +
                ", isProgram=" + isProgram +
                ", fanMode='" + fanMode + '\'' +
                ", runMode='" + runMode + '\'' +
                ", systemMode='" + systemMode + '\'' +
                ", systemModeType='" + systemModeType + '\'' +
                ", minTemperature='" + minTemperature + '\'' +
                ", maxTemperature='" + maxTemperature + '\'' +
                ", partNum='" + partNum + '\'' +
                '}';
    }
}
