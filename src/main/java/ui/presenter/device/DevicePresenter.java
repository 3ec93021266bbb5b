/*
 * Runs the device list screen by choosing, from the view's network mode, between a
 * direct-connection path keyed by the first listed device and a remote path keyed by the view's
 * token. bindService connects the matching service, then calls loadDeviceState, which sends
 * results to the shared listCallback, and registers a message listener that refreshes the list on
 * incoming messages. Taps, menus, rename and removal all look up the selected row as
 * model.getAllDevices() at view.getSelectedPosition(), so the model's list and the view's
 * positions must stay in the same order. start binds the service and stop unbinds it.
 */
package ui.presenter.device;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import app.device.list.BasePresenter;
import app.device.list.DeviceListPresenterView;
import e.c.a.h.gateway.GatewayHolder;
import app.control.factory.GatewayControlFragmentFactory;
import app.control.factory.ThermostatControlFragmentFactory;
import app.callback.ConfigCallback;
import app.callback.MessageCallback;
import app.callback.TaskCallback;
import app.gateway.GatewayListManager;
import app.util.ResourceUtils;
import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.model.domain.DeviceInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.model.domain.RenameInfo;
import com.talvefen.saswell.model.domain.ThermostatInfo;
import com.talvefen.saswell.ui.fragment.config.ConfigTipsFragment;
import com.talvefen.saswell.ui.fragment.rename.RenameFragment;

import java.util.List;

import manager.device.control.ControlManager;
import util.AppLog;

/**
 * 设备界面表示层
 */
public class DevicePresenter extends BasePresenter {
    /**
     * Shared result sink for every loadDeviceState call. The view field can be null by the time a
     * result arrives, so both branches check it before touching the view.
     */
    private GatewayListManager.GatewayListCallback listCallback = new GatewayListManager.GatewayListCallback() {
        @Override
        public void onFailure(String msg) {
            // On failure the message is only logged; popBack still runs, and the list already
            // shown is left unchanged.
            Logger.d(msg);
            if (DevicePresenter.this.view != null) {
                view.popBack();
            }
        }

        @Override
        public void onGatewaysLoaded(List<DeviceInfo> deviceInfoList) {
            // Shows the loaded list first and then calls popBack, the same step the removal
            // callbacks take after their loading indicator.
            if (DevicePresenter.this.view != null) {
                view.showDeviceList(deviceInfoList);
                view.popBack();
            }
        }
    };

    public static DevicePresenter newInstance() {
        return new DevicePresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle arguments) {
        // Request codes 102, 103 and 104 reload device state only when the result is RESULT_OK.
        // Any other code, or a cancelled result, returns without reloading. For example, the
        // rename screen opened by renameDevice with code 102 and closed with RESULT_OK ends in
        // loadDeviceState.
        switch (requestCode) {
            case 102:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                break;
            case 103:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                break;
            case 104:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                break;
            default:
                return;
        }
        loadDeviceState();
    }

    public void bindService(Activity activity) {
        // With no view attached, nothing is bound and no message listener is registered.
        if (view == null) {
            return;
        }

        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            // A direct service state other than 1 starts a new bind, and loading then waits for
            // onDeviceConnected. A state of exactly 1 skips binding and loads at once.
            if (model.getDirectServiceState() != 1) {
                model.bindDirectService(new ConfigCallback() {
                    @Override
                    public void onConnectFailed(String errorMessage) {
                        // A failed direct connection only shows a message; no list load is
                        // attempted.
                        if (DevicePresenter.this.view != null) {
                            view.showMessage(ResourceUtils.getString(R.string.connect_error));
                        }

                    }

                    @Override
                    public void onDeviceConnected(String cmd, String message) {
                        loadDeviceState();
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getDirectServiceState() + "\n当前已绑定直连服务，不需要重复绑定");
                loadDeviceState();
            }
        } else {
            // Remote mode follows the same rule with the push service state. A state other than 1
            // opens an MQTT connection using the view's token.
            if (model.getPushServiceState() != 1) {
                model.connectMqtt(view.getToken(), new TaskCallback() {
                    @Override
                    public void onStarted() {
                        // The device list is requested only after the connection reports it has
                        // started.
                        Logger.d("BindServiceModel ==> onConnect.");
                        loadDeviceState();
                    }

                    @Override
                    public void onStartFailed(Throwable error) {
                        // A start failure is only logged; the user sees an error only through
                        // onFinishFailed.
                        Logger.e(error, "BindServiceModel ==> onDisconnectFailed.");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFinishFailed(Throwable error) {
                        if (DevicePresenter.this.view != null) {
                            view.showMessage(ResourceUtils.getString(R.string.network_error));
                            Logger.e(error, "BindServiceModel ==> onConnectFailed.");
                        }
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getPushServiceState() + "\n当前已绑定推送服务，不需要重复绑定");
                loadDeviceState();
            }
        }

        // 接收推送消息，直连模式下直接解析第一个设备的状态
        model.registerMessageListener(new MessageCallback() {
            @Override
            public void onMessage(String message) {
                if (view == null || model == null) {
                    return;
                }

                // Direct-mode messages are parsed against the first device's type and replace the
                // whole list. A message is used only when it contains both that device's id and
                // "/S7F/"; anything else is ignored. In remote mode every message triggers a full
                // reload through loadDeviceState.
                if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                    // If the view holds no devices, direct-mode messages are dropped because there
                    // is no device id to match against.
                    if (view.getAllDevices().size() > 0) {
                        String deviceId = view.getAllDevices().get(0).deviceId;
                        int deviceType = view.getAllDevices().get(0).deviceType;
                        if (message.contains(deviceId) && message.contains("/S7F/")) {
                            view.showDeviceList(model.parseDirectDevices(message,deviceType));
                        }
                    }
                } else {
                    loadDeviceState();
                }
            }
        });
    }

    @Override
    public DeviceListPresenterView getModel() {
        // Supplies the model used by every other method here, obtained from
        // GatewayListManager.create().
        return GatewayListManager.create();
    }

    public void releaseService(Activity activity) {
        // Unbinds through the model alone; called from stop whenever a view is attached.
        model.unbindService();
    }

    @Override
    public void refresh() {
        loadDeviceState();
    }

    @Override
    public void showConfigTips() {
        // 只有在远程模式下才可以进行配网
        if (view.getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
            // The config tips screen receives the current mode and token. In any mode other than
            // WIFI_MODE the call does nothing.
            view.replaceFragment(ConfigTipsFragment.newInstance(view.getNetworkMode(), view.getToken()));
        }
    }

    @Override
    public void onBack() {
        view.goBack();
    }

    @Override
    public void loadDeviceState() {
        // If view or model is missing the call returns silently, and listCallback is never
        // invoked.
        if (view == null || model == null) {
            return;
        }

        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            // Direct mode loads by the first listed device's id and type. With an empty list
            // nothing is requested, so no callback fires and any loading indicator stays until
            // something else pops it.
            if (view.getAllDevices().size() > 0) {
                String deviceId = view.getAllDevices().get(0).deviceId;
                int deviceType = view.getAllDevices().get(0).deviceType;
                // A failure thrown by loadDirectDevices is reported as a connection error rather
                // than passed on to the caller.
                try {
                    model.loadDirectDevices(deviceId, deviceType, listCallback);
                } catch (Exception e) {
                    e.printStackTrace();

                    // 避免fragment对象为空
                    if (view != null) {
                        view.showMessage(ResourceUtils.getString(R.string.connect_error));
                    }
                }
            }
        } else {
            // Remote mode loads every device for the token, and results go to listCallback.
            model.loadDevices(view.getToken(), listCallback);
        }
    }

    @Override
    public void updateDeviceList() {
        // Only re-shows the list the view already holds and sends no request. In remote mode, or
        // with an empty or null list, it does nothing. The direct-mode removal paths use it in
        // place of a reload.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (view.getAllDevices() != null && view.getAllDevices().size() > 0) {
                view.showDeviceList(view.getAllDevices());
            }
        }
    }

    @Override
    public void openDeviceDetail() {
        // 根据选中的位置获取某个设备，然后根据厂商ID跳转打开对应的控制界面
        DeviceInfo deviceInfo = model.getAllDevices().get(view.getSelectedPosition());

        // Dispatches on company id. 1038 opens a thermostat control screen and 1015 opens one only
        // for gateway thermostats; any other id does nothing. The 1038 branch relies on such
        // entries being ThermostatInfo, because the cast throws otherwise.
        switch (deviceInfo.companyId) {
            // 温控器控制界面
            case 1038: {
                ControlThermostatInfo info = new ControlThermostatInfo();
                info.thermostatInfo = (ThermostatInfo) deviceInfo;
                info.networkMode = view.getNetworkMode();
                info.token = view.getToken();

                // An offline thermostat shows a message and no screen is opened.
                if (info.thermostatInfo.online) {
                    view.replaceFragment(ThermostatControlFragmentFactory.createThermostatFragment(info.thermostatInfo.deviceType, info));
                } else {
                    view.showMessage(ResourceUtils.getString(R.string.device_offline));
                }
                break;
            }

            case 1015:
                // 仅对网关下的温控器进行控制
                if (deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT) {
                    GatewayThermostatInfo info = (GatewayThermostatInfo) deviceInfo;

                    // In direct mode the power flag blocks only device types 3 and 4. For example,
                    // a direct-mode type 2 entry with power false still opens its control screen.
                    // In remote mode power false blocks every type.
                    if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                        if (info.deviceType == 3 || info.deviceType == 4) {
                            if (!info.power) {
                                view.showMessage(ResourceUtils.getString(R.string.device_offline));
                                return;
                            }
                        }
                    } else {
                        if (!info.power) {
                            view.showMessage(ResourceUtils.getString(R.string.device_offline));
                            return;
                        }
                    }

                    ControlGatewayThermostatInfo controlInfo = new ControlGatewayThermostatInfo();
                    controlInfo.networkMode = view.getNetworkMode();
                    controlInfo.token = view.getToken();
                    controlInfo.gatewayThermostatInfo = info;

                    // The gateway factory picks the fragment from the thermostat's deviceType and
                    // passes it the mode, token and entry.
                    view.replaceFragment(GatewayControlFragmentFactory.createGatewayFragment(controlInfo.gatewayThermostatInfo.deviceType, controlInfo));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showItemMenu() {
        // Company 1038 gets the rename/remove action dialog titled by deviceTitle. Under 1015 a
        // receiver goes straight to the remove confirmation, and a gateway thermostat gets the
        // action dialog titled by thermostatTitle. Any other company or item type shows nothing.
        DeviceInfo deviceInfo = model.getAllDevices().get(view.getSelectedPosition());
        GatewayThermostatInfo gatewayThermostat;

        switch (deviceInfo.companyId) {
            case 1038:
                view.showActionDialog(deviceInfo.deviceTitle, R.mipmap.save_mode_activated, ResourceUtils.getString(R.string.do_as_follows), ResourceUtils.getString(R.string.rename_title), ResourceUtils.getString(R.string.remove_thermostat));
                break;

            case 1015:
                switch (deviceInfo.itemType) {
                    case DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER:
                        view.showConfirmDialog(ResourceUtils.getString(R.string.dialog_notice), ResourceUtils.getString(R.string.really_want_remove), ResourceUtils.getString(R.string.remove_yes), ResourceUtils.getString(R.string.remove_no));
                        break;
                    case DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT:
                        gatewayThermostat = (GatewayThermostatInfo) deviceInfo;
                        view.showActionDialog(gatewayThermostat.thermostatTitle, R.mipmap.room_mode_normal, ResourceUtils.getString(R.string.do_as_follows), ResourceUtils.getString(R.string.rename_title), ResourceUtils.getString(R.string.remove_thermostat));
                        break;
                }
                break;
        }
    }

    @Override
    public void showRemoveDialog() {
        // Builds the same confirmation dialog that showItemMenu shows for a receiver.
        String content = ResourceUtils.getString(R.string.dialog_notice);
        view.showConfirmDialog(content, ResourceUtils.getString(R.string.really_want_remove), ResourceUtils.getString(R.string.remove_yes), ResourceUtils.getString(R.string.remove_no));
    }

    @Override
    public void stop() {
        // 释放直连服务
        if (this.view != null) {
            // Unbinding is skipped when no view is attached.
            releaseService(view.getHostActivity());
        }
    }

    @Override
    public void start() {
        // Binding also loads device state and registers the message listener, so start is what
        // fills the list.
        bindService(view.getHostActivity());
    }

    @Override
    public void removeDevice() {
        // Each path shows a loading indicator first, and every callback calls popBack before its
        // message.
        DeviceInfo deviceInfo = model.getAllDevices().get(view.getSelectedPosition());

        // Item types 3 and 4 are removed through deleteGatewayChild; every other type goes through
        // deleteDevice with the token and device id.
        if (deviceInfo.itemType != DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT && deviceInfo.itemType != DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER) {
            view.showLoading(ResourceUtils.getString(R.string.content_submit_remove_device));
            // deleteDevice takes the token and device id. On success the list is reloaded through
            // loadDeviceState, and the reload's own callback also calls popBack.
            model.deleteDevice(view.getToken(), deviceInfo.deviceId, new GatewayListManager.GatewayCallback() {
                @Override
                public void onFailure(String msg) {
                    if (DevicePresenter.this.view != null) {
                        view.popBack();
                        view.showMessage(msg);
                    }
                }

                @Override
                public void onSuccess() {
                    if (DevicePresenter.this.view != null) {
                        // 此处重新加载设备列表
                        loadDeviceState();
                        view.popBack();
                        view.showMessage(ResourceUtils.getString(R.string.remove_success));
                    }
                }
            });
        } else {
            // Receivers pass the fixed string "126" as the child argument, where gateway
            // thermostats pass their thermostatId.
            if (deviceInfo.itemType == DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER) {
                AppLog.debug("接收器删除已触发");
                view.showLoading(ResourceUtils.getString(R.string.content_submit_remove_device));
                model.deleteGatewayChild(view.getToken(), deviceInfo.deviceId, "126", view.getNetworkMode(), new GatewayListManager.GatewayCallback() {
                    @Override
                    public void onFailure(String msg) {
                        if (DevicePresenter.this.view != null) {
                            view.popBack();
                            view.showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (DevicePresenter.this.view != null && DevicePresenter.this.model != null) {
                            // Direct mode reports success and re-shows the view's existing list
                            // without a new request. Remote mode reloads with a dedicated callback
                            // instead of listCallback, so the success message appears only once
                            // the new list has arrived.
                            if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                                view.popBack();
                                view.showMessage(ResourceUtils.getString(R.string.remove_success));
                                updateDeviceList();
                            } else {
                                model.loadDevices(view.getToken(), new GatewayListManager.GatewayListCallback() {
                                    @Override
                                    public void onFailure(String msg) {
                                        // If the reload fails, popBack runs and no success or
                                        // error message is shown, even though the removal
                                        // succeeded.
                                        if(DevicePresenter.this.view != null){
                                            view.popBack();
                                        }
                                    }

                                    @Override
                                    public void onGatewaysLoaded(List<DeviceInfo> list) {
                                        if (DevicePresenter.this.view != null) {
                                            view.popBack();
                                            view.showMessage(ResourceUtils.getString(R.string.remove_success));
                                            view.showDeviceList(list);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
            else {
                AppLog.debug("温控器删除已触发");
                view.showLoading(ResourceUtils.getString(R.string.content_submit_remove_device));
                // The shared thermostatIds list is emptied before the gateway thermostat removal
                // request is sent.
                GatewayHolder.thermostatIds.clear();
                // Logs the shared list's size right after clearing it.
                Log.e("listRoomName数量", "" + GatewayHolder.thermostatIds.size());
                // The cast requires the entry to be a GatewayThermostatInfo, which this branch
                // guarantees because the only other item type routed here is the receiver.
                model.deleteGatewayChild(view.getToken(), deviceInfo.deviceId, ((GatewayThermostatInfo) deviceInfo).thermostatId, view.getNetworkMode(), new GatewayListManager.GatewayCallback() {
                    @Override
                    public void onFailure(String msg) {
                        if (DevicePresenter.this.view != null) {
                            view.popBack();
                            view.showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (DevicePresenter.this.view != null && DevicePresenter.this.model != null) {
                            // Same success handling as the receiver path: direct mode re-shows the
                            // current list, and remote mode reloads by token before reporting
                            // success.
                            if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                                view.popBack();
                                view.showMessage(ResourceUtils.getString(R.string.remove_success));
                                updateDeviceList();
                            } else {
                                model.loadDevices(view.getToken(), new GatewayListManager.GatewayListCallback() {
                                    @Override
                                    public void onFailure(String msg) {
                                        if(DevicePresenter.this.view != null){
                                            view.popBack();
                                        }
                                    }

                                    @Override
                                    public void onGatewaysLoaded(List<DeviceInfo> list) {
                                        if (DevicePresenter.this.view != null) {
                                            view.popBack();
                                            view.showMessage(ResourceUtils.getString(R.string.remove_success));
                                            view.showDeviceList(list);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void renameDevice() {
        // Every RenameInfo carries the token and the selected device id. The item type then fills
        // in the old title, the rename type and, for gateway thermostats, the thermostat id.
        String token = view.getToken();
        DeviceInfo deviceInfo = model.getAllDevices().get(view.getSelectedPosition());
        GatewayThermostatInfo gatewayThermostat;
        RenameInfo renameInfo = new RenameInfo();
        renameInfo.token = token;
        renameInfo.deviceId = deviceInfo.deviceId;

        switch (deviceInfo.itemType) {
            case DeviceInfo.DEVICE_TYPE_THERMOSTAT:
                renameInfo.oldTitle = deviceInfo.deviceTitle;
                renameInfo.renameType = RenameInfo.RenameType.TypeThermostat;
                break;
            case DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT:
                // Gateway thermostats cannot be renamed in direct mode; a message is shown and no
                // screen opens.
                if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                    view.showMessage(ResourceUtils.getString(R.string.cannot_do_direct_mode));
                    return;
                }

                gatewayThermostat = (GatewayThermostatInfo) deviceInfo;
                renameInfo.gatewayThermostatId = gatewayThermostat.thermostatId;
                renameInfo.renameType = RenameInfo.RenameType.TypeGatewayThermostat;
                renameInfo.oldTitle = gatewayThermostat.thermostatTitle;
                break;
        }
        // Other item types reach this line with only the token and device id set. Request code 102
        // sends the result back to onActivityResult, which reloads the list on RESULT_OK.
        view.startFragmentForResult(RenameFragment.newInstance(renameInfo), 102);
    }
}
