/*
 * Serializable device record that sorts by companyId and reports an item type for a multi-type
 * list adapter. Subclasses add thermostat, gateway and receiver fields.
 */
package com.talvefen.saswell.model.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DeviceInfo implements Comparable<DeviceInfo>, MultiItemEntity, Serializable {

    public static final int DEVICE_TYPE_THERMOSTAT = 1;
    public static final int DEVICE_TYPE_GATEWAY = 2;
    public static final int DEVICE_TYPE_GATEWAY_RECIVER = 3;
    public static final int DEVICE_TYPE_GATEWAY_THERMOSTAT = 4;

    /**
     * 作为网关还是温控器来的？ 1:温控，2:网关，3:接收器
     */
    public int deviceType;
    public boolean online;
    public String deviceId;
    public String deviceTitle;
    public String targetIP;
    public String status;
    public int companyId;
    public int itemType;    //用作recyclerView的item类型

    public static int compare(int lhs, int rhs) {
        // Returns -1, 0 or 1 without subtracting, so extreme int values cannot overflow.
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    @Override
    public int compareTo(DeviceInfo another) {
        // The arguments are swapped, so sorting is descending: companyId 5 comes before companyId
        // 2.
        return compare(another.companyId, companyId);
    }

    @Override
    public int getItemType() {
        // An unset itemType of 0 is reported as 1.
        if (itemType == 0) {
            return 1;
        }

        return itemType;
    }
}
