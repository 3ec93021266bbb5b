/*
 * Shows a popup with a checkable list of week entries and passes the checked ones to
 * WeekSelectListener when confirm is pressed. The constructor inflates the views and builds the
 * adapter once from the list it is given, so that list and its checked state carry over between
 * showings. Opening through showAtLocation runs a 200 ms scale and fade. dismiss runs the reverse
 * animation and closes the window when it ends. The dismissing and showAnimating flags keep
 * overlapping calls from stacking animations.
 */
package e.c.a.h.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ProgramWeekSelectItemInfo;

import app.ui.adapter.program.ProgramWeekAdapter;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import util.WindowUtil;

public class WeekSelectPopup extends PopupWindow
{
    private View contentView;
    private Activity activity;

    private LinearLayout rootLayout;
    private RecyclerView weekList;
    private Button confirmButton;

    private ProgramWeekAdapter weekAdapter;

    private boolean dimBackground;

    /**
     * Stays true during the hide animation; dismiss calls in that window are ignored.
     */
    private boolean dismissing;
    /**
     * Stays true during the show animation so a repeated showAtLocation does not restart it.
     */
    private boolean showAnimating;

    private List<ProgramWeekSelectItemInfo> weeks = new ArrayList<ProgramWeekSelectItemInfo>();
    private WeekSelectListener selectListener;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_confirm) {
                if (selectListener != null) {
                    List<ProgramWeekSelectItemInfo> checkedWeeks = new ArrayList<ProgramWeekSelectItemInfo>();
                    // Reads the adapter's own data, so checked flags toggled in the list are what
                    // get filtered here.
                    List<ProgramWeekSelectItemInfo> allPrograms = weekAdapter.getData();
                    for (ProgramWeekSelectItemInfo p : allPrograms) {
                        if (p.isChecked) {
                            checkedWeeks.add(p);
                        }
                    }

                    // With no entry checked the popup stays open and only a toast is shown;
                    // without a listener this check is skipped and confirm simply closes.
                    if (checkedWeeks.size() <= 0) {
                        ToastUtil.show(ResourceUtils.getString(R.string.must_choice_one_date_to_program));
                        return;
                    }

                    // Receives only checked entries, in adapter order.
                    selectListener.onWeeksSelected(checkedWeeks);
                }

                dismiss();
            }
        }
    };

    public WeekSelectPopup(Activity context, int width, int height, List<ProgramWeekSelectItemInfo> weeks) {
        super(context);
        this.activity = context;

        // Must precede setupList, which needs weekList, and setContentView, which needs
        // contentView.
        initViews();
        setupList(weeks);

        this.setWidth(width);
        this.setHeight(height);

        this.setContentView(contentView);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // Outside touches go through PopupWindow's dismiss path, which here is the animated
        // override.
        this.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(ResourceUtils.dpToPx(10f));
        }
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_program_week_select, null);
        rootLayout = (LinearLayout) findView(R.id.ll_program_week_select);
        weekList = (RecyclerView) findView(R.id.rv_program_week_select);
        confirmButton = (Button) findView(R.id.btn_confirm);

        confirmButton.setOnClickListener(clickListener);

    }

    /**
     * Scales and fades rootView about its centre. Dimming follows 1 - 0.5 * value, so a fully
     * shown popup leaves the activity at alpha 0.5. At the end of a hide it resets alpha and calls
     * PopupWindow's own dismiss; at the end of a show it clears showAnimating.
     */
    private void animatePopup(final View rootView, float fromScale, float toScale, int duration, final boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromScale, toScale);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                rootView.setPivotX(rootView.getMeasuredWidth() / 2);
                rootView.setPivotY(rootView.getMeasuredHeight() / 2);

                rootView.setScaleX(value);
                rootView.setScaleY(value);

                rootView.setAlpha(value);

                if (dimBackground) {
                    WindowUtil.setBackgroundAlpha(activity, 1 - (0.5f * value));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    dismissing = false;
                    WindowUtil.setBackgroundAlpha(activity, 1f);
                    WeekSelectPopup.super.dismiss();
                } else {
                    showAnimating = false;
                }
            }
        });
        animator.start();
    }

    /**
     * Called once from the constructor, unlike the other popups, which rebuild their content on
     * each show.
     */
    private void setupList(List<ProgramWeekSelectItemInfo> weeks) {
        weekAdapter = new ProgramWeekAdapter(R.layout.list_item_program_week_layout, weeks);
        weekList.setLayoutManager(new LinearLayoutManager(activity));
        weekList.setAdapter(weekAdapter);
        weekList.setNestedScrollingEnabled(false);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public void setSelectListener(WeekSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    @Override
    public void dismiss() {
        if (dismissing) return;
        dismissing = true;
        animatePopup(rootLayout.getRootView(),1f, 0f, 200, false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown before the animation so the content is attached and getRootView
        // resolves within the popup. Only this show method is overridden here, so the scale-in
        // runs on this path.
        super.showAtLocation(parent, gravity, x, y);

        if (!showAnimating) {
            showAnimating = true;
            animatePopup(rootLayout.getRootView(),0f, 1f, 200, true);
        }
    }

    public interface WeekSelectListener {
        void onWeeksSelected(List<ProgramWeekSelectItemInfo> programIds);
    }
}
