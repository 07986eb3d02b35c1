/*
 * Skip button that draws itself in one of two modes chosen by dimmed. When not dimmed, onDraw
 * paints a white circle with a cross and, while a countdown runs, a coloured arc that shrinks as
 * time passes. It then posts another invalidate, so the arc animates. When dimmed, it paints a
 * translucent black pill behind the text, and a weakly referenced CountdownTask rewrites the text
 * with the remaining seconds once per second. setDimmed must be called before setCountdown,
 * because setCountdown reads the mode to decide whether to start the ticking.
 */
package com.valnezo.sdk.widget.skip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import com.valnezo.util.Holder;
import com.valnezo.sdk.util.DensityUtils;

import java.lang.ref.WeakReference;

public class CountdownSkipView extends TextView {

    private final Paint paint;
    private final float padding;
    private final RectF bounds;

    private long startTime;
    private long countdownMillis;
    private Runnable tick;
    private boolean dimmed;

    public CountdownSkipView(Context context) {
        super(context);

        this.paint = new Paint();
        this.bounds = new RectF();
        // -1 means no countdown is set. Both onDraw and CountdownTask require both values to be
        // positive.
        this.startTime = -1;
        this.countdownMillis = -1;
        this.dimmed = false;
        // The task holds the view only weakly, so a pending posted callback does not keep the view
        // reachable.
        this.tick = new CountdownTask(this);
        this.padding = DensityUtils.dpToPx(context, 2);

        paint.setAntiAlias(true);
        // Stroke width is in raw pixels, not dp.
        paint.setStrokeWidth(4);
    }

    public void setCountdown(long totalMillis) {
        // A non-positive total does not reset startTime and countdownMillis, so any earlier
        // countdown values stay.
        if (totalMillis > 0) {
            startTime = System.currentTimeMillis();
            countdownMillis = totalMillis;
            if (!dimmed) {
                setText("");
                postInvalidate();
            } else {
                // Runs the first tick at once on the calling thread. That tick sets the text and
                // posts the next one.
                tick.run();
            }
        } else {
            if (!dimmed) {
                setText("");
                postInvalidate();
            } else {
                setText("关闭");
            }
        }
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!dimmed) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            int width = getWidth();
            int height = getHeight();

            // Shortest side minus padding, rounded. For example, 48x40 px with 4 px padding gives
            // 36, so the radius is 18.
            int size = (int) (Math.min(width, height) - padding + 0.5);
            double radius = size * 0.5;

            // draw background circle.
            double cx = width * 0.5;
            double cy = height * 0.5;
            canvas.drawCircle((float) cx, (float) cy, (float) radius, paint);

            // draw cross mark.
            radius /= Math.sqrt(2);
            canvas.drawLine(
                    (float) (cx - radius),
                    (float) (cy - radius),
                    (float) (cx + radius),
                    (float) (cy + radius),
                    paint
            );
            canvas.drawLine(
                    (float) (cx + radius),
                    (float) (cy - radius),
                    (float) (cx - radius),
                    (float) (cy + radius),
                    paint
            );

            // draw countdown arc.
            if (startTime > 0 && countdownMillis > 0) {
                paint.setColor(0xFF03CEF0);
                double x = (width - size) * 0.5;
                double y = (height - size) * 0.5;
                // The sweep is the remaining fraction of 360 degrees, drawn clockwise from the top
                // (-90). For example, 1500 ms elapsed of 3000 gives 180 degrees.
                double sweepAngle = 360.0 * (1.0 - ((double) (System.currentTimeMillis() - startTime)) / countdownMillis);
                bounds.set((float) x, (float) y, (float) (x + size), (float) (y + size));
                canvas.drawArc(bounds, -90, (float) sweepAngle, false, paint);
            }
            // Requests the next frame on every draw while not dimmed, even when no countdown is
            // set.
            postInvalidate();
        } else {
            paint.setColor(Color.argb(51, 0, 0, 0)); // 20% alpha and black
            bounds.set(0, 0, getWidth(), getHeight());
            // A corner radius of half the height gives fully rounded ends.
            float r = getHeight() * 0.5f;
            canvas.drawRoundRect(bounds, r, r, paint);
        }
        // Called last so the text is drawn over the background.
        super.onDraw(canvas);
    }

    private static class CountdownTask extends Holder<WeakReference<CountdownSkipView>> implements Runnable {

        private CountdownTask(CountdownSkipView widget) {
            super(new WeakReference<CountdownSkipView>(widget));
        }

        @Override
        public void run() {
            CountdownSkipView widget = get().get();
            // Stops when the view has been collected or no countdown is set.
            if (widget == null || widget.startTime <= 0 || widget.countdownMillis <= 0)
                return;
            long diff = widget.countdownMillis - (System.currentTimeMillis() - widget.startTime);
            // Rounds to the nearest second: 2400 ms shows 2 and 2600 ms shows 3. Reposting stops
            // once the value reaches 0, so the final text shows 0.
            int value = Math.round(diff / 1000.f);
            widget.setText("跳过(" + value + ")");
            if (value > 0) {
                widget.postDelayed(widget.tick, 1000);
            }
        }
    }
}
