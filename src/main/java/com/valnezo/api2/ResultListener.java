package com.valnezo.api2;

import com.valnezo.api.data.promotion.MessageDetail;

public interface ResultListener {

    /**
     * 请求成功的回调方法
     */
    void success(MessageDetail responseData);

    /**
     * 错误返回时的回调方法
     */
    void fail(int statusCode, String message);
}
