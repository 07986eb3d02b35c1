package com.ixdetec.bqmmsdk.view.span;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.cache.ThreadUtil;
import com.ixdetec.bqmmsdk.download.DownloadManager;
import com.ixdetec.bqmmsdk.download.EmojiDownloadTask;
import com.ixdetec.bqmmsdk.download.GifData;
import com.ixdetec.bqmmsdk.manager.EmojiDownloadListener;
import com.ixdetec.bqmmsdk.view.ContentReloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture of an emoji in a message, played frame by frame while started. The frames are the
 * emoji's recorded GifData, else its stored image, else its thumbnail; they are decoded off the
 * main thread. An emoji whose files are not stored yet is downloaded, and its view is then asked
 * to rebuild the message (the key names the message).
 */
public class EmojiDrawable extends Drawable implements Animatable, Runnable {

    private static final int FRAME_MS = 100;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect source = new Rect();
    private final String key;
    private final ContentReloader reloader;
    private volatile List<Bitmap> frames = new ArrayList<Bitmap>();
    private int frame;
    private boolean running;

    /**
     * Small emojis take the small size, stickers the big size.
     */
    public EmojiDrawable(Emoji emoji, String key, int smallSize, int bigSize, ContentReloader reloader) {
        this.key = key;
        this.reloader = reloader;
        int size = emoji.isEmoji() ? smallSize : bigSize;
        setBounds(0, 0, size, size);
        load(emoji, true);
    }

    public EmojiDrawable(WebEmoji emoji, String key, ContentReloader reloader, int width, int height) {
        this.key = key;
        this.reloader = reloader;
        setBounds(0, 0, width, height);
        load(emoji, false);
    }

    private void load(final Emoji emoji, final boolean downloadMissing) {
        final List<String> paths = framePaths(emoji);
        if (paths.isEmpty()) {
            if (downloadMissing) {
                download(emoji);
            }
            return;
        }
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> decoded = new ArrayList<Bitmap>();
                for (String path : paths) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        decoded.add(bitmap);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        frames = decoded;
                        frame = 0;
                        invalidateSelf();
                        if (running) {
                            scheduleNext();
                        }
                    }
                });
            }
        });
    }

    private static List<String> framePaths(Emoji emoji) {
        List<String> paths = new ArrayList<String>();
        Object recorded = DownloadLogger.getInstance().getGifValue(emoji.getPackageId(), emoji.getGuid());
        if (recorded instanceof GifData) {
            for (String path : ((GifData) recorded).getFrames()) {
                if (new File(path).exists()) {
                    paths.add(path);
                }
            }
        }
        if (paths.isEmpty()) {
            String path = exists(emoji.getPathofImage()) ? emoji.getPathofImage() : emoji.getPathofThumb();
            if (exists(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    private void download(Emoji emoji) {
        List<Emoji> emojis = new ArrayList<Emoji>();
        emojis.add(emoji);
        EmojiDownloadTask task = new EmojiDownloadTask();
        task.setKey("drawable_" + key + "_" + emoji.getGuid());
        task.setEmojis(emojis);
        DownloadManager.getInstance().startEmojiDownload(task, new EmojiDownloadListener() {
            @Override
            public void onDownloaded(List<Emoji> emojis) {
                if (reloader != null) {
                    reloader.reload(key);
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        List<Bitmap> current = frames;
        if (current.isEmpty()) {
            return;
        }
        Bitmap bitmap = current.get(frame % current.size());
        source.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, source, getBounds(), paint);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleNext();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void scheduleNext() {
        if (frames.size() > 1) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    /**
     * Shows the next frame.
     */
    @Override
    public void run() {
        if (running) {
            frame++;
            invalidateSelf();
            scheduleNext();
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
}
