// Stand-in for Fragmentation's FragmentAnimator: a plain holder of the four animation resources a
// fragment transaction may use (enter, exit, popEnter, popExit); 0 means no animation. SupportActivity
// hands them to FragmentTransaction.setCustomAnimations, which takes framework animator resources.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {

    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
