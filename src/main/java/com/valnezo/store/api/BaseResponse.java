package com.valnezo.store.api;

import org.json.JSONObject;

/**
 * Envelope of a store service answer: status, message and token lifetime; subclasses parse the
 * payload. Text that is not a JSON object gives status -1 and no payload.
 */
public class BaseResponse<T> {
    protected T data;
    private JSONObject jsonObject;
    private int status = -1;
    private String message;
    private long expiresIn = -1;

    public BaseResponse(String response) {
        try {
            jsonObject = new JSONObject(response);
            status = jsonObject.optInt("status", -1);
            message = jsonObject.isNull("msg") ? null : jsonObject.optString("msg", null);
            expiresIn = jsonObject.optLong("expires_in", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected JSONObject getJsonObject() {
        return jsonObject;
    }

    public T getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
