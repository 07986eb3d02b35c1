/*
 * On click, switches full-screen mode through the shared controls and then shows them with a
 * timeout argument of 3000.
 */
package com.valnezo.sdk.widget.player;

import android.view.View;

class FullScreenListener implements View.OnClickListener {
    final VideoControlView controls;

    FullScreenListener(VideoControlView videoControlView) {
        controls = videoControlView;
    }

    @Override
    public void onClick(View v) {
        controls.toggleFullScreen();
        controls.show(3000);
    }
}
