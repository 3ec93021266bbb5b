/*
 * Serializable base holding the token and network mode that both control subclasses share.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class ControlInfo implements Serializable{

    public String token;
    public ControlManager.NetworkMode networkMode;
}
