/*
 * Splash screen that asks for the two location permissions and Wi-Fi state, hides the system bars,
 * and then, whatever the answer, opens MainActivity after a three-second timer and finishes
 * itself. The timer exists only once the permission answer has come. onStop disposes it, and
 * onRestart starts a new full-length one if it had been set. A back press sets a flag that keeps a
 * pending timer from opening MainActivity.
 */
package com.talvefen.saswell.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.e.smart.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.ResourceUtils;
import app.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StartActivity extends Activity {

    /**
     * Read when the timer fires; once set, the splash never opens MainActivity, even if the timer
     * was already running.
     */
    private boolean backPressed = false;

    /**
     * The splash delay, set once the permission answer has come; stopped while the screen is
     * stopped (Home, rotation) and started again when it comes back.
     */
    private Disposable timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        requestPermissions();

        hideSystemUi();
    }

    // 运行时权限管理
    private void requestPermissions() {
        // The callback gets one Boolean, true only when all three permissions are granted; a
        // partial grant counts as denied.
        new RxPermissions(this)
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // A denial only shows a toast; the splash still moves on to MainActivity.
                        if (!granted) {
                            ToastUtil.show(ResourceUtils.getString(R.string.app_need_wifi_permission_deline));
                        } else {
                            Logger.d("all permission is granted.");
                        }

                        navigateToMain();
                    }
                });
    }

    // 跳转到主页面
    private void navigateToMain() {
        // Each call starts a fresh 3000 ms delay and replaces the field, so a restart waits the
        // whole three seconds again, not the time left; delivery on the main thread lets
        // startActivity and finish run on the UI thread.
        timer = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        if (backPressed) return;
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    // 隐藏状态栏
    public void hideSystemUi() {
        // APIs 12 to 18 take the first branch, 19 and up the immersive flags; on API 11 and below
        // neither branch runs and the bars stay visible.
        if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode lets a swipe show the bars briefly, after which they hide
            // again without any code here.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A null timer means the permission answer has not come yet, so the permission callback
        // will start the delay and nothing is started here.
        if (timer != null) navigateToMain();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing keeps the field set, which is how onRestart knows to start the delay again.
        if (timer != null) timer.dispose();
    }

    @Override
    public void onBackPressed() {
        // Skips the default handling, which would finish the screen, when it is already finishing;
        // the flag is set either way.
        if (!isFinishing()) super.onBackPressed();
        backPressed = true;
    }
}
