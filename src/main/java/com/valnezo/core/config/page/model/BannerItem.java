package com.valnezo.core.config.page.model;

import com.valnezo.core.api.model.entity.DeepLinkInfo;

import org.json.JSONObject;

/**
 * A store banner from the server config: its picture, the link it is tracked under and the page
 * its ad opens.
 */
public class BannerItem {
    public final Image image;
    public final DeepLinkInfo action;
    public final Ad ad;

    public BannerItem(JSONObject json) {
        JSONObject img = json.optJSONObject("image");
        image = img != null ? new Image(img) : null;
        JSONObject link = json.optJSONObject("link");
        action = link != null ? new DeepLinkInfo(link) : null;
        JSONObject adJson = json.optJSONObject("ad");
        ad = adJson != null ? new Ad(adJson) : null;
    }

    public static class Image {
        public final String source;

        Image(JSONObject json) {
            source = json.optString("source", null);
        }
    }

    public static class Ad {
        public final String id;
        public final String url;

        Ad(JSONObject json) {
            id = json.optString("id", null);
            url = json.optString("url", null);
        }
    }
}
