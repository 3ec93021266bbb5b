/*
 * Adds presenter wiring to BaseActivity: in initComponents it takes the presenter from
 * getPresenter() and, if the presenter has a model, attaches the model and this activity;
 * onDestroy detaches before the base teardown.
 */
package com.talvefen.saswell.ui.activity.base;

import com.orhanobut.logger.Logger;

import app.mvp.base.BaseView;
import app.mvp.base.MvpPresenter;
import app.mvp.base.PresenterHolder;

public abstract class BaseMvpActivity<P extends MvpPresenter, M extends BaseView>
        extends BaseActivity
        implements PresenterHolder {

    protected P presenter;
    private M model;

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
            Logger.d("detach M V success.");
        }
        super.onDestroy();
    }

    @Override
    protected void initComponents() {
        // The shared context and device commander are set before the presenter is taken.
        super.initComponents();
        presenter = (P) getPresenter();
        if (presenter != null) {
            model = (M) presenter.getModel();
            if (model != null) presenter.attach(model, this);
            Logger.d("attach M V success.");
        }
    }
}
