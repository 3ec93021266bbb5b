// Stand-in for ButterKnife's runtime: Unbinder, the handle a _ViewBinding returns to undo its binding.
package butterknife;

/**
 * No EMPTY constant here, unlike ButterKnife's Unbinder; ButterKnife.bind returns its own no-op
 * instead.
 */
public interface Unbinder {

    /** Clears the fields and listeners the binding set. */
    void unbind();
}
