// Stand-in for NineOldAndroids' Animator (obfuscated as a_2), on android.animation.Animator:
// a(listener) = addListener, e() = start.
package e.b.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class a_2 {

    private final Animator animator;

    a_2(Animator animator) {
        this.animator = animator;
    }

    /** addListener: the listener hears when this animation ends. */
    public void a(final b_2 listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a(a_2.this);
            }
        });
    }

    /** start. */
    public void e() {
        animator.start();
    }
}
