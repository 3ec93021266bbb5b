/*
 * Draws one tab label centred on black, sizing itself from the label's text width and font height
 * plus 24 dp of padding each way. setHistoryViewSelected stores the flag and invalidates. onDraw
 * then chooses the text colour from the flag and adds the underline only when the tab is selected.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvefen.saswell.e.smart.R;

/**
 * Tab label of the history screen (day, week, month or year), taken from android:text. The
 * selected tab is drawn in the theme yellow over an underline, the others in grey.
 */
public class HistoryModeView extends View {

    private String text = "";
    private boolean selected;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, used to turn the dp sizes below into pixels.
     */
    private final float density;

    public HistoryModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Only android:text is read. Without it the label stays empty and the view measures to its
        // padding alone.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence label = a.getText(0);
        // The TypedArray is recycled right after reading, as the framework requires.
        a.recycle();
        if (label != null) {
            text = label.toString();
        }
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(getResources().getColor(R.color.saswell_yellow));
        linePaint.setStrokeWidth(3 * density);
    }

    public void setHistoryViewSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // For example, at density 2 with a 60 px label the width is 60 + 48 = 108 px. resolveSize
        // then lets an exact or smaller parent spec win.
        int width = (int) (textPaint.measureText(text) + 24 * density);
        int height = (int) (fm.descent - fm.ascent + 24 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        // The colour is chosen on every draw, so a selection change needs only invalidate.
        textPaint.setColor(getResources().getColor(selected ? R.color.saswell_yellow : R.color.saswell_light_grey));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs vertically rather than the
        // baseline.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        if (selected) {
            float y = getHeight() - 2 * density;
            // The underline spans the middle half of the width, 2 dp above the bottom edge.
            canvas.drawLine(getWidth() / 4f, y, getWidth() * 3 / 4f, y, linePaint);
        }
    }
}
