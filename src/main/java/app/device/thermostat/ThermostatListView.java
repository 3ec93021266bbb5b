/*
 * Screen contract for the list of found devices: it shows the SSID list, gives the selected
 * position, stops refreshing and can ask for location.
 */
package app.device.thermostat;

import android.app.Activity;

import java.util.List;

import app.mvp.device.DeviceNavigatorView;
import com.talvefen.saswell.model.domain.SsidInfo;

public interface ThermostatListView extends DeviceNavigatorView {

    void stopRefreshing();

    void showLocationDialog();

    Activity getHostActivity();

    void setTitle(String title);

    int getSelectedPosition();

    void showDeviceList(List<SsidInfo> ssidInfoList);

}
