// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation), built on the framework
// android.app.Fragment and hosted by SupportActivity. The app calls it, and the support-library
// Fragment under it, partly by obfuscated names; each framework callback hands on to the name the
// app overrides, and each plain library name the app calls hands on to or from its obfuscated twin:
// a(Context) = onAttach, c(Bundle) = onCreate, a(LayoutInflater, ViewGroup, Bundle) = onCreateView,
// Z1 = onResume, W1 = onDestroyView, U1 = onDestroy, X1 = onDetach, B2 = visible-again hook,
// k = setArguments, o1 = getArguments, k1 = getActivity, f = getString, v1 = getFragmentManager,
// S1 = isAdded, z2 = onCreateFragmentAnimator, y2 = onBackPressedSupport, C2 = pop,
// v2 = hideSoftInput, d = start, c(f, int) = startForResult, c(f) = replace (keeping the back
// stack), b(int, Bundle) = setFragmentResult.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    /** Result set by setFragmentResult; a screen popped without one answers RESULT_CANCELED. */
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    // Framework callbacks, handed on to the names the app overrides.

    @Override
    public void onAttach(Context context) {
        a(context);
    }

    /** onAttach. */
    public void a(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c(savedInstanceState);
    }

    /** onCreate. */
    public void c(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        Z1();
        if (!isHidden()) {
            B2();
        }
    }

    /** onResume. */
    public void Z1() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again, e.g. because the screen started over it was popped.
        if (!hidden && isResumed()) {
            B2();
        }
    }

    /** onSupportVisible: the screen is on top and shown (after resume, and when shown again). */
    public void B2() {
    }

    @Override
    public void onDestroyView() {
        W1();
    }

    /** onDestroyView. */
    public void W1() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        U1();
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

    /** onDestroy. */
    public void U1() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        X1();
    }

    /** onDetach. */
    public void X1() {
        super.onDetach();
    }

    // Support-library Fragment members under obfuscated names.

    /** setArguments. */
    public void k(Bundle args) {
        setArguments(args);
    }

    /** getArguments. */
    public Bundle o1() {
        return getArguments();
    }

    /** getActivity. */
    public Activity k1() {
        return getActivity();
    }

    /** getString. */
    public String f(int resId) {
        return getString(resId);
    }

    /** isAdded. */
    public boolean S1() {
        return isAdded();
    }

    /** getFragmentManager, as the support FragmentManager the app reads through c(). */
    public SupportFragmentManager v1() {
        return new SupportFragmentManager(getFragmentManager());
    }

    /** The support FragmentManager as the app uses it: c() = getBackStackEntryCount. */
    public static class SupportFragmentManager {

        private final FragmentManager manager;

        SupportFragmentManager(FragmentManager manager) {
            this.manager = manager;
        }

        /** getBackStackEntryCount; 0 once the fragment has left its manager. */
        public int c() {
            return manager == null ? 0 : manager.getBackStackEntryCount();
        }
    }

    // Fragmentation.

    /** onCreateFragmentAnimator: the animations used when this screen comes and goes. */
    protected FragmentAnimator z2() {
        return new DefaultVerticalAnimator();
    }

    /** onBackPressedSupport: true when this screen took the back press; false leaves it to the activity. */
    public boolean y2() {
        return false;
    }

    /** pop. */
    public void C2() {
        pop();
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

    /** hideSoftInput. */
    public void v2() {
        hideSoftInput();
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

    /** start. */
    public void d(SupportFragment to) {
        start(to);
    }

    /** Shows `to` on top of this screen; back returns here. */
    public void start(SupportFragment to) {
        SupportActivity host = host();
        if (host != null) {
            host.start(to, false);
        }
    }

    /** startForResult. */
    public void c(SupportFragment to, int requestCode) {
        startForResult(to, requestCode);
    }

    /**
     * Starts `to`; when it is popped, its result (setFragmentResult) comes back here through
     * onFragmentResult(requestCode, resultCode, data).
     */
    public void startForResult(SupportFragment to, int requestCode) {
        to.setTargetFragment(this, requestCode);
        start(to);
    }

    /** Replaces the screens in the container with `to`, as a new back-stack entry; back returns here. */
    public void c(SupportFragment to) {
        SupportActivity host = host();
        if (host != null) {
            host.start(to, true);
        }
    }

    /** setFragmentResult. */
    public void b(int resultCode, Bundle data) {
        setFragmentResult(resultCode, data);
    }

    /** The result handed to the starter when this screen, started for a result, is popped. */
    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /** Result of a screen this one started for a result; hands on to onActivityResult. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** The name the app overrides for the result of a screen started for a result. */
    protected void onActivityResult(int requestCode, int resultCode, Bundle data) {
    }

    private SupportActivity host() {
        Activity activity = getActivity();
        return activity instanceof SupportActivity ? (SupportActivity) activity : null;
    }
}
