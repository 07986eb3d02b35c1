package com.valnezo.api.event;

/**
 * One logged event: the app and user it belongs to and its JSON payload.
 */
public class EventRecord {
    private final String appId;
    private final String openId;
    private final String payload;

    public EventRecord(String appId, String openId, String payload) {
        this.appId = appId;
        this.openId = openId;
        this.payload = payload;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPayload() {
        return payload;
    }
}
