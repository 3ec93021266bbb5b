// Stand-in for NineOldAndroids' AnimatorListenerAdapter (obfuscated as b_2): a(animation) =
// onAnimationEnd, which does nothing until a subclass overrides it.
package e.b.a;

public abstract class b_2 {

    /** onAnimationEnd. */
    public void a(a_2 animation) {
    }
}
