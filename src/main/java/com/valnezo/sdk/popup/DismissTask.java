/*
 * Runnable posted by DelayedDismissPopup that closes that popup through Analytics.closeLayer.
 */
package com.valnezo.sdk.popup;

import com.valnezo.sdk.Analytics;

class DismissTask implements Runnable {
    final DelayedDismissPopup panel;

    DismissTask(DelayedDismissPopup panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        Analytics.closeLayer(panel);
    }
}
