/*
 * Splits sticker data into a payload and an optional session id, and builds it back. Data starting
 * with "@@" is decrypted with TripleDesUtil and split by a length prefix; anything else, or
 * anything that fails to decode, is taken as a plain payload with no session id. encode writes the
 * same layout that parse reads.
 */
package com.valnezo.store.session;

import com.valnezo.util.JsonReader;
import com.valnezo.sdk.codec.tripledes.TripleDesUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionToken {
    public final String payload;
    public final String sessionId;

    public SessionToken(String payload, String sessionId) {
        this.payload = payload;
        this.sessionId = sessionId;
    }

    public static SessionToken parse(String emojiData) {
        // emojiData must not be null.
        if (emojiData.startsWith("@@")) {
            try {
                String cipherText = emojiData.substring(2);
                // Decrypted layout: 3 hex digits of payload length, the payload, then the session JSON.
                String plainText = TripleDesUtil.decrypt(cipherText);
                // Example: a prefix "01A" gives 26, so the payload is characters 3 to 28 and the
                // session JSON starts at character 29.
                int length = Integer.parseInt(plainText.substring(0, 3), 16);
                length += 3;
                String payload = plainText.substring(3, length);
                String sessionJsonText = plainText.substring(length);
                JsonReader jsonObject = JsonReader.parse(sessionJsonText);
                if (jsonObject != null) {
                    return new SessionToken(payload, jsonObject.getString("session_id"));
                } else {
                    return new SessionToken(payload, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new SessionToken(emojiData, null);
    }

    private JSONObject buildSessionJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("session_id", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String encode() {
        try {
            // The length is written as 3 uppercase hex digits, e.g. 26 gives "01A", which is what
            // parse reads back.
            String payloadLength = String.format(Locale.ENGLISH, "%03X", payload.length());
            String sessionJsonText = buildSessionJson().toString();
            String plaintText = payloadLength + payload + sessionJsonText;
            String encrypted = TripleDesUtil.encrypt(plaintText);
            return "@@" + encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption fails, the bare payload is returned without the "@@" prefix, which parse
        // also accepts as a plain payload.
        return payload;
    }
}
