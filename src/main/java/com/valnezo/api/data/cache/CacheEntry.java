package com.valnezo.api.data.cache;

import com.valnezo.api.data.promotion.EmojiCodeInfo;
import com.valnezo.api.data.promotion.MessageDetail;
import com.valnezo.sdk.cache.codec.Serializer;
import com.valnezo.sdk.cache.entry.CacheValue;
import com.valnezo.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cached emoji code info with the time it was fetched.
 */
public class CacheEntry implements CacheValue {
    public static final Serializer<CacheEntry> SERIALIZER = new Serializer<CacheEntry>() {
        @Override
        public CacheEntry deserialize(InputStream in, long length) throws IOException, JSONException {
            JSONObject json = new JSONObject(IoUtils.readAll(in));
            return new CacheEntry(MessageDetail.readInfo(json.optJSONObject("value")), json.getLong("timestamp"));
        }
    };

    public final long timestamp;
    public final Object value;

    public CacheEntry(EmojiCodeInfo value) {
        this(value, System.currentTimeMillis());
    }

    private CacheEntry(EmojiCodeInfo value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            json.put("value", MessageDetail.writeInfo((EmojiCodeInfo) value));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        out.write(json.toString().getBytes("UTF-8"));
    }
}
