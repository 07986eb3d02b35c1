// Stand-in for SimpleRatingBar's BaseRatingBar (obfuscated b): draws five stars filled up to the rating
// (fractions too); unless made unclickable, a tap or drag sets the rating in whole stars and tells the
// OnRatingChangeListener (nested a_2).
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class b extends View {
    public interface a_2 {
        void onRatingChange(b ratingBar, float rating);
    }

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private a_2 listener;

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setRating(float rating) {
        rating = Math.max(0, Math.min(STARS, rating));
        if (rating == this.rating) return;
        this.rating = rating;
        invalidate();
        if (listener != null) listener.onRatingChange(this, rating);
    }

    public void setOnRatingChangeListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthSpec), resolveSize(size, heightSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE
                || event.getActionMasked() == MotionEvent.ACTION_UP)
            setRating((float) Math.ceil(event.getX() * STARS / Math.max(1, getWidth())));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STARS, r = Math.min(cell, getHeight()) / 2 * 0.9f;
        star.reset();
        for (int k = 0; k < 10; k++) {
            double a = Math.PI * k / 5 - Math.PI / 2;
            float len = k % 2 == 0 ? r : r * 0.45f;
            float x = (float) (len * Math.cos(a)), y = (float) (len * Math.sin(a));
            if (k == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < STARS; i++) {
            canvas.save();
            canvas.translate(cell * i + cell / 2, getHeight() / 2f);
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.clipRect(-r, -r, -r + 2 * r * fill, r);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }
}
