/*
 * Turns a JSON array of sticker objects into ImageResponse objects in the same order. Each field
 * is read with an opt method, so a missing key gives an empty string, 0 or false instead of an
 * error; url, extra, traceId and format are never set, so getUrl yields main.
 */
package com.valnezo.parser;

import android.text.TextUtils;

import com.valnezo.model.ImageResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerParser {
    private static ImageResponse parseSticker(JSONObject jsonObject) {
        ImageResponse response = new ImageResponse();
        response.setGuid(jsonObject.optString("guid"));
        response.setText(jsonObject.optString("text"));
        response.setCode(jsonObject.optString("code"));
        response.setThumb(jsonObject.optString("thumb"));
        response.setGifThumb(jsonObject.optString("gif_thumb"));
        response.setMain(jsonObject.optString("main"));
        response.setWidth(jsonObject.optInt("width"));
        response.setHeight(jsonObject.optInt("height"));
        response.setCopyright(jsonObject.optString("copyright"));
        response.setMd5(jsonObject.optString("md5"));
        response.setClassify(jsonObject.optInt("classify"));
        response.setPackageId(jsonObject.optString("package_id"));
        // Animated only when the value reads as "1", whether the JSON holds that string or the
        // integer 1; anything else, including a missing key, gives false.
        response.setAnimated(TextUtils.equals(jsonObject.optString("is_animated"), "1"));
        response.setFileSize(jsonObject.optLong("fsize"));
        response.setTmpAdGif(jsonObject.optBoolean("is_tmp_adgif"));
        return response;
    }

    /**
     * 解析表情列表.
     * @param jsonArray 完整JSON
     * @return stickers 表情ImageResponse
     * @throws JSONException JSON解析异常
     */
    public static ArrayList<ImageResponse> parseStickers(JSONArray jsonArray) throws JSONException {
        int size = jsonArray.length();
        ArrayList<ImageResponse> stickers = new ArrayList<ImageResponse>(size);
        for (int i = 0; i < size; i++) {
            // getJSONObject throws if an element is not an object, which aborts the whole list
            // rather than skipping that entry.
            stickers.add(parseSticker(jsonArray.getJSONObject(i)));
        }
        return stickers;
    }
}
