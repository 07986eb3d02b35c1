/*
 * Plays an animated image from the app's assets on the view canvas with android.graphics.Movie.
 * loadGif decodes the movie, or reuses it from a two-entry static LRU cache shared by every
 * instance. onMeasure picks a downscale so the movie fits the measure spec, onLayout centres it,
 * and onDraw draws the frame for the elapsed time and then asks for the next redraw while the view
 * counts as visible. Visibility, window visibility and screen state callbacks all write the same
 * visible flag, which decides whether redraws keep being requested. With no movie the view
 * measures from the spec alone and draws as a plain ImageView.
 */
package com.ixdetec.bqmmsdk.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixdetec.baseframe.utils.DensityUtil2;

/**
 * GifImageView plays a gif from the assets with {@link Movie}, scaled down to fit and centered in the view.
 */
public class GifImageView extends ImageView {

    private Movie movie;

    /**
     * Keyed by asset path and shared across all instances; with capacity 2, a third distinct path
     * evicts the least recently used movie.
     */
    private static android.support.v4.util.LruCache<String, Movie> movieMap = new android.support.v4.util.LruCache<>(2);

    /**
     * Factor of at most 1, applied to the canvas in drawFrame; it is computed only when a movie is
     * measured.
     */
    private float scale;
    private int drawHeight, drawWidth;
    private float offsetX, offsetY;

    /**
     * Uptime in ms of the first drawn frame, where 0 means not started; it is only ever set once,
     * so a later loadGif keeps the same clock.
     */
    private long startTime;

    private int currentFrame = -1;
    private int currentTime = 0;

    private volatile boolean isReady = false;

    private boolean visible = true;

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A cache hit is used as is. A decode failure or a zero-height movie leaves movie null, so the
     * view falls back to ImageView drawing. No relayout or redraw is requested here.
     */
    public void loadGif(String path) {
        movie = movieMap.get(path);

        if (movie == null) {
            AssetManager assetManager = getContext().getResources().getAssets();
            try {
                movie = Movie.decodeStream(assetManager.open(path));
                movieMap.put(path, movie);
            } catch (Exception e) {
                movie = null;
            }
            //movie Height is 0, Can not be displayed
            if (movie != null && movie.height() == 0) {
                movie = null;
            }
        }
    }

    public void loadLoadingGif() {
        loadGif("bqmm_shortcutemoji_loading.gif");
    }

    @Override
    protected void onMeasure(int widthSpecInt, int heightSpecInt) {
        int widthMode = MeasureSpec.getMode(widthSpecInt);
        int heightMode = MeasureSpec.getMode(heightSpecInt);

        if (movie != null) {
            int movieHeight = movie.height();
            int movieWidth = movie.width();

            float scaleW = 1;
            // An UNSPECIFIED mode gives no bound, so the scale along that axis stays 1.
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthSpecInt);
                if (movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }

            float scaleH = 1;
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightSpecInt);
                if (movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }
            // Example: a 200x100 movie in a 100x100 bounded spec gives scaleW 2 and scaleH 1, so
            // scale is 0.5 and the draw size is 100x50. A movie smaller than its bounds keeps
            // scale 1 and is never enlarged.
            scale = 1f / Math.max(scaleW, scaleH);
            drawWidth = (int) (movieWidth * scale);
            drawHeight = (int) (movieHeight * scale);

        } else {
            //No valid emoticons at the moment
            boolean wSpecUnspecified = widthMode == MeasureSpec.UNSPECIFIED;
            int wSpecSize = MeasureSpec.getSize(widthSpecInt);

            boolean hSpecUnspecified = heightMode == MeasureSpec.UNSPECIFIED;
            int hSpecSize = MeasureSpec.getSize(heightSpecInt);

            // Both bounded: use the spec sizes as given. Both unbounded: a 50 dp square. One
            // bounded: a square of that bound.
            if (!hSpecUnspecified && !wSpecUnspecified) {
                drawWidth = wSpecSize;
                drawHeight = hSpecSize;
            } else if (hSpecUnspecified && wSpecUnspecified) {
                drawWidth = drawHeight = DensityUtil2.dpToPx(50);
            } else {
                int finalSize = hSpecUnspecified ? wSpecSize : hSpecSize;
                drawWidth = drawHeight = finalSize;
            }
        }
        setMeasuredDimension(drawWidth, drawHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the drawn movie in the view; the offsets go negative if the view ends up smaller
        // than the draw size.
        offsetX = (getWidth() - drawWidth) / 2f;
        offsetY = (getHeight() - drawHeight) / 2f;

        // Resyncs the flag with the view's own visibility on every layout.
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (movie != null) {

            if (!isReady) {
                // Order matters: the frame time is computed before drawing, and the next redraw is
                // posted afterwards, so each draw schedules the following one while visible.
                updateFrameTime();
                drawFrame(canvas);
                updateAnimation();
            } else {

                drawFrame(canvas);
            }

        } else {

            super.onDraw(canvas);
        }
    }

    private void updateAnimation() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateFrameTime() {

        int duration = movie.duration();

        // A zero duration pins playback at time 0, so the first frame is drawn as a still.
        if (duration == 0) {

            currentTime = 0;
            return;
        }

        //Short gifs are played slower
        float multiplyer = 1.0f;
        // Example: a 96 ms gif plays at 0.15x and a 300 ms gif at 0.4x, while 1000 ms plays at
        // normal speed. A 90 ms gif fails the multiple-of-16 test and gets 0.4x.
        if (duration < 100 && duration % 16 == 0) {

            multiplyer = 0.15f;

        } else if (duration < 450) {

            multiplyer = 0.4f;
        }


        //Get delta time
        long fTime = SystemClock.uptimeMillis();
        if (startTime == 0) {
            //First frame
            startTime = fTime;
        }

        long deltaTime = fTime - startTime;

        // Example: 1000 ms elapsed at 0.4x on a 300 ms gif gives 400 % 300 = 100 ms into the
        // movie.
        currentTime = (int) (deltaTime * multiplyer % duration);

    }

    private void drawFrame(Canvas c) {

        movie.setTime(currentTime);
        c.save();
        // Movie.draw positions are in scaled space, so the offsets are divided by scale to land at
        // the unscaled layout offset.
        c.scale(scale, scale);
        movie.draw(c, offsetX / scale, offsetY / scale);
        c.restore();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen on re-posts a redraw. Turning it off ends the redraw chain, because
        // updateAnimation only schedules while visible.
        visible = (screenState == SCREEN_STATE_ON);

        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = (visibility == View.VISIBLE);
        updateAnimation();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = (visibility == View.VISIBLE);
        updateAnimation();
    }
}
