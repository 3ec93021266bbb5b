/*
 * Fills a gateway thermostat row from a GatewayThermostatInfo. bind() writes the name and the
 * target and current temperatures, then picks the power, away and low-battery look. In Wi-Fi mode,
 * and for device types 3 and 4 in any other mode, both the power and the online flags count, and a
 * low-battery icon may be loaded through Glide. Other types outside Wi-Fi go by the online flag,
 * and their icon is hidden. The show* helpers switch overlapping views, so the order they run in
 * decides what the row finally shows.
 */
package app.gateway.panel;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;

import app.widget.recycler.adapter.base.CommonViewHolder;
import app.util.ResourceUtils;

import manager.device.control.ControlManager;

public class ThermostatItemBinder {
    /**
     * Read once when the binder is built, then appended after each temperature value.
     */
    private String temperatureLabel = ResourceUtils.getString(R.string.temperature);
    private GatewayThermostatInfo thermostatInfo;
    private CommonViewHolder holder;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;

    private ThermostatItemBinder(CommonViewHolder holder, GatewayThermostatInfo thermostatInfo, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        this.holder = holder;
        this.thermostatInfo = thermostatInfo;
        this.networkMode = networkMode;
        this.fragment = fragment;
    }

    public static ThermostatItemBinder create(CommonViewHolder holder, GatewayThermostatInfo thermostatInfo, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        return new ThermostatItemBinder(holder, thermostatInfo, networkMode, fragment);
    }

    public void bind() {
        updateTitle();
        updateTargetTemperature();
        updateCurrentTemperature();
        updateLowPowerWarning();
    }

    private void updateTitle() {
        // Length is counted in bytes of the default charset, but the cut is made in characters.
        // Example: a title of 12 three-byte characters is 36 bytes, above 34, so it shows its
        // first 11 characters plus "...".
        if(thermostatInfo.thermostatTitle.getBytes().length > 34) {
            holder.setText(R.id.tv_thermostat_name, thermostatInfo.thermostatTitle.substring(0,11) + "...");
        } else {
            holder.setText(R.id.tv_thermostat_name, thermostatInfo.thermostatTitle);
        }
    }

    private void updateTargetTemperature() {
        // String concatenation, so the value's default string form is followed directly by the
        // label, with no space.
        holder.setText(R.id.tv_target_temperature, thermostatInfo.targetTemperature + temperatureLabel);
    }

    private void updateCurrentTemperature() {
        holder.setText(R.id.tv_current_temperature, thermostatInfo.currentTemperature + temperatureLabel);
    }

    private void updateLowPowerWarning() {
        // In Wi-Fi mode every device type goes through the power check; outside Wi-Fi only types 3
        // and 4 do.
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE) {
            if (thermostatInfo.power) {
                // Online leads to showPowerStatus, which turns the texts yellow and may show the
                // away icon. Offline leads to the power-off layout, with the temperature block
                // hidden.
                if (thermostatInfo.online) {
                    showPowerStatus();
                } else {
                    showPowerOffState();
                }
                // The icon is shown only when lowPowerWarning is exactly "1". Any other value
                // hides it, so a reused row does not keep an icon from an earlier item.
                if ((thermostatInfo.deviceType == 3 || thermostatInfo.deviceType == 4) &&
                        thermostatInfo.lowPowerWarning.equals("1") ) {
                    Log.e("低电量图标 1", "显示低电量图标");
                    holder.setVisible(R.id.iv_low_power_warning, true);
                    // Glide ties the load to the fragment's lifecycle. dontAnimate skips the fade,
                    // so the icon appears at once on each bind.
                    DrawableTypeRequest<Integer> builder = Glide.with(fragment)
                        .load(R.drawable.battery142);
                    builder.dontAnimate();
                    builder.into((ImageView) holder.getView(R.id.iv_low_power_warning));
                } else {
                    holder.setVisible(R.id.iv_low_power_warning, false);
                }
            } else {
                // Power false greys the power-off text and hides both the temperature block and
                // the battery icon.
                showPowerOffWithWarning();
            }
        } else {
            if (thermostatInfo.deviceType == 3 || thermostatInfo.deviceType == 4) {
                if (thermostatInfo.power) {
                    if (thermostatInfo.online) {
                        showPowerStatus();
                    } else {
                        showPowerOffState();
                    }
                    // This type test repeats the outer one, so only the lowPowerWarning value
                    // decides here.
                    if ((thermostatInfo.deviceType == 3 || thermostatInfo.deviceType == 4) &&
                            thermostatInfo.lowPowerWarning.equals("1") ) {
                        Log.e("低电量图标 1", "显示低电量图标");
                        holder.setVisible(R.id.iv_low_power_warning, true);
                        DrawableTypeRequest<Integer> builder = Glide.with(fragment)
                            .load(R.drawable.battery142);
                        builder.dontAnimate();
                        builder.into((ImageView) holder.getView(R.id.iv_low_power_warning));
                    } else {
                        holder.setVisible(R.id.iv_low_power_warning, false);
                    }
                } else {
                    showPowerOffWithWarning();
                }
            } else {
                // Other types outside Wi-Fi skip the power check here. showPowerStatus still reads
                // power itself, and with companyId 3 it shows the power-off layout even while the
                // device is online.
                if (thermostatInfo.online) {
                    showPowerStatus();
                } else {
                    showPowerOffState();
                }
                holder.setVisible(R.id.iv_low_power_warning, false);
            }
        }
    }

    /**
     * All texts are set yellow first, then a layout is chosen. Power true gives the on layout plus
     * away or normal mode. Power false gives the off layout in normal mode when companyId is 3,
     * and the on layout as if powered for any other companyId. Power false reaches here only for
     * types other than 3 and 4 outside Wi-Fi.
     */
    private void showPowerStatus() {
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtils.getColor(R.color.saswell_yellow));
        holder.setTextColor(R.id.tv_current_text, ResourceUtils.getColor(R.color.saswell_yellow));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtils.getColor(R.color.saswell_yellow));
        holder.setTextColor(R.id.tv_heat_target_text, ResourceUtils.getColor(R.color.saswell_yellow));
        holder.setTextColor(R.id.tv_power_off, ResourceUtils.getColor(R.color.saswell_yellow));

        if (thermostatInfo.power) {
            showPowerOnState();
            if (thermostatInfo.away) {
                showAwayMode();
            } else {
                showNormalMode();
            }
        } else {
            if (thermostatInfo.companyId == 3) {
                showPowerOffState();
                showNormalMode();
            } else {
                showPowerOnState();
                if (thermostatInfo.away) {
                    showAwayMode();
                } else {
                    showNormalMode();
                }
            }
        }
    }

    private void showAwayMode() {
        holder.setVisible(R.id.tv_away, true);
        holder.setImageDrawable(R.id.iv_away, ResourceUtils.getDrawable(R.mipmap.room_mode_activated));
    }

    private void showNormalMode() {
        holder.setVisible(R.id.tv_away, false);
        holder.setImageDrawable(R.id.iv_away, ResourceUtils.getDrawable(R.mipmap.room_mode_normal));
    }

    /**
     * Unlike showPowerOffState, this greys the power-off text and also hides the battery icon.
     */
    private void showPowerOffWithWarning() {
        holder.setTextColor(R.id.tv_power_off, ResourceUtils.getColor(R.color.saswell_light_grey));
        holder.setVisible(R.id.tv_power_off, true);
        holder.setVisible(R.id.rl_temperature, false);
        holder.setVisible(R.id.iv_low_power_warning, false);
        showNormalMode();
    }

    private void showPowerOnState() {
        // Only this helper touches the shadow view, and it only hides it.
        holder.setVisible(R.id.shadow, false);
        holder.setVisible(R.id.tv_power_off, false);
        holder.setVisible(R.id.rl_temperature, true);
    }

    private void showPowerOffState() {
        // Yellow text here, against grey in showPowerOffWithWarning. showNormalMode clears any
        // away look left on a reused row.
        holder.setTextColor(R.id.tv_power_off,ResourceUtils.getColor(R.color.saswell_yellow));
        holder.setVisible(R.id.tv_power_off,true);
        holder.setVisible(R.id.rl_temperature,false);
        showNormalMode();
    }
}
