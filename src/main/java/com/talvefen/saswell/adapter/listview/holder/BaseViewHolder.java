package com.talvefen.saswell.adapter.listview.holder;

import android.view.View;

import com.orhanobut.logger.Logger;

import app.util.ResourceUtils;

public abstract class BaseViewHolder<T> {
    /**
     * Reference to the corresponding view of this holder.
     */
    private View view;

    /**
     * Main Constructor. Sets the view reference and some other stuff.
     */
    BaseViewHolder() {
        // Runs from the constructor, so onCreateView is called before the subclass's own field
        // initialisers and constructor body have run.
        Logger.d("BaseViewHolder init.");
        // Called before onCreateView, which inflates through ResourceUtils.
        ResourceUtils.ensureContext();

        // Create the view reference
        view = onCreateView();

        // Make the view tag point to this view holder instance
        view.setTag(this);
    }

    /**
     * Interface method: Get the reference to the root view associate with this
     * this view holder instance.
     *
     * @return The view associated with this view holder instance.
     */
    public View getView() {
        return view;
    }

    protected abstract View onCreateView();

    protected abstract void onBind(T data);

    public void bind(T data) {
        onBind(data);
    }
}
