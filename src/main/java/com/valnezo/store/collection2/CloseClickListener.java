/*
 * Handles a click on the ad's close button. When the current page carries an ad item, it passes
 * that page to the view's selection listener, if one is set, and then records a "close" analytics
 * event.
 */
package com.valnezo.store.collection2;

import android.view.View;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.common.PackageInfoItem;

class CloseClickListener implements View.OnClickListener{
    final CollectionKeyboardView owner;
    CloseClickListener(CollectionKeyboardView owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        PackageInfoItem data = owner.currentItem.item;
        if (data != null) {
            if (owner.listener != null) {
                owner.listener.onItemSelected(owner.currentItem);
            }

            Analytics.trackAdEvent(data.info.content.id, "close", "keyboard_collection", null, data.getExtra());
        }
    }
}
