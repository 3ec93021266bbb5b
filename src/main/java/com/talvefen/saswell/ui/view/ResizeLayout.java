/*
 * LinearLayout that forwards each size change from onSizeChanged to a single registered listener,
 * passing the new and old width and height after the base class has handled it. With no listener
 * set, nothing is forwarded.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 尺寸改变时通知监听器
 */
public class ResizeLayout extends LinearLayout {

	public interface OnResizeListener {
		public void onResize(int w, int h, int oldw, int oldh);
	}

	private OnResizeListener resizeListener;

	public ResizeLayout(Context context, AttributeSet attr) {
		super(context, attr);

	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (resizeListener != null){
			resizeListener.onResize(w,h,oldw,oldh);
		}

	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.resizeListener = listener;
	}
}
