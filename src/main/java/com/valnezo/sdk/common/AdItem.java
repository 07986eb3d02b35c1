package com.valnezo.sdk.common;

import android.content.Context;

import com.valnezo.api.data.model.action.LinkAction;
import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.open.LinkHandler;

/**
 * An ad placed in one of the SDK's views. Its events are tracked under the id given when the
 * impression is tracked; it is shown once, remembered in preferences.
 */
public class AdItem {
    public final InnerPackageInfo info;
    public final LinkAction action;
    public final String actionData;
    private final String source;
    private String trackId;

    public AdItem(InnerPackageInfo info, String source) {
        this.info = info;
        this.source = source;
        this.action = info.content != null ? info.content.action : null;
        this.actionData = info.content != null ? info.content.id : null;
    }

    public String getExtra() {
        return trackId;
    }

    public void trackImpression() {
        trackId = LinkHandler.openTracked(actionData, source, null, trackId);
    }

    public void onSendSuccess() {
        Analytics.logEvent(actionData, "open_suc", source, null, trackId);
    }

    public void onSendFailure() {
        Analytics.logEvent(actionData, "open_fail", source, null, trackId);
    }

    public boolean canShow(Context context) {
        return actionData != null && !shown(context).getBoolean(actionData, false);
    }

    public void onShown(Context context) {
        if (actionData != null) {
            shown(context).edit().putBoolean(actionData, true).apply();
        }
    }

    private android.content.SharedPreferences shown(Context context) {
        return context.getSharedPreferences("valnezo.ad.SHOWN." + source, Context.MODE_PRIVATE);
    }
}
