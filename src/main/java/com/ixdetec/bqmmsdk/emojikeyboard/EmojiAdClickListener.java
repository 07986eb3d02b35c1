/*
 * Opens an ad from the Unicode emoji keyboard when its image is tapped. EmojiFragment attaches one
 * instance to each wired ad page. Each tap hands the stored click action to LinkHandler, together
 * with the host activity, the ad id, a fixed click placement tag and the ad item's extras.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;

import com.valnezo.core.ads.model.AdContent;
import com.valnezo.core.link.action.model.ClickAction;
import com.valnezo.sdk.common.AdItem;
import com.valnezo.sdk.open.LinkHandler;

class EmojiAdClickListener implements View.OnClickListener {
    final EmojiFragment fragment;
    final ClickAction adInfo;
    final AdContent adContent;
    final AdItem adItem;

    EmojiAdClickListener(EmojiFragment fragment, ClickAction adInfo, AdContent adContent, AdItem adItem) {
        this.fragment = fragment;
        this.adInfo = adInfo;
        this.adContent = adContent;
        this.adItem = adItem;
    }

    @Override
    public void onClick(View v) {
        LinkHandler.handleAction(fragment.getActivity(), adInfo, adContent.id,
                "keyboard_unicode_emoji_adclick", null, adItem.getExtra());
    }
}
