// Stand-in for HighLight's CircleLightShape (obfuscated c.b): a circle round the target.
package zhy.com.highlight.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class b extends a {
    @Override
    public void a(Canvas canvas, RectF target, Paint clear) {
        canvas.drawCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2, clear);
    }
}
