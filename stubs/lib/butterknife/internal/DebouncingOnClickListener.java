// Stand-in for ButterKnife's DebouncingOnClickListener: a click is handed to doClick, and any further
// click (on any debounced view) is dropped until the main looper has run the re-enable posted with
// the first one.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static boolean enabled = true;
    private static Handler mainHandler;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (!enabled) {
            return;
        }
        enabled = false;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(ENABLE_AGAIN);
        doClick(v);
    }

    /** Handles a click that was not dropped. */
    public abstract void doClick(View v);
}
