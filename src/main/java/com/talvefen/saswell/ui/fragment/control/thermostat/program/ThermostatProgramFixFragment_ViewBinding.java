/*
 * Binds the fixed-program fragment's views. The constructor first runs the base binding, then
 * looks up the seven-mode RadioGroup and its seven RadioButtons by id and assigns them to the
 * fragment's package-private fields. findRequiredViewAsType throws an exception naming the field
 * if an id is missing or the view has another type. unbind reverses this: it nulls each field and
 * then calls the base unbind.
 */
package com.talvefen.saswell.ui.fragment.control.thermostat.program;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class ThermostatProgramFixFragment_ViewBinding extends BaseProgramFragment_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private ThermostatProgramFixFragment target;

    public ThermostatProgramFixFragment_ViewBinding(ThermostatProgramFixFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each description string is used only in the exception message when a lookup fails.
        target.rg7Mode = Utils.findRequiredViewAsType(source, R.id.rg_7_mode, "field 'rg7Mode'", RadioGroup.class);
        target.rb71Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
        target.rb72Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
        target.rb73Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
        target.rb74Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
        target.rb75Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
        target.rb76Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
        target.rb77Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);
    }

    @Override
    public void unbind() {
        ThermostatProgramFixFragment target = this.target;
        // A second unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg7Mode = null;
        target.rb71Mode = null;
        target.rb72Mode = null;
        target.rb73Mode = null;
        target.rb74Mode = null;
        target.rb75Mode = null;
        target.rb76Mode = null;
        target.rb77Mode = null;

        // The base class is unbound last, so this subclass clears its own fields before the
        // inherited ones are cleared.
        super.unbind();
    }
}
