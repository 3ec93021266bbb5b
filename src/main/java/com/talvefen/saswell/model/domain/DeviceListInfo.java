/*
 * Serializable holder of a token, a network mode and a list of DeviceInfo records, which may
 * include subclass instances.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;
import java.util.List;

import manager.device.control.ControlManager;

public class DeviceListInfo implements Serializable{
    public String token;
    public List<DeviceInfo> deviceInfos;
    public ControlManager.NetworkMode networkMode;
}
