/*
 * Converts message JSON arrays of [content, type] pairs into a list of emoji codes or into display
 * text, and splits display text into plain strings and Emoji objects. Types "1" and "2" mark emoji
 * entries: one method collects their contents, another renders them as bracketed session-token
 * payloads, and the third finds bracketed codes in text and swaps in the matching Emoji objects.
 */
package com.ixdetec.bqmmsdk.manager;

import com.valnezo.store.session.SessionToken;
import com.ixdetec.baseframe.utils.LogUtil;
import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class EmojiMessageUtils {
    /** Entries are [content, type]; types "1" and "2" mark emoji codes. */
    public static List<String> getMsgEmojiCodes(JSONArray jsonArray) {
        // Null input returns null rather than an empty list; a JSON error returns whatever codes
        // were collected before it.
        if (jsonArray == null) {
            return null;
        }
        List<String> emojis = new ArrayList<String>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray mJSONArray = jsonArray.getJSONArray(i);
                for (int j = 0; j < mJSONArray.length(); j++) {
                    if (mJSONArray.get(1).equals("1") || mJSONArray.get(1).equals("2")) {
                        emojis.add(mJSONArray.get(0).toString());
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.log("JSONException when getMsgEmojiCodes");
        }
        return emojis;
    }

    public static String getMsgContentString(JSONArray jsonArray) {
        // Null input returns an empty string.
        if (jsonArray == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray mJSONArray = jsonArray.getJSONArray(i);
                // Empty entries are skipped; other entries are read at index 1 for the type and at
                // index 0 for the content.
                if (mJSONArray.length() > 0) {
                    if (mJSONArray.get(1).equals("1") || mJSONArray.get(1).equals("2")) {
                        // An emoji entry is parsed as a SessionToken and shown as its payload in
                        // brackets, for example [payload].
                        SessionToken token = SessionToken.parse(mJSONArray.get(0).toString());
                        sb.append("[" + token.payload + "]");
                    } else {
                        sb.append(mJSONArray.get(0).toString());
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.log("JSONException when getMsgContentCodeString");
        }
        return sb.toString();
    }

    /** Splits the text into plain strings and the emojis whose codes appear in brackets. */
    public static List<Object> splitMessageEmojis(String sender, List<Emoji> emoji) {
        List<Object> segments = new ArrayList<Object>();
        // Captures text inside a single pair of square brackets that contains no brackets itself;
        // in "hi [smile]!" group 1 is smile.
        Pattern tag = Pattern.compile("\\[([^\\[\\]]+)\\]", Pattern.CASE_INSENSITIVE);
        Matcher m = tag.matcher(sender);
        int mark = 0;
        while (m.find()) {
            for (int i = 0; i < emoji.size(); i++) {
                // Only bracketed codes equal to some emoji's code split the text. For "hi
                // [smile]!" with a smile emoji the result is "hi ", the emoji, then "!". An
                // unmatched code leaves mark where it was, so it stays inside the surrounding
                // text.
                if (m.group(1).equals(emoji.get(i).getEmoCode())) {
                    String text = sender.substring(mark, m.start());
                    if (!text.equals(""))
                        segments.add(sender.substring(mark, m.start()));
                    segments.add(emoji.get(i));
                    mark = m.end();
                    break;
                }
            }
        }
        // Adds any text after the last matched code; nothing is added if the text ends on a code.
        if (mark < sender.length()) {
            segments.add(sender.substring(mark));
        }
        return segments;
    }

}
