/*
 * Fetches emoji details from the store, either one emoji by code in the path or several by sending
 * their codes in a JSON body. Each reply is routed to a callback that parses it.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.StoreApi;
import com.valnezo.store.api.model.Emoji2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmojiApi extends StoreApi {
    /**
     * 获取表情详情
     *
     * @param code     表情Code
     * @param callback A callback method to handle API service response.
     */
    public void getEmojiByCode(String code, DataCallback<Emoji2> callback) {
        // The code is appended as-is; for example, code abc gives /emoji/code/abc.
        String path = "/emoji/code/" + code;
        send(path, new EmojiCallback(this, ExecType.Current, callback));
    }


    /**
     * 获取多个表情详情
     *
     * @param codes    表情code 列表
     * @param callback A callback method to handle API service response.
     */
    public void getEmojisByCodes(List<String> codes, StatusCallback<List<Emoji2>> callback) {
        // An empty list sends no request and completes the callback at once through the
        // no-argument callSuccess.
        if (codes.size() == 0) {
            callback.callSuccess();
            return;
        }
        try {
            sendWithBody("/emoji/codes", buildCodesBody(codes),
                    new EmojiListCallback(this, ExecType.Current, callback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Produces the body {"codes":[...]} in list order, encoded with the platform default charset;
     * for example, [a, b] becomes {"codes":["a","b"]}.
     */
    private static byte[] buildCodesBody(List<String> codes) throws JSONException {
        JSONArray array = new JSONArray();
        for (String code : codes) {
            array.put(code);
        }
        JSONObject body = new JSONObject();
        body.put("codes", array);

        return body.toString().getBytes();
    }
}
