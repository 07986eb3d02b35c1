package com.valnezo.store.api.model;

/**
 * A token of the store service and its lifetime: seconds as granted, a time in ms once stored.
 */
public class AccessToken {
    public final String token;
    public final long expire;

    public AccessToken(String token, long expire) {
        this.token = token;
        this.expire = expire;
    }
}
