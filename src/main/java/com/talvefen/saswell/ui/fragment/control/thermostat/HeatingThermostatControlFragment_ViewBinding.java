/*
 * Links a HeatingThermostatControlFragment to its layout. The constructor fills the fragment's two
 * LinearLayout fields and makes the history and program rows call the fragment's onClick. unbind
 * undoes both before handing over to the parent binding.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class HeatingThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    private HeatingThermostatControlFragment fragment;
    /**
     * Kept only so that unbind can detach the listeners from these two rows.
     */
    private View historyView;
    private View programView;

    public HeatingThermostatControlFragment_ViewBinding(final HeatingThermostatControlFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;
        fragment.llCurrentTemp = Utils.findRequiredViewAsType(source, R.id.ll_current_temp, "field 'llCurrentTemp'", LinearLayout.class);
        fragment.llSubSettingHeating = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_heating, "field 'llSubSettingHeating'", LinearLayout.class);
        // rl_histroy is bound for a click only, and no fragment field receives it. If the id is
        // absent from source, the lookup throws at once.
        View view = Utils.findRequiredView(source, R.id.rl_histroy, "method 'onClick'");
        historyView = view;
        // Both listeners forward to fragment.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_program, "method 'onClick'");
        programView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HeatingThermostatControlFragment target = this.fragment;
        // A null fragment means unbind already ran, so a repeated call throws instead of touching
        // the cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            target.llCurrentTemp = null;
            target.llSubSettingHeating = null;
            this.historyView.setOnClickListener(null);
            this.historyView = null;
            this.programView.setOnClickListener(null);
            this.programView = null;
            super.unbind();
        }
    }
}
