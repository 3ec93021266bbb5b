/*
 * Binds the program fragment's views by resource id in ButterKnife style. The constructor runs the
 * base binding first. It then looks up each view in source, assigns it to the fragment's
 * package-visible fields, and attaches debouncing click listeners to the heat, cold and mode views
 * that forward to the fragment's onClick. unbind reverses this: it nulls the fields, detaches the
 * three listeners and then calls the base unbind. It can run only once per binding.
 */
package com.talvefen.saswell.ui.fragment.control.gateway.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class GatewayProgramFreeFragment_ViewBinding extends BaseProgramFragment_ViewBinding {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private GatewayProgramFreeFragment target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View programHeatView;

    private View programColdView;

    private View programModeView;

    public GatewayProgramFreeFragment_ViewBinding(final GatewayProgramFreeFragment target,
                                                  View source) {
        // The base class binds its own views before this class fills the subclass fields.
        super(target, source);

        this.target = target;

        // Each lookup must find a view of the stated type under the id. If it does not, it throws
        // an error quoting the description string, so the layout must contain every id listed
        // here.
        target.ivTime1 = Utils.findRequiredViewAsType(source, R.id.iv_time_1, "field 'ivTime1'", ImageView.class);
        target.ivTime2 = Utils.findRequiredViewAsType(source, R.id.iv_time_2, "field 'ivTime2'", ImageView.class);
        target.ivTime3 = Utils.findRequiredViewAsType(source, R.id.iv_time_3, "field 'ivTime3'", ImageView.class);
        target.ivTime4 = Utils.findRequiredViewAsType(source, R.id.iv_time_4, "field 'ivTime4'", ImageView.class);
        target.ivTime5 = Utils.findRequiredViewAsType(source, R.id.iv_time_5, "field 'ivTime5'", ImageView.class);
        target.ivTime6 = Utils.findRequiredViewAsType(source, R.id.iv_time_6, "field 'ivTime6'", ImageView.class);
        target.rg52Mode =
                Utils.findRequiredViewAsType(source, R.id.rg_5_2_mode, "field 'rg52Mode'", RadioGroup.class);
        target.rg511Mode =
                Utils.findRequiredViewAsType(source, R.id.rg_5_1_1_mode, "field 'rg511Mode'", RadioGroup.class);
        target.rg7Mode =
                Utils.findRequiredViewAsType(source, R.id.rg_7_mode, "field 'rg7Mode'", RadioGroup.class);
        target.rb525Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_5_2_5_mode, "field 'rb525Mode'", RadioButton.class);
        target.rb522Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_5_2_2_mode, "field 'rb522Mode'", RadioButton.class);
        target.rb5115Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_5_mode, "field 'rb5115Mode'", RadioButton.class);
        target.rb5116Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_6_mode, "field 'rb5116Mode'", RadioButton.class);
        target.rb5117Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_7_mode, "field 'rb5117Mode'", RadioButton.class);
        target.rb71Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
        target.rb72Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
        target.rb73Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
        target.rb74Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
        target.rb75Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
        target.rb76Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
        target.rb77Mode =
                Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);
        target.llProgram5 =
                Utils.findRequiredViewAsType(source, R.id.ll_program_5, "field 'llProgram5'", LinearLayout.class);
        target.llProgram6 =
                Utils.findRequiredViewAsType(source, R.id.ll_program_6, "field 'llProgram6'", LinearLayout.class);
        // Uses findRequiredView followed by castView because the same view also receives a click
        // listener. The description names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.iv_program_heat, "field 'ivProgramHeat' and " + "method 'onClick'");
        target.ivProgramHeat =
                Utils.castView(view, R.id.iv_program_heat, "field 'ivProgramHeat'", ImageView.class);
        programHeatView = view;
        // The debouncing listener ignores a click that follows another too closely, then forwards
        // the click to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_program_cold, "field 'ivProgramCold' and " + "method 'onClick'");
        target.ivProgramCold =
                Utils.castView(view, R.id.iv_program_cold, "field 'ivProgramCold'", ImageView.class);
        programColdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The mode title is clickable, but the fragment's switch has no case for it, so only the
        // base onClick acts on it.
        view = Utils.findRequiredView(source, R.id.tv_program_mode, "field 'tvProgramMode' and " + "method 'onClick'");
        target.tvProgramMode =
                Utils.castView(view, R.id.tv_program_mode, "field 'tvProgramMode'", TextView.class);
        programModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GatewayProgramFreeFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the fragment drop its view references once the bound view is
        // gone.
        target.ivTime1 = null;
        target.ivTime2 = null;
        target.ivTime3 = null;
        target.ivTime4 = null;
        target.ivTime5 = null;
        target.ivTime6 = null;
        target.rg52Mode = null;
        target.rg511Mode = null;
        target.rg7Mode = null;
        target.rb525Mode = null;
        target.rb522Mode = null;
        target.rb5115Mode = null;
        target.rb5116Mode = null;
        target.rb5117Mode = null;
        target.rb71Mode = null;
        target.rb72Mode = null;
        target.rb73Mode = null;
        target.rb74Mode = null;
        target.rb75Mode = null;
        target.rb76Mode = null;
        target.rb77Mode = null;
        target.llProgram5 = null;
        target.llProgram6 = null;
        target.ivProgramHeat = null;
        target.ivProgramCold = null;
        target.tvProgramMode = null;

        // Removing the listeners breaks the link from each view back to the fragment, since each
        // anonymous listener holds target.
        programHeatView.setOnClickListener(null);
        programHeatView = null;
        programColdView.setOnClickListener(null);
        programColdView = null;
        programModeView.setOnClickListener(null);
        programModeView = null;

        // The base bindings are cleared last, after the subclass fields, which is the reverse of
        // the order used in the constructor.
        super.unbind();
    }
}
