/*
 * Handles VideoControls actions for ImageDetail. Closing releases the player and finishes the
 * activity, fullscreen requests either rotate the activity or toggle fullscreen inside the view,
 * and ad clicks go through LinkHandler. Entering and exiting fullscreen are both tracked as
 * video_click_fullscreen.
 */
package com.valnezo.sdk.activity;

import android.content.pm.ActivityInfo;

import com.valnezo.api.remote.response.model.PromotionOpen;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.widget.player.VideoControls;

class VideoFullscreenListener implements VideoControls.PlayerActionListener {

    final ImageDetail owner;
    final VideoControls videoView;
    final int width;
    final int height;
    /**
     * Records whether the activity was opened in fullscreen; it is fixed at construction and not
     * updated when fullscreen is toggled in place.
     */
    final boolean inFullscreen;
    final PromotionOpen promotionOpen;

    VideoFullscreenListener(ImageDetail owner, VideoControls videoView, int width, int height, boolean inFullscreen, PromotionOpen promotionOpen) {
        this.owner = owner;
        this.videoView = videoView;
        this.width = width;
        this.height = height;
        this.inFullscreen = inFullscreen;
        this.promotionOpen = promotionOpen;
    }

    @Override
    public void onClose() {

        videoView.release();
        owner.finish();
    }

    @Override
    public void onFullscreenEnter(int progress) {

        // Example: a 1280x720 video rotates to landscape, while a portrait video, or one whose
        // sizes are both missing as -1, goes fullscreen in place.
        if (width > height) {
            // Landscape video: rotate the activity and remember the state for the recreated instance
            owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            owner.getIntent().putExtra("is_entering_video_fullscreen", true);
            owner.getIntent().putExtra("saved_video_progress", progress);
        } else {
            videoView.enterFullscreen();
        }

        Analytics.trackPromotionEvent(owner.promotionGuid, "uaction", "video_click_fullscreen", null, owner.promotionRootId);
    }

    @Override
    public void onFullscreenExit(int progress) {

        // Only an instance opened fullscreen rotates back to portrait and rewrites the extras, so
        // onCreate resumes in windowed mode at this position.
        if (inFullscreen) {
            owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            owner.getIntent().putExtra("is_entering_video_fullscreen", false);
            owner.getIntent().putExtra("saved_video_progress", progress);
        } else {
            videoView.exitFullscreen();
        }

        Analytics.trackPromotionEvent(owner.promotionGuid, "uaction", "video_click_fullscreen", null, owner.promotionRootId);
    }

    @Override
    public void onAdClick() {
        if (promotionOpen != null) {
            // The returned guid replaces the activity's, so the close event and later video events
            // use it.
            owner.promotionGuid = LinkHandler.handleAction(owner, promotionOpen, owner.promotionGuid, "video_adclick", null, owner.promotionRootId);
        }
    }
}
