/*
 * Binds BaseControlFragment's widgets. The constructor looks up each required view by id and
 * stores it in the fragment's package-visible field. For the plus and minus buttons, the away row
 * and the back button, it also keeps the view and attaches a debounced listener that calls the
 * fragment's onClick(View), which picks the action by id. unbind nulls every field, removes the
 * four listeners and drops the fragment, so a second call throws IllegalStateException.
 */
package com.talvefen.saswell.ui.fragment.control.base;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.view.SlideSwitchView;

public class BaseControlFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind, which is how a second unbind is
     * detected.
     */
    private BaseControlFragment target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners.
     */
    private View temperatureAddView;
    private View temperatureMinusView;
    private View awayView;
    private View titleBackView;

    public BaseControlFragment_ViewBinding(final BaseControlFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAwayMode = Utils.findRequiredViewAsType(source, R.id.iv_away_mode, "field 'ivAwayMode'", ImageView.class);
        target.ivTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTemperatureUnit'", ImageView.class);
        target.tvCurrentTemperatureTag = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature_tag, "field 'tvCurrentTemperatureTag'", TextView.class);
        target.tvCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature, "field 'tvCurrentTemperature'", TextView.class);
        target.tvTargetTemperatureTag = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature_tag, "field 'tvTargetTemperatureTag'", TextView.class);
        target.tvTargetTemperature = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature, "field 'tvTargetTemperature'", TextView.class);
        target.cbAway = Utils.findRequiredViewAsType(source, R.id.cb_away, "field 'cbAway'", CheckBox.class);
        // One lookup serves both the field and the listener; castView throws if the view is not a
        // Button.
        view = Utils.findRequiredView(source, R.id.btn_temperature_add, "field 'btnTempAdd' and method 'onClick'");
        target.btnTempAdd = Utils.castView(view, R.id.btn_temperature_add, "field 'btnTempAdd'", Button.class);
        temperatureAddView = view;
        // The debouncing listener drops a click that arrives before the main thread has run the
        // re-enable posted by the previous click, across all of these views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_temperature_minus, "field 'btnTempMin' and method 'onClick'");
        target.btnTempMin = Utils.castView(view, R.id.btn_temperature_minus, "field 'btnTempMin'", Button.class);
        temperatureMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views are display-only and get no listener.
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        target.llTempState = Utils.findRequiredViewAsType(source, R.id.ll_temp_state, "field 'llTempState'", LinearLayout.class);
        target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
        view = Utils.findRequiredView(source, R.id.ll_away, "field 'llAway' and method 'onClick'");
        target.llAway = Utils.castView(view, R.id.ll_away, "field 'llAway'", LinearLayout.class);
        awayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is set for the back button, since the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseControlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before the listeners are removed; after unbind, any call on these
        // widgets in the fragment throws NullPointerException.
        target.tvTitle = null;
        target.ivAwayMode = null;
        target.ivTemperatureUnit = null;
        target.tvCurrentTemperatureTag = null;
        target.tvCurrentTemperature = null;
        target.tvTargetTemperatureTag = null;
        target.tvTargetTemperature = null;
        target.cbAway = null;
        target.btnTempAdd = null;
        target.btnTempMin = null;
        target.llControl = null;
        target.llTempState = null;
        target.slideSwitchView = null;
        target.llAway = null;

        // Listeners are removed through the kept views, since the back button has no fragment
        // field and the other fields were already nulled above.
        temperatureAddView.setOnClickListener(null);
        temperatureAddView = null;
        temperatureMinusView.setOnClickListener(null);
        temperatureMinusView = null;
        awayView.setOnClickListener(null);
        awayView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
