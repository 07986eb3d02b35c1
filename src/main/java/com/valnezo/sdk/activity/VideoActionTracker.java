/*
 * Reports the video player's pause, play, end and replay actions as uaction promotion events. The
 * guid and root id are read from the ImageDetail on each call, so a guid replaced by an ad click
 * is used from then on.
 */
package com.valnezo.sdk.activity;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.widget.player.VideoControls;

class VideoActionTracker implements VideoControls.VideoControlListener {

    final ImageDetail detail;

    VideoActionTracker(ImageDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPause() {
        Analytics.trackPromotionEvent(detail.promotionGuid, "uaction", "video_click_pause", null, detail.promotionRootId);
    }

    @Override
    public void onPlay() {
        Analytics.trackPromotionEvent(detail.promotionGuid, "uaction", "video_click_play", null, detail.promotionRootId);
    }

    @Override
    public void onEnd() {
        Analytics.trackPromotionEvent(detail.promotionGuid, "uaction", "video_end", null, detail.promotionRootId);
    }

    @Override
    public void onReplay() {
        Analytics.trackPromotionEvent(detail.promotionGuid, "uaction", "video_click_replay", null, detail.promotionRootId);
    }
}
