/*
 * One piece of a message: a string value tagged as text, emoji or sticker. It is serialised as the
 * two-entry JSON array [value, typeCode]. fromIntValue maps any unknown code to TEXT, so a parsed
 * element always has a type.
 */
package com.valnezo.store.visible.messaging;

import org.json.JSONArray;
import org.json.JSONException;

public class DTStoreMessageElement {
    public enum Type {
        TEXT(0),
        EMOJI(1),
        STICKER(2);

        private final int mIntValue;

        Type(int intValue) {
            mIntValue = intValue;
        }

        public static Type fromIntValue(int intValue) {
            switch (intValue) {
                case 1:
                    return EMOJI;

                case 2:
                    return STICKER;

                case 0:
                default:
                    return TEXT;
            }
        }
    }

    public final Type type;
    public final String value;

    public DTStoreMessageElement(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The order matters, because fromJSONArray reads the value at index 0 and the type code at
     * index 1.
     */
    JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();

        jsonArray.put(value);
        jsonArray.put(type.mIntValue);

        return jsonArray;
    }

    public static DTStoreMessageElement fromJSONArray(JSONArray jsonArray) {
        // Arrays with fewer than two entries give null, and DTStoreMessage.fromJSONArray skips
        // those.
        if (jsonArray == null || jsonArray.length() < 2) {
            return null;
        }

        try {
            String value = jsonArray.getString(0);
            Type type = Type.fromIntValue(jsonArray.getInt(1));
            return new DTStoreMessageElement(type, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void toString(StringBuilder builder) {
        // Non-text values are bracketed: an EMOJI with value "smile" appends "[smile]".
        if (type == Type.TEXT) {
            builder.append(value);
        } else {
            builder.append('[');
            builder.append(value);
            builder.append(']');
        }
    }
}
