/*
 * ListView with a pull-down header for refreshing. The header is inflated and measured once, then
 * hidden by a negative top padding equal to its height. Dragging down while the first row is at
 * the top shrinks that padding, so the header slides into view. onTouchEvent drives a state
 * machine in state (0 release to refresh, 1 pulling, 2 refreshing, 3 idle and hidden), and
 * updateHeaderState applies each state's views, arrow animation and padding. Releasing in state 0
 * enters state 2 and calls the listener; the caller must then call refreshComplete to hide the
 * header.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ResourceUtils;

import com.talvefen.saswell.e.smart.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：继承自ListView，实现下拉刷新的listview
 */
public class PullToRefeshListView extends ListView implements AbsListView.OnScrollListener {

    private int headerHeight;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout headerLayout;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private TextView tipsTextView;
    private TextView lastUpdatedTextView;
    private RotateAnimation rotateUp, rotateDown;
    /**
     * Index of the first visible row, kept current by onScroll; a pull only starts while it is 0.
     */
    private int firstVisibleItem;
    private boolean isPulling;
    /**
     * Set when the pull passes the header height, so that falling back below it plays rotateDown
     * once and turns the arrow back.
     */
    private boolean flipArrow;
    /**
     * startY is the touch Y where the current pull began, and every pull distance is measured from
     * it. state starts at 0 until initRefresh or refreshComplete sets it to 3.
     */
    private int startY, state;
    public OnRefreshListener refreshListener;

    public PullToRefeshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        headerLayout = (LinearLayout) inflater.inflate(R.layout.sub_pull_refesh_listview_head, null);
        // In the layout editor only the header is inflated; it is neither measured nor attached,
        // and no animations are built.
        if (isInEditMode()) {
            return;
        }
        arrowImageView = headerLayout.findViewById(R.id.head_arrowImageView);
        arrowImageView.setMinimumWidth(50);
        arrowImageView.setMinimumHeight(50);
        progressBar = headerLayout.findViewById(R.id.head_progressBar);
        tipsTextView = headerLayout.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = headerLayout.findViewById(R.id.head_lastUpdatedTextView);

        // The header has no parent yet, so it is measured by hand to learn the height used to hide
        // it.
        measureView(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();

        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
        headerLayout.invalidate();
        // The false flag makes the header row non-selectable.
        addHeaderView(headerLayout, null, false);
        // The list listens to its own scrolling to track firstVisibleItem.
        setOnScrollListener(this);
        // Each rotation turns the arrow half a turn about its centre over 250 ms. fillAfter keeps
        // the final angle, so the arrow stays flipped until the animation is cleared.
        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(250);
        rotateDown.setFillAfter(true);
    }

    /**
     * Measures a view outside any parent. Missing layout params count as full width and
     * wrap-content height. The height is exact only for a positive fixed height; otherwise it is
     * unspecified, so the view reports its natural height.
     */
    private void measureView(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int height = params.height;
        int childHeightSpec;
        if (height > 0)
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        else
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        v.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Must run after every change of state so the header views match it; onTouchEvent calls it
     * after each transition.
     */
    private void updateHeaderState() {
        switch (state) {
            case 0:// 松开刷新状态
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                // rotateUp flips the arrow each time state 0 is entered.
                arrowImageView.startAnimation(rotateUp);
                tipsTextView.setText(context.getString(R.string.release_to_refresh));

                break;
            case 1:// 开始下拉状态
                progressBar.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.VISIBLE);
                // Only a return from state 0 plays the reverse rotation; coming from state 3 the
                // arrow is shown unrotated, since clearAnimation dropped any filled rotation.
                if (flipArrow) {
                    flipArrow = false;
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(rotateDown);
                }
                tipsTextView.setText(context.getString(R.string.pull_to_refresh));
                break;
            case 2:// 正在刷新状态
                // Zero padding shows the whole header while refreshing, whatever the pull distance
                // was.
                headerLayout.setPadding(0, 0, 0, 0);
                headerLayout.invalidate();
                progressBar.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.GONE);
                tipsTextView.setText(context.getString(R.string.now_is_refresh));
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
            case 3:// 刷新完毕状态,隐藏下拉
                // Hiding the header again uses the same negative padding as in init.
                headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
                headerLayout.invalidate();
                progressBar.setVisibility(View.GONE);
                arrowImageView.clearAnimation();
                arrowImageView.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_pulltorefresh_arrow));
                tipsTextView.setText(context.getString(R.string.pull_to_refresh));
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void notifyRefresh() {
        if (this.refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Adds a non-selectable footer: a centred text row between two 1 px divider lines. Each call
     * adds another footer.
     */
    public void addFooter() {
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View topLine = new View(context);
        topLine.setLayoutParams(lineParams);
        topLine.setBackgroundColor(ResourceUtils.getColor(R.color.saswell_dark_grey));
        TextView textView = new TextView(context);
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(ResourceUtils.getString(R.string.pull_to_refresh));
        textView.setTextSize(20);
        textView.setPadding(0, 10, 0, 10);
        View bottomLine = new View(context);
        bottomLine.setLayoutParams(lineParams);
        bottomLine.setBackgroundColor(ResourceUtils.getColor(R.color.saswell_dark_grey));

        layout.addView(topLine);
        layout.addView(textView);
        layout.addView(bottomLine);

        addFooterView(layout, null, false);
    }

    /**
     * Puts the header in its resting state (3, hidden); otherwise a tap without a pull would start
     * a refresh from the initial state 0.
     */
    public void initRefresh() {
        state = 3;
        updateHeaderState();
    }

    /**
     * Call this once the refresh work ends. Until then state stays 2, and both the MOVE and UP
     * handling skip it, so further pulls are ignored. The label gets the current local time.
     */
    public void refreshComplete() {
        state = 3;
        lastUpdatedTextView.setText(context.getString(R.string.last_update) + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        updateHeaderState();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can begin here only while row 0 is the first visible row. If DOWN came
                // while scrolled, MOVE starts the pull once the list reaches the top and takes
                // that point as startY.
                if (firstVisibleItem == 0 && !isPulling) {
                    startY = (int) ev.getY();
                    isPulling = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                y = (int) ev.getY();
                if (!isPulling && firstVisibleItem == 0) {
                    isPulling = true;
                    startY = y;
                }
                // The checks below run in order within one event, so a state set by one block is
                // seen by the next. Example with headerHeight 80: moving 30 px from state 3 gives
                // state 1 and padding −50; a later move at 90 px sets state 0 and padding +10.
                if (state != 2 && isPulling) {
                    if (state == 0) {
                        // Falling back below the threshold returns to pulling, and flipArrow then
                        // reverses the arrow; moving to or above the start point hides the header.
                        if (y - startY < headerHeight && y - startY > 0) {
                            state = 1;
                            updateHeaderState();
                        } else if (y - startY <= 0) {
                            state = 3;
                            updateHeaderState();
                        }
                    }
                    if (state == 1) {
                        if (y - startY >= headerHeight) {
                            state = 0;
                            flipArrow = true;
                            updateHeaderState();
                        } else if (y - startY <= 0) {
                            state = 3;
                            updateHeaderState();
                        }
                    }
                    if (state == 3 && y - startY > 0) {
                        state = 1;
                        updateHeaderState();
                    }
                    if (state == 1) {
                        headerLayout.setPadding(0, -1 * headerHeight + (y - startY), 0, 0);
                        headerLayout.invalidate();
                    }
                    if (state == 0) {
                        // In state 0 the padding grows past zero, so the header keeps following
                        // the finger beyond its own height.
                        headerLayout.setPadding(0, y - startY - headerHeight, 0, 0);
                        headerLayout.invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release below the threshold only hides the header. A release in state 0 first
                // shows the header fully, then calls the listener.
                if (state != 2) {
                    if (state == 1) {
                        state = 3;
                        updateHeaderState();
                    }
                    if (state == 0) {
                        state = 2;
                        updateHeaderState();
                        notifyRefresh();
                    }
                }
                // Resets the pull flags so the next gesture has to start over at the top of the
                // list.
                isPulling = false;
                flipArrow = false;
                break;
        }
        // Every event still goes to ListView, so normal scrolling keeps working during a pull.
        return super.onTouchEvent(ev);
    }


    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

}
