package com.valnezo.api2;

import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.api.api2.parser.whitelist.WhitelistResponseParser;
import com.valnezo.sdk.filter.FilterConfig;
import com.valnezo.async.Callback;

import java.util.concurrent.atomic.AtomicBoolean;

class WhitelistCheckHandler extends ApiCallback.AsyncCallback {
    final WhitelistManager owner;
    final int[] results;
    final FilterConfig[] responses;
    final AtomicBoolean done;

    WhitelistCheckHandler(
            WhitelistManager owner, Callback.ExecType execType,
            int[] results, FilterConfig[] responses, AtomicBoolean done) {

        super(execType);

        this.owner = owner;
        this.results = results;
        this.responses = responses;
        this.done = done;
    }

    @Override
    protected void onSuccess(Object response) {
        parseCheckResponse((String) response);
    }

    protected void parseCheckResponse(String jsonStr) {
        synchronized (owner) {
            try {
                JsonResponse<FilterConfig> res = new JsonResponse<>(
                        jsonStr, new WhitelistResponseParser());
                results[0] = res.getStatus();
                responses[0] = res.getData();
            } catch (Exception e) {
                e.printStackTrace();
                owner.reportUpdateFailure();
            }
            done.set(true);
            owner.notifyAll();
        }
    }

    @Override
    protected void onFailure(int status, String msg) {
        synchronized (owner) {
            owner.reportUpdateFailure();
            owner.notifyAll();
        }
    }
}
