/*
 * Handles the server reply to one event batch. A status of 0 advances the log past the batch,
 * writing back other users' records, and completes the ticket; any other status, a missing status
 * or a transport failure fails the ticket and leaves the read position unchanged, so the same
 * records are read again next time.
 */
package com.valnezo.api.event;

import android.util.Log;

import com.valnezo.async.Callback;
import com.valnezo.promotion.net.ApiCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends ApiCallback.AsyncCallback {
    final EventUploader uploader;
    final EventLogStore.EventCursor cursor;
    final List events;
    final String appId;
    final String openId;
    final UploadScheduler.UploadTicket ticket;

    UploadCallback(EventUploader uploader, Callback.ExecType et, EventLogStore.EventCursor cursor, List events, String appId, String openId, UploadScheduler.UploadTicket ticket) {
        super(et);
        this.uploader = uploader;
        this.cursor = cursor;
        this.events = events;
        this.appId = appId;
        this.openId = openId;
        this.ticket = ticket;

    }

    @Override
    protected void onSuccess(Object data) {

        // The reply arrives as a JSONObject; a missing status field throws JSONException and is
        // treated as failure.
        JSONObject obj = (JSONObject) data;
        handleResponse(obj);
    }

    protected void handleResponse(JSONObject obj) {

        try {
            int status = obj.getInt("status");

            if (status == 0) {
                cursor.removeMatching(events, appId, openId);

                ticket.complete();

                return;
            } else {
                Log.w("DT", "Upload failure, status: " + status + "; message: " + obj.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ticket.fail();
    }

    @Override
    protected void onFailure(int code, String reason) {

        Log.w("DT", "Failure, code: " + code + "reason: " + reason);

        ticket.fail();
    }
}
