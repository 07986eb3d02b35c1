package com.valnezo.api.data.model.action;

import com.valnezo.core.api.model.entity.DeepLinkInfo;
import com.valnezo.core.api.model.entity.OverlayItem;
import com.valnezo.core.api.model.entity.VideoInfo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What a promotion opens: a "popup" overlay, a "video", a web "page" or an "app" deep link.
 */
public class LinkAction implements Serializable {
    public final String type;
    public final OverlayItem popupInfo;
    public final VideoInfo videoInfo;
    public final String pageUrl;
    public final DeepLinkInfo appInfo;

    public LinkAction(JSONObject json) {
        type = json.optString("type", null);
        JSONObject popup = json.optJSONObject("popup");
        popupInfo = popup != null ? new OverlayItem(popup) : null;
        JSONObject video = json.optJSONObject("video");
        videoInfo = video != null ? new VideoInfo(video) : null;
        pageUrl = json.optString("page_url", null);
        JSONObject app = json.optJSONObject("app");
        appInfo = app != null ? new DeepLinkInfo(app) : null;
    }

    /**
     * Null when the object holds no action.
     */
    public static LinkAction from(JSONObject json) {
        return json != null ? new LinkAction(json) : null;
    }
}
