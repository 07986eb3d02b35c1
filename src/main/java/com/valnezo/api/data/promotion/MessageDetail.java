package com.valnezo.api.data.promotion;

import com.valnezo.api.api2.parser.ModelParser;
import com.valnezo.api.data.model.action.LinkAction;
import com.valnezo.api.image.detail.BadgeInfo;
import com.valnezo.sdk.cache.codec.Serializer;
import com.valnezo.sdk.cache.entry.CacheValue;
import com.valnezo.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Promotion attached to a sticker or gif code. Type 1 carries an ad drawn over the image, type 3
 * only a tracking id; the empty detail (type 0) has neither.
 */
public class MessageDetail implements CacheValue {
    public static final ModelParser<MessageDetail> PARSER = new ModelParser<MessageDetail>() {
        @Override
        public MessageDetail constructFromObject(JSONObject json, String key) {
            JSONObject data = json.optJSONObject(key);
            return data != null ? new MessageDetail(data, System.currentTimeMillis()) : null;
        }
    };

    public static final ModelParser<MessageDetail[]> ARRAY_PARSER = new ModelParser<MessageDetail[]>() {
        @Override
        public MessageDetail[] constructFromObject(JSONObject json, String key) {
            JSONArray array = json.optJSONArray(key);
            if (array == null) {
                return null;
            }
            long now = System.currentTimeMillis();
            MessageDetail[] details = new MessageDetail[array.length()];
            for (int i = 0; i < details.length; i++) {
                details[i] = new MessageDetail(array.optJSONObject(i), now);
            }
            return details;
        }
    };

    public static final Serializer<MessageDetail> SERIALIZER = new Serializer<MessageDetail>() {
        @Override
        public MessageDetail deserialize(InputStream in, long length) throws IOException, JSONException {
            JSONObject json = new JSONObject(IoUtils.readAll(in));
            return new MessageDetail(json, json.getLong("timestamp"));
        }
    };

    public final int type;
    public final String key;
    public final String trackInfo;
    public final EmojiCodeInfo info;
    public final Ad ad;
    public final long timestamp;
    private final JSONObject json;

    public MessageDetail() {
        this(new JSONObject(), System.currentTimeMillis());
    }

    private MessageDetail(JSONObject json, long timestamp) {
        this.json = json;
        this.timestamp = timestamp;
        type = json.optInt("type", 0);
        key = json.optString("code", null);
        trackInfo = json.optString("track_id", null);
        info = readInfo(json.optJSONObject("info"));
        JSONObject adJson = json.optJSONObject("ad");
        ad = adJson != null ? new Ad(adJson) : null;
    }

    public static EmojiCodeInfo readInfo(JSONObject json) {
        return json != null ? new EmojiCodeInfo(json) : null;
    }

    public static JSONObject writeInfo(EmojiCodeInfo info) {
        return info != null ? info.toJson() : null;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try {
            JSONObject copy = new JSONObject(json.toString());
            copy.put("timestamp", timestamp);
            out.write(copy.toString().getBytes("UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * The ad drawn over a type 1 image: badge image, two titles with their colors, a badge and the
     * action a tap runs.
     */
    public static class Ad {
        public final String badgeImage;
        public final String[] titles = new String[2];
        public final Integer[] titleStyles = new Integer[2];
        public final BadgeInfo badge;
        public final LinkAction action;
        public final String trackInfo;

        Ad(JSONObject json) {
            badgeImage = json.optString("badge_image", null);
            JSONArray names = json.optJSONArray("titles");
            JSONArray colors = json.optJSONArray("title_colors");
            for (int i = 0; i < 2; i++) {
                titles[i] = names != null && i < names.length() ? names.optString(i, "") : "";
                titleStyles[i] = colors != null ? BadgeInfo.parseColor(colors.optString(i, null)) : null;
            }
            JSONObject badgeJson = json.optJSONObject("badge");
            badge = badgeJson != null ? new BadgeInfo(badgeJson) : null;
            action = LinkAction.from(json.optJSONObject("action"));
            trackInfo = json.optString("id", null);
        }
    }
}
