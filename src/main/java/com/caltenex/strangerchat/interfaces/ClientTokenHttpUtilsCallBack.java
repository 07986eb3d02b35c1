package com.caltenex.strangerchat.interfaces;

import com.lzy.okgo.model.Response;

/**
 * Result of a request sent with a login token through ClientHttpUtils.httpTokenPost.
 */
public interface ClientTokenHttpUtilsCallBack {

    void onSuccess(Response<String> response);

    void onError(Response<String> response);
}
