package com.valnezo.api2;

import android.util.Log;

import com.valnezo.promotion.net.StreamHandler;
import com.valnezo.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResponseParser implements StreamHandler {
    final AccountClient owner;

    AuthResponseParser(AccountClient owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(InputStream stream) throws IOException {
        return parseAuthResponse(stream);
    }

    public Void parseAuthResponse(InputStream stream) throws IOException {
        String content = IoUtils.readAll(stream);
        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            if (status == 0) {
                owner.config.setOpenId(json.getJSONObject("data").getString("openid"));
                return null;
            } else {
                Log.w("StickerSdk", "API returned " + json.getInt("status") + " " + json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.config.setOpenId(null);
        return null;
    }
}
