/*
 * Receives promo actions from the result list adapter and routes each one by the item view's load
 * state. FAILED sends the view and ad to the panel's handleFailure to load fallback content. READY
 * passes keyword, material and ad to the callback's bind, and any other state is ignored.
 */
package com.valnezo.sdk.widget.player;

import com.valnezo.api.core.content.model.ContentItem;
import com.valnezo.sdk.model.response.AdMaterial;
import com.valnezo.sdk.visible.state.LoadStateOwner;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.player.promo.PromoListAdapter;

class ImageLoadListener implements PromoListAdapter.OnPromoActionListener {
    private final SearchPanel panel;

    ImageLoadListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPromoAction(PromoItemView promoView, String keyword, AdMaterial material, ContentItem ad) {
        if (promoView.getState() == LoadStateOwner.LoadState.FAILED) {
            panel.handleFailure(promoView, ad);
        } else if (promoView.getState() == LoadStateOwner.LoadState.READY) {
            // Binding needs both a registered callback and a non-null ad; otherwise the ready item
            // is left as it is.
            if (panel.callback != null && ad != null) {
                panel.callback.bind(keyword, material, ad);
            }
        }
    }
}
