package app.control.thermostat.base;

/**
 * Panels of a control screen: fan and mode editors, sub settings and the program indicator, plus
 * the queries the presenter checks first.
 */
public interface ControlView extends ControlThermostatView {
    void showFanPanel();

    void hideFanPanel();

    void showSubSettings();

    void showProgramOn();

    void showProgramOff();

    void showModePanel();

    void hideModePanel();

    /**
     * Lets callers read whether the mode editor is shown before showing or hiding it.
     */
    boolean isModePanelShown();

    boolean isFanPanelShown();
}
