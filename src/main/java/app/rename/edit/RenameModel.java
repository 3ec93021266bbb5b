package app.rename.edit;

import app.mvp.base.ActivityNavigator;
import com.talvefen.saswell.model.domain.RenameInfo;

/**
 * Supplies the new name, a token, the device and thermostat ids and the rename type for a rename
 * request.
 */
public interface RenameModel extends ActivityNavigator {

    String getThermostatId();

    RenameInfo.RenameType getRenameType();
    String getNewName();
    String getToken();
    String getDeviceId();
}
