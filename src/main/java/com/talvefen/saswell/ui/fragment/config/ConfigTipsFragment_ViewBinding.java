/*
 * Binds ConfigTipsFragment's views. The constructor stores the title TextView in the fragment and
 * gives the back and find-device buttons debounced listeners that both call the fragment's
 * onClick(View), which tells them apart by id. unbind undoes all of this and drops the fragment
 * reference, so a second unbind throws IllegalStateException.
 */
package com.talvefen.saswell.ui.fragment.config;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

public class ConfigTipsFragment_ViewBinding implements Unbinder {
    private ConfigTipsFragment target;

    /**
     * Both button views are kept here so unbind can remove their listeners; the fragment has no
     * fields for them.
     */
    private View titleBackView;

    private View findDeviceView;

    public ConfigTipsFragment_ViewBinding(final ConfigTipsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_find_device, "method 'onClick'");
        findDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConfigTipsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        findDeviceView.setOnClickListener(null);
        findDeviceView = null;
    }
}
