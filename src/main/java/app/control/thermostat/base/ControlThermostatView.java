/*
 * View contract that fixes ControlPageView's page data type to ControlThermostatInfo and adds no
 * methods.
 */
package app.control.thermostat.base;

import app.thermostat.control.view.ControlPageView;
import com.talvefen.saswell.model.domain.ControlThermostatInfo;

public interface ControlThermostatView extends ControlPageView<ControlThermostatInfo> {


}
