package com.talvefen.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.sdk.R;
import com.talvefen.sdk.ui.activity.SplashActivity;
import com.talvefen.sdk.ui.activity.WXPayEntryBaseActivity;
import com.talvefen.sdk.ui.widget.AbListViewFooter;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's splash and WeChat pay entry screens, and its list footer, as an app uses them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SdkUiTest {

    /** An app's splash: the SDK's screen with its own text, then its next screen. */
    public static class Splash extends SplashActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            initSplash(savedInstanceState);
        }

        @Override
        public void splash2Activity() {
            startActivity(new Intent(this, Activity.class));
            finish();
        }

        @Override
        public void setTextView(TextView textView) {
            textView.setText("Saswell");
        }

        @Override
        public void setImageView(ImageView splashImage) {
            splashImage.setVisibility(View.VISIBLE);
        }
    }

    /** An app's WeChat pay entry: keeps the result the SDK hands it. */
    public static class PayEntry extends WXPayEntryBaseActivity {
        BaseResp result;

        @Override
        protected void onNewIntent(Intent intent) {
            handleNewIntent(intent);
        }

        @Override
        public void onResp(BaseResp resp) {
            super.onResp(resp);
            result = resp;
        }
    }

    @Test
    public void splashShowsItsScreenThenGoesOnAfterItsDelay() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("Saswell", ((TextView) splash.findViewById(R.id.textView)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payEntryHandsEachAnswerToItsSubclass() {
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), PayEntry.class)
                .putExtra(WXAPIFactory.EXTRA_PAY_RESP, true);
        ActivityController<PayEntry> controller = Robolectric.buildActivity(PayEntry.class, answer).setup();
        BaseResp first = controller.get().result;
        assertNotNull(first);

        Intent next = new Intent(answer);
        controller.newIntent(next);
        assertNotSame(first, controller.get().result);
        assertSame(next, controller.get().getIntent());
    }

    @Test
    public void footerShowsLoadingNoMoreAndHidesWhenEmpty() {
        AbListViewFooter footer = new AbListViewFooter(RuntimeEnvironment.getApplication(), null);
        LinearLayout container = (LinearLayout) footer.getChildAt(0);
        TextView hint = (TextView) container.getChildAt(1);
        assertEquals("Load more", hint.getText().toString());

        footer.setState(AbListViewFooter.STATE_LOADING);
        assertEquals(View.VISIBLE, footer.getFooterProgressBar().getVisibility());
        assertEquals("Loading…", hint.getText().toString());

        footer.setState(AbListViewFooter.STATE_NO);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, footer.getFooterProgressBar().getVisibility());
        assertEquals("No more items", hint.getText().toString());

        footer.setState(AbListViewFooter.STATE_EMPTY);
        assertEquals(View.GONE, container.getVisibility());
    }
}
