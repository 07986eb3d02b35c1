// Stand-in for the support library's ViewCompat under its obfuscated name: hands on to the real one.
package android.support.v4.view;

import android.view.View;

public class ae {
    /** setTransitionName */
    public static void a(View view, String transitionName) {
        ViewCompat.setTransitionName(view, transitionName);
    }
}
