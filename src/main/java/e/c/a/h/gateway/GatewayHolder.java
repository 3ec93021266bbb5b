package e.c.a.h.gateway;

import com.talvefen.saswell.model.domain.GatewayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static state with no synchronization, so every reader and writer shares the same
 * lists; thermostatIds is final, but gateways can be replaced outright.
 */
public class GatewayHolder {

    public static int thermostatCount = 0;
    public static List<GatewayInfo> gateways = new ArrayList<GatewayInfo>();
    public static final List<String> thermostatIds = new ArrayList<String>();
}
