// Stand-in for ButterKnife's runtime: Unbinder, the handle a _ViewBinding returns to undo its binding.
// The bindings implement it under either name (most unbind(), two a()) and callers use a(), so both
// are default methods handing on to each other; every binding overrides one of the two.
package butterknife;

public interface Unbinder {

    /** Clears the fields and listeners the binding set. */
    default void unbind() {
        a();
    }

    /** Obfuscated name of unbind(). */
    default void a() {
        unbind();
    }
}
