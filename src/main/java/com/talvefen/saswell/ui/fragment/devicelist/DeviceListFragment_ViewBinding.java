/*
 * Binds DeviceListFragment's RecyclerView field and sends clicks on its back and add-device
 * buttons to onClick. unbind removes the listeners and fields, and may run only once.
 */
package com.talvefen.saswell.ui.fragment.devicelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  private View titleBackView;

  private View addDeviceView;

  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing from the layout, so the layout must hold
    // all three ids.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    addDeviceView = view;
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
    DeviceListFragment target = this.target;
    // target is cleared before any other step, so a second unbind throws instead of clearing
    // things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
