/*
 * Extends HistoryInfo's token, device id and network mode with a thermostatId.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class GatewayHistoryInfo extends HistoryInfo implements Serializable{
    public String thermostatId;
}
