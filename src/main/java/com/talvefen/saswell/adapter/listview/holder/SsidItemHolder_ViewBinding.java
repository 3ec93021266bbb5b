/*
 * Looks up the two row views by id when constructed and writes them into the holder's fields.
 * unbind clears them and throws if it is called a second time.
 */
package com.talvefen.saswell.adapter.listview.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;

public class SsidItemHolder_ViewBinding implements Unbinder {
  private SsidItemHolder holder;

  public SsidItemHolder_ViewBinding(SsidItemHolder holder, View view) {
    this.holder = holder;

    holder.tvSsid = Utils.findRequiredViewAsType(view, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
    holder.ivSsidSingal = Utils.findRequiredViewAsType(view, R.id.iv_ssid_singal, "field 'ivSsidSingal'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the holder reference be nulled before its fields are cleared. The null
    // check makes a repeated unbind throw instead of silently doing nothing.
    SsidItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvSsid = null;
    holder.ivSsidSingal = null;
  }
}
