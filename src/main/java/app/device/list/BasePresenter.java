package app.device.list;

import android.os.Bundle;

import app.mvp.device.ViewPresenter;

/**
 * Device list presenter contract: what DeviceListFragment asks of its presenter, with the list
 * model (DeviceListPresenterView) and the list screen (DeviceListScreen).
 */
public abstract class BasePresenter extends ViewPresenter<DeviceListPresenterView, DeviceListScreen> {

    /** Result of a screen started for a result (102 rename, 103/104 add thermostat/receiver). */
    public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);

    /** The screen is shown: bind the device service, then load the list. */
    public abstract void start();

    /** The screen is destroyed: release the device service. */
    public abstract void stop();

    /** Title back button. */
    public abstract void onBack();

    /** Loads the device list again. */
    public abstract void refresh();

    /** Add-device button: opens the Wi-Fi setup tips. */
    public abstract void showConfigTips();

    public abstract void loadDeviceState();

    /** Shows the list the screen already holds (direct mode). */
    public abstract void updateDeviceList();

    /** Row tap: opens the control page of the selected device. */
    public abstract void openDeviceDetail();

    /** Row long press: rename/remove menu of the selected device. */
    public abstract void showItemMenu();

    public abstract void showRemoveDialog();

    public abstract void removeDevice();

    public abstract void renameDevice();

    /** Nothing to prepare: the list is loaded once the screen is shown (start). */
    @Override
    public void onAttach() {
    }
}
