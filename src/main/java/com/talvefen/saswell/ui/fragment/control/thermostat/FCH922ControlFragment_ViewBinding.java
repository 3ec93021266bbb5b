/*
 * Connects an FCH922ControlFragment to the views of an inflated layout. The constructor looks up
 * each view by id, writes it into the fragment's fields, and sends every clickable view's clicks
 * to the fragment's single onClick method. Views that only need a click handler are kept in this
 * object's own fields rather than the fragment's, because unbind needs them again to detach the
 * listeners. The parent binding runs first in the constructor and last in unbind, so base-class
 * views are bound before these and released after them. unbind may run once per binding; a second
 * call throws.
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

public class FCH922ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private FCH922ControlFragment fragment;
    /**
     * Each of these thirteen View fields keeps a view that was given a click listener, so that
     * unbind can remove that listener; none of them is read anywhere else in this class.
     */
    private View modeEditHeatView;
    private View modeEditCoolView;
    private View modeEditWaterHeatView;
    private View modeEditHybridHeatView;
    private View fanEditAutoView;
    private View fanEditHighView;
    private View fanEditMiddleView;
    private View fanEditLowView;
    private View moreView;
    private View modeView;
    private View fanView;
    private View historyEditView;
    private View programEditView;

    /**
     * Requires source to contain every id below. Butterknife's findRequiredView and
     * findRequiredViewAsType throw with the quoted field description if a view is absent, and
     * castView throws if the view is not the named class, so a layout missing any of these views
     * fails here rather than later in the fragment.
     */
    public FCH922ControlFragment_ViewBinding(final FCH922ControlFragment fragment, View source) {
        // The parent binds the base fragment's views first, so its fields are already set when the
        // lines below run.
        super(fragment, source);
        this.fragment = fragment;
        // These lookups only fill display fields and attach no listener, so they need no entry in
        // the View fields above.
        fragment.llSubSetting922FCH = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_922_fch, "field 'llSubSetting922FCH'", LinearLayout.class);
        fragment.llModeEdit922FCH = Utils.findRequiredViewAsType(source, R.id.ll_mode_edit_922_fch, "field 'llModeEdit922FCH'", LinearLayout.class);
        fragment.llFanEdit922FCH = Utils.findRequiredViewAsType(source, R.id.ll_fan_edit_922_fch, "field 'llFanEdit922FCH'", LinearLayout.class);
        fragment.llMoreEdit922FCH = Utils.findRequiredViewAsType(source, R.id.ll_more_edit_922_fch, "field 'llMoreEdit922FCH'", LinearLayout.class);
        fragment.ivMore922FCH = Utils.findRequiredViewAsType(source, R.id.iv_more_922_fch, "field 'ivMore922FCH'", ImageView.class);
        fragment.tvMore922FCH = Utils.findRequiredViewAsType(source, R.id.tv_more_922_fch, "field 'tvMore922FCH'", TextView.class);
        // One local is reused for each clickable view. Each view is looked up, cast into the
        // fragment's field where it has one, remembered for unbind, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_mode_edit_heat_922_fch, "field 'tvModeEditHeat922FCH' and method 'onClick'");
        fragment.tvModeEditHeat922FCH = Utils.castView(view, R.id.tv_mode_edit_heat_922_fch, "field 'tvModeEditHeat922FCH'", TextView.class);
        modeEditHeatView = view;
        // Every listener in this constructor forwards to the same fragment.onClick, so the
        // fragment must tell the sources apart by v.getId(). DebouncingOnClickListener drops a
        // click that arrives while an earlier click from any such listener is still pending, so a
        // quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter, not this.fragment, so the call
                // does not depend on that field. unbind removes the listener itself instead.
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode_edit_cool_922_fch, "field 'tvModeEditCool922FCH' and method 'onClick'");
        fragment.tvModeEditCool922FCH = Utils.castView(view, R.id.tv_mode_edit_cool_922_fch, "field 'tvModeEditCool922FCH'", TextView.class);
        modeEditCoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode_edit_water_heat_922_fch, "field 'tvModeEditWaterHeat922FCH' and method 'onClick'");
        fragment.tvModeEditWaterHeat922FCH = Utils.castView(view, R.id.tv_mode_edit_water_heat_922_fch, "field 'tvModeEditWaterHeat922FCH'", TextView.class);
        modeEditWaterHeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode_edit_hybrid_heat_922_fch, "field 'tvModeEditHybridHeat922FCH' and method 'onClick'");
        fragment.tvModeEditHybridHeat922FCH = Utils.castView(view, R.id.tv_mode_edit_hybrid_heat_922_fch, "field 'tvModeEditHybridHeat922FCH'", TextView.class);
        modeEditHybridHeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // The four fan-speed options follow the same pattern as the four mode options above, each
        // with its own fragment field and listener.
        view = Utils.findRequiredView(source, R.id.tv_fan_edit_auto_922_fch, "field 'tvFanEditAuto922FCH' and method 'onClick'");
        fragment.tvFanEditAuto922FCH = Utils.castView(view, R.id.tv_fan_edit_auto_922_fch, "field 'tvFanEditAuto922FCH'", TextView.class);
        fanEditAutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fan_edit_high_922_fch, "field 'tvFanEditHigh922FCH' and method 'onClick'");
        fragment.tvFanEditHigh922FCH = Utils.castView(view, R.id.tv_fan_edit_high_922_fch, "field 'tvFanEditHigh922FCH'", TextView.class);
        fanEditHighView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fan_edit_middle_922_fch, "field 'tvFanEditMiddle922FCH' and method 'onClick'");
        fragment.tvFanEditMiddle922FCH = Utils.castView(view, R.id.tv_fan_edit_middle_922_fch, "field 'tvFanEditMiddle922FCH'", TextView.class);
        fanEditMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fan_edit_low_922_fch, "field 'tvFanEditLow922FCH' and method 'onClick'");
        fragment.tvFanEditLow922FCH = Utils.castView(view, R.id.tv_fan_edit_low_922_fch, "field 'tvFanEditLow922FCH'", TextView.class);
        fanEditLowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // The current mode and fan indicators are display-only. Their containers ll_mode_922_fch
        // and ll_fan_922_fch are the clickable views bound further down.
        fragment.ivMode922FCH = Utils.findRequiredViewAsType(source, R.id.iv_mode_922_fch, "field 'ivMode922FCH'", ImageView.class);
        fragment.tvMode922FCH = Utils.findRequiredViewAsType(source, R.id.tv_mode_922_fch, "field 'tvMode922FCH'", TextView.class);
        fragment.ivFan922FCH = Utils.findRequiredViewAsType(source, R.id.iv_fan_mode_922_fch, "field 'ivFan922FCH'", ImageView.class);
        fragment.tvFan922FCH = Utils.findRequiredViewAsType(source, R.id.tv_fan_mode_922_fch, "field 'tvFan922FCH'", TextView.class);
        fragment.llCurrentTemp = Utils.findRequiredViewAsType(source, R.id.ll_current_temp, "field 'llCurrentTemp'", LinearLayout.class);
        fragment.llSubSettingPst50 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_pst50, "field 'llSubSettingPst50'", LinearLayout.class);
        // The more container both fills a fragment field and gets a listener, unlike the four
        // views bound after it.
        view = Utils.findRequiredView(source, R.id.ll_more_922_fch, "field 'llMore922FCH' and method 'onClick'");
        fragment.llMore922FCH = Utils.castView(view, R.id.ll_more_922_fch, "field 'llMore922FCH'", LinearLayout.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // The last four views are bound for clicks only. The description names just the method, no
        // fragment field receives them, and afterwards they are reachable only through this
        // object's fields.
        view = Utils.findRequiredView(source, R.id.ll_mode_922_fch, "method 'onClick'");
        modeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fan_922_fch, "method 'onClick'");
        fanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history_edit_922_fch, "method 'onClick'");
        historyEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_program_edit_922_fch, "method 'onClick'");
        programEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    /**
     * Releases in three stages: the fragment's fields first, then the listeners, then the parent's
     * bindings.
     */
    @Override
    public void unbind() {
        FCH922ControlFragment target = this.fragment;
        // this.fragment is null only after a previous unbind, so a second call fails with
        // IllegalStateException instead of dereferencing the already cleared View fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before anything else, so this binding counts as used even if a later line
            // throws.
            this.fragment = null;
            // Nulling the fragment's fields lets the views be collected even if the fragment
            // object outlives them. Any fragment code that reads these fields after this point
            // sees null.
            target.llSubSetting922FCH = null;
            target.llModeEdit922FCH = null;
            target.llFanEdit922FCH = null;
            target.llMoreEdit922FCH = null;
            target.ivMore922FCH = null;
            target.tvMore922FCH = null;
            target.tvModeEditHeat922FCH = null;
            target.tvModeEditCool922FCH = null;
            target.tvModeEditWaterHeat922FCH = null;
            target.tvModeEditHybridHeat922FCH = null;
            target.tvFanEditAuto922FCH = null;
            target.tvFanEditHigh922FCH = null;
            target.tvFanEditMiddle922FCH = null;
            target.tvFanEditLow922FCH = null;
            target.ivMode922FCH = null;
            target.tvMode922FCH = null;
            target.ivFan922FCH = null;
            target.tvFan922FCH = null;
            target.llCurrentTemp = null;
            target.llSubSettingPst50 = null;
            target.llMore922FCH = null;
            // Each listener is detached before its reference is dropped. The listeners capture the
            // fragment, so leaving them on the views would keep the fragment reachable from the
            // view tree.
            this.modeEditHeatView.setOnClickListener(null);
            this.modeEditHeatView = null;
            this.modeEditCoolView.setOnClickListener(null);
            this.modeEditCoolView = null;
            this.modeEditWaterHeatView.setOnClickListener(null);
            this.modeEditWaterHeatView = null;
            this.modeEditHybridHeatView.setOnClickListener(null);
            this.modeEditHybridHeatView = null;
            this.fanEditAutoView.setOnClickListener(null);
            this.fanEditAutoView = null;
            this.fanEditHighView.setOnClickListener(null);
            this.fanEditHighView = null;
            this.fanEditMiddleView.setOnClickListener(null);
            this.fanEditMiddleView = null;
            this.fanEditLowView.setOnClickListener(null);
            this.fanEditLowView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            this.modeView.setOnClickListener(null);
            this.modeView = null;
            this.fanView.setOnClickListener(null);
            this.fanView = null;
            this.historyEditView.setOnClickListener(null);
            this.historyEditView = null;
            this.programEditView.setOnClickListener(null);
            this.programEditView = null;
            // The parent unbinds last, the reverse of the constructor, where it binds first.
            super.unbind();
        }
    }
}
