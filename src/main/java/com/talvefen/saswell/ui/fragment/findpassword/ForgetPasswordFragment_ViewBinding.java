/*
 * Binds ForgetPasswordFragment's title field and sends clicks on its back button and email row to
 * onClick. unbind clears them and may run only once.
 */
package com.talvefen.saswell.ui.fragment.findpassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View titleBackView;

  private View findPasswordEmailView;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw if an id is missing from the layout, so the layout must contain all
    // three ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find_passwd_email, "method 'onClick'");
    findPasswordEmailView = view;
    // Debouncing stops a quick double tap on the email row from reaching findByEmail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // target is cleared before the fields are, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    findPasswordEmailView.setOnClickListener(null);
    findPasswordEmailView = null;
  }
}
