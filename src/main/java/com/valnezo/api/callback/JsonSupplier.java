/*
 * Implemented by objects that can render themselves as a JSONObject.
 */
package com.valnezo.api.callback;

import org.json.JSONObject;

public interface JsonSupplier {
    public JSONObject toJson();
}
