/*
 * Gives each subclass the DeviceCommander from getInstance in manager, running its init with
 * ResourceUtils' context each time an instance is built.
 */
package app.mvp.base;

import app.util.ResourceUtils;
import app.sas.DeviceCommander;

public abstract class BasePresenter {

    protected DeviceCommander manager;

    {
        manager = DeviceCommander.getInstance();
        manager.init(ResourceUtils.getContext());
    }


}
