// Stand-in for ButterKnife's entry point: finds the generated X$$ViewBinder beside the target's
// class (or a superclass) and binds the target's views from the source with a finder.
package butterknife;

import android.view.View;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {
    private static final Finder FINDER = new Finder();

    private ButterKnife() {
    }

    /** Binds an Activity, Dialog or View target to its own views. */
    public static Unbinder a(Object target) {
        return bindTo(target, target);
    }

    /** Binds target (a fragment, holder, ...) to the views under source. */
    public static Unbinder a(Object target, View source) {
        return bindTo(target, source);
    }

    public static Unbinder bind(Object target) {
        return bindTo(target, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bindTo(target, source);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bindTo(Object target, Object source) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            Object binder;
            try {
                binder = Class.forName(name + "$$ViewBinder", true, cls.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create view binder for " + name, e);
            }
            if (binder instanceof ViewBinder) {
                return ((ViewBinder<Object>) binder).bind(FINDER, target, source);
            }
            return ((butterknife.a.g<Object>) binder).bind(FINDER, target, source);
        }
        // No binder anywhere up the hierarchy: nothing to bind.
        return () -> { };
    }
}
