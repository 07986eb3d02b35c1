/*
 * Logs the outcome of a package usage report and returns nothing to the reporting code. The reply
 * is parsed as an ObjectResponse of String with the same parser as emoji usage.
 */
package com.valnezo.store.api.endpoints;

import android.util.Log;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.ObjectResponse;
import com.valnezo.store.api.parser.EmojiUsageParser;

final class PackageReportCallback extends AsyncCallback<String> {
    /**
     * Holds the string given as the second constructor argument, which appears in the success log.
     */
    final String packageId;

    PackageReportCallback(ExecType execType, String packageId) {
        super(execType);
        this.packageId = packageId;
    }

    @Override
    protected void onSuccess(String response) {
        handleResponse(response);
    }

    protected void handleResponse(String response) {
        ObjectResponse<String> parsed = new ObjectResponse<String>(response, new EmojiUsageParser());
        // Only the presence of parsed data is checked here, whereas EmojiUsageCallback also
        // requires status 0. Without data, the server's status and message are logged first.
        if (parsed.getData() != null) {
            Log.w("ValnezoStore", "BQMMSDK packageCallback:" + packageId + " success");
        } else {
            EmojiUsageApi.logResponse(parsed);
            Log.w("ValnezoStore", "BQMMSDK packageCallback:Show error");
        }
    }

    @Override
    protected void onFailure(int code, String message) {
        Log.w("ValnezoStore", "BQMMSDK packageCallback:Show error " + code + " " + message);
    }

}
