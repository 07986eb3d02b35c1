package com.valnezo.sdk.common;

/**
 * A promoted item; trackImpression gives it the id its later events are tracked under.
 */
public class PromoAd {
    public final PromoContent content;
    private String trackingParams;

    public PromoAd(PromoContent content) {
        this.content = content;
    }

    public String getTrackingParams() {
        return trackingParams;
    }

    protected void setTrackingParams(String trackingParams) {
        this.trackingParams = trackingParams;
    }
}
