package com.valnezo.sdk.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.valnezo.sdk.cache.AnimationInfo;
import com.valnezo.sdk.cache.ImageCache;
import com.valnezo.sdk.codec.gif.decoder.DisposalMethod;
import com.valnezo.sdk.visible.DTOutcomeListener;

/**
 * Drawable of an image fetched through the image cache. A still image is drawn as it is; an
 * animated one is composed frame by frame while running. Until the image is there the placeholder
 * is drawn, and after a failure the failure drawable.
 */
public class ImageDrawable extends Drawable implements Runnable {
    private final DTOutcomeListener listener;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();
    private Drawable normalDrawable;
    private Drawable failedDrawable;
    private AnimationInfo info;
    private boolean failed;
    private boolean running;
    private boolean circle;
    private int cornerRadius;
    private Bitmap frame;
    private Canvas composer;
    private Bitmap previous;
    private int frameIndex = -1;

    public ImageDrawable(String url, String md5, Resources resources, boolean circle, DTOutcomeListener listener) {
        this.circle = circle;
        this.listener = listener;
        ImageCache.loadAsync(url, md5, new Loader(this));
    }

    /**
     * Null when there is no url to load.
     */
    public static ImageDrawable create(String url, Resources resources, boolean hasNormal, Drawable normalDrawable,
            boolean hasFailed, Drawable failedDrawable, DTOutcomeListener listener) {
        if (url == null) {
            return null;
        }
        ImageDrawable drawable = new ImageDrawable(url, null, resources, false, listener);
        drawable.normalDrawable = hasNormal ? normalDrawable : null;
        drawable.failedDrawable = hasFailed ? failedDrawable : null;
        return drawable;
    }

    public boolean isReady() {
        return frame != null;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidateSelf();
    }

    public void setRunning(boolean running) {
        this.running = running;
        unscheduleSelf(this);
        if (running && info != null && info.isAnimated()) {
            scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay());
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (frame != null) {
            return frame.getWidth();
        }
        return normalDrawable != null ? normalDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        if (frame != null) {
            return frame.getHeight();
        }
        return normalDrawable != null ? normalDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame == null) {
            Drawable other = failed ? failedDrawable : normalDrawable;
            if (other != null) {
                other.setBounds(getBounds());
                other.draw(canvas);
            }
            return;
        }
        rect.set(getBounds());
        float radius = circle ? Math.min(rect.width(), rect.height()) / 2f : cornerRadius;
        int save = canvas.save();
        if (radius > 0) {
            clip.reset();
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        canvas.drawBitmap(frame, null, rect, paint);
        canvas.restoreToCount(save);
    }

    @Override
    public void run() {
        if (info == null) {
            return;
        }
        nextFrame();
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay());
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private long frameDelay() {
        // GIF delays are in hundredths of a second; very short ones are slowed down as browsers do.
        int delay = info.getDelay(Math.max(frameIndex, 0));
        return (delay < 2 ? 10 : delay) * 10L;
    }

    final void onLoaded(AnimationInfo info) {
        this.info = info;
        if (info.isAnimated()) {
            frame = Bitmap.createBitmap(info.getWidth(), info.getHeight(), Bitmap.Config.ARGB_8888);
            composer = new Canvas(frame);
            nextFrame();
            setRunning(running);
        } else {
            frame = BitmapFactory.decodeFile(info.getFile(0).getPath());
            failed = frame == null;
        }
        invalidateSelf();
        if (listener != null) {
            if (failed) {
                listener.onFailure(500, "Image could not be decoded.");
            } else {
                listener.onSuccess();
            }
        }
    }

    final void onFailed(int code, String message) {
        failed = true;
        invalidateSelf();
        if (listener != null) {
            listener.onFailure(code, message);
        }
    }

    /**
     * Disposes of the current frame as it asks, then draws the next one at its offset.
     */
    private void nextFrame() {
        int count = info.getFrameCount();
        if (frameIndex >= 0) {
            DisposalMethod disposal = info.getDisposal(frameIndex);
            if (disposal == DisposalMethod.RESTORE_TO_BACKGROUND) {
                int[] offset = info.getOffset(frameIndex);
                Bitmap last = BitmapFactory.decodeFile(info.getFile(frameIndex).getPath());
                if (last != null) {
                    composer.save();
                    composer.clipRect(offset[0], offset[1], offset[0] + last.getWidth(), offset[1] + last.getHeight());
                    composer.drawColor(0, PorterDuff.Mode.CLEAR);
                    composer.restore();
                }
            } else if (disposal == DisposalMethod.RESTORE_TO_PREVIOUS && previous != null) {
                composer.drawColor(0, PorterDuff.Mode.CLEAR);
                composer.drawBitmap(previous, 0, 0, null);
            }
        }
        frameIndex = (frameIndex + 1) % count;
        if (frameIndex == 0) {
            composer.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        if (info.getDisposal(frameIndex) == DisposalMethod.RESTORE_TO_PREVIOUS) {
            previous = frame.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap next = BitmapFactory.decodeFile(info.getFile(frameIndex).getPath());
        if (next != null) {
            int[] offset = info.getOffset(frameIndex);
            composer.drawBitmap(next, offset[0], offset[1], null);
            next.recycle();
        }
    }

    private static class Loader extends ImageCache.ImageLoadCallback {
        private final ImageDrawable drawable;

        Loader(ImageDrawable drawable) {
            super(com.valnezo.async.Callback.ExecType.UI);
            this.drawable = drawable;
        }

        @Override
        protected void onSuccess(AnimationInfo response) {
            drawable.onLoaded(response);
        }

        @Override
        protected void onFailure(int reason, String message) {
            drawable.onFailed(reason, message);
        }
    }
}
