/*
 * Shows a popup listing thermostat programs and reports the checked ones through
 * ProgramSelectListener. The constructor inflates the views and configures the window. Each show
 * call rebuilds the adapter and starts a 200 ms scale-in. dismiss runs the reverse animation and
 * closes the real window only when that animation ends. The dismissing and showAnimating flags
 * link these calls to the animator callbacks, so a repeated show or dismiss during a running
 * animation does not start another one.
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
import com.talvefen.saswell.model.domain.MultiProgramInfo;

import app.ui.adapter.program.MultiProgramAdapter;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import util.WindowUtil;

public class MultiProgramPopup extends PopupWindow
{
    private View contentView;
    private Activity activity;

    private LinearLayout rootLayout;
    private RecyclerView deviceList;
    private Button confirmButton;

    private MultiProgramAdapter programAdapter;

    /**
     * Replaced by the constructor's list, and that same list reference is handed to a new adapter
     * on every show.
     */
    private List<MultiProgramInfo> programs = new ArrayList<MultiProgramInfo>();

    /**
     * When true, the activity window dims along with the popup's scale, reaching half alpha when
     * the popup is fully shown.
     */
    private boolean dimBackground;

    /**
     * Guards dismiss while the hide animation runs; the animator clears it when the window really
     * closes.
     */
    private boolean dismissing;
    private boolean showAnimating;

    private ProgramSelectListener selectListener;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_confirm) {
                if (selectListener != null) {
                    List<MultiProgramInfo> checkedPrograms = new ArrayList<MultiProgramInfo>();
                    // Fallback id passed to the listener when no program is flagged master.
                    String masterDeviceId = "1";
                    // Checked state and master flag are read independently, so the master can be
                    // an unchecked item; the last master wins, e.g. flags on the second and fourth
                    // items give the fourth item's id.
                    List<MultiProgramInfo> allPrograms = programAdapter.getSelectedPrograms();
                    for (MultiProgramInfo p : allPrograms) {
                        if (p.isChecked) {
                            checkedPrograms.add(p);
                        }
                        if (p.isMaster) {
                            masterDeviceId = p.thermostatId;
                        }
                    }

                    // With nothing checked the popup stays open and only a toast appears.
                    if (checkedPrograms.size() <= 0) {
                        ToastUtil.show(ResourceUtils.getString(R.string.must_choice_one_device_to_program));
                        return;
                    }

                    // A single checked program closes the popup without notifying the listener;
                    // only two or more reach onProgramsSelected.
                    if (checkedPrograms.size() == 1) {
                        dismiss();
                        return;
                    }

                    selectListener.onProgramsSelected(checkedPrograms, masterDeviceId);
                }

                // Also reached when no listener is set, so confirm then closes without any check.
                dismiss();
            }
        }
    };

    public MultiProgramPopup(Activity context, int width, int height, List<MultiProgramInfo> programs) {
        super(context);
        this.activity = context;
        this.programs = programs;

        // Must run before setContentView, which needs the inflated contentView.
        initViews();

        this.setWidth(width);
        this.setHeight(height);

        this.setContentView(contentView);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // The background lets PopupWindow handle outside touches, and those call the overridden
        // dismiss, so they animate too.
        this.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(ResourceUtils.dpToPx(10f));
        }
    }

    private void setupList() {
        programAdapter = new MultiProgramAdapter(R.layout.list_item_multi_program_layout, programs);
        deviceList.setLayoutManager(new LinearLayoutManager(activity));
        deviceList.setAdapter(programAdapter);
        deviceList.setNestedScrollingEnabled(false);
    }

    /**
     * Scales and fades rootView around its centre; with dimming on, a value of 0.4 gives activity
     * alpha 1 - 0.2 = 0.8. At the end of a hide it restores full alpha and calls PopupWindow's own
     * dismiss, bypassing the override; at the end of a show it clears showAnimating.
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
                    MultiProgramPopup.super.dismiss();
                } else {
                    showAnimating = false;
                }
            }
        });
        animator.start();
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_multi_program, null);
        rootLayout = (LinearLayout) findView(R.id.ll_multi_program);
        deviceList = (RecyclerView) findView(R.id.rv_multi_program_device);
        confirmButton = (Button) findView(R.id.btn_confirm);

        confirmButton.setOnClickListener(clickListener);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public void setSelectListener(ProgramSelectListener selectListener) {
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
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // The window is shown first so the content is attached before the list is built and the
        // animation starts on its root view.
        super.showAsDropDown(anchor, xOff, yOff);

        if (!showAnimating) {
            setupList();
            showAnimating = true;
            animatePopup(rootLayout.getRootView(),0f, 1f, 200, true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        if (!showAnimating) {
            setupList();
            showAnimating = true;
            animatePopup(rootLayout.getRootView(),0f, 1f, 200, true);
        }
    }

    public interface ProgramSelectListener {
        void onProgramsSelected(List<MultiProgramInfo> programs, String masterDeviceId);
    }
}
