/*
 * Mutable holder for a count, type, title, image callback and loaded flag.
 */
package com.valnezo.sdk.model.response;

import com.valnezo.sdk.callback.ItemsCallback;

public class DetailHolder {
    public int count;
    public int type;
    public String title;
    public ItemsCallback imageRef;
    public boolean loaded;
}
