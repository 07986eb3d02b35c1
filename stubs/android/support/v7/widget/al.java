// Stand-in for the support library's DividerItemDecoration under its obfuscated name: the real one.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class al extends DividerItemDecoration {
    public al(Context context, int orientation) {
        super(context, orientation);
    }

    /** setDrawable */
    public void a(Drawable drawable) {
        setDrawable(drawable);
    }
}
