/*
 * Connects a seek bar to the shared state of VideoControlView. When a drag starts, it shows the
 * controls for a long timeout, sets the dragging flag, and removes pending message 2 from the
 * controls' handler. During the drag, user moves seek the player in proportion to the bar. On
 * release, it clears the flag, refreshes progress and the play/pause button, and posts message 2
 * again.
 */
package com.valnezo.sdk.widget.player;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoControlView controls;

    SeekListener(VideoControlView videoControlView) {
        controls = videoControlView;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controls.show(3600000);
        controls.dragging = true;
        controls.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        // Progress changes made by code rather than by the user are ignored, so only the user's
        // drag seeks the player.
        if (controls.playerControl == null || !fromuser) {
            return;
        }
        long duration = (long) controls.playerControl.getDuration();
        // Progress is read as thousandths of the duration: 250 of a 120000 duration gives 30000.
        // Using long keeps the product from overflowing int.
        long newPosition = (duration * progress) / 1000L;
        controls.playerControl.seekTo((int) newPosition);
        if (controls.positionView != null)
            controls.positionView.setText(controls.formatTime((int) newPosition));
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // The flag is cleared before updateProgress runs, so the refresh happens with dragging
        // already false.
        controls.dragging = false;
        controls.updateProgress();
        controls.updatePlayPauseButton();
        controls.show(3000);
        controls.handler.sendEmptyMessage(2);
    }
}
