/*
 * Shows a GIF or a video promotion, depending on which URL extra is non-empty, with GIF checked
 * first. A GIF is tracked as gifDetail and loaded into a SearchContainer whose close button goes
 * back. A video gets VideoControls, which playVideo starts and wires to VideoActionTracker and
 * VideoFullscreenListener; these read promotionGuid and may replace it. In video mode, playback
 * state is saved in onPause and restored in onResume, and finishing tracks a close and closes the
 * registered VideoPopup.
 */
package com.valnezo.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.valnezo.api.remote.response.model.PromotionOpen;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.popup.VideoPopup;
import com.valnezo.sdk.widget.player.SearchContainer;
import com.valnezo.sdk.widget.player.VideoControls;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ImageDetail extends Activity {

    private SearchContainer contentView;

    public enum MediaType {
        GIF, VIDEO
    }

    /**
     * Stays null when neither URL extra is set; in that case a SearchContainer with no media is
     * shown.
     */
    private MediaType mediaType;
    private VideoControls videoView;

    String promotionGuid;

    String promotionRootId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String gifUrl = this.getIntent().getStringExtra("gif_url");
        final String gifId = this.getIntent().getStringExtra("gif_id");
        final String videoUrl = this.getIntent().getStringExtra("video_url");

        promotionGuid = getIntent().getStringExtra("promotion_guid");
        promotionRootId = getIntent().getStringExtra("promotion_root_id");

        if (!TextUtils.isEmpty(gifUrl)) {
            mediaType = MediaType.GIF;
            HashMap<String, Object> data = new HashMap<>(1);
            data.put("gif_id", gifId);
            Analytics.trackEvent("gifDetail", data);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            mediaType = MediaType.VIDEO;

            // Missing size extras default to -1, so VideoFullscreenListener sees width > height as
            // false and goes fullscreen in place instead of rotating.
            final int width = this.getIntent().getIntExtra("video_width", -1);
            final int height = this.getIntent().getIntExtra("video_height", -1);
            final String title = this.getIntent().getStringExtra("video_title");
            // VideoFullscreenListener rewrites these two extras before it changes orientation, so
            // if onCreate runs again with this intent, playback resumes at that position and in
            // that fullscreen state.
            final boolean isEnteringFullscreen = this.getIntent().getBooleanExtra("is_entering_video_fullscreen", false);
            final int savedProgress = this.getIntent().getIntExtra("saved_video_progress", 0);

            videoView = new VideoControls(this, new VideoActionTracker(this));

            setContentView(videoView);

            final PromotionOpen videoOptions = (PromotionOpen) this.getIntent().getSerializableExtra("promotion_open");

            playVideo(videoView, videoUrl, title, width, height, savedProgress, isEnteringFullscreen, videoOptions);
            // Returning here skips the SearchContainer setup, so contentView stays null in video
            // mode.
            return;
        }

        contentView = new SearchContainer(this, promotionGuid, promotionRootId);
        setContentView(contentView);

        if (mediaType != MediaType.VIDEO) {
            LinearLayout homebtn = contentView.topBar.closeButton;
            homebtn.setClickable(true);
            homebtn.setOnClickListener(new BackButtonListener(this));

            if (mediaType == MediaType.GIF) {
                loadGif(gifUrl);
            }
        }
    }

    @Override
    public void finish() {
        // The close is tracked on every finish in video mode, whether it comes from the player's
        // close action or the back key.
        if (mediaType == MediaType.VIDEO) {
            Analytics.trackPromotionEvent(promotionGuid, "close", "video", null, promotionRootId);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both values keep their defaults until onPause saves video state, so GIF mode never
        // reaches videoView, which is null there.
        if (savedProgress > 0 || savedPlaying) {
            videoView.restoreState(savedProgress, savedPlaying, savedFullscreen);
        }
    }

    private int savedProgress = 0;
    private boolean savedPlaying = false;
    private boolean savedFullscreen = false;

    @Override
    protected void onPause() {
        if (mediaType == MediaType.VIDEO) {
            // When finishing, no state is saved; instead the VideoPopup registered under the layer
            // key (0 means none) is closed if its weak reference is still set.
            if (this.isFinishing()) {
                final long videoLayer = this.getIntent().getLongExtra("video_layer_key", 0L);
                if (videoLayer != 0L) {
                    WeakReference<VideoPopup> value = VideoPopup.videoLayers.get(videoLayer);
                    if (value != null) {
                        final VideoPopup placeholder = value.get();
                        if (placeholder != null) {
                            Analytics.closeLayer(placeholder);
                        }
                    }
                }
            } else {
                // Save playback state so onResume can restore it
                savedProgress = videoView.getProgress();
                savedPlaying = videoView.isPlaying();
                savedFullscreen = videoView.isFullscreen();
            }
        }
        super.onPause();
    }

    private void playVideo(VideoControls videoView, String videoUrl, String title, final int width, final int height, int progress, boolean startInFullscreen, PromotionOpen promotionOpen) {
        videoView.setVideoInfo(title, width, height);
        if (startInFullscreen) {
            videoView.enterFullscreen();
        }
        videoView.play(videoUrl, progress);

        if (!LinkHandler.isActionValid(promotionOpen)) {
            videoView.hideAdButton();
        }

        // The listener receives startInFullscreen so that onFullscreenExit can tell whether this
        // instance was opened fullscreen and must rotate back to portrait.
        videoView.setPlayerActionListener(new VideoFullscreenListener(this, videoView, width, height, startInFullscreen, promotionOpen));
        videoView.requestLayout();
    }

    private void loadGif(String gifUrl) {
        int minSize = DensityUtils.dpToPx(this, 120.0f);

        // Example: a gif_width of 100 scales to 250 and is kept if it is at least minSize; a
        // missing extra gives 0, so minSize, the dpToPx result for 120, is used for that side.
        int width = Math.max((int) (this.getIntent().getIntExtra("gif_width", 0) * 2.5f), minSize);
        int height = Math.max((int) (this.getIntent().getIntExtra("gif_height", 0) * 2.5f), minSize);

        contentView.promoView.load(gifUrl, width, height, null);
    }
}
