package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvefen.saswell.e.smart.R;

/**
 * Line chart of the history screen, drawn on black like EnergyChartView. setData takes up to three
 * series joined with "-", each a comma list of values (24 for a day, 7 for a week, 30 for a month,
 * 12 for a year), and draws one line per series against a y axis scaled to the largest value.
 */
public class HistoryChartView extends View {

    /**
     * Lets the owner wait for a laid-out chart before loading data.
     */
    public interface OnViewLayoutListener {
        void onViewLayout();
    }

    private OnViewLayoutListener layoutListener;

    /**
     * The margin is in raw pixels, not scaled by density. The origin, plot size and the 20 px text
     * size all derive from it.
     */
    private float margin = 40;
    /**
     * Series past the third reuse these colours in turn (s % 3).
     */
    private final int[] lineColors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Empty until setData. Until then onDraw draws only the axes and the y labels 0, 2, 4, 6, 8
     * and 10.
     */
    private float[][] series = new float[0][];
    private float maxValue = 10;
    private String xUnit = "";
    private int xLabelInterval = 1;

    public HistoryChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineColors = new int[]{getResources().getColor(R.color.saswell_yellow),
                getResources().getColor(R.color.saswell_white),
                getResources().getColor(R.color.saswell_light_grey)};
    }

    public void setOnViewLayoutListener(OnViewLayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reported once the chart has its size, so data set from here on can be drawn.
        if (changed && layoutListener != null) {
            // This fires on every layout that changes the bounds, so a resize asks for data again.
            layoutListener.onViewLayout();
        }
    }

    /**
     * msg holds the series joined with "-"; mode is 0 day, 1 week, 2 month or 3 year and picks the
     * x unit. Values that do not parse count as 0.
     */
    public void setData(String msg, int mode) {
        // Values must not be negative, because a minus sign is read as a series separator. For
        // example, "1,2-3,4" gives two series, [1,2] and [3,4]. A null msg gives no series.
        String[] parts = msg == null ? new String[0] : msg.split("-");
        series = new float[parts.length][];
        // Reset so the scale follows only this data.
        maxValue = 0;
        for (int s = 0; s < parts.length; s++) {
            String[] values = parts[s].split(",");
            series[s] = new float[values.length];
            for (int i = 0; i < values.length; i++) {
                try {
                    series[s][i] = Float.parseFloat(values[i].trim());
                } catch (NumberFormatException e) {
                    series[s][i] = 0;
                }
                // For example, a largest value of 23.5 gives an axis to 30, labelled 0, 6, 12, 18,
                // 24 and 30. All zeros gives 0 to 10.
                maxValue = Math.max(maxValue, series[s][i]);
            }
        }
        // The y axis runs to the next multiple of 10 above the largest value.
        maxValue = maxValue <= 0 ? 10 : (float) Math.ceil(maxValue / 10) * 10;
        // The day mode labels every third point and the month mode every fifth. Any other mode,
        // not only 3, is the year.
        switch (mode) {
            case 0:
                xUnit = getResources().getString(R.string.x_unit_day);
                xLabelInterval = 3;
                break;
            case 1:
                xUnit = getResources().getString(R.string.x_unit_week);
                xLabelInterval = 1;
                break;
            case 2:
                xUnit = getResources().getString(R.string.x_unit_month);
                xLabelInterval = 5;
                break;
            default:
                xUnit = getResources().getString(R.string.month);
                xLabelInterval = 1;
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        // Origin sits 1.5 margins from the left and 1 from the bottom; the plot leaves 2 margins
        // on the right and top. For example, a 1080×600 view gives origin (60, 560) and a 940×480
        // plot.
        float originX = margin * 1.5f;
        float originY = getHeight() - margin;
        float plotWidth = getWidth() - originX - 2 * margin;
        float plotHeight = originY - 2 * margin;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setTextSize(margin / 2f);
        paint.setColor(lineColors[0]);
        // axes
        canvas.drawLine(originX, originY, originX + plotWidth + margin / 2, originY, paint);
        canvas.drawLine(originX, originY, originX, margin, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(xUnit, originX + plotWidth + margin / 2, originY - margin / 4, paint);
        // Six labels at fifths of the axis, truncated to int.
        for (int j = 0; j <= 5; j++) {
            float y = originY - plotHeight * j / 5;
            canvas.drawText(String.valueOf((int) (maxValue * j / 5)), margin / 8, y, paint);
        }

        // Spacing follows the longest series, so shorter series end early rather than stretch.
        int count = 0;
        for (float[] values : series) {
            count = Math.max(count, values.length);
        }
        if (count == 0) {
            return;
        }
        // A single point gets spacing 0 and sits on the y axis. For example, 24 values over 940 px
        // are about 40.9 px apart.
        float xSpacing = count > 1 ? plotWidth / (count - 1) : 0;
        for (int i = 0; i < count; i++) {
            // The first point is always labelled. With a step of 3 and 24 points, the labels are
            // 1, 3, 6, …, 24.
            if ((i + 1) % xLabelInterval == 0 || i == 0) {
                canvas.drawText(String.valueOf(i + 1), originX + i * xSpacing - margin / 4, getHeight() - margin / 4, paint);
            }
        }
        // Lines are thicker on views at least 1000 px wide.
        paint.setStrokeWidth(getWidth() >= 1000 ? 4 : 2);
        for (int s = 0; s < series.length; s++) {
            paint.setColor(lineColors[s % lineColors.length]);
            float[] values = series[s];
            for (int i = 0; i < values.length; i++) {
                float x = originX + i * xSpacing;
                // For example, a value of 15 on a 0–30 axis over a 480 px plot sits 240 px above
                // the origin.
                float y = originY - values[i] * plotHeight / maxValue;
                canvas.drawCircle(x, y, 4, paint);
                if (i > 0) {
                    canvas.drawLine(originX + (i - 1) * xSpacing, originY - values[i - 1] * plotHeight / maxValue, x, y, paint);
                }
            }
        }
    }
}
