package com.valnezo.api2;

/**
 * Told whether the queried word is on the whitelist.
 */
public interface WhitelistCallback {
    void onResult(boolean contains);
}
