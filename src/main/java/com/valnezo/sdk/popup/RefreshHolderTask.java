/*
 * Posted by HolderCallback.onDataLoaded to Handlers.mainHandler. It redraws the holder's popup
 * from the latest results through refreshSuggestions, and does nothing once the holder has been
 * collected.
 */
package com.valnezo.sdk.popup;

class RefreshHolderTask implements Runnable {
    final AssociationPopup.HolderCallback callback;

    RefreshHolderTask(AssociationPopup.HolderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AssociationPopup.AssociationHolder holder = callback.holder.get();
        if (holder != null) {
            holder.refreshSuggestions();
        }
    }
}
