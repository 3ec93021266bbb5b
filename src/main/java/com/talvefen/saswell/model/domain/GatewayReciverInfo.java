/*
 * Receiver entry under a gateway, with its own id, title and on/off flags. Its equality depends
 * only on these receiver fields.
 */
package com.talvefen.saswell.model.domain;

import java.io.Serializable;

public class GatewayReciverInfo extends DeviceInfo implements Serializable{

    public String reciverId;
    public String reciverTitle;
    public boolean reciverOnline;
    public boolean reciverPower;
    public boolean reciverOutput;
    public boolean away;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof GatewayReciverInfo) {
            GatewayReciverInfo reciverInfo = (GatewayReciverInfo) obj;
            // Two entries are equal when the online, power, output and away flags match and the id
            // and title are equal. reciverId may be null on either side. reciverTitle is
            // dereferenced, so this object's title must be non-null. The inherited DeviceInfo
            // fields are not compared.
            if (reciverOnline == reciverInfo.reciverOnline
                    && (reciverId == null ? reciverInfo.reciverId == null : reciverId.equals(reciverInfo.reciverId))
                    && reciverTitle.equals(reciverInfo.reciverTitle)
                    && reciverPower == reciverInfo.reciverPower
                    && reciverOutput == reciverInfo.reciverOutput
                    && away == reciverInfo.away) {
                return true;
            }

        }

        return false;
    }

}
