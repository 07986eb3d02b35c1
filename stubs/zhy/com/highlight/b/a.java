// Stand-in for HighLight's OnBaseCallback (obfuscated b.a): places a tip view beside its target.
package zhy.com.highlight.b;

import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class a {
    protected final float offset;

    protected a(float offset) {
        this.offset = offset;
    }

    /** Sets the tip's gravity and margins, given the target's rectangle in a parent of width by height. */
    public abstract void a(RectF target, int width, int height, FrameLayout.LayoutParams tip);
}
