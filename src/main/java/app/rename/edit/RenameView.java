package app.rename.edit;

import app.mvp.base.BaseView;
import app.rename.RenamePresenter;

/**
 * Two rename variants; the second one names a gateway's thermostat.
 */
public interface RenameView extends BaseView {
    void renameDevice(String token, String deviceId, String name, RenamePresenter.RenameCallback renameCallback);
    void renameDeviceWithType(String token, String deviceId, String thermostatId, String name, RenamePresenter.RenameCallback renameCallback);
}
