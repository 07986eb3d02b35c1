/*
 * Builds a single-object response: after the base constructor parses the envelope, a non-null data
 * field is converted by the supplied parser.
 */
package com.valnezo.store.api;

import com.valnezo.api2.DefaultJsonParser;

import org.json.JSONObject;

public class ObjectResponse<T> extends BaseResponse<T> {
    public ObjectResponse(String response, DefaultJsonParser<T> defaultParser) {
        super(response);
        JSONObject jsonObj = getJsonObject();
        if (jsonObj != null && jsonObj.has("data") && (jsonObj.isNull("data") == false)) {
            try {
                data = defaultParser.constructFromObject(jsonObj, "data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
