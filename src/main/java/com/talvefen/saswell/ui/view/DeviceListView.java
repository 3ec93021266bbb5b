/*
 * Builds a ListView that never intercepts touches and measures itself tall enough to lay out every
 * row instead of scrolling.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class DeviceListView extends ListView {
  public DeviceListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // With no interception, the list never takes a gesture away from its child rows mid-stream; it
    // still receives touches that the rows leave unconsumed.
    return false;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MeasureSpec keeps the mode in the top two bits, so shifting MAX_VALUE right by 2 gives the
    // largest size that fits; with AT_MOST, ListView then sums the heights of all rows.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
