/*
 * Builds the default emoji list from a static table of Unicode code points. An entry is either an
 * Integer for one code point or an int[] for a sequence that forms one symbol. buildEmojiList
 * turns each entry into a string through toEmojiString and wraps it in a new Emoji. setEmojiCodes
 * swaps the whole table, and every later buildEmojiList call reads the new one.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.ArrayList;
import java.util.List;

public class DefaultEmojis {

    /**
     * Values are code points, not chars, so any value above 0xFFFF becomes a two-char surrogate
     * pair when converted. Each entry, repeated values included, yields exactly one Emoji, in
     * table order.
     */
    private static Object[] EMOJI_CODES = new Object[] {
            0x1F604, 0x1F601, 0x1F602, 0x1F60C, 0x1F607, 0x1F609, 0x1F60A, 0x1F603, 0x1F606, 0x1F60D, 0x1F61A,
            0x1F618, 0x1F61C, 0x1F61D, 0x1F60B, 0x1F60E, 0x1F60F, 0x1F636, 0x1F610, 0x1F612, 0x1F633, 0x1F61E,
            0x1F61F, 0x1F621, 0x1F614, 0x1F623, 0x1F616, 0x1F601, 0x1F62E, 0x1F631, 0x1F628, 0x1F630, 0x1F62F,
            0x1F627, 0x1F625, 0x1F62A, 0x1F613, 0x1F62D, 0x1F623, 0x1F637, 0x1F634, 0x1F480, 0x1F47D, 0x1F648,
            0x1F649, 0x1F64A, 0x1F412, 0x1F44F, 0x1F44D, 0x1F44E, 0x1F44A, 0x1F44C, 0x1F4AA, 0x1F64F, 0x1F647,
            0x1F645, 0x1F46F, 0x1F485, 0x1F444, 0x1F484, 0x1F440, 0x1F49D, 0x1F4B0, 0x1F382, 0x1F37B, 0x1F368,
            0x2615, 0x1F4A9, 0x1F47B, 0x2764, 0x1F494, 0x1F48E, 0x1F451, 0x1F4A3, 0x1F4A2, 0x1F4A6, 0x1F4A8,
            0x1F506, 0x1F3B5, 0x1F48A
    };

    public static void setEmojiCodes(Object[] codes) {
        EMOJI_CODES = codes;
    }

    /**
     * Any other entry type, null included, gives an empty string instead of an exception, so the
     * list keeps one Emoji per entry.
     */
    private static String toEmojiString(Object obj) {
        if (obj instanceof Integer)
            return new String(Character.toChars(((Integer) obj).intValue()));
        if (obj instanceof int[]) {
            int[] codePoints = (int[]) obj;
            // Each code point is converted first and its char count summed, so the target array is
            // sized exactly; for example two code points above 0xFFFF give 2 + 2 = 4 chars, and
            // one at or below 0xFFFF adds 1.
            char[][] cs = new char[codePoints.length][];
            int size = 0;
            for (int j = 0; j < codePoints.length; j++) {
                cs[j] = Character.toChars(codePoints[j]);
                size += cs[j].length;
            }
            char[] target = new char[size];
            int k = 0;
            for (char[] c : cs) {
                for (char ch : c) {
                    target[k++] = ch;
                }
            }
            return new String(target);
        }
        return "";
    }

    /**
     * Returns a new list on each call, so callers can change it without touching the table.
     */
    static List<Emoji> buildEmojiList() {
        List<Emoji> codePoints = new ArrayList<>();
        for (Object code : EMOJI_CODES) {
            Emoji emoji = new Emoji();
            emoji.setEmoCode(toEmojiString(code));
            codePoints.add(emoji);
        }
        return codePoints;
    }
}
