/*
 * Decides when queued events are sent. postEvent and uploadNow only post messages to an
 * UploadHandler on the background looper, so enqueueing and upload checks run in order on that
 * thread. The uploading flag lets only one upload message be pending, and the start time of the
 * last successful upload, kept in PrefStore, throttles sends.
 */
package com.valnezo.api.event;

import android.content.Context;
import android.os.Handler;

import com.valnezo.async.Handlers;
import com.valnezo.api2.ConfigProvider;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.util.PrefStore;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UploadScheduler<E, K> {

    /**
     * Must run before any upload check, since tryUpload reads prefs.
     */
    public void initialize(Context context) {
        if (prefs == null) prefs = new PrefStore(context);
    }

    public void postEvent(E data) {
        handler.sendMessage(handler.obtainMessage(UploadHandler.TYPE_ENQUEUE, data));
    }

    final void tryUpload(Object arg) {
        try {
            // Get current time.
            long now = System.currentTimeMillis();
            long last = prefs.getLong(PrefStore.PrefName.EVENT_UPLOAD_TIME, 0);

            long interval = now - last;

            // Checks run only if more than 6 seconds have passed since the last successful upload
            // began; then a send happens when over 200 records wait or the config interval (24
            // hours by default) has passed. Example: 10 s since the last success with 250 pending
            // sends now; with 50 pending it does nothing and schedules nothing further.
            if (interval > 6000) {
                int pendingCount = getPendingCount();

                ServerConfig config = ConfigProvider.getConfig();
                long maxInterval = config != null ? config.interval : 24 * 3600 * 1000;

                if (pendingCount > 200 || interval > maxInterval) {
                    // Try to upload.
                    upload(arg, new UploadTicket(prefs, now));
                    // Clearing the flag first lets scheduleUpload arm the next run after
                    // maxInterval.
                    uploading.set(false);

                    // Schedule next scheduled upload.
                    scheduleUpload(arg, maxInterval);
                    
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        uploading.set(false);
    }

    public void uploadNow(K arg) {
        scheduleUpload(arg, 0);
    }

    private void scheduleUpload(Object arg, long delay) {
        // Only one upload may be pending at a time.
        if (uploading.compareAndSet(false, true)) {
            handler.sendMessageDelayed(handler.obtainMessage(UploadHandler.TYPE_UPLOAD, arg), delay);
        }
    }

    private final AtomicBoolean uploading = new AtomicBoolean(false);
    private final Handler handler = new UploadHandler(this, Handlers.backgroundHandler.getLooper());

    private PrefStore prefs;

    protected abstract int getPendingCount();

    public abstract void enqueue(Object data);

    protected abstract void upload(Object arg, UploadTicket ticket);

    public class UploadTicket {
        private final PrefStore prefs;
        private final long startTime;

        private UploadTicket(PrefStore prefs, long startTime) {
            this.prefs = prefs;
            this.startTime = startTime;
        }

        public void complete() {
            // Mark the start timestamp as last success upload timestamp.
            prefs.putLong(PrefStore.PrefName.EVENT_UPLOAD_TIME, startTime);

            uploading.set(false);
        }

        public void fail() {
            uploading.set(false);
        }
    }
}
