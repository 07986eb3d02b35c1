/*
 * Immutable result of a request: a numeric code, a message, and a ResultListener held in the data
 * field.
 */
package com.valnezo.sdk.model.response;

import com.valnezo.api2.ResultListener;

public class ResponseInfo {
    public final int code;
    public final String message;
    public final ResultListener data;

    public ResponseInfo(int code, String message, ResultListener data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
