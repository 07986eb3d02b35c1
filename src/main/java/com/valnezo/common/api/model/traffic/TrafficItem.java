package com.valnezo.common.api.model.traffic;

import org.json.JSONObject;

/**
 * A suggested GIF shown in the GIF strip: an image (types 0, 1 and 3) or, for type 2, an ad with
 * its media and the promotion it comes from.
 */
public class TrafficItem {
    public final int type;
    public final String id;
    public final String mainUrl;
    public final String secondaryUrl;
    public final String fallbackUrl;
    public final Media media;
    public final Source source;

    public TrafficItem(JSONObject json) {
        type = json.optInt("type", 0);
        id = json.optString("guid", null);
        mainUrl = json.optString("thumb", null);
        secondaryUrl = json.optString("main", null);
        fallbackUrl = json.optString("gif_thumb", null);
        JSONObject mediaJson = json.optJSONObject("media");
        media = mediaJson != null ? new Media(mediaJson.optString("url", null)) : null;
        JSONObject sourceJson = json.optJSONObject("ad");
        source = sourceJson != null ? new Source(sourceJson.optString("guid", null)) : null;
    }

    public static class Media {
        public final String url;

        Media(String url) {
            this.url = url;
        }
    }

    public static class Source {
        public final String id;

        Source(String id) {
            this.id = id;
        }
    }
}
