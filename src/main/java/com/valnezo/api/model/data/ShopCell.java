package com.valnezo.api.model.data;

import android.content.Context;

import com.valnezo.api.internal.data.AdItemInfo;
import com.valnezo.sdk.Analytics;

import org.json.JSONObject;

/**
 * An ad row of the store's package list.
 */
public class ShopCell extends AdItemInfo {
    public final String link;

    public ShopCell(JSONObject json) {
        super(json);
        link = json.optString("link", null);
    }

    public void reportImpression(Context context) {
        Analytics.report(id, "show", "shop_cell", null, link);
    }
}
