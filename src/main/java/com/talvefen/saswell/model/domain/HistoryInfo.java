/*
 * Serializable base holding a token, a device id and a network mode. GatewayHistoryInfo extends it
 * with a thermostat id.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class HistoryInfo implements Serializable{

    public String token;
    public String deviceId;
    public ControlManager.NetworkMode networkMode;
}
