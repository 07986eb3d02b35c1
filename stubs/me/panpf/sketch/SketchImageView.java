// Stand-in for Sketch 2.x's SketchImageView: a(uri) loads an http(s) URL (through OkHttp) or a file path
// off the main thread, reports download progress and the outcome to its listeners, and shows the image
// (sampled down to the view's size); with zoom on, a pinch zooms it, and the zoomer's read mode shows tall
// images at full width from the top.
package me.panpf.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.panpf.sketch.i.h;
import me.panpf.sketch.i.x;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SketchImageView extends ImageView {
    public interface DownloadProgressListener { void onUpdateDownloadProgress(int totalLength, int completedLength); }

    /** The image zoomer; a(true) turns on read mode. */
    public class Zoomer {
        boolean readMode;

        public void a(boolean readMode) {
            this.readMode = readMode;
            fit();
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private h displayListener;
    private DownloadProgressListener progressListener;
    private Zoomer zoomer;
    private ScaleGestureDetector pinch;
    private int request;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayListener(h listener) {
        displayListener = listener;
    }

    public void setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
    }

    /** displayImage: an http(s) URL through OkGo's OkHttp client, else a file path; decoded no larger than needed. */
    public void a(final String uri) {
        final int token = ++request;
        if (displayListener != null) displayListener.onStarted();
        final boolean network = uri.startsWith("http://") || uri.startsWith("https://");
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final int tw = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final int th = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        client.dispatcher().executorService().execute(() -> {
            byte[] data = null;
            try (Response r = network ? client.newCall(new Request.Builder().url(uri).build()).execute() : null;
                 InputStream in = network ? r.body().byteStream() : new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri)) {
                if (network && !r.isSuccessful()) throw new IOException("HTTP " + r.code());
                final int total = network ? (int) r.body().contentLength() : -1;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    final int done = out.size();
                    if (network) main.post(() -> { if (progressListener != null) progressListener.onUpdateDownloadProgress(total, done); });
                }
                data = out.toByteArray();
            } catch (Exception e) {
                // reported below as a failed download
            }
            final byte[] bytes = data;
            Bitmap decoded = null;
            if (bytes != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
                o.inJustDecodeBounds = false;
                o.inSampleSize = 1;
                while (o.outWidth / (o.inSampleSize * 2) >= tw && o.outHeight / (o.inSampleSize * 2) >= th) o.inSampleSize *= 2;
                decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
            }
            final Bitmap bm = decoded;
            main.post(() -> show(token, bm, network, bytes == null));
        });
    }

    private void show(int token, Bitmap bm, boolean network, boolean notLoaded) {
        if (token != request) {
            if (displayListener != null) displayListener.onCanceled(me.panpf.sketch.i.d.BE_REPLACED);
        } else if (bm == null) {
            if (displayListener != null) displayListener.onError(notLoaded ? me.panpf.sketch.i.r.DOWNLOAD_FAIL : me.panpf.sketch.i.r.DECODE_FAIL);
        } else {
            setImageBitmap(bm);
            if (displayListener != null)
                displayListener.onCompleted(getDrawable(), network ? x.NETWORK : x.LOCAL, new me.panpf.sketch.c.i());
        }
    }

    public void setZoomEnabled(boolean enabled) {
        if (!enabled) {
            zoomer = null;
            pinch = null;
            setScaleX(1f);
            setScaleY(1f);
            return;
        }
        if (zoomer == null) zoomer = new Zoomer();
        pinch = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = Math.max(1f, Math.min(3f, getScaleX() * d.getScaleFactor()));
                setScaleX(s);
                setScaleY(s);
                return true;
            }
        });
    }

    /** The zoomer, or null while zoom is off. */
    public Zoomer getZoomer() {
        return zoomer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pinch == null) return super.onTouchEvent(event);
        pinch.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        boolean tall = d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0
                && (long) d.getIntrinsicHeight() * getWidth() > (long) getHeight() * d.getIntrinsicWidth();
        if (zoomer != null && zoomer.readMode && tall) {
            Matrix m = new Matrix();
            float s = (float) getWidth() / d.getIntrinsicWidth();
            m.setScale(s, s);
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(m);
        } else if (getScaleType() == ScaleType.MATRIX) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
