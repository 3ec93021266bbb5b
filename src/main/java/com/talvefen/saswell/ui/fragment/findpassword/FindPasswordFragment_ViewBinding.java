/*
 * Fills FindPasswordFragment's title and email fields and routes its back and submit clicks to
 * onClick. It also routes every touch on the root layout to onTouch. unbind clears all the
 * listeners and fields, and may run only once.
 */
package com.talvefen.saswell.ui.fragment.findpassword;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

public class FindPasswordFragment_ViewBinding implements Unbinder {
  private FindPasswordFragment target;

  private View titleBackView;

  private View findPasswordEmailView;

  private View findPasswordLayout;

  /**
   * The lint suppression covers a touch listener that never calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public FindPasswordFragment_ViewBinding(final FindPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Both findRequired calls throw if the id is missing from the layout or the view has a
    // different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_passwd_email, "method 'onClick'");
    findPasswordEmailView = view;
    // Debouncing ignores a second tap until the first has been handled, so a double tap submits
    // the email once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // Touches are not debounced: each event reaches onTouch, and its return value decides whether
    // the layout consumes the event.
    view = Utils.findRequiredView(source, R.id.ll_find_password, "method 'onTouch'");
    findPasswordLayout = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordFragment target = this.target;
    // target is cleared first, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etEmail = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    findPasswordEmailView.setOnClickListener(null);
    findPasswordEmailView = null;
    // The touch listener is removed as well as the click listeners, so the layout no longer
    // reaches the fragment after unbind.
    findPasswordLayout.setOnTouchListener(null);
    findPasswordLayout = null;
  }
}
