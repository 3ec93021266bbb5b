/*
 * Adds nothing to BaseApStep; create() returns a new instance typed as GatewayController.
 */
package app.ap.step;

import app.thermostat.gateway.GatewayController;
import app.ap.step.base.BaseApStep;

public class ApStepOne extends BaseApStep implements GatewayController {

    public static ApStepOne create() {
        ApStepOne presenter = new ApStepOne();
        return presenter;
    }

}
