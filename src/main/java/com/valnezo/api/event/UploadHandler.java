/*
 * Runs scheduler work on the looper it is given: upload messages call tryUpload and enqueue
 * messages call enqueue, one at a time on that thread. Exceptions are caught and printed so later
 * messages still run.
 */
package com.valnezo.api.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UploadHandler extends Handler {

    static final int TYPE_ENQUEUE = 101;
    static final int TYPE_UPLOAD = 100;

    final UploadScheduler scheduler;

    UploadHandler(UploadScheduler scheduler, Looper looper) {
        super(looper);
        this.scheduler = scheduler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case TYPE_UPLOAD:
                    scheduler.tryUpload(msg.obj);
                    break;
                case TYPE_ENQUEUE:
                    scheduler.enqueue(msg.obj);
                    msg.obj = null;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
