/*
 * Holds one filter entry read from JSON; text is required, and type is required and read only when
 * text is non-empty, otherwise staying at -1.
 */
package com.valnezo.sdk.filter;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterWord {

    private String text;
    private int type = -1;

    public FilterWord(JSONObject json) throws JSONException {
        this.text = json.getString("text");
        if (!TextUtils.isEmpty(this.text)) {
            this.type = json.getInt("type");
        }
    }

    public String getText() {
        return this.text;
    }

    public int getType() {
        return this.type;
    }
}
