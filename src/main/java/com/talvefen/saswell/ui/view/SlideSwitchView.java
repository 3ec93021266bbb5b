package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvefen.saswell.e.smart.R;

/**
 * Slide switch of the control screen: a track carrying the label set by setText and a thumb the
 * user slides from the left end to the right end, or taps the track. Each completed slide or tap
 * reports through the listener and the thumb returns to the start, so the label (turn on / turn
 * off) always says what the next slide does.
 */
public class SlideSwitchView extends View {

    public interface OnSwitchStateUpdateListener {
        void onSwitchStateUpdate();
    }

    private OnSwitchStateUpdateListener listener;
    private String text = "";
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private float downX;
    private float thumbOffset;
    private boolean dragging;

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(getResources().getColor(R.color.saswell_dark_grey));
        thumbPaint.setColor(getResources().getColor(R.color.saswell_yellow));
        textPaint.setColor(getResources().getColor(R.color.saswell_white));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setOnSwitchStateUpdateListener(OnSwitchStateUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 240x48 dp; an exact spec wins and an at-most spec caps it.
        int width = resolveSize((int) (240 * density), widthMeasureSpec);
        int height = resolveSize((int) (48 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * How far the thumb (a circle inset 4dp in the track) can travel to the right end.
     */
    private float maxOffset() {
        // The thumb is h - 8dp wide and starts 4dp in, so this offset leaves its right edge 4dp
        // from the end. At 480x96 px this gives 384, and a flip needs 192.
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch does not consume the touch, so no later events of that gesture
            // arrive here.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Movement under 8dp stays a tap. Once past it, the gesture counts as a slide even
                // if the finger comes back.
                if (Math.abs(dx) > 8 * density) {
                    dragging = true;
                }
                // A drag to the left of the start keeps the thumb at 0.
                thumbOffset = Math.max(0, Math.min(maxOffset(), dx));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap, or a slide past half of the track, flips the switch.
                boolean flip = !dragging || thumbOffset >= maxOffset() / 2;
                // The thumb returns before the listener runs, so a label set there is drawn with
                // the thumb at the start.
                thumbOffset = 0;
                invalidate();
                if (flip) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns the thumb without flipping.
                thumbOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Runs any OnClickListener and the accessibility click event before the listener.
        super.performClick();
        if (listener != null) {
            listener.onSwitchStateUpdate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, trackPaint);

        float inset = 4 * density;
        float size = h - 2 * inset;
        float left = inset + thumbOffset;
        canvas.drawOval(new RectF(left, inset, left + size, inset + size), thumbPaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this centres the glyph box vertically on h/2.
        float baseline = h / 2 - (fm.ascent + fm.descent) / 2;
        // The text is centred about half a thumb right of the middle, in the track beside the
        // resting thumb.
        canvas.drawText(text, w / 2 + size / 2, baseline, textPaint);
    }
}
