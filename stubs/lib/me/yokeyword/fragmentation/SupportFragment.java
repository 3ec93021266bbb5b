// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation), built on the framework
// android.app.Fragment and hosted by SupportActivity: the members the app calls and overrides
// (start, startForResult, replaceFragment, pop, popTo, hideSoftInput, setFragmentResult,
// onFragmentResult, onSupportVisible, onCreateFragmentAnimator, onBackPressedSupport); the app's
// screens override the framework's own callbacks.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    /** Result set by setFragmentResult; a screen popped without one answers RESULT_CANCELED. */
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again, e.g. because the screen started over it was popped.
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }

    /** The screen is on top and shown (after resume, and when shown again). */
    public void onSupportVisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Taken off the stack (not just torn down with the activity): a screen started for a
        // result answers the one that started it, once the pop is done.
        Fragment target = getTargetFragment();
        if (isRemoving() && target instanceof SupportFragment) {
            final SupportFragment starter = (SupportFragment) target;
            final int requestCode = getTargetRequestCode();
            final int code = resultCode;
            final Bundle data = resultData;
            Runnable result = new Runnable() {
                @Override
                public void run() {
                    if (starter.isAdded()) {
                        starter.onFragmentResult(requestCode, code, data);
                    }
                }
            };
            Activity host = getActivity();
            if (host instanceof SupportActivity) {
                ((SupportActivity) host).queueResult(result);
            } else {
                result.run();
            }
        }
    }

    /** The animations used when this screen comes and goes. */
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /** True when this screen took the back press; false leaves it to the activity. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Removes the top screen and shows the one under it. */
    public void pop() {
        SupportActivity host = host();
        if (host != null) {
            host.popBackStack(null, 0);
        }
    }

    /** Pops every screen above the last one of the given class, and that one too if asked. */
    public void popTo(Class<?> fragmentClass, boolean includeTargetFragment) {
        SupportActivity host = host();
        if (host != null) {
            host.popBackStack(fragmentClass.getName(),
                    includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        }
    }

    /** Closes the soft keyboard. */
    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : getView();
        if (view == null) {
            return;
        }
        InputMethodManager input =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows `to` on top of this screen; back returns here. */
    public void start(SupportFragment to) {
        SupportActivity host = host();
        if (host != null) {
            host.start(to, false, true);
        }
    }

    /**
     * Starts `to`; when it is popped, its result (setFragmentResult) comes back here through
     * onFragmentResult(requestCode, resultCode, data).
     */
    public void startForResult(SupportFragment to, int requestCode) {
        to.setTargetFragment(this, requestCode);
        start(to);
    }

    /**
     * Replaces the screens in the container with `to`; with addToBackStack as a new back-stack
     * entry, so back returns here.
     */
    public void replaceFragment(SupportFragment to, boolean addToBackStack) {
        SupportActivity host = host();
        if (host != null) {
            host.start(to, true, addToBackStack);
        }
    }

    /** The result handed to the starter when this screen, started for a result, is popped. */
    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /** Result of a screen this one started for a result. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    private SupportActivity host() {
        Activity activity = getActivity();
        // An activity other than SupportActivity gives null here, so start, pop and popTo silently
        // do nothing; the library instead throws when such an activity attaches the fragment.
        return activity instanceof SupportActivity ? (SupportActivity) activity : null;
    }
}
