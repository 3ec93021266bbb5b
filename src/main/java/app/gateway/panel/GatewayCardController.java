/*
 * Drives one gateway card in a device list. It binds a GatewayInfo and its session (token, network
 * mode, host fragment) to a recycler view holder, wires the card's buttons, and turns taps into
 * DeviceCommander commands or child fragments. The static create builds the controller, and its
 * constructor runs setupViews once. That call snapshots per-thermostat power, online and away
 * flags into lists and builds the time and program-copy popups. refresh then redraws the title,
 * the visible buttons and the away checkbox from that snapshot plus the gateway's live online and
 * away fields. In Wi‑Fi mode most actions are refused while the gateway is offline, and the two
 * away toggles share a 1.5-second click throttle.
 */
package app.gateway.panel;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.AddInfo;
import com.talvefen.saswell.model.domain.GatewayInfo;
import com.talvefen.saswell.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.model.domain.MultiProgramInfo;
import com.talvefen.saswell.model.domain.RenameInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.ui.fragment.config.AddGatewayThermostatFragment;
import com.talvefen.saswell.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.ui.fragment.rename.RenameFragment;

import app.util.ResourceUtils;
import app.util.ToastUtil;
import e.c.a.h.gateway.GatewayHolder;
import e.c.a.h.popup.MultiProgramPopup;
import e.c.a.h.popup.TimeSettingPopup;
import app.widget.recycler.adapter.base.CommonViewHolder;
import app.sas.DeviceCommander;
import model.TimeSetting;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

public class GatewayCardController {

    private CommonViewHolder cardView;
    private GatewayInfo gateway;
    private ControlManager.NetworkMode networkMode;
    private String token;
    private BaseFragment fragment;
    /**
     * These point at the gateway's own receiver and thermostat lists, set in setupViews only when
     * those lists are non-empty; otherwise they stay null.
     */
    List<GatewayReciverInfo> reciverInfos;
    List<GatewayThermostatInfo> thermostatInfos;
    private TimeSettingPopup timePopup;
    private MultiProgramPopup programPopup;
    /**
     * Snapshot lists filled once in setupViews, index-aligned with the gateway's receiver or
     * thermostat lists. containsString tests them through String.valueOf, so a Boolean true
     * matches "true". thermostatOnline holds online only for powered thermostats and false
     * otherwise; thermostatAway holds away only for online thermostats. Later changes to the info
     * objects are not seen until a new controller is created.
     */
    List reciverOnline = new ArrayList();
    List thermostatOnline  = new ArrayList();
    List thermostatPower = new ArrayList();
    List reciverPower = new ArrayList();
    List thermostatAway = new ArrayList();

    /**
     * Private so cards are made through create. setupViews runs last because it reads the gateway
     * and fragment stored just above. It also uses clickListener, which as a field initializer is
     * already assigned before this body runs.
     */
    private GatewayCardController(CommonViewHolder cardView, GatewayInfo device, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        this.cardView = cardView;
        this.gateway = device;
        this.token = token;
        this.networkMode = networkMode;
        this.fragment = fragment;

        setupViews();
    }

    /**
     * Linear scan comparing each element's String.valueOf form with key, so it works on the raw
     * lists of Booleans; an empty list yields false.
     */
    private static boolean containsString(List list, String key) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i)).equals(key)) {
                return true;
            }
        }
        return false;
    }

    public static GatewayCardController create(CommonViewHolder cardView, GatewayInfo device, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        return new GatewayCardController(cardView, device, token, networkMode, fragment);
    }

    private void setAwayCheckbox(boolean newStatus) {
        cardView.setChecked(R.id.cb_away, newStatus);
    }

    private void setAwayCheckboxState(boolean newStatus) {
        cardView.setChecked(R.id.cb_away, newStatus);
    }

    /**
     * Refused in direct mode and silently skipped without a fragment. The fragment must be a
     * DeviceListFragment or the cast throws ClassCastException. Records this card's adapter
     * position on that fragment and opens the yes/no confirmation; no removal command is sent from
     * here.
     */
    private void removeGateway() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtils.getString(R.string.cannot_do_direct_mode));
            return;
        }
        if (fragment == null)
            return;
        DeviceListFragment listFragment = (DeviceListFragment) fragment;
        listFragment.setSelectedPosition(cardView.getItemPosition());
        listFragment.showConfirmDialog(
                ResourceUtils.getString( R.string.dialog_notice ),
                ResourceUtils.getString( R.string.really_want_remove),
                ResourceUtils.getString(R.string.remove_yes),
                ResourceUtils.getString(R.string.remove_no)
        );
    }

    /**
     * Builds the program-copy popup items from the gateway's thermostats in order. Each item gets
     * false as its third constructor argument; only the first gets true as its fourth, the rest
     * false. Returns an empty list when the thermostat list is null or empty.
     */
    private List<MultiProgramInfo> buildProgramList() {
        // generate thermostat list
        List<MultiProgramInfo> items = new ArrayList<>();
        if (gateway.gatewayThermostatInfos != null && gateway.gatewayThermostatInfos.size() > 0) {
            int count = 0;
            for (GatewayThermostatInfo info : gateway.gatewayThermostatInfos) {
                if (count++ == 0)
                    items.add(new MultiProgramInfo(info.thermostatId, info.thermostatTitle, false, true, info.partNum));
                else
                    items.add(new MultiProgramInfo(info.thermostatId, info.thermostatTitle, false, false, info.partNum));
            }
        }
        return items;
    }

    /**
     * Refused in direct mode; otherwise opens RenameFragment with the gateway's id and current
     * title under request code 102. fragment is not null-checked here, unlike in removeGateway.
     */
    private void renameGateway() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtils.getString(R.string.cannot_do_direct_mode));
            return;
        }

        RenameInfo info = new RenameInfo();
        info.token = token;
        info.deviceId = gateway.deviceId;
        info.renameType = RenameInfo.RenameType.TypeGateway;
        info.oldTitle = gateway.deviceTitle;
        fragment.startForResult(RenameFragment.newInstance(info), 102);
    }

    private void hideEditPanel() {
        cardView.setVisible(R.id.sub_ll_edit_gateway,false);
    }

    /**
     * Opens AddGatewayThermostatFragment for a receiver (isReceiver true) or a thermostat after
     * per-type limit checks. In Wi‑Fi mode an offline gateway is refused with a toast naming the
     * kind of child. Thermostat adds use request code 103, receiver adds 104.
     */
    private void addChild(boolean isReceiver) {
        if ((networkMode == ControlManager.NetworkMode.WIFI_MODE)) {
            if (!gateway.online) {
                if (!gateway.online && !isReceiver) {
                    ToastUtil.show(ResourceUtils.getString(R.string.device_offline_can_not_add_thermostat));
                    return;
                } else if (!gateway.online && isReceiver) {
                    ToastUtil.show(ResourceUtils.getString(R.string.device_offline_can_not_add_reciver));
                    return;
                }
            }
        }

            // childCount stays 0 when the thermostat list is null or empty, which lets types 1 and
            // 2 pass their limit checks.
            int childCount = 0;
        if (gateway.gatewayThermostatInfos != null && gateway.gatewayThermostatInfos.size() > 0) {
           childCount = gateway.gatewayThermostatInfos.size();
            com.orhanobut.logger.Logger.d("childThermostatCount = " + childCount);
            // The shared GatewayHolder.thermostatCount is only updated when the gateway has at least
            // one thermostat, so it keeps its previous value otherwise.
            GatewayHolder.thermostatCount = gateway.gatewayThermostatInfos.size();
       }
        AddInfo info = new AddInfo();
        info.token = token;
        info.deviceId = gateway.deviceId;
        info.networkMode = networkMode;
        info.isReceiver = isReceiver;
        // Type 1 allows up to 10 thermostats, so with 10 present the limit toast is shown. Type 2
        // allows one, so any existing thermostat blocks. Types 1 and 2 apply these checks whatever
        // isReceiver says. Types 3 and 4 check receivers and thermostats separately; any other
        // type does nothing.
        switch (gateway.deviceType) {
            case 1:
                if (childCount < 10)
                    fragment.startForResult(AddGatewayThermostatFragment.newInstance(info), 103);
                else ToastUtil.show(ResourceUtils.getString(R.string.thermostat_is_limit));
                break;

            case 2:
                if (childCount < 1)
                    fragment.startForResult(AddGatewayThermostatFragment.newInstance(info), 103);
                else ToastUtil.show(ResourceUtils.getString(R.string.thermostat_is_limit));
                break;

            case 3:
            case 4:
               // Types 3 and 4 read both child lists without null checks, so they must be non-null
               // here. A receiver add is blocked only when exactly one receiver exists; a
               // thermostat add is allowed while fewer than 10 exist.
               int receiverCount =  gateway.gatewayReciverInfos.size();
                if (isReceiver)
                    if (receiverCount != 1)
                    fragment.startForResult(AddGatewayThermostatFragment.newInstance(info), 104);
                    else ToastUtil.show(ResourceUtils.getString(R.string.device_receiver_maxone));
                else
                    if (gateway.gatewayThermostatInfos.size() < 10)
                    fragment.startForResult(AddGatewayThermostatFragment.newInstance(info), 103);
                    else ToastUtil.show(ResourceUtils.getString(R.string.device_hermostats_max10));;
                break;

            default:
                break;
        }
    }

    /**
     * Runs once from the constructor. fragment is dereferenced for its activity when building both
     * popups, so it must be non-null here.
     */
    private void setupViews() {
        reciverPower.clear();
        thermostatPower.clear();
        thermostatAway.clear();
        if (gateway.gatewayReciverInfos != null && gateway.gatewayReciverInfos.size() != 0) {
            reciverInfos = gateway.gatewayReciverInfos;
            for (int i = 0; i < reciverInfos.size(); i++) {
                GatewayReciverInfo gatewayReciverInfo = reciverInfos.get(i);
                     reciverPower.add(gatewayReciverInfo.reciverPower);
                     reciverOnline.add(gatewayReciverInfo.reciverOnline);
            }
        }
        // A thermostat counts as online only if it is also powered, and its away flag counts only
        // if it is online, so an offline thermostat never marks the card away.
        if (gateway.gatewayThermostatInfos != null && gateway.gatewayThermostatInfos.size() != 0) {
            thermostatInfos = gateway.gatewayThermostatInfos;
            for (int i = 0; i < thermostatInfos.size(); i++) {
                GatewayThermostatInfo gatewayThermostatInfo = thermostatInfos.get(i);
                thermostatPower.add(gatewayThermostatInfo.power);
                if (gatewayThermostatInfo.power)
                   thermostatOnline.add(gatewayThermostatInfo.online);
                else
                    thermostatOnline.add(false);
                if (gatewayThermostatInfo.online)
                   thermostatAway.add(gatewayThermostatInfo.away);
                else
                    thermostatAway.add(false);
            }

        }
        // All eight tap targets share one listener that branches on view id. A long press on the
        // title opens the edit panel, which any later tap hides again.
        cardView.getView(R.id.fl_cb_away).setOnClickListener(clickListener);
        cardView.getView(R.id.rl_gateway_title).setOnClickListener(clickListener);
        cardView.getView(R.id.tv_add_thermostat).setOnClickListener(clickListener);
        cardView.getView(R.id.tv_rename_gateway).setOnClickListener(clickListener);
        cardView.getView(R.id.tv_remove_gateway).setOnClickListener(clickListener);
        cardView.getView(R.id.tv_setting_time).setOnClickListener(clickListener);
        cardView.getView(R.id.tv_program_copy).setOnClickListener(clickListener);
        cardView.getView(R.id.tv_add_reciver).setOnClickListener(clickListener);
        cardView.getView(R.id.rl_gateway_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showEditPanel();
                return true;
            }
        });

        // The time popup forwards the chosen TimeSetting to setScheduleTime, which does its own
        // offline check.
        timePopup = new TimeSettingPopup(fragment.getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.setDimBackground(true);
        timePopup.setSelectListener(new TimeSettingPopup.TimeSelectListener() {
            @Override
            public void onTimeSelected(TimeSetting time) {
                Logger.d(time.toString());
                setScheduleTime(time);
            }
        });

        programPopup = new MultiProgramPopup(fragment.getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, buildProgramList());
        programPopup.setDimBackground(true);
        programPopup.setSelectListener(new MultiProgramPopup.ProgramSelectListener() {
            @Override
            public void onProgramsSelected(List<MultiProgramInfo> items, String masterDeviceId) {
                String thermostatIds = "";
                for (int i = 0; i < items.size(); i++) {
                    if (i < items.size() - 1) {
                        thermostatIds = thermostatIds + items.get(i).thermostatId + "-";
                    } else {
                        thermostatIds = thermostatIds + items.get(i).thermostatId;
                    }
                }
                Logger.d("thermostatIds = " + thermostatIds + "& masterDeviceId = " + masterDeviceId);
                List<String> ids = new ArrayList<>();
                String[] splits = thermostatIds.split("-");
                for (int i = 0; i < splits.length; i++) {
                    ids.add(splits[i]);
                }
                for (int i = 0; i < ids.size(); i++) {
                    if (ids.get(i).equals(masterDeviceId))
                        ids.remove(i);
                }
                thermostatIds = "";
                for (int i = 0; i < ids.size(); i++) {
                    if (i < ids.size() - 1) {
                        thermostatIds = thermostatIds + ids.get(i) + "-";
                    } else {
                        thermostatIds = thermostatIds + ids.get(i);
                    }
                }
                 Log.e("11", "thermostat" + thermostatIds+" masterDeviceId"+masterDeviceId);
                 DeviceCommander.getInstance().copyProgram(token, gateway.deviceId, masterDeviceId, thermostatIds, networkMode);
                // refresh popup to reset its data
                programPopup = new MultiProgramPopup(fragment.getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, buildProgramList());
                programPopup.setDimBackground(true);
                // Passing this reattaches the same anonymous listener, so each rebuilt popup keeps
                // the copy behaviour and rebuilds itself again after the next selection.
                programPopup.setSelectListener(this);
            }
        });
    }

    // avoid click to fast
    private long lastClickTime = 0;

    /**
     * Allows at most one away toggle per 1500 ms, shared by toggleAway and toggleGroupAway.
     * lastClickTime moves only on an allowed click, so rejected taps do not extend the wait. After
     * an allowed tap at 0 ms, a tap at 1000 ms is rejected and one at 1600 ms is allowed. The
     * initial value 0 lets the first tap through.
     */
    private boolean isClickAllowed() {
        if ((System.currentTimeMillis() - lastClickTime) >= 1500) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else
            return false;
    }

    /**
     * Used for gateway types other than 3 and 4. Flips the checkbox first and then reads it back,
     * so the command carries the new checked state. In Wi‑Fi mode an offline gateway is refused
     * before the throttle is consulted.
     */
    public void toggleAway() {
        if ((networkMode == ControlManager.NetworkMode.WIFI_MODE)) {
            if (!gateway.online) {
                ToastUtil.show(ResourceUtils.getString(R.string.device_offline));
                return;
            }
        }
        if (isClickAllowed()) {
            setAwayCheckboxState(!((CheckBox) cardView.getView(R.id.cb_away)).isChecked());
            DeviceCommander.getInstance().setGatewayAway(token, gateway.deviceId, ((CheckBox) cardView.getView(R.id.cb_away)).isChecked(), networkMode);
        } else {
            ToastUtil.show(ResourceUtils.getString(R.string.try_again_after_one_second));
        }
    }

    /**
     * Reached from the time popup. The success toast follows the setTime call directly, with no
     * wait for a reply in this code. Only Wi‑Fi mode checks the gateway's online flag.
     */
    public void setScheduleTime(TimeSetting time) {
        String res;
        if ((networkMode == ControlManager.NetworkMode.WIFI_MODE)) {
            if (!gateway.online) {
                res = ResourceUtils.getString(R.string.device_offline_can_not_away);
                ToastUtil.show(res);
                return;
            }
        }
        DeviceCommander.getInstance().setTime(token, gateway.deviceId, time, networkMode);
        res = ResourceUtils.getString(R.string.setting_time_success);
        ToastUtil.show(res);
    }

    /**
     * Group away toggle for types 3 and 4, reached from the away area after the click listener has
     * checked that the gateway has children; it shares the click throttle with toggleAway.
     */
    public void toggleGroupAway() {
        if ((networkMode == ControlManager.NetworkMode.WIFI_MODE)) {
            if (!gateway.online) {
                ToastUtil.show(ResourceUtils.getString(R.string.device_offline_can_not_away));
                return;
            }
            buildProgramList();
        }

        if (isClickAllowed()) {
            setAwayCheckbox(!((CheckBox) cardView.getView(R.id.cb_away)).isChecked());
            DeviceCommander.getInstance().setGroupAway(token, gateway.deviceId, !((CheckBox) cardView.getView(R.id.cb_away)).isChecked(), networkMode);
        } else {
            ToastUtil.show(ResourceUtils.getString(R.string.try_again_after_one_second));
        }
    }

    /**
     * Redraws the card: title first, then types 3 and 4 get the group controls and every other
     * type, including 1 and 2, the default ones. Both paths combine the snapshot lists from
     * setupViews with the live gateway online field.
     */
    public void refresh() {
        updateTitle();
        switch (gateway.deviceType) {
            case 1:
            case 2:
            default:
                showDefaultControls();
                break;

            case 3:
            case 4:
                showGroupControls();
                break;
        }
    }

    private void showEditPanel(){
        cardView.setVisible(R.id.sub_ll_edit_gateway,true);
    }

    /**
     * Length is measured in bytes of the default charset (UTF-8 on Android), but the cut is by
     * characters. A 36-character ASCII title becomes its first 11 characters plus "...", and so
     * does a title of 12 three-byte characters (36 bytes).
     */
    private void updateTitle() {
        String title;
        if (gateway.deviceTitle.getBytes().length > 35)
            title = gateway.deviceTitle.substring(0, 11) + "...";
        else
            title = gateway.deviceTitle;
        cardView.setText(R.id.tv_gateway_name, title);

    }

    /**
     * Hides the group-only buttons. refreshOnlineState sets the title color and a provisional
     * checkbox value, which is replaced when the gateway is online. The box is then checked only
     * if some online thermostat reports away, and unchecked when there are no thermostats. Offline
     * leaves it unchecked.
     */
    private void showDefaultControls() {
        cardView.setVisible(R.id.tv_setting_time, false);
        cardView.setVisible(R.id.tv_program_copy, false);
        cardView.setVisible( R.id.tv_add_reciver, false);
        boolean isOnline = gateway.online;
        refreshOnlineState();
        if (isOnline) {
            if (gateway.gatewayThermostatInfos == null || gateway.gatewayThermostatInfos.size() == 0)
                cardView.setChecked(R.id.cb_away, false);
            else if (containsString(thermostatAway, "true"))
                cardView.setChecked(R.id.cb_away, true);
             else
                cardView.setChecked(R.id.cb_away, false);

        }
    }

    /**
     * Same pattern as showDefaultControls with the group buttons shown. For an online gateway the
     * checkbox is checked when any thermostat is both powered and online, per thermostatOnline.
     */
    private void showGroupControls() {
        cardView.setVisible( R.id.tv_add_reciver, true);
        cardView.setVisible(R.id.tv_setting_time, true);
        cardView.setVisible(R.id.tv_program_copy, true);
        cardView.setVisible(R.id.cb_away,true);
        boolean isOnline = gateway.online;
        refreshOnlineState();
        if (isOnline) {
            if (gateway.gatewayThermostatInfos == null || gateway.gatewayThermostatInfos.size() == 0)
               cardView.setChecked(R.id.cb_away, false);
            else if (containsString(thermostatOnline, "true"))
                cardView.setChecked(R.id.cb_away, true);
            else
                cardView.setChecked(R.id.cb_away, false);

        }

    }

    private void setTitleLightGrey() {
        cardView.setTextColor(R.id.tv_gateway_name, ResourceUtils.getColor(R.color.saswell_light_grey));
    }

    private void setTitleWhite() {
        cardView.setTextColor(R.id.tv_gateway_name, ResourceUtils.getColor(R.color.saswell_white));
    }

    /**
     * Online gives a white title and the gateway's away flag; offline gives a grey title and an
     * unchecked box. Both callers overwrite the checkbox again when online.
     */
    private void refreshOnlineState() {
        if (gateway.online) {
            setTitleWhite();
            cardView.setChecked(R.id.cb_away, gateway.away);
        } else {
            setTitleLightGrey();
            cardView.setChecked(R.id.cb_away, false);
        }
    }

    /**
     * Every tap first hides the edit panel, which is why the title is registered with an empty
     * case: tapping it closes a panel opened by long press.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideEditPanel();
            switch (v.getId()) {
                case R.id.fl_cb_away:
                    // Types 3 and 4 need at least one receiver or thermostat before the group
                    // toggle runs; with none, the box is forced back to unchecked. Both lists are
                    // read without null checks. Other types go straight to toggleAway, which does
                    // its own Wi‑Fi offline check.
                    if (gateway.deviceType == 3 || gateway.deviceType == 4) {
                        if (gateway.online) {
                            if (gateway.gatewayReciverInfos.size() == 0 && gateway.gatewayThermostatInfos.size() == 0) {
                                ToastUtil.show(ResourceUtils.getString( R.string.add_sub_device_can_switch_control));
                                cardView.setChecked(R.id.cb_away, false);
                            } else
                            toggleGroupAway();
                        } else
                            ToastUtil.show(ResourceUtils.getString( R.string.device_offline));
                        break;
                    }
                    toggleAway();
                    break;

                case R.id.rl_gateway_title:
                    break;

                case R.id.tv_remove_gateway:
                   removeGateway();
                    break;

                case R.id.tv_rename_gateway:
                    renameGateway();
                    break;

                case R.id.tv_setting_time:
                    // Offline is checked here in every network mode, not only Wi‑Fi.
                    if (!gateway.online) {
                        ToastUtil.show(ResourceUtils.getString( R.string.device_offline));
                        break;
                    }
                    timePopup.showAtLocation(cardView.getView(R.id.tv_setting_time).getRootView(), Gravity.CENTER, 0, 0);
                    break;
                case R.id.tv_program_copy:
                    if (!gateway.online) {
                        ToastUtil.show(ResourceUtils.getString( R.string.device_offline_can_not_get_room_status));
                        break;
                    }
                    // With no thermostats the tap does nothing. The popup is centred on the root
                    // view reached through the time-setting button; any view on the card yields
                    // the same root.
                    if (gateway.gatewayThermostatInfos.size() <= 0 )
                        break;
                    programPopup.showAtLocation(cardView.getView(R.id.tv_setting_time).getRootView(), Gravity.CENTER, 0, 0);
                    break;

                case R.id.tv_add_thermostat:
                    addChild(false);
                    break;

                case R.id.tv_add_reciver:
                    addChild(true);
                    break;
            }
        }
    };


}
