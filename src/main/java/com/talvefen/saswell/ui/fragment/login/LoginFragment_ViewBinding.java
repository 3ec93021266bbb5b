/*
 * Wires the login layout to LoginFragment. The constructor looks up the four form views, stores
 * them in the fragment's fields, then attaches listeners that call the fragment's onClick and
 * onTouch. Each view that gets a listener is kept in a field here so unbind can detach it later.
 * unbind runs once per binding and clears both the fragment's fields and its own.
 */
package com.talvefen.saswell.ui.fragment.login;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

/**
 * Binds the login form, its four click targets and the layout touch handler to the fragment.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private LoginFragment target;

  private View loginView;

  private View forgetPasswordView;

  private View registerView;

  private View connectDeviceView;

  private View loginLayout;

  /**
   * Suppresses the lint warning for a touch listener that does not call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbRememberPassword = Utils.findRequiredViewAsType(source, R.id.cb_remember_password, "field 'cbRememberPassword'", CheckBox.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself on
    // the main thread, so a double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons share the fragment's onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect_device, "method 'onClick'");
    connectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole form layout gets the touch handler, so a tap outside the fields can hide the
    // keyboard.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onTouch'");
    loginLayout = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.cbRememberPassword = null;
    target.tvVersion = null;

    // Removing each listener drops its reference to the fragment, so the views no longer hold it
    // after unbind.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    connectDeviceView.setOnClickListener(null);
    connectDeviceView = null;
    loginLayout.setOnTouchListener(null);
    loginLayout = null;
  }
}
