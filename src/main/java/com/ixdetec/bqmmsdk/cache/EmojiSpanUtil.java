package com.ixdetec.bqmmsdk.cache;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;

import com.ixdetec.bqmmsdk.emojikeyboard.handler.EmojiStore;
import com.ixdetec.bqmmsdk.emojikeyboard.handler.WebStore;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.span.UnicodeEmojiSpan;

/**
 * Puts the app's unicode emoji pictures (EmojiManager's emoji store) over the emoji characters of
 * a text. Without an emoji store the text is left to the font.
 */
public class EmojiSpanUtil {

    public static void applyEmojiSpans(Spannable text, TextPaint paint) {
        applyEmojiSpans(text, 0, text.length(), 1.0f, paint, null);
    }

    /**
     * Covers each emoji character in [start, start + length) with a span sized ratio times the
     * text size. Characters already under a span of one of the conflict classes are skipped.
     */
    public static void applyEmojiSpans(Spannable text, int start, int length, float ratio, TextPaint paint,
                                       Class[] conflictClasses) {
        EmojiStore store = EmojiManager.getInstance().getEmojiStore();
        if (store == null) {
            return;
        }
        int size = Math.round(paint.getTextSize() * ratio);
        int end = Math.min(text.length(), start + length);
        int i = Math.max(0, start);
        while (i < end) {
            int codePoint = Character.codePointAt(text, i);
            int next = i + Character.charCount(codePoint);
            if (isEmoji(codePoint) && !covered(text, i, next, conflictClasses)) {
                Drawable drawable = store.getDrawable(codePoint);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    text.setSpan(new UnicodeEmojiSpan(drawable), i, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i = next;
        }
    }

    public static void addEmojiSpans(Spannable text, int start, int length, float ratio, TextPaint paint,
                                     Class[] conflictClasses) {
        applyEmojiSpans(text, start, length, ratio, paint, conflictClasses);
    }

    /**
     * The tab icon of the unicode emoji page, from the app's tab icon provider.
     */
    public static Drawable getDefaultIcon() {
        WebStore store = EmojiManager.getInstance().getWebStore();
        return store == null ? null : store.getTabIcon();
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }

    private static boolean covered(Spannable text, int start, int end, Class[] conflictClasses) {
        if (conflictClasses == null) {
            return false;
        }
        for (Class type : conflictClasses) {
            if (text.getSpans(start, end, type).length > 0) {
                return true;
            }
        }
        return false;
    }
}
