/*
 * Draws energy readings as a line chart on a black background. setData parses a comma-separated
 * string into scaled values, integer x labels, y labels and unit strings, reports the scaled
 * values to an optional listener and requests a redraw. onDraw picks stroke sizes from the current
 * width and calls computeLayout to derive the origin, spacings and plot size from the view's size.
 * It then draws the axes, dashed drop lines, points joined by lines, and unit text in that order.
 * All drawing helpers share these computed fields, so they are only valid after computeLayout.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.talvefen.saswell.e.smart.R;

public class EnergyChartView extends View {

    /**
     * Base padding unit; axes, arrowheads, text size and label offsets are all multiples of it.
     */
    private float margin = 40;
    /**
     * Conversion factor, interval / 1000, set by setData.
     */
    private float scale;
    private int pointRadius = 8;
    private int dashStrokeWidth = 3;
    private int axisWidth = 3;
    private int textWidth = 2;

    private float originX;//原点
    private float originY;
    private float xSpacing = 20;
    private float ySpacing = 20;
    private int yLabelStep = 5;
    private int xLabelInterval = 3;

    private int lineColor = getResources().getColor(R.color.saswell_yellow);

    private float plotWidth;
    private float plotHeight;

    private String yUnit = "";
    private String xUnit = "";

    private String[] xLabels = {"1", "2", "3", "4", "5", "6", "7"};
    private String[] yLabels = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    private float[] values = new float[]{0, 0, 0, 0, 0, 0, 0};

    private float offsetX;

    private int dataType = 1; //1: day; 3: month; otherwise week
    /**
     * Second header field of setData's input; only used to derive scale.
     */
    private float interval = 3600;

    public EnergyChartView(Context context) {
        super(context);
    }

    public EnergyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Width and height are still zero at this point, so onDraw's own computeLayout call
        // replaces these values and the offsetX below.
        computeLayout();
        offsetX = margin * 2;



    }

    public EnergyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnergyChartView(Context context, String[] xLabels, String[] yLabels, float[] values) {
        super(context);
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.values = values;
    }

    /**
     * Receives the scaled values joined by commas, with a trailing comma.
     */
    public interface DataListener {
        public void onDataReady(String scaledValues);
    }

    private DataListener dataListener;

    /**
     * Treats the first two y labels as the bottom value and one label step, so one step spans
     * ySpacing pixels. With labels "0","1", ySpacing 30 and originY 500, a value of 2.5 maps to
     * 500 - 2.5 × 30 = 425. Labels that do not parse as integers, or fewer than two labels, fall
     * into the catch and give 0, the top edge.
     */
    private float valueToY(float value) {
        try {
            int yMin = Integer.parseInt(yLabels[0]);
            int yMax = Integer.parseInt(yLabels[1]);

            return originY - (value - yMin) * ySpacing / (yMax - yMin);
        } catch (Exception e) {
        }

        return 0;
    }

    private void drawData(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStrokeWidth(axisWidth);
        paint.setTextSize(margin / 2f);

        // The count of points follows plotWidth / xSpacing, which is xLabels.length; values must be
        // at least that long.
        for (int p = 0; p * xSpacing < plotWidth && p < xLabels.length; p++) {
            // Labels must be integers; setData always gives 1 to n.
            int labelNumber = Integer.parseInt(xLabels[p]);
            // offsetX equals xSpacing after computeLayout, so the first point sits one spacing to
            // the right of the y axis.
            float x = originX + p * xSpacing + offsetX;
            // Text is written only for label numbers divisible by xLabelInterval; with an interval
            // of 2, that is labels 2, 4, 6 and so on, while every point is still drawn.
            if (labelNumber % xLabelInterval == 0) {
                canvas.drawText(xLabels[p], x - margin / 4, getHeight() - margin / 4, paint);
            }
                canvas.drawCircle(x, valueToY(values[p]), pointRadius, paint);
            // Each segment joins the previous point to this one, so the first point gets only a
            // circle.
            if (p != 0)
                canvas.drawLine(originX + (p - 1) * xSpacing + offsetX, valueToY(values[p - 1]), x, valueToY(values[p]), paint);

        }


        // Labels every yLabelStep-th step until within margin of the top or past the last label.
        for (int j = 0; plotHeight - j * ySpacing >= margin && j < yLabels.length; j += yLabelStep) {
            // With the day setting (labels 0 to 4, step 1) each label is drawn; with 91 labels and
            // step 10, only 0, 10, 20 and so on are drawn.
            float y = originY - j * ySpacing;
            canvas.drawText(yLabels[j], margin / 4, y, paint);
        }
    }

    private void drawXAxis(Canvas canvas, Paint paint) {
        //x
        canvas.drawLine(originX, originY, getWidth() - 2 * margin, originY, paint);
        // These two short strokes form the arrowhead at the right end of the x axis.
        canvas.drawLine(getWidth() - 2 * margin, originY, getWidth() - 2 * margin - margin / 3, originY - margin / 3, paint);
        canvas.drawLine(getWidth() - 2 * margin, originY, getWidth() - 2 * margin - margin / 3, originY + margin / 3, paint);

    }

    private void drawDashedLines(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(dashStrokeWidth);
        Path path = new Path();
        // Dashes of 10 pixels on and 10 off, starting one pixel into the pattern.
        PathEffect effect = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        paint.setPathEffect(effect);
        // Bounded by values.length, while drawData is bounded by xLabels.length; setData makes the
        // two equal.
        for (int p = 0; p * xSpacing < plotWidth && p < values.length; p++) {
            float x = originX + p * xSpacing + offsetX;

            path.moveTo(x, originY);
            path.lineTo(x, valueToY(values[p]));

            canvas.drawPath(path, paint);
        }
    }

    private void drawYAxis(Canvas canvas, Paint paint) {
        // y
        canvas.drawLine(originX, originY, margin, margin, paint);
        canvas.drawLine(originX, margin, originX - originX / 3f, margin + margin / 3f, paint);
        canvas.drawLine(originX, margin, originX + originX / 3f, margin + margin / 3f, paint);
    }

    private void drawXUnit(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStrokeWidth(textWidth);
        paint.setTextSize(margin / 2f);

        // Places the unit just right of the x arrowhead and slightly below the axis.
        canvas.drawText(xUnit, getWidth() - 2 * margin + margin/4, originY + margin / 5, paint);
    }

    private void drawYUnit(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStrokeWidth(textWidth);
        paint.setTextSize(margin / 2f);

        canvas.drawText(yUnit, margin / 2, margin / 2, paint);
    }

    public void computeLayout() {
        // For a 1080 × 600 view with margin 40, 7 x labels and 5 y labels: originY 560, xSpacing
        // (1080 − 160) / 7 ≈ 131.4, ySpacing (600 − 160) / 4 = 110, plotWidth 920 and plotHeight
        // 520.
        originX = margin;
        originY = getHeight() - margin;

        xSpacing = (getWidth() - 4 * margin) / xLabels.length;
        ySpacing = (getHeight() - 4 * margin) / (yLabels.length - 1);
        plotWidth = getWidth() - 4 * margin;
        plotHeight = getHeight() - 2 * margin;
        offsetX = xSpacing;
    }

    public float getMargin() {
        return margin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);

        // Wide views also force xLabelInterval to 1, overriding setData's choice; narrow views
        // keep whatever setData set.
        if (getWidth() >= 1000) {
            xLabelInterval = 1;
            pointRadius = 8;
            dashStrokeWidth = 3;
            axisWidth = 3;
        } else {
            pointRadius = 4;
            dashStrokeWidth = 2;
            axisWidth = 2;
        }
        textWidth = 2;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStrokeWidth(dashStrokeWidth);

        computeLayout();

        drawXAxis(canvas, paint);

        drawYAxis(canvas, paint);

        drawDashedLines(canvas);

        drawData(canvas);
 
        drawXUnit(canvas);

        drawYUnit(canvas);

    }

    /**
     * Expected format is "type,interval,v1,v2,..."; the values follow the first two fields.
     */
    public void setData(String data) {
        // Example: "1,1000,120,60" gives dataType 1, interval 1000, scale 1, and after the
        // 7-character header is cut off, values 120/60 = 2.0 and 60/60 = 1.0, so the listener gets
        // "2.0,1.0,".
        String scaledValues = "";
        String delim = ",";

        String[] values = data.split(delim);
        dataType = Integer.parseInt(values[0]);
        interval = Float.parseFloat(values[1]);

        scale = interval / 1000;

        // The cut skips both header fields and their two commas, so the string needs at least one
        // value after the header.
        data = data.substring(values[0].length() + values[1].length() + 2);
        values = data.split(delim);
        this.values = new float[values.length];
        xLabels = new String[values.length];
        yUnit = getResources().getString(R.string.y_unit_degree);
        if (dataType == 1) {
            yLabelStep = 1;
            xLabelInterval = 2;
            xUnit = getResources().getString(R.string.x_unit_day);
        } else if (dataType != 3){
            yLabelStep = 10;
            xLabelInterval = 1;
            xUnit = getResources().getString(R.string.x_unit_week);
        } else {
            yLabelStep = 10;
            xLabelInterval = 5;
            xUnit = getResources().getString(R.string.x_unit_month);
        }

        // Day charts get y labels 0 to 4; every other type gets 0 to 90.
        int yCount = dataType == 1 ? 5 : 91;
        yLabels = new String[yCount];
        for (int i = 0; i < yCount; i++) {
            yLabels[i] = Integer.toString(i);
        }

        for (int i = 0; i < values.length; i++) {
            if (dataType == 1) {
                // Day values are divided by an extra 60 after scaling.
                this.values[i] = Float.parseFloat(values[i]) * scale / 60;
            } else {
                this.values[i] = Float.parseFloat(values[i]) * scale;
            }


            scaledValues += this.values[i] + delim;
            xLabels[i] = Integer.toString(i + 1);
        }

        // The listener runs synchronously, before the redraw is requested.
        if (dataListener != null) {
            dataListener.onDataReady(scaledValues);
        }

        // Schedules onDraw, which recomputes layout for the new label counts.
        invalidate();
    }



    /**
     * Does not request a redraw; the new margin applies at the next onDraw.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setOnEnergetDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }
}
