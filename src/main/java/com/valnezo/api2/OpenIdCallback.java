package com.valnezo.api2;

public interface OpenIdCallback {
    void onResult(String openId);
}
