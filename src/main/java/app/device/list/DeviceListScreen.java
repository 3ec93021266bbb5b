package app.device.list;

import android.app.Activity;

import app.mvp.device.DeviceNavigatorView;
import com.talvefen.saswell.model.domain.DeviceInfo;

import java.util.List;

/**
 * Screen contract for showing the device list and single devices.
 */
public interface DeviceListScreen extends DeviceNavigatorView {

    int getDeviceCount();

    /**
     * Positional string arguments; their order must match the implementation.
     */
    void showDevice(String str, int i, String str2, String str3, String str4);

    void showDeviceInfo(String deviceId, String deviceName, String deviceCode, String type);

    void showDeviceList(List<DeviceInfo> deviceList);

    Activity getHostActivity();

    /** The back handler (BaseFragment.onAttach hands on to onBackPressedSupport). */
    void onAttach();

    List<DeviceInfo> getAllDevices();
}
