/*
 * Builds a list footer in code: a horizontal, centered container holding a spinner and a hint
 * label, added to this layout. setState switches the spinner, label text and visibility among four
 * numbered states, while show, hide and setVisiableHeight set the container's layout height
 * directly. The footer's height is measured once at construction.
 */
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvefen.sdk.R;

public class AbListViewFooter extends LinearLayout {

	protected Context context;

	protected LinearLayout mContainer;
	protected TextView mHintView;
	protected ProgressBar mProgressBar;

	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	public final static int STATE_NO = 3;
	public final static int STATE_EMPTY = 4;

	/**
	 * Stays -1 until setState runs; the one-argument constructor never calls it, so getState
	 * returns -1 there until a caller sets a state.
	 */
	protected int state = -1;

	/**
	 * Measured once at the end of initView; later state or height changes do not update it.
	 */
	protected int mFooterHeight;

	public AbListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public AbListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		setState(STATE_READY);
	}

	/**
	 * 初始化视图
	 */
	protected void initView(Context context) {
		this.context = context;
		// 底部加载栏内容
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER);
		mContainer.setMinimumHeight(AbViewUtil.scale(this.context, 100));

		// 提示相关
		mHintView = new TextView(context);
		mHintView.setGravity(Gravity.CENTER_VERTICAL);
		// 字体颜色
		setTextColor(Color.rgb(107, 107, 107));
		// 字体大小
		AbViewUtil.setTextSize(mHintView, 30);
		AbViewUtil.setPadding(mContainer, 0, 10, 0, 10);

		// The spinner starts GONE, so a new footer shows only the hint until
		// setState(STATE_LOADING).
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
		mProgressBar.setVisibility(View.GONE);

		LayoutParams progressBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressBarParams.gravity = Gravity.CENTER;
		progressBarParams.width = AbViewUtil.scale(this.context, 50);
		progressBarParams.height = AbViewUtil.scale(this.context, 50);
		progressBarParams.rightMargin = AbViewUtil.scale(this.context, 10);
		mContainer.addView(mProgressBar, progressBarParams);

		LayoutParams mHintViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mContainer.addView(mHintView, mHintViewParams);

		// The container is added with LinearLayout params, which the casts in the height methods
		// rely on.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(mContainer, lp);

		// Measuring right after the children are added gives mFooterHeight a value before the
		// footer is laid out on screen.
		AbViewUtil.measureView(this);
		mFooterHeight = this.getMeasuredHeight();

	}

	public int getFooterHeight() {
		return mFooterHeight;
	}

	public ProgressBar getFooterProgressBar() {
		return mProgressBar;
	}

	public int getState() {
		return state;
	}

	/**
	 * 获取当前高度.
	 * 
	 * @return the footer height
	 */
	public int getVisiableHeight() {
		// Returns the raw params height: 0 after hide, the clamped value after setVisiableHeight,
		// or WRAP_CONTENT (-2) after show, not a measured pixel size.
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		return lp.height;
	}

	/**
	 * 隐藏.
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = 0;
		mContainer.setLayoutParams(lp);
		mContainer.setVisibility(View.GONE);
	}

	/**
	 * Colors only the inner container, so the footer's own background is left as is.
	 */
	@Override
	public void setBackgroundColor(int color) {
		mContainer.setBackgroundColor(color);
	}

	/**
	 * 设置可下载的进度条Drawable
	 */
	public void setFooterProgressBarDrawable(Drawable drawable) {
		mProgressBar.setIndeterminateDrawable(drawable);
	}

	/**
	 * 设定显示的状态.
	 * 
	 * @param state the new state
	 */
	public void setState(int state) {
		// Any other value changes no views but is still stored in state below.
		if (state == STATE_READY) {
			mContainer.setVisibility(View.VISIBLE);
			mHintView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mHintView.setText(R.string.loadingmore);
		}
		else if (state == STATE_LOADING) {
			mContainer.setVisibility(View.VISIBLE);
			mHintView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
			mHintView.setText(R.string.zhengzaijiazai);
		}
		else if (state == STATE_NO) {
			mContainer.setVisibility(View.VISIBLE);
			mHintView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mHintView.setText(R.string.none);
		}
		else if (state == STATE_EMPTY) {
			// The empty state hides the whole container, so the nodata text set here stays unseen
			// while in this state.
			mContainer.setVisibility(View.GONE);
			mHintView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mHintView.setText(R.string.nodata);
		}
		this.state = state;
	}

	/**
	 * 设置字体的颜色
	 */
	public void setTextColor(int color) {
		mHintView.setTextColor(color);
	}

	/**
	 * 设置字体的大小
	 */
	public void setTextSize(int size) {
		mHintView.setTextSize(size);
	}

	/**
	 * 设置当前高度.
	 * 
	 * @param height the new visiable height
	 */
	public void setVisiableHeight(int height) {
		// Negative heights clamp to 0, so setVisiableHeight(-30) acts as a zero height, though the
		// container stays VISIBLE, unlike hide.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		// Reassigning the params is what makes the new height take effect in layout.
		mContainer.setLayoutParams(lp);
	}

	/**
	 * 显示.
	 */
	public void show() {
		// Undoes hide: visibility first, then WRAP_CONTENT so the container returns to its content
		// height.
		mContainer.setVisibility(View.VISIBLE);
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContainer.setLayoutParams(lp);
	}

}
