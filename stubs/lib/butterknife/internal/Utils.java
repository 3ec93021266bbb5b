// Stand-in for ButterKnife's runtime helper butterknife.internal.Utils, used by the _ViewBinding
// classes to look up and cast views. a = castView, b = findRequiredViewAsType; findRequiredViewAs
// is called like findRequiredViewAsType and does the same.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {

    private Utils() {
    }

    /** The view with this id under source; throws IllegalStateException naming who if missing. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + idName(source, id) + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        return view;
    }

    /** findRequiredView, then castView to cls. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    /** Same as findRequiredViewAsType. */
    public static <T> T findRequiredViewAs(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    /** The view as cls; throws IllegalStateException naming who if it is of another type. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            IllegalStateException failure = new IllegalStateException("View '" + idName(view, id)
                    + "' with ID " + id + " for " + who + " was of the wrong type ("
                    + view.getClass().getName() + ", needed " + cls.getName() + ").");
            failure.initCause(e);
            throw failure;
        }
    }

    /** Obfuscated name of castView. */
    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }

    /** Obfuscated name of findRequiredViewAsType. */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    private static String idName(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
