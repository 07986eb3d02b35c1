/*
 * Logs the outcome of a usage report, tagged with its action; nothing is passed back to the
 * reporting code.
 */
package com.valnezo.store.api.endpoints;

import android.util.Log;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.ObjectResponse;
import com.valnezo.store.api.parser.EmojiUsageParser;

class EmojiUsageCallback extends AsyncCallback<String> {
    final EmojiUsageApi api;
    final String action;

    EmojiUsageCallback(EmojiUsageApi api, ExecType execType, String action) {
        super(execType);
        this.api = api;
        this.action = action;
    }

    @Override
    protected void onSuccess(String response) {
        handleResponse(response);
    }

    protected void handleResponse(String response) {
        // Deserialize response to Java Objects.
        ObjectResponse<String> parsed = new ObjectResponse<String>(response, new EmojiUsageParser());

        // A report counts as successful only when the status is 0 and the parser produced data.
        // For example, status 0 with a null data field is still logged as an error, along with the
        // server's status and message.
        if (parsed.getStatus() != 0 || parsed.getData() == null) {
            EmojiUsageApi.logResponse(parsed);
            Log.w("ValnezoStore", "BQMMSDK EmojiCallback:" + action + " error response is empty or not right");
        } else {
            Log.w("ValnezoStore", "BQMMSDK EmojiCallback:" + action + " success" + ";detailed: " + parsed.getData());
        }
    }

    @Override
    protected void onFailure(int code, String message) {
        // Failures delivered by the base class are logged with their code and message.
        Log.w("ValnezoStore", "BQMMSDK EmojiCallback:" + action + " error " + code + " " + message);
    }

}
