package app.rename.edit;

import app.mvp.base.ActivityNavigator;
import com.talvefen.saswell.model.domain.RenameInfo;

/**
 * Supplies the old name, the new name, a token and the rename type for a rename request.
 */
public interface RenameModel extends ActivityNavigator {

    String getDeviceName();

    RenameInfo.RenameType getRenameType();
    String getNewName();
    String getToken();
    String getDeviceId();
}
