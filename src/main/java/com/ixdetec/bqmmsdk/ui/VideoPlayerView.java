package com.ixdetec.bqmmsdk.ui;

import android.content.Context;

import com.valnezo.sdk.widget.player.VideoControls;

/**
 * Video player of the emoji detail page, built on the promotion player; the listener is told of
 * the close, full-screen and detail-link buttons with the current playing position.
 */
public class VideoPlayerView extends VideoControls {

    public interface Listener {
        void onClose(int progress);

        void onEnterFullScreen(int seekTime);

        void onExitFullScreen(int seekTime);

        void onAdButtonClick();
    }

    public VideoPlayerView(Context context, VideoControlListener controlListener) {
        super(context, controlListener);
    }

    public void setOnFullScreenListener(final Listener listener) {
        setPlayerActionListener(new PlayerActionListener() {
            @Override
            public void onClose() {
                listener.onClose(getProgress());
            }

            @Override
            public void onFullscreenEnter(int progress) {
                listener.onEnterFullScreen(progress);
            }

            @Override
            public void onFullscreenExit(int progress) {
                listener.onExitFullScreen(progress);
            }

            @Override
            public void onAdClick() {
                listener.onAdButtonClick();
            }
        });
    }

    public void enterFullScreen() {
        enterFullscreen();
    }

    public void exitFullScreen() {
        exitFullscreen();
    }
}
