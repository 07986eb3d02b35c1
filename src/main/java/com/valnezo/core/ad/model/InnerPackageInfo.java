package com.valnezo.core.ad.model;

import com.valnezo.api.model.data.ShopCell;
import com.valnezo.api.internal.data.AdItemInfo;
import com.valnezo.core.ads.model.AdContent;

import org.json.JSONObject;

/**
 * A package or ad the server config places among the SDK's own pages and lists.
 */
public class InnerPackageInfo {
    public final int position;
    public final int pagePosition;
    public final String category;
    public final Image image;
    public final AdContent content;
    public final ShopCell cell;
    public final Display display;
    public final Creative creative;
    public final AdItemInfo detail;

    public InnerPackageInfo(JSONObject json) {
        position = json.optInt("position", 0);
        pagePosition = json.optInt("page_position", 0);
        category = json.optString("category", null);
        JSONObject o = json.optJSONObject("image");
        image = o != null ? new Image(o) : null;
        o = json.optJSONObject("content");
        content = o != null ? new AdContent(o) : null;
        o = json.optJSONObject("cell");
        cell = o != null ? new ShopCell(o) : null;
        o = json.optJSONObject("display");
        display = o != null ? new Display(o) : null;
        o = json.optJSONObject("creative");
        creative = o != null ? new Creative(o) : null;
        o = json.optJSONObject("detail");
        detail = o != null ? new AdItemInfo(o) : null;
    }

    public static class Image {
        public final String url;
        public final int width;
        public final int height;

        Image(JSONObject json) {
            url = json.optString("url", null);
            width = json.optInt("width", 0);
            height = json.optInt("height", 0);
        }
    }

    public static class Display {
        public final String icon;
        public final String title;
        public final String text;

        Display(JSONObject json) {
            icon = json.optString("icon", null);
            title = json.optString("title", null);
            text = json.optString("text", null);
        }
    }

    public static class Creative {
        public final String image;
        public final int width;
        public final int height;

        Creative(JSONObject json) {
            image = json.optString("image", null);
            width = json.optInt("width", 0);
            height = json.optInt("height", 0);
        }
    }
}
