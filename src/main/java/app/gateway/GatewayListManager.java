/*
 * Builds flat DeviceInfo lists of gateways and their receiver and thermostat children from three
 * sources: the account device list (loadDevices), a direct data request (loadDirectDevices) and a
 * status string (parseDirectDevices). The latest list is cached in gatewayList for getAllDevices,
 * which returns null until one of them has run. loadDevices also fills the static GatewayHolder
 * state (thermostat ids and count, gateway list). Deletions go through OperationCallbackAdapter,
 * which turns manager error codes into string-resource messages for a GatewayCallback.
 */
package app.gateway;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.DeviceInfo;
import com.talvefen.saswell.model.domain.GatewayInfo;
import com.talvefen.saswell.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;

import e.c.a.h.gateway.GatewayHolder;
import app.device.delete.DeleteCallback;
import app.device.info.DeviceInfoMapper;
import app.device.list.DeviceListPresenterView;
import app.device.list2.DeviceListListener;
import app.device.list2.DirectDataListener;
import app.mvp.device.DeviceServiceModel;
import app.util.ResourceUtils;
import model.RawThermostatInfo;

import manager.device.control.ControlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GatewayListManager extends DeviceServiceModel implements DeviceListPresenterView {
    /**
     * Receives the built list on success or a localized message on failure; loadDevices skips it
     * when it is null.
     */
    public interface GatewayListCallback {
        void onGatewaysLoaded(List<DeviceInfo> gateways);

        void onFailure(String failedReason);
    }


    public interface GatewayCallback {
        void onSuccess();

        void onFailure(String failedReason);
    }

    /**
     * Holds the last list produced by any load or parse; each one replaces it wholesale and never
     * merges into it.
     */
    private List<DeviceInfo> gatewayList;

    public static GatewayListManager create() {
        return new GatewayListManager();
    }

    @Override
    public void loadDevices(String accessToken, GatewayListCallback callback) {
        // Asynchronous: the list is built inside the listener, so gatewayList and GatewayHolder
        // change only when the manager reports back.
        manager.loadDeviceList(accessToken, new DeviceListListener() {
            @Override
            public void onDevicesLoaded(List<model.DeviceInfo> allDevices) {
                List<DeviceInfo> devices = new ArrayList<>();
                devices.clear();
                // Collects thermostat ids into the shared GatewayHolder.thermostatIds without
                // duplicates.
                for (int j = 0; j < allDevices.size(); j++) {
                    List<RawThermostatInfo> rawThermostatInfos = allDevices.get(j).thermostats;
                    if (rawThermostatInfos != null && rawThermostatInfos.size() != 0) {
                        for (int i = 0; i < rawThermostatInfos.size(); i++) {
                            // Overwritten for each device, so after the loop it holds the size of
                            // the last non-empty thermostat list, not a total; for example, lists
                            // of 3 and then 2 leave 2.
                            GatewayHolder.thermostatCount = rawThermostatInfos.size();
                            String id = rawThermostatInfos.get(i).id;
                            // The size check is redundant with containsThermostatId, which returns
                            // false on an empty list.
                            if (GatewayHolder.thermostatIds.size() == 0 || !containsThermostatId(id)) {
                                // This method only adds ids and does not clear them, so ids from
                                // earlier loads stay in the shared list.
                                GatewayHolder.thermostatIds.add(id);
                            }
                        }
                    }
                }
                // Only this load's gateways are kept, so a rename checks against the names now used.
                GatewayHolder.gateways.clear();
                // Records with any other companyId value are left out of the result.
                for (model.DeviceInfo info : allDevices) {
                    if (info.companyId == 1038) {
                        devices.add(DeviceInfoMapper.toThermostatInfo(info));
                    } else if (info.companyId == 1015) {
                        GatewayInfo remoteGatewayInfo = DeviceInfoMapper.toGatewayInfo(info);
                        devices.add(remoteGatewayInfo);
                        GatewayHolder.gateways.add(remoteGatewayInfo);
                        if (info.type == 3 || info.type == 4) {
                            if (remoteGatewayInfo.gatewayReciverInfos != null && remoteGatewayInfo.gatewayReciverInfos.size() > 0) {
                                for (GatewayReciverInfo reciverInfo : remoteGatewayInfo.gatewayReciverInfos) {
                                    devices.add(reciverInfo);
                                }
                            }
                        }
                        if (remoteGatewayInfo.gatewayThermostatInfos != null && remoteGatewayInfo.gatewayThermostatInfos.size() > 0) {
                            for (GatewayThermostatInfo thermostatInfo : remoteGatewayInfo.gatewayThermostatInfos) {
                                devices.add(thermostatInfo);
                            }
                        }
                    }
                }
                // Sorting uses DeviceInfo's natural ordering, so the final order comes from its
                // compareTo rather than the gateway-then-children insertion order.
                if (devices.size() > 0) {
                    Collections.sort(devices);
                }
                // Cached before the callback runs, so getAllDevices already returns this list
                // inside onGatewaysLoaded.
                gatewayList = devices;
                if (callback != null) {
                    callback.onGatewaysLoaded(devices);
                }
            }

            @Override
            public void onError(int failedCode) {
                Logger.d("failedCode = " + failedCode);
                String message;

                // Maps codes to user messages: 1000 and 1004 give network_error, 10002 gives the
                // token error, and anything else gives the generic list failure; for example, 1004
                // yields network_error.
                switch (failedCode) {
                    case 1000:
                    case 1004:
                        message = ResourceUtils.getString(R.string.network_error);
                        break;
                    case 10002:
                        message = ResourceUtils.getString(R.string.get_device_list_token_error);
                        break;
                    default:
                        message = ResourceUtils.getString(R.string.get_device_list_failed);
                        break;
                }
                if (callback != null) {
                    callback.onFailure(message);
                }
            }

        });
    }

    /**
     * Scans the shared id list linearly with equals; it keeps looping after a match and returns
     * true if any entry matched.
     */
    private static boolean containsThermostatId(String id) {
        boolean found = false;
        for (String item : GatewayHolder.thermostatIds) {
            if (item.equals(id)) {
                found = true;
            }
        }
        return found;
    }

    @Override
    public void loadDirectDevices(String deviceId, int type, GatewayListCallback callback) {
        manager.requestDirectData(deviceId, new DirectDataListener() {
            @Override
            public void onDirectData(String data) {
                Log.e("gatewayAllStatus", "onSuccess: " + data);
                GatewayInfo localGatewayInfo = DeviceInfoMapper.parseDirectGatewayInfo(data, type);
                List<DeviceInfo> devices = new ArrayList<>();
                devices.clear();
                devices.add(localGatewayInfo);
                // For types 3 and 4, receivers are added only when the first comma item of the
                // fifth "/"-separated field is not one character long: "a/b/c/d/12,3" gives "12"
                // and adds them, while "a/b/c/d/1,0" gives "1" and skips them. The data must have
                // at least five such fields here.
                if ((type == 3 || type == 4) && data.split("/")[4].split(",")[0].length() != 1) {
                    for (GatewayReciverInfo reciverInfo : localGatewayInfo.gatewayReciverInfos) {
                        devices.add(reciverInfo);
                    }
                }
                // Thermostats follow the receivers, and unlike loadDevices this list is not
                // sorted.
                for (GatewayThermostatInfo thermostatInfo : localGatewayInfo.gatewayThermostatInfos) {
                    devices.add(thermostatInfo);
                }
                gatewayList = devices;
                // Called without a null check, unlike in loadDevices.
                callback.onGatewaysLoaded(devices);
            }
        });
    }

    @Override
    public void deleteDevice(String token, String deviceId, GatewayCallback callback) {
        // The adapter turns the manager's delete outcome into GatewayCallback calls with a
        // localized message.
        manager.deleteDevice(token, deviceId, new OperationCallbackAdapter(callback));
    }

    @Override
    public void deleteGatewayChild(String token, String gatewayId, String childId, ControlManager.NetworkMode networkMode, GatewayCallback callback) {
        manager.deleteDeviceWithMode(token, gatewayId, childId, networkMode, new OperationCallbackAdapter(callback));
    }

    @Override
    public List<DeviceInfo> parseDirectDevices(String gatewayStatus, int type) {
        // Synchronous variant: it parses the status string and returns the list directly instead
        // of through a callback.
        GatewayInfo remoteGatewayInfo = DeviceInfoMapper.parseDirectGatewayInfo(gatewayStatus, type);
        List<DeviceInfo> devices = new ArrayList<>();
        devices.add(remoteGatewayInfo);
        // Unlike loadDirectDevices, receivers are added for types 3 and 4 without checking the data.
        if (type == 3 || type == 4) {
            for (GatewayReciverInfo reciverInfo : remoteGatewayInfo.gatewayReciverInfos) {
                devices.add(reciverInfo);
            }
        }
        for (GatewayThermostatInfo thermostatInfo : remoteGatewayInfo.gatewayThermostatInfos) {
            devices.add(thermostatInfo);
        }
        // Replaces the cached list, so getAllDevices reflects whichever load or parse ran last.
        gatewayList = devices;
        return devices;
    }


    @Override
    public List<DeviceInfo> getAllDevices() {
        // Returns the cached reference itself, so callers see, and can change, the same list.
        return gatewayList;
    }

    private class OperationCallbackAdapter implements DeleteCallback {
        GatewayCallback callback;

        public OperationCallbackAdapter(GatewayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int code) {
            String message;
            // Only 1000 is told apart, as network_error; every other code becomes remove_failed.
            switch (code) {
                case 1000:
                    message = ResourceUtils.getString(R.string.network_error);
                    break;
                default:
                    message = ResourceUtils.getString(R.string.remove_failed);
                    break;
            }
            callback.onFailure(message);
        }

        @Override
        public void onSuccess() {
            callback.onSuccess();
        }
    }


}
