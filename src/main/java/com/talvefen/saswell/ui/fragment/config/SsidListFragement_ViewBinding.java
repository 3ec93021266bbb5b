/*
 * Binds SsidListFragement's title and pull-to-refresh list into its fields and sends debounced
 * back-button clicks to the fragment's no-argument onClick. unbind clears the fields and the
 * listener and drops the fragment, so a second call throws IllegalStateException.
 */
package com.talvefen.saswell.ui.fragment.config;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.view.PullToRefeshListView;

public class SsidListFragement_ViewBinding implements Unbinder {
    private SsidListFragement target;

    /**
     * Only the back button is kept, so unbind can remove its listener.
     */
    private View titleBackView;

    public SsidListFragement_ViewBinding(final SsidListFragement target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.prlvDeviceList = Utils.findRequiredViewAsType(source, R.id.prlv_device_list, "field 'prlvDeviceList'", PullToRefeshListView.class);
        view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, since the target onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SsidListFragement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.prlvDeviceList = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
