/*
 * Reactivates every live holder through showPopup, which reshows the windows flagged wasShowing,
 * and removes entries whose holders were collected. AssociationPopup runs it directly from
 * shouldRetry when the retries reach zero.
 */
package com.valnezo.sdk.popup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

class ShowHoldersTask implements Runnable {
    final AssociationPopup popup;

    ShowHoldersTask(AssociationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        Iterator<WeakReference<AssociationPopup.AssociationHolder>> i = this.popup.holders.iterator();
        while (i.hasNext()) {
            AssociationPopup.AssociationHolder holder = i.next().get();
            if (holder != null) {
                holder.showPopup();
            } else {
                // drop cleared references.
                i.remove();
            }
        }
    }
}
