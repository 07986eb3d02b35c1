package com.valnezo.sdk.widget.player;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.visible.DTOutcomeListener;

/**
 * Records whether a promoted item could be shown, under the id it is tracked by.
 */
public class ClickTracker implements DTOutcomeListener {
    private final String id;
    private final String trackId;
    private final String source;
    private final String keyword;

    public ClickTracker(String id, String trackId, String source, String keyword) {
        this.id = id;
        this.trackId = trackId;
        this.source = source;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess() {
        Analytics.logEvent(id, "open_suc", source, keyword, trackId);
    }

    @Override
    public void onFailure(int code, String error) {
        Analytics.logEvent(id, "open_fail", source, keyword, trackId);
    }
}
