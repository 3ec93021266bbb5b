/*
 * Narrows MvpPresenter so the model is a DeviceView and the view a DeviceNavigatorView.
 */
package app.mvp.device;

import app.mvp.base.MvpPresenter;

public abstract class ViewPresenter<M extends DeviceView, V extends DeviceNavigatorView> extends MvpPresenter<M,V> {
}
