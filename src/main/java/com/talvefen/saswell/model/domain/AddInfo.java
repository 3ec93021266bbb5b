/*
 * Serializable holder of a token, a network mode, a device id and an isReceiver flag, with no
 * behaviour of its own.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class AddInfo implements Serializable {
    public String token;
    public ControlManager.NetworkMode networkMode;
    public String deviceId;
    public boolean isReceiver;
}
