/*
 * Program model contract: setters for the step listener, network mode, device id and token
 * configure it, and the other methods switch the thermostat's program on or off, single or
 * multi-node, send a program or request one.
 */
package app.thermostat.control.view;

import app.ap.StepListener;
import app.mvp.device.DeviceView;
import manager.device.control.ControlManager;

public interface ControlDeviceModel extends DeviceView {
    void setStepListener(StepListener stepListener);

    void setNetworkMode(ControlManager.NetworkMode networkMode);

    void setDeviceId(String deviceId);

    void setToken(String token);

    void switchMultiNodeProgramOff();

    void switchProgramOff();

    void sendProgram(int week, int mode, String program);

    void switchProgramOn();

    void switchMultiNodeProgramOn();

    void requestProgram(int mode, int heatOrCold);
}
