/*
 * Carries a name, a value and a map of extra request parameters as final fields.
 */
package com.valnezo.sdk.model.response;

import java.util.Map;

public class RequestParams {
    public final Map<String, Object> extras;
    public final String name;
    public final String value;

    public RequestParams(String name, String value, Map<String, Object> extras) {
        this.name = name;
        this.value = value;
        // The map reference is stored as given, so later changes to the caller's map show through
        // here.
        this.extras = extras;
    }
}
