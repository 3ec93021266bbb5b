package app.rename.edit;

import app.mvp.base.MvpPresenter;

/**
 * Rename presenter with lifecycle hooks only.
 */
public abstract class RenameEditPresenter extends MvpPresenter<RenameView, RenameModel> {


    public abstract void onCreate();

    public abstract void onDestroy();
}
