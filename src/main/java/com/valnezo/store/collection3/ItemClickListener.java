/*
 * Flips the owning cell's selected flag on each click and invalidates it, so its corner marker is
 * redrawn.
 */
package com.valnezo.store.collection3;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CollectionItemView owner;

    ItemClickListener(CollectionItemView collectionItemView) {
        this.owner = collectionItemView;
    }

    @Override
    public void onClick(View v) {
        owner.selected = !owner.selected;
        owner.invalidate();
    }
}
