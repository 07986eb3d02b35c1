package com.valnezo.sdk.widget.player;

import com.valnezo.api.client.data.model.AdInfo;
import com.valnezo.sdk.model.ad.AdMaterial;
import com.valnezo.sdk.visible.state.PromoStatus;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.player.promo.PromoListAdapter;

/**
 * A failed item falls back to showing text; a ready item is bound through the callback only when
 * both the callback and the ad are present. Other states are ignored.
 */
class ImageLoadListener implements PromoListAdapter.OnPromoActionListener {
    private final SearchPanel panel;

    ImageLoadListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPromoAction(PromoItemView promoView, String keyword, AdMaterial material, AdInfo ad) {
        if (promoView.getState() == PromoStatus.State.FAILED) {
            panel.handleFailure(promoView, ad);
        } else if (promoView.getState() == PromoStatus.State.READY) {
            if (panel.callback != null && ad != null) {
                panel.callback.bind(keyword, material, ad);
            }
        }
    }
}
