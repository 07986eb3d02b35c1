/*
 * On click, toggles play and pause through the shared controls and then calls show(3000) to keep
 * them visible.
 */
package com.valnezo.sdk.widget.player;

import android.view.View;

class PlayPauseListener implements View.OnClickListener {
    final VideoControlView controls;

    PlayPauseListener(VideoControlView controller) {
        this.controls = controller;
    }

    @Override
    public void onClick(View v) {
        controls.togglePlayPause();
        controls.show(3000);
    }
}
