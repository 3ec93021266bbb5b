package app.rename.edit;

import app.mvp.base.BaseView;
import app.rename.RenamePresenter;

/**
 * Two rename variants; the second one takes an extra type string.
 */
public interface RenameView extends BaseView {
    void renameDevice(String str, String str2, String str3, RenamePresenter.RenameCallback renameCallback);
    void renameDeviceWithType(String str, String str2, String str3, String str4, RenamePresenter.RenameCallback renameCallback);
}
