/*
 * Multi-type adapter for the device list. The constructor links four DeviceInfo item types to row
 * layouts and keeps the token, network mode and fragment. bindItem sends each item by its type to
 * the matching card or binder and casts it to that type's info class. A new binder is built on
 * every bind. An exception during binding is printed and then dropped, so a failing row stays
 * partly filled and the rest of the list still binds.
 */
package app.ui.adapter.program;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.DeviceInfo;
import com.talvefen.saswell.model.domain.GatewayInfo;
import com.talvefen.saswell.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.model.domain.ThermostatInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.gateway.panel.GatewayCardController;
import app.gateway.panel.ReceiverItemBinder;
import app.gateway.panel.ThermostatCard;
import app.gateway.panel.ThermostatItemBinder;

import app.widget.recycler.adapter.base.BaseListAdapter;
import app.widget.recycler.adapter.base.CommonViewHolder;

import java.util.List;

import manager.device.control.ControlManager;

public class DeviceListAdapter extends BaseListAdapter<DeviceInfo, CommonViewHolder> {
    private String token;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;

    public DeviceListAdapter(List<DeviceInfo> devices, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        super(devices);
        openLoadAnimation();
        addItemType(DeviceInfo.DEVICE_TYPE_THERMOSTAT, R.layout.list_item_thermostat_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY, R.layout.list_item_gateway_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER, R.layout.list_item_gateway_receiver_layout);
        addItemType(DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT, R.layout.list_item_gateway_thermostat_layout);

        this.token = token;
        this.networkMode = networkMode;
        this.fragment = fragment;
    }


    @Override
    protected void bindItem(CommonViewHolder holder, DeviceInfo item) {
        try {
            // Each case depends on the item's class matching its item type; a mismatch throws
            // ClassCastException, which is caught below. Item types not listed are left unbound.
            switch (item.getItemType()) {
                case DeviceInfo.DEVICE_TYPE_THERMOSTAT:
                    // Plain thermostat cards get only the token, with no network mode or fragment.
                    ThermostatCard.create(holder, (ThermostatInfo) item, token).bind();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY:
                    GatewayCardController.create(holder, (GatewayInfo) item, token, networkMode, fragment)
                        .refresh();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY_RECIVER:
                    ReceiverItemBinder.create(holder, (GatewayReciverInfo) item, token, networkMode, fragment).bind();
                    break;
                case DeviceInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT:
                    // This binder gets no token, and its code sends no commands.
                    ThermostatItemBinder
                            .create(holder, (GatewayThermostatInfo) item, networkMode, fragment)
                        .bind();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
