/*
 * Adds nothing to BaseApStep; create() returns a new instance typed as GatewayEditController.
 */
package app.ap.step;

import app.thermostat.gateway.GatewayEditController;
import app.ap.step.base.BaseApStep;

public class ApStepTwo extends BaseApStep implements GatewayEditController {

    public static ApStepTwo create() {
        ApStepTwo presenter = new ApStepTwo();
        return presenter;
    }

}
