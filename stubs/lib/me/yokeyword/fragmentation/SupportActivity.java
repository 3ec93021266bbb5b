// Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation), built on framework
// fragments (android.app.FragmentManager): loadRootFragment, onBackPressedSupport and pop.
// Every screen lives in the container given to loadRootFragment and each one, the root included,
// is one back-stack entry named after its class. Transactions run at once (commit, then
// executePendingTransactions) so the new screen is there when the call returns.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Extends the framework Activity; Fragmentation's SupportActivity is an AppCompatActivity on
 * support-library fragments.
 */
public class SupportActivity extends Activity {

    private static final String STATE_CONTAINER_ID = "fragmentation_container_id";

    /** The container given to loadRootFragment; later screens go there too. */
    private int containerId;
    /** Results of screens started for a result that were popped, waiting for the pop to finish. */
    private final List<Runnable> pendingResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(STATE_CONTAINER_ID);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }

    /** Puts the first screen into the container as the first back-stack entry. */
    public void loadRootFragment(int containerId, SupportFragment root) {
        this.containerId = containerId;
        String name = root.getClass().getName();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        applyAnimator(transaction, root);
        transaction.add(containerId, root, name);
        transaction.addToBackStack(name);
        commit(transaction);
    }

    /** Back goes to the top screen first; only if it does not take it, onBackPressedSupport runs. */
    @Override
    public void onBackPressed() {
        SupportFragment top = topFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    /** Pops a screen while more than one is stacked, else closes the activity. */
    public void onBackPressedSupport() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Closes at once; Fragmentation calls finishAfterTransition, letting a shared-element
            // exit transition run first.
            finish();
        }
    }

    /** Removes the top screen and shows the one under it. */
    public void pop() {
        popBackStack(null, 0);
    }

    /** The screen on top of the container, or null before loadRootFragment. */
    SupportFragment topFragment() {
        if (containerId == 0) {
            return null;
        }
        Fragment fragment = getFragmentManager().findFragmentById(containerId);
        return fragment instanceof SupportFragment ? (SupportFragment) fragment : null;
    }

    /**
     * Shows `to` over the current screen: with replace the screens in the container are taken out
     * (their views go, and come back on pop), otherwise the current top is only hidden; with
     * addToBackStack as a new back-stack entry.
     */
    void start(SupportFragment to, boolean replace, boolean addToBackStack) {
        String name = to.getClass().getName();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        applyAnimator(transaction, to);
        if (replace) {
            transaction.replace(containerId, to, name);
        } else {
            SupportFragment top = topFragment();
            transaction.add(containerId, to, name);
            if (top != null) {
                transaction.hide(top);
            }
        }
        if (addToBackStack) {
            transaction.addToBackStack(name);
        }
        commit(transaction);
    }

    /**
     * Pops the back stack (to the entry called name, with FragmentManager's flags; null pops the
     * top one), then hands out the results of the screens that went.
     */
    void popBackStack(String name, int flags) {
        FragmentManager manager = getFragmentManager();
        try {
            manager.popBackStackImmediate(name, flags);
            deliverResults();
        } catch (IllegalStateException busy) {
            // Called while the manager is running a transaction or a lifecycle step: it pops
            // once that is done, and the results follow after it.
            manager.popBackStack(name, flags);
            postDeliverResults();
        }
    }

    /** Queues a popped screen's result; it goes out once the pop that removed the screen is done. */
    void queueResult(Runnable result) {
        pendingResults.add(result);
        postDeliverResults();
    }

    private void postDeliverResults() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResults();
            }
        });
    }

    private void deliverResults() {
        while (!pendingResults.isEmpty()) {
            pendingResults.remove(0).run();
        }
    }

    private void applyAnimator(FragmentTransaction transaction, SupportFragment entering) {
        FragmentAnimator animator = entering.onCreateFragmentAnimator();
        if (animator != null) {
            transaction.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
    }

    private void commit(FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
        try {
            getFragmentManager().executePendingTransactions();
        } catch (IllegalStateException busy) {
            // Committed from inside a transaction or lifecycle step: the manager runs it right
            // after that step.
        }
    }
}
