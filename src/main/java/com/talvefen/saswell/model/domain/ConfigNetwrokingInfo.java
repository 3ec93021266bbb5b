/*
 * Serializable holder of a token and two SSID strings, one for the device and one for the router.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class ConfigNetwrokingInfo implements Serializable {
    public String token;
    public String deviceSsid;
    public String routerSsid;
}
