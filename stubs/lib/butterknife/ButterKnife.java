// Stand-in for ButterKnife's runtime: bind() builds the generated <Target>_ViewBinding of the target
// (or of its nearest superclass that has one) with its (target, View source) constructor.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    /** Returned when no class in the target's hierarchy has a binding: nothing was bound. */
    private static final Unbinder NOTHING_BOUND = new Unbinder() {
        @Override
        public void unbind() {
            // Nothing was bound, so there is nothing to clear.
        }
    };

    private ButterKnife() {
    }

    /** Binds the activity's views, looked up in its window's decor view. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Binds target's fields and listeners to views found under source. */
    public static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            Class<?> binding;
            try {
                // Looks the binding class up again on every bind; ButterKnife caches the
                // constructor it finds for each class.
                binding = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            return construct(binding, cls, target, source);
        }
        return NOTHING_BOUND;
    }

    private static Unbinder construct(Class<?> binding, Class<?> targetClass, Object target, View source) {
        try {
            Constructor<?> constructor = binding.getConstructor(targetClass, View.class);
            return (Unbinder) constructor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding " + binding.getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create binding " + binding.getName(), e);
        }
    }
}
