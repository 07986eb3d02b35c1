// Stand-in for HighLight's RectLightShape (obfuscated c.d): a rounded rectangle over the target.
package zhy.com.highlight.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class d extends a {
    @Override
    public void a(Canvas canvas, RectF target, Paint clear) {
        canvas.drawRoundRect(target, 6, 6, clear);
    }
}
