package com.valnezo.sdk.codec;

import android.util.Base64;

/**
 * Encodes an ad's text with whether it is shown inline, as "i:" or "o:" and URL-safe Base64.
 */
public class TextCodec {
    public static String encode(boolean inline, String text) {
        String body = text == null ? "" : Base64.encodeToString(text.getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return (inline ? "i:" : "o:") + body;
    }
}
