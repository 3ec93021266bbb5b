/*
 * Gateway device record: the DeviceInfo fields plus lists of attached thermostats and receivers,
 * and away and allOff flags.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;
import java.util.List;

public class GatewayInfo extends DeviceInfo implements Serializable{

    public List<GatewayThermostatInfo> gatewayThermostatInfos;
    public List<GatewayReciverInfo> gatewayReciverInfos;
    public boolean away;
    public boolean allOff;
}
