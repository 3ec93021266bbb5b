/*
 * Connects a RenameFragment to its inflated layout. The constructor looks up the title text and
 * the edit box and stores them in the fragment's fields. It then attaches click listeners to the
 * back and rename buttons and a touch listener to the rename layout, and each of these calls back
 * into the fragment. unbind reverses all of this once: it clears the fields and listeners and
 * drops the fragment reference.
 */
package com.talvefen.saswell.ui.fragment.rename;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

public class RenameFragment_ViewBinding implements Unbinder {
  private RenameFragment target;

  private View viewTitleBack;

  private View viewRename;

  private View viewRenameLayout;

  @SuppressLint("ClickableViewAccessibility")
  public RenameFragment_ViewBinding(final RenameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is absent from source or
    // has another type, so the layout ids and these fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRename = Utils.findRequiredViewAsType(source, R.id.et_rename, "field 'etRename'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    viewTitleBack = view;
    // The debouncing listener drops clicks that arrive before the previous one has finished on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rename, "method 'onClick'");
    viewRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rename, "method 'onTouch'");
    viewRenameLayout = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The fragment's return value decides whether the touch is consumed.
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    RenameFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was already cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etRename = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRename.setOnClickListener(null);
    viewRename = null;
    viewRenameLayout.setOnTouchListener(null);
    viewRenameLayout = null;
  }
}
