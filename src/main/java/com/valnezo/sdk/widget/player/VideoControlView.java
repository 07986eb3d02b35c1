/*
 * Builds a bottom-docked playback bar (play/pause, elapsed time, seek bar, duration, full-screen)
 * and drives a MediaController.MediaPlayerControl from it. attachToParent must run first: it
 * records the host ViewGroup and builds the child views, after which show adds this view to that
 * host and hide removes it. A Handler that holds the view only weakly runs two messages:
 * MSG_SHOW_PROGRESS refreshes the bar and reschedules itself about once a second while playing and
 * visible, and MSG_FADE_OUT hides the bar after the timeout given to show. Touches, keys, button
 * clicks and seek drags restart that timeout, and play/pause toggles are reported to the optional
 * VideoControlListener.
 */
package com.valnezo.sdk.widget.player;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import com.valnezo.sdk.cache.DrawableUtils;
import com.valnezo.sdk.util.DensityUtils;

public class VideoControlView extends FrameLayout {
    /**
     * Supplied by the host through setMediaPlayer; the full-screen button calls toggleFullScreen,
     * and updateFullScreenButton reads isFullScreen to pick its icon.
     */
    public interface FullScreenController {
        void toggleFullScreen();

        boolean isFullScreen();
    }

    /**
     * Fixed at construction and only read when createControls builds the seek bar's progress
     * drawable.
     */
    private final int progressStyle;
    /**
     * May be null; togglePlayPause checks it before reporting onPause or onPlay. Media keys that
     * play or pause directly do not report through it.
     */
    private VideoControls.VideoControlListener controlListener;

    public VideoControlView(Context context, int progressStyle, VideoControls.VideoControlListener listener) {
        super(context);
        this.progressStyle = progressStyle;
        this.controlListener = listener;
    }

    /**
     * True between a show that added this view to parent and the next hide; it keeps show from
     * adding the view a second time.
     */
    private boolean showing;
    MediaController.MediaPlayerControl playerControl;
    /**
     * Set while the user drags the seek bar; updateProgress and the progress loop skip their work
     * so the thumb is not moved under the finger.
     */
    boolean dragging;
    private FullScreenController fullScreenController;
    /**
     * Host container set by attachToParent; show does not add the view and hide does nothing until
     * it is set.
     */
    private ViewGroup parent;

    private View controlsView;
    private ImageButton playPauseButton;
    private ImageButton fullScreenButton;
    private SeekBar progressBar;
    private TextView durationView;
    TextView positionView;
    /**
     * Shared buffer and Formatter used by formatTime; they are created in bindControls, so
     * formatTime works only after createControls has run.
     */
    StringBuilder formatBuilder;
    Formatter formatter;

    /**
     * Created with the constructing thread's Looper, so its messages run on that thread.
     */
    Handler handler = new ControllerHandler(this);

    /**
     * The icon refreshes return early until createControls has built the buttons, so calling this
     * before attachToParent only stores the references.
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl playerControl, FullScreenController fullScreenController) {
        this.playerControl = playerControl;
        this.fullScreenController = fullScreenController;
        updatePlayPauseButton();
        updateFullScreenButton();
    }

    /**
     * Rebuilds the children from scratch on each call and remembers the container that show will
     * add this view to; it does not add the view itself.
     */
    public void attachToParent(ViewGroup parent) {
        this.parent = parent;
        FrameLayout.LayoutParams controlLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        removeAllViews();
        View v = createControls();
        addView(v, controlLayout);
    }

    /**
     * Lays out one horizontal row in this order: play/pause button, position text, seek bar,
     * duration text, full-screen button. bindControls runs at the end so listeners attach to the
     * views just created.
     */
    protected View createControls() {
        Context context = getContext();
        LinearLayout controls = new LinearLayout(context);

        GradientDrawable background = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00000000, 0xFF000000}
        );
        background.setShape(GradientDrawable.RECTANGLE);
        DrawableUtils.setBackground(controls, background);
        controls.setPadding(0, 0, 0, DensityUtils.dipToPx(getContext(), 5));

        playPauseButton = new ImageButton(context);
        DrawableUtils.setBackground(playPauseButton, null);
        playPauseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        playPauseButton.setPadding(0, 0, 0, 0);
        // Sizes are dp converted to pixels: buttons are 20dp squares, and 12dp serves as the outer
        // margin, the text size and the thumb size.
        int playPauseHeight = DensityUtils.dipToPx(getContext(), 20);
        int margin = DensityUtils.dipToPx(getContext(), 12);
        LinearLayout.LayoutParams pauseButtonLayout = new LinearLayout.LayoutParams(
                playPauseHeight, playPauseHeight
        );
        pauseButtonLayout.leftMargin = margin;
        // The gap between each button and the middle section equals the button size; the
        // full-screen button mirrors this below.
        pauseButtonLayout.rightMargin = playPauseHeight;
        pauseButtonLayout.gravity = Gravity.CENTER_VERTICAL;
        playPauseButton.setLayoutParams(pauseButtonLayout);
        controls.addView(playPauseButton);

        positionView = new TextView(context);
        // Text size is given in raw pixels because margin is already converted from 12dp.
        positionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
        positionView.setTextColor(0xFFCBCBCB);
        LinearLayout.LayoutParams positionViewLayout = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        positionViewLayout.gravity = Gravity.CENTER_VERTICAL;
        positionView.setLayoutParams(positionViewLayout);
        controls.addView(positionView);

        progressBar = new SeekBar(context);
        progressBar.setProgressDrawable(
                DrawableUtils.createProgressDrawable(getContext(), progressStyle)
        );
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(0xFFFFFFFF);
        gd.setSize(margin, margin);
        progressBar.setThumb(gd);

        LinearLayout.LayoutParams progressBarLayout = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        // Weight 1 lets the seek bar take all the width left over by the fixed-size buttons and
        // the two wrap-content labels.
        progressBarLayout.weight = 1f;
        progressBarLayout.gravity = Gravity.CENTER_VERTICAL;
        progressBar.setLayoutParams(progressBarLayout);
        int thumbMargin = DensityUtils.dipToPx(getContext(), 10);
        progressBar.setPadding(thumbMargin, 0, thumbMargin, 0);
        controls.addView(progressBar);

        durationView = new TextView(context);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
        durationView.setTextColor(0xFFCBCBCB);
        LinearLayout.LayoutParams durationViewLayout = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        durationViewLayout.gravity = Gravity.CENTER_VERTICAL;
        durationView.setLayoutParams(durationViewLayout);
        controls.addView(durationView);

        fullScreenButton = new ImageButton(context);
        DrawableUtils.setBackground(fullScreenButton, null);
        fullScreenButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullScreenButton.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams fullScreenLayout = new LinearLayout.LayoutParams(
                playPauseHeight, playPauseHeight
        );
        fullScreenLayout.leftMargin = playPauseHeight;
        fullScreenLayout.rightMargin = margin;
        fullScreenLayout.gravity = Gravity.CENTER_VERTICAL;
        fullScreenButton.setLayoutParams(fullScreenLayout);
        controls.addView(fullScreenButton);

        controlsView = controls;
        bindControls();
        return controlsView;
    }

    private void bindControls() {
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseListener);
        }
        if (fullScreenButton != null) {
            fullScreenButton.requestFocus();
            fullScreenButton.setOnClickListener(fullScreenListener);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(seekListener);
            // Progress is kept in thousandths of the duration; updateProgress and
            // onProgressChanged both scale by 1000 to match.
            progressBar.setMax(1000);
        }

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * Shows the bar and hides it 3000 ms later unless another interaction restarts the timer.
     */
    public void showDefault() {
        show(3000);
    }

    /**
     * The view is added to parent only when it is not yet showing, docked to the bottom at full
     * width with wrap-content height. Later calls just refresh the buttons and restart the
     * progress loop and the fade timer.
     */
    public void show(int timeout) {
        if (!showing && parent != null) {
            updateProgress();
            if (playPauseButton != null) playPauseButton.requestFocus();
            FrameLayout.LayoutParams tableLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            parent.addView(this, tableLayoutParams);
            showing = true;
        }
        updatePlayPauseButton();
        updateFullScreenButton();
        // Starts the progress loop at once; the handler reschedules it only while visible, playing
        // and not dragging.
        handler.sendEmptyMessage(MSG_SHOW_PROGRESS);

        // A timeout of 0 schedules no fade-out and keeps any pending one. Otherwise the pending
        // fade-out is replaced, so two show(3000) calls 2 s apart hide the bar 3 s after the
        // second.
        Message msg = handler.obtainMessage(MSG_FADE_OUT);
        if (timeout != 0) {
            handler.removeMessages(MSG_FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Removes this view from parent and stops the progress loop. showing is cleared even if
     * removal raised IllegalArgumentException, which is only logged.
     */
    public void hide() {
        if (parent == null) return;

        try {
            parent.removeView(this);
            handler.removeMessages(MSG_SHOW_PROGRESS);
        } catch (IllegalArgumentException e) {
            Log.w("MediaController", "already removed");
        }
        showing = false;
    }

    /**
     * Splits milliseconds by integer division: 3725000 gives 3725 s, shown as 1:02:05, while 65000
     * gives 01:05 because the hour field is dropped when it is zero. Sub-second remainders are
     * truncated.
     */
    final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The Formatter appends to formatBuilder, so the builder is cleared first; otherwise each
        // result would carry every earlier string.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Pushes the player's position and buffer into the bar and labels, and returns the position in
     * ms. It returns 0 with no player or during a drag, so the thumb and label set by the drag are
     * not overwritten.
     */
    final int updateProgress() {
        if (playerControl == null || dragging) return 0;

        int position = playerControl.getCurrentPosition();
        int duration = playerControl.getDuration();
        if (progressBar != null) {
            // With a zero or unknown duration the thumb stays where it was, which also avoids
            // dividing by zero.
            if (duration > 0) {
                // Computed in long because 1000 × position overflows int past about 2,147,483 ms;
                // position 45000 of duration 180000 gives 250.
                long posRatio = 1000L * position / duration;
                progressBar.setProgress((int) posRatio);
            }
            int bufRatio = playerControl.getBufferPercentage();
            // The buffer percentage is scaled to the 0–1000 range, so 40 becomes 400.
            progressBar.setSecondaryProgress(bufRatio * 10);
        }
        if (durationView != null) durationView.setText(formatTime(duration));
        if (positionView != null) positionView.setText(formatTime(position));

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(3000);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(3000);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a player every key is consumed and ignored, including volume and back.
        if (playerControl == null) return true;
        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN of a press acts, so a held key or its ACTION_UP does not
        // toggle playback again.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                show(3000);
                if (playPauseButton != null) playPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !playerControl.isPlaying()) {
                playerControl.start();
                updatePlayPauseButton();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && playerControl.isPlaying()) {
                playerControl.pause();
                updatePlayPauseButton();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys pass through without restarting the fade timer.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu hide the bar on key down and are consumed.
            if (uniqueDown) hide();
            return true;
        }

        // Any other key restarts the timer and then gets normal dispatch.
        show(3000);
        return super.dispatchKeyEvent(event);
    }

    private OnClickListener playPauseListener = new OnClickListener() {
        public void onClick(View v) {
            togglePlayPause();
            show(3000);
        }
    };
    /**
     * Full-screen taps do not restart the fade timer or refresh the icon here.
     */
    private OnClickListener fullScreenListener = new OnClickListener() {
        public void onClick(View v) {
            toggleFullScreen();
        }
    };
    /**
     * Message code handled by ControllerHandler; MSG_FADE_OUT is declared after that class.
     */
    static final int MSG_SHOW_PROGRESS = 2;

    /**
     * Shows the pause image while playing and the play image otherwise. If loading throws, the
     * trace is printed and the previous icon stays.
     */
    public void updatePlayPauseButton() {
        if (
                controlsView == null || playPauseButton == null || playerControl == null
        ) return;

        try {
            if (playerControl.isPlaying()) {
                playPauseButton.setImageDrawable(new DrawableLoader(getContext().getResources(),
                            "dt_video_pause.png"));
            } else {
                playPauseButton.setImageDrawable(new DrawableLoader(getContext().getResources(),
                            "dt_video_play.png"));
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Picks the leave or enter image from fullScreenController.isFullScreen, with the same early
     * return and error handling as the play/pause icon.
     */
    public void updateFullScreenButton() {
        if (
                controlsView == null || fullScreenButton == null || playerControl == null
        ) return;

        try {
            if (fullScreenController.isFullScreen()) {
                fullScreenButton.setImageDrawable(new DrawableLoader(getContext().getResources(),
                        "dt_video_full_screen_leave.png"));
            } else {
                fullScreenButton.setImageDrawable(new DrawableLoader(getContext().getResources(),
                        "dt_video_full_screen_enter.png"));
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Flips playback from the player's current state, tells controlListener about the new state
     * when one is set, then refreshes the icon.
     */
    final void togglePlayPause() {
        if (playerControl == null) return;

        if (playerControl.isPlaying()) {
            playerControl.pause();
            if (controlListener != null) {
                controlListener.onPause();
            }
        } else {
            playerControl.start();
            if (controlListener != null) {
                controlListener.onPlay();
            }
        }
        updatePlayPauseButton();
    }

    /**
     * Delegates to the full-screen controller; does nothing until setMediaPlayer has supplied a
     * player.
     */
    final void toggleFullScreen() {
        if (playerControl == null) return;

        fullScreenController.toggleFullScreen();
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // A 3600000 ms timeout keeps the bar up for the whole drag; onStopTrackingTouch
            // restores the usual 3 s.
            show(3600000);
            dragging = true;
            // The progress loop is paused so it cannot move the thumb while dragging.
            handler.removeMessages(MSG_SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Only user drags seek; setProgress calls from updateProgress also fire this callback
            // and must not seek.
            if (playerControl == null || !fromUser) return;

            // Maps thousandths back to ms in long arithmetic: duration 180000 with progress 250
            // gives 45000. The seek happens on every move, and the label is set here because
            // updateProgress is skipped while dragging.
            int newPosition = (int) ((long) playerControl.getDuration() * (long) progress / 1000L);
            playerControl.seekTo(newPosition);
            if (positionView != null)
                positionView.setText(formatTime(newPosition));
        }

        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            // The progress loop restarts one second after release, and show returns the fade
            // timeout to 3 s.
            handler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
            updatePlayPauseButton();
            show(3000);
        }
    };

    /**
     * Static and holding the view weakly, so queued messages do not keep the view reachable;
     * messages for a collected view or one without a player are dropped.
     */
    private static class ControllerHandler extends Handler {
        private final WeakReference<VideoControlView> outer;

        ControllerHandler(VideoControlView outer) {
            this.outer = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoControlView v = outer.get();
            if (v == null || v.playerControl == null) return;

            int pos;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    v.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = v.updateProgress();
                    // Reschedules only while not dragging, visible and playing, so a paused or
                    // hidden bar ends the loop until show starts it again.
                    if (!v.dragging && v.showing && v.playerControl.isPlaying()) {
                        Message msg2 = obtainMessage(MSG_SHOW_PROGRESS);
                        // The delay lands the next update on the next whole second of playback:
                        // pos 12345 gives 1000 − 345 = 655 ms.
                        sendMessageDelayed(msg2, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    final static int MSG_FADE_OUT = 1;

    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }
}
