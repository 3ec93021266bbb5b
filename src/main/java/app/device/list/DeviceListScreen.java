/*
 * Device list screen contract: it shows the list and the action and confirm dialogs, and it
 * exposes the selected position and the host activity.
 */
package app.device.list;

import android.app.Activity;

import app.mvp.device.DeviceNavigatorView;
import com.talvefen.saswell.model.domain.DeviceInfo;

import java.util.List;

public interface DeviceListScreen extends DeviceNavigatorView {

    int getSelectedPosition();

    void showActionDialog(String title, int icon, String message, String renameText, String removeText);

    /**
     * The caller supplies the title, the message and both button labels.
     */
    void showConfirmDialog(String title, String message, String confirmText, String cancelText);

    void showDeviceList(List<DeviceInfo> deviceList);

    Activity getHostActivity();

    /** The back handler (BaseFragment.goBack hands on to onBackPressedSupport). */
    void goBack();

    List<DeviceInfo> getAllDevices();
}
