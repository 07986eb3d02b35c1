// Stand-in for HighLight's OnBottomPosCallback (obfuscated b.b): the tip below the target, offset down,
// right-aligned with it.
package zhy.com.highlight.b;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

public class b extends a {
    public b(float offset) {
        super(offset);
    }

    @Override
    public void a(RectF target, int width, int height, FrameLayout.LayoutParams tip) {
        tip.gravity = Gravity.TOP | Gravity.RIGHT;
        tip.rightMargin = (int) (width - target.right);
        tip.topMargin = (int) (target.bottom + offset);
    }
}
