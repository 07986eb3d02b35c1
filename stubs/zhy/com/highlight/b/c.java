// Stand-in for HighLight's OnLeftPosCallback (obfuscated b.c): the tip left of the target, offset left,
// top-aligned with it.
package zhy.com.highlight.b;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

public class c extends a {
    public c(float offset) {
        super(offset);
    }

    @Override
    public void a(RectF target, int width, int height, FrameLayout.LayoutParams tip) {
        tip.gravity = Gravity.TOP | Gravity.RIGHT;
        tip.rightMargin = (int) (width - target.left + offset);
        tip.topMargin = (int) target.top;
    }
}
