/*
 * Single-method callback that receives an ApiClient as its result.
 */
package com.valnezo.sdk.events;

import com.valnezo.api.ApiClient;

public interface ResultListener {
    void onResult(ApiClient apiClient);
}
