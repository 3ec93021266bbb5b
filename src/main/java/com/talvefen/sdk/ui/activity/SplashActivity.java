/*
 * Abstract splash screen that a subclass starts by calling initSplash, which runs
 * Activity.onCreate itself, inflates the splash layout, and hands the label and image to the
 * subclass to fill.
 */
package com.talvefen.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.sdk.R;

public abstract class SplashActivity extends Activity {

	protected void initSplash(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		TextView textView = findViewById(R.id.textView);
		setTextView(textView);

		ImageView splashImage = findViewById(R.id.splashImage);
		setImageView(splashImage);
		// The Handler binds to the calling thread's looper, so initSplash must run on the main
		// thread; splash2Activity fires 1500 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				splash2Activity();
			}
		}, 1500);
	}

	public abstract void splash2Activity();

	public abstract void setTextView(TextView textView);

	public abstract void setImageView(ImageView splashImage);
}
