package com.valnezo.api2;

import com.valnezo.api.data.parser.JsonValueReader;
import com.valnezo.api.api2.parser.ModelParser;
import com.valnezo.api.api2.model.Pagination;

import org.json.JSONObject;

public class JsonResponse<D> {
    private Pagination pagination;
    private int status = -1;
    private String message;
    private D data;

    public JsonResponse(String json, ModelParser<D> parser) {
        try {
            JSONObject object = new JSONObject(json);
            status = object.optInt("status", -1);
            if (object.has("msg") && !object.isNull("msg")) {
                message = object.optString("msg", null);
            }

            if (object.has("pagination") && !object.isNull("pagination")) {
                try {
                    pagination = new Pagination(object.getJSONObject("pagination"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (object.has("data") && !object.isNull("data")) {
                try {
                    data = parser.constructFromObject(object, "data");
                } catch (Exception e) {
                    status = -1;
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JsonResponse(String json, JsonValueReader<D> reader) {
        try {
            JSONObject object = new JSONObject(json);
            status = object.optInt("status", -1);
            if (object.has("msg") && !object.isNull("msg")) {
                message = object.optString("msg", null);
            }

            if (object.has("pagination") && !object.isNull("pagination")) {
                try {
                    pagination = new Pagination(object.getJSONObject("pagination"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (object.has("data") && !object.isNull("data")) {
                try {
                    data = reader.read(object, "data");
                } catch (Exception e) {
                    status = -1;
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getStatus() {
        return status;
    }

    public D getData() {
        return data;
    }
}
