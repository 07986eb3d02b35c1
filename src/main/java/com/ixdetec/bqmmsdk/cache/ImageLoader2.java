package com.ixdetec.bqmmsdk.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ixdetec.bqmmsdk.download.request.DownloadRequest;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.view.ColorResources;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image into an ImageView off the main thread. The source is a drawable resource id, a
 * file path or a web address; web images are kept in the app's cache dir and decoded images in
 * BitmapCache. A view that is given a new source before the old one arrives only shows the new
 * one.
 */
public class ImageLoader2 {

    private static final ExecutorService loaders = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The latest load asked of each view; used on the main thread only.
     */
    private static final Map<ImageView, Object> pending = new WeakHashMap<ImageView, Object>();

    public static Request with(ImageView view) {
        return new Request(view);
    }

    public static Request forView(ImageView view) {
        return with(view);
    }

    public static class Request {
        private final ImageView view;
        private Drawable placeholder;
        private Drawable error;
        private View loadingView;
        private Runnable onLoaded;
        private Runnable onError;
        private String thumbnailType = "";

        Request(ImageView view) {
            this.view = view;
        }

        public Request placeholder(Drawable drawable) {
            placeholder = drawable;
            return this;
        }

        /**
         * The placeholder is the app's drawable of that name, if it has one.
         */
        public Request placeholder(String drawableName) {
            return placeholder(ColorResources.getDrawable(drawableName, null));
        }

        /**
         * The placeholder is the app's drawable of that name, else a plain fill of the colour.
         */
        public Request placeholderWithColor(String drawableName, int color) {
            return placeholder(ColorResources.getDrawable(drawableName, new ColorDrawable(color)));
        }

        public Request error(Drawable drawable) {
            error = drawable;
            return this;
        }

        /**
         * Shown while loading and hidden once the image or the failure is shown.
         */
        public Request loadingView(View view) {
            loadingView = view;
            return this;
        }

        public Request onLoaded(Runnable task) {
            onLoaded = task;
            return this;
        }

        public Request onSuccess(Runnable task) {
            return onLoaded(task);
        }

        public Request onError(Runnable task) {
            onError = task;
            return this;
        }

        public Request onFailure(Runnable task) {
            return onError(task);
        }

        /**
         * Appended to web addresses to ask for a thumbnail size; empty asks for the image as is.
         */
        public Request thumbnailType(String type) {
            thumbnailType = type == null ? "" : type;
            return this;
        }

        public void load(Object source) {
            final Object token = new Object();
            pending.put(view, token);
            view.setImageDrawable(placeholder);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (source instanceof Integer) {
                int resId = (Integer) source;
                if (resId == 0) {
                    finish(null);
                } else {
                    finish(view.getResources().getDrawable(resId));
                }
                return;
            }
            final String raw = source == null ? "" : source.toString();
            final String path = raw.startsWith("http://") || raw.startsWith("https://") ? raw + thumbnailType : raw;
            if (path.length() == 0) {
                finish(null);
                return;
            }
            loaders.execute(new Runnable() {
                @Override
                public void run() {
                    final Drawable drawable = decode(path);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pending.get(view) == token) {
                                finish(drawable);
                            }
                        }
                    });
                }
            });
        }

        private void finish(Drawable drawable) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (drawable != null) {
                view.setImageDrawable(drawable);
                if (onLoaded != null) {
                    onLoaded.run();
                }
            } else {
                if (error != null) {
                    view.setImageDrawable(error);
                }
                if (onError != null) {
                    onError.run();
                }
            }
        }
    }

    /**
     * Decodes the image at a file path or web address, null when it cannot be had.
     */
    static Drawable decode(String path) {
        BitmapCache cache = BitmapCache.getInstance();
        BitmapDrawable cached = cache.getCachedDrawable(path);
        if (cached != null) {
            return cached;
        }
        String file = path;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            file = download(path);
            if (file == null) {
                return null;
            }
        }
        if (!new File(file).exists()) {
            return null;
        }
        Bitmap bitmap = BitmapCache.decodeSampledBitmap(file, 0, 0);
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(EmojiManager.getInstance().getContext().getResources(), bitmap);
        cache.cacheDrawableIfAbsent(path, drawable);
        return drawable;
    }

    private static String download(String url) {
        File dir = new File(EmojiManager.getInstance().getContext().getCacheDir(), "bqmm_images");
        File file = new File(dir, String.valueOf(url.hashCode()));
        if (file.exists()) {
            return file.getPath();
        }
        try {
            DownloadRequest.fetch(url, file);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
