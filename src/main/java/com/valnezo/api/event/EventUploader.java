/*
 * Singleton uploader that keeps events in an EventLogStore and sends them in batches to the event
 * callback endpoint. Records arrive through enqueue on the scheduler's handler thread; upload
 * reads up to 200, sends those belonging to the first record's app id and open id as one JSON
 * body, and leaves UploadCallback to advance the log on success. initialize must run before
 * enqueue or upload, since the store is created there.
 */
package com.valnezo.api.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valnezo.async.Callback;
import com.valnezo.api2.AccountClient;
import com.valnezo.promotion.net.AsyncLoader;
import com.valnezo.promotion.net.StreamHandler.DefaultRequestOptions;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader extends UploadScheduler<EventRecord, EventUploader.Credentials> {

    public static final EventUploader INSTANCE = new EventUploader();

    private EventLogStore logStore;

    @Override
    public void initialize(Context context) {
        super.initialize(context);

        logStore = new EventLogStore(context);
    }

    @Override
    public void enqueue(Object data) {
        logStore.append((EventRecord) data);
    }

    @Override
    protected int getPendingCount() {
        return logStore.pendingCount();
    }

    /**
     * arg is the Credentials passed to uploadNow; its app key both fills the common parameters and
     * signs the request.
     */
    @Override
    protected void upload(Object arg, UploadTicket ticket) {

        Credentials cred = (Credentials) arg;

        EventLogStore.EventCursor cursor = logStore.openCursor();
        List<EventRecord> list = cursor.readBatch(200);

        if (list.size() > 0) {
            try {
                JSONObject object = new JSONObject();

                String appId = list.get(0).getAppId();
                String openId = list.get(0).getOpenId();

                object.put("app_id", appId);
                object.put("openid", openId);

                JSONArray logArray = new JSONArray();

                // Records for another app id or open id are left out of this request;
                // removeMatching writes them back to the log after a successful reply. Payloads
                // that are not valid JSON objects are dropped.
                for (EventRecord l : list) {
                    if (TextUtils.equals(l.getAppId(), appId) && TextUtils.equals(l.getOpenId(), openId)) {
                        try {
                            logArray.put(new JSONObject(l.getPayload()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                object.put("event_list", logArray);

                String path = "/event/callback";

                HashMap<String, String> params = new HashMap<String, String>();
                AccountClient.addCommonParams(params, cred.appId, cred.appKey);

                params.put("openid", openId);
                try {
                    // The signature is computed from the path, the app key and the parameters
                    // added so far, openid included.
                    params.put("signature", AccountClient.sign(path, cred.appKey, params));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    Log.w("DT", "Wow...");
                }

                // The base URL can be overridden with the strangerchat.server system property.
                String url = System.getProperty("strangerchat.server", "https://apis.stickerkit.example") + "/private/v2" + path;

                UploadCallback callback = new UploadCallback(EventUploader.this, Callback.ExecType.Background, cursor, list, appId, openId, ticket);
                AsyncLoader.enqueuePostRequest(url, params, object.toString().getBytes(), callback, new DefaultRequestOptions());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With nothing to send, committing still saves the cursor position and deletes log
            // files already consumed.
            cursor.commit();
        }
    }

    public static class Credentials {
        public final String appId;
        public final String appKey;

        public Credentials(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }
}
