// Stand-in for HighLight's BaseLightShape (obfuscated c.a): cuts the lit shape out of the dimmed overlay.
package zhy.com.highlight.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class a {
    public abstract void a(Canvas canvas, RectF target, Paint clear);
}
