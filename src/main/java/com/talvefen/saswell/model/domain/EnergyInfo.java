/*
 * Serializable holder of a token, a device id and a network mode. It has the same fields as
 * HistoryInfo but is not related to it by type.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class EnergyInfo implements Serializable{

    public String token;
    public String deviceId;
    public ControlManager.NetworkMode networkMode;
}
