/*
 * Shows one Wi-Fi network row. The factory create() runs the base constructor, which calls
 * onCreateView to inflate the row layout and bind tvSsid and ivSsidSingal. bind(SsidInfo) later
 * stores the item, sets its name and picks a signal icon.
 */
package com.talvefen.saswell.adapter.listview.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.SsidInfo;

import app.util.ResourceUtils;

public class SsidItemHolder extends BaseViewHolder<SsidInfo> {
    private SsidItemHolder() {
        super();
    }
    public static SsidItemHolder create() {
        return new SsidItemHolder();
    }

    /**
     * These fields are assigned inside the superclass constructor through onCreateView. An
     * initializer here would run after that and overwrite the bound views.
     */
    TextView tvSsid;
    ImageView ivSsidSingal;

    private SsidInfo ssidInfo;

    @Override
    protected View onCreateView() {
        View view = ResourceUtils.inflateView(R.layout.list_item_ssid_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onBind(SsidInfo ssidInfo) {
        this.ssidInfo = ssidInfo;
        tvSsid.setText(this.ssidInfo.ssid);
        updateSignalIcon();
    }

    private void updateSignalIcon() {
        int signal = ssidInfo.signalLevel;
        Drawable icon = null;
        // Picks the icon by signalLevel. 86 to 100 gives wifi_normal_1; 71 to 85 and anything
        // above 100 give wifi_normal_2; 56 to 70 gives wifi_normal_3; 55 or less gives
        // wifi_normal. For example, 90 picks wifi_normal_1 and 60 picks wifi_normal_3.
        if (signal <= 85 || signal > 100) {
            if (signal > 70) {
                icon = ResourceUtils.getDrawable(R.mipmap.wifi_normal_2);
            } else if (signal > 55) {
                icon = ResourceUtils.getDrawable(R.mipmap.wifi_normal_3);
            } else {
                icon = ResourceUtils.getDrawable(R.mipmap.wifi_normal);
            }
        } else {
            icon = ResourceUtils.getDrawable(R.mipmap.wifi_normal_1);
        }
        ivSsidSingal.setImageDrawable(icon);
    }
}
