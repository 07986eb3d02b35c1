package com.valnezo.api.api2.parser.gif;

import com.valnezo.api.api2.parser.ModelParser;
import com.valnezo.model.ImageResponse;
import com.valnezo.parser.StickerParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class GifListParser implements ModelParser<ArrayList<ImageResponse>> {
    @Override
    public ArrayList<ImageResponse> constructFromObject(JSONObject json, String key) {
        try {
            return StickerParser.parseStickers(json.getJSONArray(key));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
