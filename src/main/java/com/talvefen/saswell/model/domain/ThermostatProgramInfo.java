/*
 * Serializable program settings: a token, a device id, temperature limits as floats, heatOrCold
 * and deviceType codes, a Celsius flag and a network mode. The gateway subclasses add a thermostat
 * id.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class ThermostatProgramInfo implements Serializable{

    public String token;
    public String deviceId;
    public float minTemp;
    public float maxTemp;
    public int heatOrCold;
    public boolean isTempC;
    public int deviceType;
    public ControlManager.NetworkMode mNetworkMode;
}
