/*
 * Forwards a tap on a promo slot to the adapter's OnPromoActionListener with the item's tracking
 * url, material and content. When bindItem supplied a send action, a uaction event is first sent
 * to Analytics. With no listener set, a tap does nothing, not even tracking.
 */
package com.valnezo.sdk.widget.player.promo;

import android.view.View;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.widget.PromoItemView;

class PromoClickListener implements android.view.View.OnClickListener {
    final PromoListAdapter adapter;
    final String sendAction;
    final String adId;
    final String actionName;
    final PromoListAdapter.PromoItem holder;
    final PromoItemView itemView;

    PromoClickListener(PromoListAdapter adapter, String sendAction, String adId, String actionName, PromoListAdapter.PromoItem holder, PromoItemView itemView) {
        this.adapter = adapter;
        this.sendAction = sendAction;
        this.adId = adId;
        this.actionName = actionName;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            if (sendAction != null) {
                Analytics.track(adId, "uaction", sendAction, actionName, holder.trackingUrl);
            }
            adapter.itemClickListener.onPromoAction(itemView, holder.trackingUrl, holder.adData.material, holder.adData.content);
        }
    }
}
