/*
 * Holds a presenter's model and view: attach stores both and then calls onAttach, detach sets both
 * to null.
 */
package app.mvp.base;

public abstract class MvpPresenter<M, V> {

    public M model;
    public V view;

    public abstract M getModel();

    public void detach() {
        model = null;
        view = null;
    }

    public void attach(M model, V view) {
        this.model = model;
        this.view = view;
        onAttach();
    }

    public abstract void onAttach();
}
