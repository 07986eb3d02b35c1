package com.caltenex.strangerchat.interfaces;

import com.lzy.okgo.model.Response;

/**
 * Result of a request sent through ClientHttpUtils.httpPost: the (decrypted) response, or the failed one.
 */
public interface ClientHttpUtilsCallBack {

    void onSuccess(Response<String> response);

    void onError(Response<String> response);
}
