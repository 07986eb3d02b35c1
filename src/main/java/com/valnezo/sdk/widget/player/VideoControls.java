package com.valnezo.sdk.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.util.DensityUtils;

/**
 * Video player of a promotion: the video with the playback controls over it, a title bar with a
 * close button and a button that opens the promotion. Full screen is asked of the listener, which
 * may turn the screen and call back enterFullscreen or exitFullscreen.
 */
public class VideoControls extends FrameLayout implements VideoControlView.FullScreenController {
    public interface VideoControlListener {
        void onPause();

        void onPlay();

        void onEnd();

        void onReplay();
    }

    public interface PlayerActionListener {
        void onClose();

        void onFullscreenEnter(int progress);

        void onFullscreenExit(int progress);

        void onAdClick();
    }

    private final VideoView videoView;
    private final VideoControlView controls;
    private final TitleBar titleBar;
    private final TextView adButton;
    private final VideoControlListener controlListener;
    private PlayerActionListener actionListener;
    private boolean fullscreen;
    private boolean ended;
    private int videoWidth = -1;
    private int videoHeight = -1;

    public VideoControls(Context context, VideoControlListener listener) {
        super(context);
        this.controlListener = listener;
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ended = true;
                controls.show(0);
                if (controlListener != null) {
                    controlListener.onEnd();
                }
            }
        });

        titleBar = new TitleBar(context, Analytics.getConfig());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        titleBar.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClose();
                }
            }
        });

        adButton = new TextView(context);
        adButton.setText("了解详情");
        adButton.setTextColor(Color.WHITE);
        int padding = DensityUtils.dpToPx(context, 8);
        adButton.setPadding(padding, padding / 2, padding, padding / 2);
        adButton.setBackgroundColor(0x99000000);
        LayoutParams adParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM);
        adParams.setMargins(padding, padding, padding, DensityUtils.dpToPx(context, 56));
        addView(adButton, adParams);
        adButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAdClick();
                }
            }
        });

        controls = new VideoControlView(context, 0, listener);
        controls.attachToParent(this);
        controls.setMediaPlayer(videoView, this);
    }

    public void setVideoInfo(String title, int width, int height) {
        titleBar.titleText.setText(title);
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    public void setPlayerActionListener(PlayerActionListener listener) {
        this.actionListener = listener;
    }

    public void play(String url, int progress) {
        ended = false;
        videoView.setVideoURI(Uri.parse(url));
        if (progress > 0) {
            videoView.seekTo(progress);
        }
        videoView.start();
        controls.showDefault();
    }

    /**
     * Seeks back to where the video was and plays it again if it was playing.
     */
    public void restoreState(int progress, boolean playing, boolean inFullscreen) {
        videoView.seekTo(progress);
        if (playing) {
            videoView.start();
        }
        if (inFullscreen) {
            enterFullscreen();
        }
        controls.showDefault();
    }

    public void enterFullscreen() {
        fullscreen = true;
        titleBar.setVisibility(GONE);
        controls.updateFullScreenButton();
        requestLayout();
    }

    public void exitFullscreen() {
        fullscreen = false;
        titleBar.setVisibility(VISIBLE);
        controls.updateFullScreenButton();
        requestLayout();
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void hideAdButton() {
        adButton.setVisibility(GONE);
    }

    public int getProgress() {
        return videoView.getCurrentPosition();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void release() {
        controls.hide();
        videoView.stopPlayback();
    }

    @Override
    public void toggleFullScreen() {
        if (actionListener == null) {
            return;
        }
        if (fullscreen) {
            actionListener.onFullscreenExit(getProgress());
        } else {
            actionListener.onFullscreenEnter(getProgress());
        }
    }

    @Override
    public boolean isFullScreen() {
        return fullscreen;
    }

    /**
     * A tap shows the controls; after the end it plays the video again from the start.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (ended) {
                ended = false;
                videoView.seekTo(0);
                videoView.start();
                if (controlListener != null) {
                    controlListener.onReplay();
                }
            }
            controls.showDefault();
        }
        return true;
    }

    /**
     * Keeps the video's aspect ratio inside the view, when its size is known.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int fitHeight = (int) ((long) width * videoHeight / videoWidth);
            LayoutParams params = (LayoutParams) videoView.getLayoutParams();
            if (fitHeight <= height || height == 0) {
                params.width = width;
                params.height = fitHeight;
            } else {
                params.width = (int) ((long) height * videoWidth / videoHeight);
                params.height = height;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
