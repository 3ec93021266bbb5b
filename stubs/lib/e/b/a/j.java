// Stand-in for NineOldAndroids' ValueAnimator (obfuscated as j), on android.animation.ValueAnimator:
// b(values) = ofFloat, c(ms) = setDuration, a(listener) = addUpdateListener, b() = getAnimatedValue.
package e.b.a;

import android.animation.ValueAnimator;

public class j extends a_2 {

    private final ValueAnimator animator;

    private j(ValueAnimator animator) {
        super(animator);
        this.animator = animator;
    }

    /** ofFloat. */
    public static j b(float... values) {
        return new j(ValueAnimator.ofFloat(values));
    }

    /** setDuration. */
    public j c(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** addUpdateListener: the listener hears every frame. */
    public void a(final g_2 listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(j.this);
            }
        });
    }

    /** getAnimatedValue. */
    public Object b() {
        return animator.getAnimatedValue();
    }

    /** AnimatorUpdateListener: a(animation) = onAnimationUpdate. */
    public interface g_2 {
        void a(j animation);
    }
}
