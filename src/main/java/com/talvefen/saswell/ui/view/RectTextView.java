/*
 * TextView that strokes a rectangle on its full bounds after the text is drawn. Each constructor
 * builds the border paint, so it is ready before the first draw. A stroke is centred on its path,
 * so only the inner half of its width lands inside the view's bounds.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvefen.saswell.e.smart.R;

/**
 * Draws a 4 px yellow frame over the text.
 */
public class RectTextView extends TextView {
	Paint borderPaint;

	public RectTextView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initPaint();
	}

	public RectTextView(Context context, AttributeSet attr) {
		super(context, attr);
		initPaint();
	}

	public RectTextView(Context context) {
		super(context);
		initPaint();
	}

	public void initPaint() {
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(getResources().getColor(R.color.saswell_yellow));
		borderPaint.setStrokeWidth(4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
	}

}
