/*
 * Contract for an object that hands out its raw MvpPresenter.
 */
package app.mvp.base;

public interface PresenterHolder {

    MvpPresenter getPresenter();
}
