/*
 * Bridges SDK image callbacks to the app; ShopStatistics.init registers it, and it forwards each
 * image to the manager's current send listener.
 */
package com.valnezo.store;

import com.valnezo.sdk.callback.ImageCallback;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;

class SendImageAdapter implements ImageCallback {
    final ShopStatistics storeManager;

    SendImageAdapter(final ShopStatistics storeManager) {
        this.storeManager = storeManager;
    }

    @Override
    public void onImage(final DTImage image) {
        DTStoreSendMessageListener messageListener = storeManager.sendMessageListener;
        // The listener is null before setSendMessageListener or after a flush clears it; the image
        // is then dropped.
        if (messageListener != null) {
            messageListener.onSendDTImage(image);
        }
    }
}
