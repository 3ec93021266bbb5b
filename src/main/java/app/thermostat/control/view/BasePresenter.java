package app.thermostat.control.view;

import app.mvp.device.ViewPresenter;

/**
 * Base of the thermostat control presenters: the control screen's buttons, switch and lifecycle
 * reach these members, and the temperature limits start at the usual thermostat range until the
 * device reports its own.
 */
public abstract class BasePresenter<M extends ControlDeviceView, V extends ControlPageView> extends ViewPresenter<M, V> {

    /**
     * These defaults apply until the device reports its own limits. Each Fahrenheit pair matches
     * the Celsius one: 35 °C = 95 °F and 5 °C = 41 °F.
     */
    protected float maxTempC = 35;
    protected float minTempC = 5;
    protected float maxTempF = 95;
    protected float minTempF = 41;

    /**
     * Sets the device up on the model and view; the screen calls refreshFromServer each time it
     * is shown, which binds the service and asks for the full status.
     */
    @Override
    public void onAttach() {
        initDevice();
    }

    public abstract void initDevice();

    public abstract void increaseTemperature();

    public abstract void decreaseTemperature();

    public abstract void toggleAway();

    public abstract void togglePower();

    public abstract void showProgress();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();

    public abstract void refreshFromServer();
}
