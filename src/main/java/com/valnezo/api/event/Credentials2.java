package com.valnezo.api.event;

/**
 * App credentials the keyboard's event uploads are made with.
 */
public class Credentials2 {
    public final String appId;
    public final String appSecret;

    public Credentials2(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
