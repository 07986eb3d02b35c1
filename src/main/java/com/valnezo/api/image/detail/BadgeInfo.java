package com.valnezo.api.image.detail;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Label and the two corner icons drawn over a promoted image.
 */
public class BadgeInfo {
    public final String text;
    public final Integer backgroundColor;
    public final Integer textColor;
    public final String[] overlays = new String[2];

    public BadgeInfo(JSONObject json) {
        text = json.optString("text", null);
        backgroundColor = parseColor(json.optString("background_color", null));
        textColor = parseColor(json.optString("text_color", null));
        JSONArray icons = json.optJSONArray("overlays");
        for (int i = 0; icons != null && i < overlays.length && i < icons.length(); i++) {
            overlays[i] = icons.isNull(i) ? null : icons.optString(i, null);
        }
    }

    /**
     * Colors come as "#RRGGBB" or "#AARRGGBB"; anything else gives null.
     */
    public static Integer parseColor(String color) {
        try {
            return color != null ? Color.parseColor(color) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
