package com.valnezo.core.ads.model;

import android.content.Context;

import com.valnezo.async.Callback;
import com.valnezo.core.link.action.model.ClickAction;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.cache.AnimationInfo;
import com.valnezo.sdk.cache.ImageCache;

import org.json.JSONObject;

/**
 * The ad behind a keyboard or store placement and the action a tap runs.
 */
public class AdContent {
    public final String id;
    public final ClickAction action;

    public AdContent(JSONObject json) {
        id = json.optString("id", null);
        JSONObject o = json.optJSONObject("action");
        action = o != null ? new ClickAction(o) : null;
    }

    /**
     * Records that the ad was seen.
     */
    public void trackView(Context context) {
        Analytics.logEvent(id, "view", "keyboard", null, null);
    }

    /**
     * Fetches the overlay image of a popup action into the image cache, so it shows at once.
     */
    public void preload(Context context) {
        if (action != null && action.popupInfo != null && action.popupInfo.image != null) {
            ImageCache.loadAsync(action.popupInfo.image, null, new ImageCache.ImageLoadCallback(Callback.ExecType.Background) {
                @Override
                protected void onSuccess(AnimationInfo response) {
                }

                @Override
                protected void onFailure(int reason, String message) {
                }
            });
        }
    }
}
