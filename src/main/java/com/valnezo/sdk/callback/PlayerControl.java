package com.valnezo.sdk.callback;

import com.valnezo.api.remote.response.model.AdOptions;
import com.valnezo.sdk.model.ad.AdMaterial;

public interface PlayerControl {

    void show(String placeholderUrl);

    void dismiss();

    void reset();

    boolean isShowing();

    void bind(String query, AdMaterial ad, AdOptions adOptions);
}
