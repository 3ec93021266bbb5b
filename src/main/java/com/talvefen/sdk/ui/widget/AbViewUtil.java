package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizes for the SDK's widgets given in design pixels of a 720 px wide screen, scaled to the
 * screen's shorter side.
 */
public class AbViewUtil {
    private static final float DESIGN_WIDTH = 720f;

    /** A design-pixel value in this screen's pixels; a non-zero value stays at least 1 px. */
    public static int scale(Context context, float value) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The shorter side keeps sizes the same in portrait and landscape. On 1080x1920, 30 design
        // px gives 30*1080/720 = 45 px.
        int side = Math.min(dm.widthPixels, dm.heightPixels);
        float scaled = value * side / DESIGN_WIDTH;
        int px = Math.round(scaled);
        // 0.4 design px on a 720 px side rounds to 0, so it is kept at 1 px (or -1 for negative
        // values). This keeps thin lines visible.
        if (px == 0 && value != 0) px = value > 0 ? 1 : -1;
        return px;
    }

    /** Text size in design pixels. */
    public static void setTextSize(TextView view, float size) {
        // Pixel units keep the result from being scaled again by the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(view.getContext(), size));
    }

    /** Padding in design pixels. */
    public static void setPadding(View view, float left, float top, float right, float bottom) {
        Context c = view.getContext();
        view.setPadding(scale(c, left), scale(c, top), scale(c, right), scale(c, bottom));
    }

    /** Measures a view that is not laid out yet, so getMeasuredHeight/Width give its wanted size. */
    public static void measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view with no params is measured as full width and wrapped height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A fixed width is measured EXACTLY; match or wrap gives an UNSPECIFIED spec.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // A height of 0 counts as unspecified, the same as wrap or match.
        int heightSpec = lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }
}
