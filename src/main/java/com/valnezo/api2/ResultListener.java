package com.valnezo.api2;

import com.valnezo.api.data.response.ResponseData;

public interface ResultListener {

    /**
     * 请求成功的回调方法
     */
    void success(ResponseData responseData);

    /**
     * 错误返回时的回调方法
     */
    void fail(int statusCode, String message);
}
