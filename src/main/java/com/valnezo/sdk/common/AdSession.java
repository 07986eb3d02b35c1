package com.valnezo.sdk.common;

import com.valnezo.core.ad.model.InnerPackageInfo;

/**
 * A recommended package shown as an ad, reported as it loads.
 */
public class AdSession extends AdItem {
    public AdSession(InnerPackageInfo info, String source) {
        super(info, source);
    }

    public String getTrackingParams() {
        return getExtra();
    }

    public void reportImpression() {
        trackImpression();
    }

    public void onLoadSuccess() {
        onSendSuccess();
    }

    public void onLoadFailure() {
        onSendFailure();
    }
}
