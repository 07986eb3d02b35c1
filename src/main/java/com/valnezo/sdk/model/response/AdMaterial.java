/*
 * Holds one ad material entry and, alongside it, an encoded form of its inline flag and text.
 */
package com.valnezo.sdk.model.response;

import com.valnezo.sdk.codec.TextCodec;

public class AdMaterial {
    public final boolean inline;
    public final String text;
    public final int position;
    public final String encoded;

    public AdMaterial(boolean inline, String text, int position) {
        // encoded is computed once from the constructor arguments, and the fields are final, so it
        // always matches inline and text.
        this.encoded = TextCodec.encode(inline, text);
        this.inline = inline;
        this.text = text;
        this.position = position;
    }
}
