/*
 * Button that paints a ring over its normal drawing: a full track circle and, while loading, a
 * second-coloured arc from the top whose sweep is progress out of 1000. Any thread may pass in
 * progress and the loading flag, and the redraw is posted to the UI thread.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

import com.talvefen.saswell.e.smart.R;

public class ProgressButton extends Button {

	private Context context;
	private boolean loading = false;
	private int progress = 0;
	private int strokeWidth = 6;
	private RectF arcRect = new RectF();
	private Paint paint = new Paint();

	public ProgressButton(Context context, AttributeSet attr) {

		super(context, attr);

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int min;
		/***
		 * 总是保持圆形
		 ***/
		if (getWidth() != getHeight()) {
			// The ring fits the square of the smaller side at the top-left corner, so a non-square
			// button still gets a circle.
			min = Math.min(getWidth(), getHeight());
		} else {
			min = getHeight();
		}

		paint.setColor(context.getResources().getColor(R.color.saswell_dark_grey));
		canvas.drawColor(Color.TRANSPARENT);
		// Insetting by half the stroke width keeps the 6 px stroke inside that square instead of
		// clipping at its edges.
		arcRect.left = strokeWidth / 2;
		arcRect.top = strokeWidth / 2;
		arcRect.right = min - strokeWidth / 2;
		arcRect.bottom = min - strokeWidth / 2;

		canvas.drawArc(arcRect, -90, 360, false, paint);
		
		if (loading) {
			paint.setColor(context.getResources().getColor(R.color.saswell_yellow));
			// The sweep runs clockwise from the top: progress 250 gives 90 degrees and 1000 a full
			// circle.
			canvas.drawArc(arcRect, -90, 360 * (progress / 1000f), false,paint);
		}
	}

	public void setProgressNotInUiThread(int progress, boolean loading) {
		this.loading = loading;
		this.progress = progress;
		// postInvalidate lets this be called off the UI thread, where invalidate would not be
		// allowed.
		postInvalidate();
	}

}
