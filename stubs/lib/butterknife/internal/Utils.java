// Stand-in for ButterKnife's runtime helper butterknife.internal.Utils, used by the _ViewBinding
// classes to look up and cast views.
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
            // The message leaves out ButterKnife's hint to mark an optional view @Nullable or
            // @Optional.
            throw new IllegalStateException("Required view '" + idName(source, id) + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        return view;
    }

    /** findRequiredView, then castView to cls. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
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

    private static String idName(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
