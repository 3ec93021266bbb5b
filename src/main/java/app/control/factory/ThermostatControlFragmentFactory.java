/*
 * Picks the thermostat control fragment for a sub type code and builds it from the given info
 * through that fragment's newInstance. Each branch returns at once, so only the stacked case
 * labels share a fragment.
 */
package app.control.factory;

import com.talvefen.saswell.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.thermostat.AmStk1000ControlFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.AmUtk6000ControlFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.FCH810ControlFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.FCH922ControlFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.HeatingThermostatControlFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.NormalThermostatControlFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.PST50ThermostatControlFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.T13FHLControlFragment;
import com.talvefen.saswell.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

public class ThermostatControlFragmentFactory {
    /**
     * Codes 6 and 7 share the heating fragment, and codes 8 and 10 share the FCH922 fragment.
     * Codes 0, 1, any negative value and anything above 10 reach the default normal fragment. For
     * example, subType 10 is listed ahead of 9 but still returns the same fragment as 8.
     */
    public static BaseThermostatControlFragment createThermostatFragment(int subType, ControlThermostatInfo info) {
        switch (subType) {
            case 2:
                return AmStk1000ControlFragment.newInstance(info);
            case 3:
                return T13FHLControlFragment.newInstance(info);
            case 4:
                return FCH810ControlFragment.newInstance(info);
            case 5:
                return AmUtk6000ControlFragment.newInstance(info);
            case 6:
            case 7:
                return HeatingThermostatControlFragment.newInstance(info);
            case 8:
            case 10:
                return FCH922ControlFragment.newInstance(info);
            case 9:
                return PST50ThermostatControlFragment.newInstance(info);
            default:
                return NormalThermostatControlFragment.newInstance(info);
        }
    }
}
