/*
 * Opens DTWebViewActivity for the given URL with the promotion ids as extras. It registers this
 * popup in the static webLayers map under a key passed as "web_page_layer_key". The lifecycle
 * methods do nothing.
 */
package com.valnezo.sdk.popup;

import android.app.Activity;
import android.content.Intent;

import com.valnezo.sdk.activity.DTWebViewActivity;
import com.valnezo.sdk.ui.BasePopup;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A popup to show web page
 */
public class WebPagePopup extends BasePopup {
    public static final HashMap<Long, WeakReference<WebPagePopup>> webLayers = new HashMap<>();

    public WebPagePopup(Activity activity, String promotionGuid, String promotionRootId, String url) {
        super(activity);

        Intent intent = new Intent(activity, DTWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("promotion_guid", promotionGuid);
        intent.putExtra("promotion_root_id", promotionRootId);

        // The key is the construction time in milliseconds, so two popups built in the same
        // millisecond collide and the later entry replaces the earlier.
        long key = System.currentTimeMillis();
        webLayers.put(key, new WeakReference<WebPagePopup>(this));
        intent.putExtra("web_page_layer_key", key);
        activity.startActivity(intent);
    }

    @Override
    public void resume() {
        // do nothing.
    }

    @Override
    public void pause() {
        // do nothing.
    }

    @Override
    public void destroy() {
        // do nothing.
    }
}
