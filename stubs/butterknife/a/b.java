// Stand-in for ButterKnife's (obfuscated) internal Finder: finds a required view by id in a View,
// Activity or Dialog, and casts a found view to the field's type.
package butterknife.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class b {
    /** Finds the view with this id in source; who names the field or method for the error. */
    public View a(Object source, int id, String who) {
        View view;
        if (source instanceof View) {
            view = ((View) source).findViewById(id);
        } else if (source instanceof Activity) {
            view = ((Activity) source).findViewById(id);
        } else if (source instanceof Dialog) {
            view = ((Dialog) source).findViewById(id);
        } else {
            throw new IllegalArgumentException("Cannot find views in " + source);
        }
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    /** Hands the view on as the type the caller assigns it to. */
    @SuppressWarnings("unchecked")
    public <T> T a(View view, int id, String who) {
        return (T) view;
    }
}
