/*
 * Builds a list-valued response from a raw JSON string. The base constructor parses the envelope,
 * and each element of the data_list array is then turned into a T by the supplied parser.
 */
package com.valnezo.store.api;

import com.valnezo.api2.DefaultJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListResponse<T> extends BaseResponse<List<T>> {
    public ListResponse(String response, DefaultJsonParser<T> defaultParser) {
        super(response);
        JSONObject jsonObj = getJsonObject();
        if (jsonObj != null && jsonObj.has("data_list") && (jsonObj.isNull("data_list") == false)) {
            try {
                JSONArray arr = jsonObj.getJSONArray("data_list");
                // Parser results that are null are dropped, and data is assigned only if at least
                // one element remains. For example, three entries with one null result give a list
                // of two, while an empty array leaves data as the base constructor set it.
                if (arr.length() > 0) {
                    List<T> list = new ArrayList<T>(arr.length());
                    for (int i = 0; i < arr.length(); ++i) {
                        T data = defaultParser.constructFromArray(arr, i);
                        if (data != null) {
                            list.add(data);
                        }
                    }
                    if (list.size() > 0) {
                        data = list;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
