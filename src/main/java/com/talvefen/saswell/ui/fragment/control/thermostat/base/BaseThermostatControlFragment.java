/*
 * Narrows the generic control fragment to thermostat data: its info type is fixed to
 * ControlThermostatInfo, and subclasses inherit the ControlThermostatView role. It adds no
 * members.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.base;

import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment;

import app.control.thermostat.base.ControlThermostatView;
import app.control.thermostat.base.ThermostatInfoPresenter;
import app.control.thermostat.base.ThermostatInfoView;

public abstract class BaseThermostatControlFragment<P extends ThermostatInfoPresenter, M extends ThermostatInfoView>
    extends BaseControlFragment<P, M, ControlThermostatInfo>
    implements ControlThermostatView {

}
