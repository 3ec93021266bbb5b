/*
 * Connects the registration layout to RegisterFragment. The constructor stores the title and three
 * text fields in the fragment and attaches listeners that call its onClick, onCheckedChanged and
 * onTouch. Each view that got a listener is kept here so unbind can remove it. unbind also clears
 * the fragment's fields and throws if it runs a second time.
 */
package com.talvefen.saswell.ui.fragment.register;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

/**
 * Binds the registration form, the back and submit buttons, the show-password checkbox and the
 * layout touch handler to the fragment.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegisterFragment target;

  private View titleBackView;

  private View registerView;

  private View showPasswordView;

  private View registerLayout;

  @SuppressLint("ClickableViewAccessibility")
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // shows up when binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'etPasswordRepeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    titleBackView = view;
    // Debounced, so a quick double tap on back or register is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view is found as a plain View and cast to CompoundButton. The id must therefore name a
    // checkbox or another CompoundButton, or the cast throws.
    view = Utils.findRequiredView(source, R.id.cb_show_password, "method 'onCheckedChanged'");
    showPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the new checked state is passed on; the button argument is not.
        target.onCheckedChanged(isChecked);
      }
    });
    // Touches anywhere on the form layout reach the fragment's keyboard handling.
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onTouch'");
    registerLayout = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etUserName = null;
    target.etPassword = null;
    target.etPasswordRepeat = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    ((CompoundButton) showPasswordView).setOnCheckedChangeListener(null);
    showPasswordView = null;
    registerLayout.setOnTouchListener(null);
    registerLayout = null;
  }
}
