package com.ixdetec.bqmmsdk.ui;

import android.content.Context;

/**
 * The emoji detail page's video: its title over the player and a link to the video's detail
 * page.
 */
public class VideoDetailView extends VideoPlayerView {

    public VideoDetailView(Context context, int videoWidth, int videoHeight, String title,
                           VideoControlListener controlListener) {
        super(context, controlListener);
        setVideoInfo(title, videoWidth, videoHeight);
    }

    public void startVideo(String url, int progress) {
        play(url, progress);
    }

    public void hideDetailLink() {
        hideAdButton();
    }
}
