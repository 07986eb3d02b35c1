/*
 * Shows one ad entry as a layout item whose PromoItemView sits inside a shared LayeredLayout.
 * measure() adds the view to the parent and then calls loadContent(). loadContent() picks an image
 * URL from the entry and, for some item types, builds a tracked link and a ClickTracker before
 * loading the view. isVisible() reports whether the view is still a child of the parent, recycle()
 * removes it, and detach() positions it from the inherited start, end, index, layer and span
 * values. The last tracked link is kept for getLinkUrl().
 */
package com.valnezo.sdk.widget.banner;

import android.content.Context;
import android.text.TextUtils;

import com.valnezo.common.api.model.traffic.TrafficItem;
import com.valnezo.sdk.data.SuggestionData.AdEntry;
import com.valnezo.sdk.model.response.AdMaterial;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.f.layout.LayoutItem;
import com.valnezo.sdk.ui.view.LayeredLayout;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.player.ClickTracker;

public class BannerPresenter extends LayoutItem<AdEntry> {

    private LayeredLayout parent;
    private final int padding;
    private PromoItemView view;
    private String linkUrl;

    BannerPresenter(LayeredLayout layoutLayered) {
        this.parent = layoutLayered;
        Context context = layoutLayered.getContext();
        this.view = new PromoItemView(context);
        // Converted from 8 dp to pixels once, then passed as padding to every load of this view.
        this.padding = DensityUtils.dpToPxInt(context, 8);
    }

    public PromoItemView getView() {
        return view;
    }

    public void loadContent() {
        AdEntry entry = getData();
        TrafficItem i = entry.item;
        AdMaterial material = entry.material;
        // Inline materials use a fixed message id; other materials use their text as the id.
        String messageId = material.inline ? "trending" : material.text;

        String adUrl = null;
        String trafficId = null;
        String trafficType = null;
        // Type 2 loads the media URL but only gets a trafficType, and so a tracker, when a source
        // is present.
        if (i.type == 2 && i.media != null) {
            adUrl = i.media.url;
            if (i.source != null) {
                trafficId = i.source.id;
                trafficType = "association";
                linkUrl = LinkHandler.openTracked(trafficId, trafficType, messageId, null);
            }
        } else if (i.type == 0 || i.type == 1 || i.type == 3) {
            if (!TextUtils.isEmpty(i.mainUrl)) {
                adUrl = i.mainUrl;
            } else if (!TextUtils.isEmpty(i.secondaryUrl)) {
                adUrl = i.secondaryUrl;
            } else {
                adUrl = i.fallbackUrl;
            }
            trafficId = i.id;

            if (i.type == 1) {
                trafficType = "association_1";
                linkUrl = LinkHandler.openTracked(i.id, trafficType, null, null);
            } else if (i.type == 3) {
                trafficType = "association_3";
               linkUrl = LinkHandler.openTracked(i.id, trafficType, null, null);
            }
        }

        // Unknown types, or a type 2 item without media, leave adUrl null, and nothing is loaded.
        if (adUrl != null) {
            ClickTracker tracker = null;
            if (trafficType != null) {
                tracker = new ClickTracker(trafficId, linkUrl, trafficType, messageId);
            }
            this.view.loadWithOptions(adUrl, -1, -1, padding, false, tracker);
        }
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public void measure() {
        // addView fails on a view that already has a parent, so recycle() must run before
        // measuring this item again.
        parent.addView(view);
        loadContent();
    }

    @Override
    public boolean isVisible() {
        // indexOfChild returns -1 when the view is not a child.
        return parent.indexOfChild(view) >= 0;
    }

    @Override
    public void recycle() {
        // removeViewInLayout removes the child without requesting a new layout pass.
        parent.removeViewInLayout(view);
    }

    @Override
    public void detach() {
        // Horizontal edges are offset by index and rounded. The top edge is layer and the bottom
        // edge is span.
        view.layout(
                Math.round(start + index),
                layer,
                Math.round(end + index),
                span
        );
    }

}
