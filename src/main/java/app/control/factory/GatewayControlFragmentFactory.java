/*
 * Maps a gateway thermostat sub type code to a control fragment and builds it by passing the same
 * info object to that fragment's newInstance.
 */
package app.control.factory;

import com.talvefen.saswell.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.ui.fragment.control.gateway.IntelligentGatewayThermostatControlFragment;
import com.talvefen.saswell.ui.fragment.control.gateway.MutiGatewayThermostatControlFragment;
import com.talvefen.saswell.ui.fragment.control.gateway.SimpleGatewayThermostatControlFragment;
import com.talvefen.saswell.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

public class GatewayControlFragmentFactory {
    /**
     * Codes 3 and 4 share the intelligent fragment. Code 1 and any unlisted code, such as 0 or 5,
     * take the multi fragment through the default branch.
     */
    public static BaseGatewayThermostatControlFragment createGatewayFragment(int subType, ControlGatewayThermostatInfo info) {
        switch (subType) {
            case 1:
                return MutiGatewayThermostatControlFragment.newInstance(info);
            case 2:
                return SimpleGatewayThermostatControlFragment.newInstance(info);
            case 3:
            case 4:
                return IntelligentGatewayThermostatControlFragment.newInstance(info);
            default:
                return MutiGatewayThermostatControlFragment.newInstance(info);
        }
    }
}
