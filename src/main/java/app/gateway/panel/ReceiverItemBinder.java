/*
 * Binds one gateway receiver row in a device list using three flags: power, online and output. The
 * factory builds a binder around a view holder and the receiver's info, and the constructor
 * attaches a click listener and a long-click listener. bind() then paints the title, the status
 * label and the output icon from those flags. A tap on the status label sends a switch command
 * through DeviceCommander with the stored token and network mode. A long press asks the hosting
 * fragment to confirm removal of the row.
 */
package app.gateway.panel;

import android.view.View;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;

import app.widget.recycler.adapter.base.CommonViewHolder;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.sas.DeviceCommander;

import manager.device.control.ControlManager;

public class ReceiverItemBinder {
    /**
     * Each call builds a new binder, and building one installs listeners on the holder's views.
     * The listeners from the newest binder replace earlier ones on that holder.
     */
    public static ReceiverItemBinder create(CommonViewHolder holder, GatewayReciverInfo receiverInfo, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        return new ReceiverItemBinder(holder, receiverInfo, token, networkMode, fragment);
    }

    private CommonViewHolder holder;
    private GatewayReciverInfo receiverInfo;
    private String token;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;

    private ReceiverItemBinder(CommonViewHolder holder, GatewayReciverInfo receiverInfo, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        this.holder = holder;
        this.receiverInfo = receiverInfo;
        this.token = token;
        this.networkMode = networkMode;
        this.fragment = fragment;

        // Listeners are set here rather than in bind(), so they are in place as soon as create()
        // returns.
        bindListeners();
    }

    /**
     * Order matters here. The title is reset to yellow first, the power state may then grey it,
     * and updateOutputIcon sets the icon's final visibility last. Example: with power false,
     * showOfflineState hides the icon and updateOutputIcon hides it again.
     */
    public void bind() {
        showReceiverTitle();
        updatePowerState();
        updateOutputIcon();
    }

    private void updateOutputIcon() {
        // Example: online and power true with output false hides the icon; all three flags true
        // shows it.
        if (receiverInfo.reciverOnline && receiverInfo.reciverPower && receiverInfo.reciverOutput) {
            showOutputIcon();
        } else {
            hideOutputIcon();
        }
    }

    /**
     * Power false gives the grey "offline" look whatever the online flag says. Only with power
     * true does the online flag choose between the on and off labels.
     */
    private void updatePowerState() {
        if (receiverInfo.reciverPower) {
            updateOnlineState();
        } else {
            showOfflineState();
        }
    }

    private void updateOnlineState() {
        if (receiverInfo.reciverOnline) {
            showOnState();
        } else {
            showOffState();
        }
    }

    private void showOfflineState() {
        // This greys the title as well. showReceiverTitle runs first in bind(), so a receiver that
        // later has power gets its yellow title back.
        holder.setTextColor(R.id.tv_reciver, ResourceUtils.getColor(R.color.saswell_light_grey));

        holder.setText(R.id.tv_reciver_status, ResourceUtils.getString(R.string.reciver_offline));
        holder.setTextColor(R.id.tv_reciver_status, ResourceUtils.getColor(R.color.saswell_light_grey));
        holder.setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_off);

        holder.setVisible(R.id.iv_reciver_output,false);
    }

    private void showOffState() {
        holder.setText(R.id.tv_reciver_status, ResourceUtils.getString(R.string.reciver_off));
        holder.setTextColor(R.id.tv_reciver_status, ResourceUtils.getColor(R.color.saswell_yellow));
        holder.setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_off);
    }

    private void showOnState() {
        holder.setText(R.id.tv_reciver_status, ResourceUtils.getString(R.string.reciver_on));
        holder.setTextColor(R.id.tv_reciver_status, ResourceUtils.getColor(R.color.saswell_yellow));
        // All three status looks use the same background drawable; only the text and its color
        // differ.
        holder.setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_off);
    }

    private void showReceiverTitle() {
        holder.setTextRes(R.id.tv_reciver, R.string.reciver);
        holder.setTextColor(R.id.tv_reciver, ResourceUtils.getColor(R.color.saswell_yellow));
    }

    private void bindListeners() {
        // The shared listener switches on the view id, so it ignores any view other than the
        // status label.
        holder.getView(R.id.tv_reciver_status).setOnClickListener(clickListener);
        holder.getView(R.id.ll_reciver).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showRemoveDialog();
                    // Returning true consumes the long press, so no ordinary click is performed
                    // after it.
                    return true;
                }
        });
    }

    /**
     * Stores the row's current adapter position in the fragment before the dialog opens, so the
     * fragment knows which row the answer is about. The casts need the fragment to be a
     * DeviceListFragment.
     */
    private void showRemoveDialog() {
        if (fragment == null) {
            return;
        }
        ((DeviceListFragment)fragment).setSelectedPosition(holder.getAdapterPosition());
        ((DeviceListFragment)fragment).showConfirmDialog(ResourceUtils.getString(R.string.dialog_notice),
                ResourceUtils.getString(R.string.really_want_remove), ResourceUtils.getString(R.string.remove_yes),
                ResourceUtils.getString(R.string.remove_no));
    }

    private void hideOutputIcon() {
        holder.setVisible(R.id.iv_reciver_output,false);
    }

    private void showOutputIcon() {
        holder.setVisible(R.id.iv_reciver_output,true);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_reciver_status:
                    // With power false the tap only shows a toast, and no command is sent.
                    if (!receiverInfo.reciverPower) {
                        ToastUtil.show(ResourceUtils.getString(R.string.device_offline));
                    } else {
                        // Power is already true in this branch, so the online flag alone decides:
                        // online sends switchOff, otherwise switchOn, which acts as a toggle.
                        // Nothing here repaints the row.
                        if (receiverInfo.reciverPower && receiverInfo.reciverOnline) {
                            DeviceCommander.getInstance().switchOff(token,
                                receiverInfo.deviceId,"126", networkMode);
                        } else {
                            DeviceCommander.getInstance().switchOn(token,
                                receiverInfo.deviceId,"126", networkMode);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
