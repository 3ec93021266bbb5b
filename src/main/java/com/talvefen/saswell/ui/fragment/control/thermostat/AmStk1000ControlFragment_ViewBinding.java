/*
 * Connects AmStk1000ControlFragment to its inflated layout in ButterKnife's generated style. The
 * constructor runs the superclass binding first. It then finds each required view by id, casts it
 * and stores it in the fragment's fields. Nine clickable views get a debouncing listener that
 * forwards to the fragment's onClick. unbind undoes this in a fixed order: it nulls the fragment
 * fields, detaches the listeners, and calls super.unbind last. A second call to unbind throws.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseControlFragment_ViewBinding;
import com.talvefen.saswell.ui.view.SlideSwitchView;

public class AmStk1000ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    /**
     * Holds the fragment until unbind; null means the bindings have already been cleared.
     */
    private AmStk1000ControlFragment target;

    /**
     * These are kept only so unbind can remove their listeners. The mode, fan and program rows
     * have no fragment field at all.
     */
    private View viewFanAuto;
    private View viewFanOn;
    private View viewModeOff;
    private View viewModeHeat;
    private View viewModeCool;
    private View viewModeAuto;
    private View viewMode;
    private View viewFan;
    private View viewProgram;

    public AmStk1000ControlFragment_ViewBinding(final AmStk1000ControlFragment target, View source) {
        // The base binding sets its own fields before this class binds the model-specific views.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the quoted description names the field in that error.
        target.llSubSettingAm1000 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_am_1000, "field 'llSubSettingAm1000'", LinearLayout.class);
        target.ivModeAm1000 = Utils.findRequiredViewAsType(source, R.id.iv_mode_am_1000, "field 'ivModeAm1000'", ImageView.class);
        target.ivProgramAm1000 = Utils.findRequiredViewAsType(source, R.id.iv_program_am_1000, "field 'ivProgramAm1000'", ImageView.class);
        target.tvProgramAm1000 = Utils.findRequiredViewAsType(source, R.id.tv_program_am_1000, "field 'tvProgramAm1000'", TextView.class);
        target.llModeEditAm1000 = Utils.findRequiredViewAsType(source, R.id.ll_mode_edit_am_1000, "field 'llModeEditAm1000'", LinearLayout.class);
        target.llFanEditAm1000 = Utils.findRequiredViewAsType(source, R.id.ll_fan_edit_am_1000, "field 'llFanEditAm1000'", LinearLayout.class);
        View view;
        // The lookup and the cast are done separately so the same View can be stored in the field
        // and also given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_fan_edit_auto_am_1000, "field 'tvFanAutoAm1000' and method 'onClick'");
        target.tvFanAutoAm1000 = Utils.castView(view, R.id.tv_fan_edit_auto_am_1000, "field 'tvFanAutoAm1000'", TextView.class);
        viewFanAuto = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely. It
        // then calls doClick, which passes the view to the fragment's onClick, where the view id
        // picks the presenter action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fan_edit_on_am_1000, "field 'tvFanOnAm1000' and method 'onClick'");
        target.tvFanOnAm1000 = Utils.castView(view, R.id.tv_fan_edit_on_am_1000, "field 'tvFanOnAm1000'", TextView.class);
        viewFanOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode_edit_off_am_1000, "field 'tvModeEditOffAm1000' and method 'onClick'");
        target.tvModeEditOffAm1000 = Utils.castView(view, R.id.tv_mode_edit_off_am_1000, "field 'tvModeEditOffAm1000'", TextView.class);
        viewModeOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode_edit_heat_am_1000, "field 'tvModeEditHeatAm1000' and method 'onClick'");
        target.tvModeEditHeatAm1000 = Utils.castView(view, R.id.tv_mode_edit_heat_am_1000, "field 'tvModeEditHeatAm1000'", TextView.class);
        viewModeHeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode_edit_cool_am_1000, "field 'tvModeEditCoolAm1000' and method 'onClick'");
        target.tvModeEditCoolAm1000 = Utils.castView(view, R.id.tv_mode_edit_cool_am_1000, "field 'tvModeEditCoolAm1000'", TextView.class);
        viewModeCool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode_edit_auto_am_1000, "field 'tvModeEditAutoAm1000' and method 'onClick'");
        target.tvModeEditAutoAm1000 = Utils.castView(view, R.id.tv_mode_edit_auto_am_1000, "field 'tvModeEditAutoAm1000'", TextView.class);
        viewModeAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The run-mode label and the power switch are bound without listeners; the fragment only
        // changes their visibility and text.
        target.tvRunMode = Utils.findRequiredViewAsType(source, R.id.tv_run_mode, "field 'tvRunMode'", TextView.class);
        target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
        // The description names only the method, because this row is never stored in a fragment
        // field.
        view = Utils.findRequiredView(source, R.id.ll_mode_am_1000, "method 'onClick'");
        viewMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fan_am_1000, "method 'onClick'");
        viewFan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_program_am_1000, "method 'onClick'");
        viewProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AmStk1000ControlFragment target = this.target;
        // After the first unbind, target is null, so a repeated call fails here instead of
        // dereferencing views that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, any fragment method that touches these fields would throw a
        // NullPointerException.
        target.llSubSettingAm1000 = null;
        target.ivModeAm1000 = null;
        target.ivProgramAm1000 = null;
        target.tvProgramAm1000 = null;
        target.llModeEditAm1000 = null;
        target.llFanEditAm1000 = null;
        target.tvFanAutoAm1000 = null;
        target.tvFanOnAm1000 = null;
        target.tvModeEditOffAm1000 = null;
        target.tvModeEditHeatAm1000 = null;
        target.tvModeEditCoolAm1000 = null;
        target.tvModeEditAutoAm1000 = null;
        target.tvRunMode = null;
        target.slideSwitchView = null;

        // Removing each listener stops the views from calling into a fragment that is no longer
        // bound.
        viewFanAuto.setOnClickListener(null);
        viewFanAuto = null;
        viewFanOn.setOnClickListener(null);
        viewFanOn = null;
        viewModeOff.setOnClickListener(null);
        viewModeOff = null;
        viewModeHeat.setOnClickListener(null);
        viewModeHeat = null;
        viewModeCool.setOnClickListener(null);
        viewModeCool = null;
        viewModeAuto.setOnClickListener(null);
        viewModeAuto = null;
        viewMode.setOnClickListener(null);
        viewMode = null;
        viewFan.setOnClickListener(null);
        viewFan = null;
        viewProgram.setOnClickListener(null);
        viewProgram = null;

        // Called last, the reverse of the constructor, which called super first.
        super.unbind();
    }
}
