package app.rename.edit;

import app.mvp.base.MvpPresenter;

/**
 * Rename presenter: the screen's rename and back buttons.
 */
public abstract class RenameEditPresenter extends MvpPresenter<RenameView, RenameModel> {


    public abstract void onBack();

    public abstract void rename();
}
