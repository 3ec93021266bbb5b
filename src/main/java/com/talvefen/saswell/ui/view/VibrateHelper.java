/*
 * Wraps the system vibrator service, looked up once at construction; vibrate runs it for 100
 * milliseconds per call.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelper {

	private Context context;
	private Vibrator vibrator;

	public VibrateHelper(Context ctx) {
		this.context = ctx;
		initVibrator();
	}

	public void initVibrator() {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void vibrate() {
		vibrator.vibrate(100);
	}
}
