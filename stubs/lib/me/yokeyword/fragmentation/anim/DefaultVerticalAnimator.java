// Stand-in for Fragmentation's DefaultVerticalAnimator (screens slide in from the bottom). The
// library's slide resources are not part of this project and the framework offers no vertical
// animator, so this one asks for no animation: screens change at once, which also keeps a popped
// screen from lingering while an exit animation runs.
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {

    public DefaultVerticalAnimator() {
        super(0, 0, 0, 0);
    }
}
