/*
 * When a row's close button is tapped, marks the row closed so later getView calls collapse it,
 * hides the card at once, and for a one-item row whose content has type 2 and a promotion, reports
 * a close event to Analytics with labels chosen by the adapter's trending flag.
 */
package com.valnezo.sdk.widget.player.promo;

import android.view.View;

import com.valnezo.api.core.content.model.ContentItem;
import com.valnezo.sdk.Analytics;

class CloseClickListener implements View.OnClickListener {
    final PromoListAdapter adapter;
    final PromoListAdapter.ClosableRow row;
    final PromoListAdapter.PromoCardView holder;
    final int position;

    CloseClickListener(PromoListAdapter adapter, PromoListAdapter.ClosableRow row, PromoListAdapter.PromoCardView holder, int position) {
        this.adapter = adapter;
        this.row = row;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        row.close();
        holder.setVisibility(View.GONE);
        holder.requestLayout();

        // position holds the row's item count passed by getView, so this branch runs only for
        // one-item rows.
        if (position == 1) {
            PromoListAdapter.PromoItem item = row.get(0);
            ContentItem o = item.adData.content;
            if (o.type == 2 && o.promotion != null) {
                Analytics.track(o.promotion.id, "close", adapter.trending ? "trending_click_close" : "search_click_close", adapter.trending ? "trending" : adapter.keyword, item.trackingUrl);
            }
        }
    }
}
