package com.valnezo.api.net;

import com.valnezo.api2.OpenIdCallback;

/**
 * Told the open id of the signed-in user, or null when there is none.
 */
public interface OpenIdListener extends OpenIdCallback {
}
