/*
 * Base for the app's activities. onCreate runs a fixed order: set the subclass's layout, bind
 * views, set up the shared app context and device commander, then call setupViews, so subclasses
 * can use bound views and components there. A back press pops a fragment while more than one is
 * stacked; otherwise it must come twice within two seconds to close the screen.
 */
package com.talvefen.saswell.ui.activity.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.view.LoadingDialog;

import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.sas.DeviceCommander;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity {

    /**
     * Starts at 0, so the first back press always shows the toast, because now minus 0 is far
     * above 2000 ms.
     */
    private long lastBackPressTime = 0;
    protected DeviceCommander deviceCommander;
    protected Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(savedInstanceState);
    }

    private void initActivity(Bundle savedInstanceState) {
        // Views must exist before ButterKnife binds them, and setupViews comes last so it sees
        // bound views and ready components.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initComponents();
        setupViews(savedInstanceState);
    }

    protected abstract void setupViews(Bundle savedInstanceState);

    @Override
    public void onBackPressedSupport() {
        int size = getFragmentManager().getBackStackEntryCount();

        // With one entry or none, the press counts toward leaving instead of popping.
        if (size > 1) {
            pop();
        } else {
            long nowTime = System.currentTimeMillis();
            // For example, a toast at 10,000 ms and a press at 11,500 ms gives 1,500 < 2000, so
            // the screen finishes; a press at 12,500 ms shows the toast again and resets the time.
            boolean withinTwoSeconds = (nowTime - lastBackPressTime) < 2000L;
            if (withinTwoSeconds) {
                finish();
            } else {
                lastBackPressTime = nowTime;
                ToastUtil.show(R.string.press_again);
            }
        }
    }

    protected abstract int getLayoutId();

    protected void initComponents() {
        appContext = ResourceUtils.getContext();
        deviceCommander = DeviceCommander.getInstance();
        deviceCommander.init(appContext);
        new LoadingDialog(this);
    }
}
