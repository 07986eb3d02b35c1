/*
 * Listens to a video player on the emoji preview screen. Closing releases the player and finishes
 * the activity. Entering or leaving full screen either changes the activity's orientation and
 * records the playback position in the intent extras, or lets the player switch in place; each
 * switch is reported with fullscreen 1 or 0. The ad button opens adUrl in DTWebViewActivity, and
 * every report carries the session id, emoji code and video url.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.valnezo.sdk.activity.DTWebViewActivity;
import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.ui.VideoPlayerView;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class VideoFullScreenListener implements VideoPlayerView.Listener {

    final DTStoreEmojiDetailActivity activity;
    final VideoPlayerView player;
    final int videoWidth, videoHeight;
    final String url;
    /**
     * Fixed at construction; onExitFullScreen uses it, not the video's dimensions, to choose
     * between rotating back to portrait and the in-player exit.
     */
    final boolean isFullScreen;
    final String adUrl;

    VideoFullScreenListener(DTStoreEmojiDetailActivity activity, VideoPlayerView player, int videoWidth, int videoHeight, String url, boolean isFullScreen, String adUrl) {
        this.activity = activity;
        this.player = player;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.url = url;
        this.isFullScreen = isFullScreen;
        this.adUrl = adUrl;
    }

    @Override
    public void onClose(int progress) {
        player.release();
        activity.finish();
    }

    @Override
    public void onEnterFullScreen(int seekTime) {
        // Landscape videos rotate the activity, portrait ones go full screen in place
        if(videoWidth > videoHeight) {
            // For a 1280x720 video, width exceeds height, so the screen turns landscape; a
            // 720x1280 or square video takes the in-place branch.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The flag and seekTime stay on the activity's intent, so code that reads these extras
            // after the rotation can resume at the same position.
            activity.getIntent().putExtra("is_entering_video_fullscreen", true);
            activity.getIntent().putExtra("saved_video_progress", seekTime);
        } else {
            player.enterFullScreen();
        }

        BQMMEventParam param = new BQMMEventParam();
        param.setSessionId(activity.sessionId);
        param.setEmojiCode(activity.emojiCode);
        param.setUrl(url);
        param.setFullscreen(1);
        ShopStatistics.reportEvent("videoFullScreenTrigger", param);
    }

    @Override
    public void onExitFullScreen(int seekTime) {
        if(isFullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getIntent().putExtra("is_entering_video_fullscreen", false);
            activity.getIntent().putExtra("saved_video_progress", seekTime);
        } else {
            player.exitFullScreen();
        }

        BQMMEventParam param = new BQMMEventParam();
        param.setSessionId(activity.sessionId);
        param.setEmojiCode(activity.emojiCode);
        param.setUrl(url);
        param.setFullscreen(0);
        ShopStatistics.reportEvent("videoFullScreenTrigger", param);
    }

    @Override
    public void onAdButtonClick() {
        // Without an ad url the click does nothing and no event is sent.
        if(TextUtils.isEmpty(adUrl)) {
            return;
        }
        Intent intent = new Intent(activity, DTWebViewActivity.class);
        intent.putExtra("url", adUrl);
        activity.startActivity(intent);

        BQMMEventParam param = new BQMMEventParam();
        param.setSessionId(activity.sessionId);
        param.setEmojiCode(activity.emojiCode);
        param.setUrl(url);
        param.setVideoDetailUrl(adUrl);
        ShopStatistics.reportEvent("videoAdButtonClicked", param);
    }
}
