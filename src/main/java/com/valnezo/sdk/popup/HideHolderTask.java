/*
 * Posted by HolderCallback.onEmpty to Handlers.mainHandler. It resets the holder's search and
 * dismisses its popup, and does nothing if the holder has been collected.
 */
package com.valnezo.sdk.popup;

class HideHolderTask implements Runnable {
    final AssociationPopup.HolderCallback callback;

    HideHolderTask(AssociationPopup.HolderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AssociationPopup.AssociationHolder holder = callback.holder.get();
        if (holder != null) {
            holder.dismissPopup();
        }
    }
}
