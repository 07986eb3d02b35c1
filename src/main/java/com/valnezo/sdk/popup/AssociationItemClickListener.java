/*
 * Handles a tap on one entry of the association popup. For item types 0, 1 and 3 it logs the click
 * and copies the item's fields, plus the chosen URL, into an ImageResponse. It passes that to
 * Analytics.sendAssociationImage with the holder's keyword, the position and the trace id, then
 * dismisses the popup. Any other type with an ad action opens that action through LinkHandler and
 * leaves the popup open. Other types without an ad action only dismiss the popup.
 */
package com.valnezo.sdk.popup;

import android.text.TextUtils;

import com.valnezo.core.api.model.entity.AssociationItem;
import com.valnezo.model.ImageResponse;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.window.AssociationPopupWindow;

class AssociationItemClickListener implements AssociationPopupWindow.OnItemClickListener {
    /**
     * Gives access to the search model, the activity and the popup of the input that was tapped.
     */
    final AssociationPopup.AssociationHolder holder;

    AssociationItemClickListener(AssociationPopup.AssociationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(String url, String imageId, AssociationItem item, int position) {
        switch(item.type) {
            case 0:
            case 1:
            case 3:
                Analytics.trackAction(item.id, "close", "association_click_sticker", holder.searchModel.getKeyword(),
                        imageId);
                ImageResponse image = new ImageResponse();
                image.setUrl(url);
                image.setGuid(item.id);
                image.setText(item.text);
                image.setMain(item.imageUrl);
                image.setThumb(item.thumbnailUrl);
                image.setGifThumb(item.gifUrl);
                image.setWidth(item.width);
                image.setHeight(item.height);
                image.setFormat(item.format);
                image.setPackageId(item.packageId);
                // The item stores animated as a string, and only the exact value "1" counts as
                // animated, so null or any other text gives false.
                image.setAnimated(TextUtils.equals(item.animated, "1"));
                image.setExtra(item.extra);
                Analytics.sendAssociationImage(holder.searchModel.isTrending(), holder.searchModel.getKeyword(), position,
                        holder.searchModel.getTraceId(), image);
                // Types 1 and 3 each log an extra send event with their own name. Type 0 only logs
                // the click and the image.
                if (item.type == 1) {
                    Analytics.trackAction(item.id, "uaction", "association_1_send", holder.searchModel.getKeyword(),
                            imageId);
                } else if (item.type == 3) {
                    Analytics.trackAction(item.id, "uaction", "association_3_send", holder.searchModel.getKeyword(),
                            imageId);
                }
                break;
            default:
                if (item.ad != null && item.ad.action != null) {
                    Analytics.trackAction(item.ad.guid, "close", "association_click_ad", null, null);
                    LinkHandler.handleAction(holder.activity, item.ad.action, item.ad.guid, "association_adclick",
                            holder.searchModel.getKeyword(), imageId);
                    // Returning here skips the dismiss below, so the popup stays visible after an
                    // ad tap.
                    return;
                }
                break;
        }

        // Reached after the sticker types and after default items that lack an ad or an ad action.
        holder.popup.dismiss();

    }
}
