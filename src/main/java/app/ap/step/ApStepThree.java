/*
 * Adds nothing to BaseApStep; create() returns a new instance typed as GatewayDetailController.
 */
package app.ap.step;

import app.thermostat.gateway.GatewayDetailController;
import app.ap.step.base.BaseApStep;

public class ApStepThree extends BaseApStep implements GatewayDetailController {

    public static ApStepThree create() {
        ApStepThree presenter = new ApStepThree();
        return presenter;
    }

}
