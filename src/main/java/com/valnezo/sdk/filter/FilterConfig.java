/*
 * Reads a filter update from JSON: version and reset are required and throw JSONException if
 * absent, while list is optional. words stays null when list is missing, null, not an array or
 * empty, so getWords returns null rather than an empty list.
 */
package com.valnezo.sdk.filter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterConfig {

    private ArrayList<FilterWord> words;
    private int version;
    private boolean reset;

    public FilterConfig(JSONObject json) throws JSONException {
        this.version = json.getInt("version");
        this.reset = json.getBoolean("reset");

        if (json.has("list") && !json.isNull("list")) {
            JSONArray array = json.optJSONArray("list");
            if (array == null || array.length() <= 0) {
                return;
            }
            words = new ArrayList<FilterWord>(array.length());
            for (int i = 0; i < array.length(); i++) {
                try {
                    // An entry that fails to parse is printed and skipped, so words can be shorter
                    // than the array.
                    words.add(new FilterWord(array.getJSONObject(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getVersion() {
        return this.version;
    }

    public ArrayList<FilterWord> getWords() {
        return this.words;
    }

    public boolean isReset() {
        return reset;
    }
}
