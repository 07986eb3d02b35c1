package com.valnezo.store.api;

import com.valnezo.util.JsonReader;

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
        JsonReader reader = JsonReader.parse(response);
        if (reader != null) {
            jsonObject = reader.json;
            status = reader.optInt("status", -1);
            message = reader.getString("msg");
            expiresIn = reader.optLong("expires_in", -1);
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
