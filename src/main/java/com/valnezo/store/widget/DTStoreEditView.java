/*
 * An edit field that inserts emoji as bracketed codes such as "[smile]" at the cursor. Each added
 * Emoji is pushed onto a list, so deleteEmoji can strip the most recently added code. On every
 * insertion, onTextChanged clears the Unicode emoji spans in the changed range and reapplies them
 * at the configured size ratio. A selection that partly covers a single emoji span is widened to
 * include that whole span.
 */
package com.valnezo.store.widget;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.EditText;

import com.valnezo.sdk.widget.KeyboardAwareEditText;
import com.valnezo.store.popup.InputHandler;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.span.UnicodeEmojiSpan;
import com.ixdetec.bqmmsdk.span.image.EmojiImageSpan;
import com.ixdetec.bqmmsdk.cache.EmojiSpanUtil;

import java.util.ArrayList;
import java.util.List;

public class DTStoreEditView extends KeyboardAwareEditText implements MenuItem.OnMenuItemClickListener {
    /**
     * Emoji recorded by addFace and addEmoji(Emoji), in insertion order; deleteEmoji removes from
     * the end.
     */
    private List<Emoji> emojis = new ArrayList<Emoji>();
    private float unicodeEmojiSpanSizeRatio = 1.0f;

    public DTStoreEditView(Context context) {
        super(context);
    }

    public DTStoreEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DTStoreEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String bracketEmojiCode(String emojiCode) {
        return "[" + emojiCode + "]";
    }

    private StringBuilder bracketEmojiCodeBuilder(String emojiCode) {
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(emojiCode).append("]");
        return builder;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if(selStart == selEnd) return;
        //避免选中表情
        UnicodeEmojiSpan[] imgStrList1 = getText().getSpans(selStart, selEnd, UnicodeEmojiSpan.class);
        EmojiImageSpan[] imgStrList2 = getText().getSpans(selStart, selEnd, EmojiImageSpan.class);
        int length = imgStrList1.length + imgStrList2.length;
        // The selection is adjusted only when exactly one emoji span overlaps it; with none or
        // several, it is left alone.
        if(length > 1 || length == 0) return;

        for (UnicodeEmojiSpan imstr : imgStrList1) {
            int start = getText().getSpanStart(imstr);
            int end = getText().getSpanEnd(imstr);

            // An edge that cuts through the span is pushed outward: selecting 3..10 across a span
            // at 1..5 becomes 1..10.
            if(start < selStart && end > selStart) {
                selStart = start;
            }
            if(end > selEnd && start < selEnd) {
                selEnd = end;
            }
        }

        for (EmojiImageSpan imstr : imgStrList2) {
            int start = getText().getSpanStart(imstr);
            int end = getText().getSpanEnd(imstr);
            if(start < selStart && end > selStart) {
                selStart = start;
            }
            if(end > selEnd && start < selEnd) {
                selEnd = end;
            }
        }

        setSelection(selStart, selEnd);

    }

    public void addFace(Emoji emoji) {
        emojis.add(emoji);
        // Records the emoji and inserts its bracketed code at the cursor, replacing any selection.
        replaceSelectionWith(bracketEmojiCodeBuilder(emoji.getEmoCode()), this);
    }

    public void addEmoji(Emoji emoji) {
        emojis.add(emoji);
        replaceSelectionWith(bracketEmojiCodeBuilder(emoji.getEmoCode()), this);
    }

    private void replaceSelectionWith(CharSequence str, EditText et) {
        int start = Selection.getSelectionStart(et.getText());
        int end = Selection.getSelectionEnd(et.getText());
        // A non-empty selection is deleted first, so the insert lands where it began: with "abcd"
        // and 1..3 selected, inserting "[x]" gives "a[x]d".
        if (start != end) {
            String newText = "";
            et.getText().replace(start, end, newText);
        }
        int cursor = Selection.getSelectionEnd(et.getText());
        et.getText().insert(cursor, str);
    }

    public void deleteEmoji() {
        if(emojis.size() <= 0) return;
        // Removes every occurrence of the last recorded code: if [a] was added last, "[a][b][a]"
        // becomes "[b]". The text is rebuilt from a plain string, so its spans are dropped.
        String deletedEmoji = bracketEmojiCode(emojis.get(emojis.size() - 1).getEmoCode());
        emojis.remove(emojis.size() - 1);
        setText(this.getText().toString().replace(deletedEmoji, ""));
    }

    /**
     * Inserts the code as given, without brackets and without recording it, so deleteEmoji cannot
     * remove it.
     */
    public void addEmoji(String emojiCode) {
        replaceSelectionWith(emojiCode, this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Pure deletions skip this step; only inserted or replaced text is rescanned.
        if(lengthAfter != 0) {
            Spannable spannable = (Spannable) text;
            // Old Unicode spans in the range are removed first, so reapplying does not stack
            // duplicates.
            UnicodeEmojiSpan[] spans = spannable.getSpans(start, start + lengthAfter, UnicodeEmojiSpan.class);
            for (UnicodeEmojiSpan span : spans) {
                spannable.removeSpan(span);
            }
            EmojiSpanUtil.applyEmojiSpans(spannable, start, lengthAfter, unicodeEmojiSpanSizeRatio, getPaint(), conflictSpanClasses);
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Passes the menu item's id to the standard text context action, such as cut, copy or
        // paste.
        return onTextContextMenuItem(id);
    }

    /**
     * Passed to applyEmojiSpans on each text change; null until setConflictSpanClasses is called.
     */
    private Class[] conflictSpanClasses = null;

    public void setUnicodeEmojiSpanSizeRatio(float unicodeEmojiSpanSizeRatio) {
        this.unicodeEmojiSpanSizeRatio = unicodeEmojiSpanSizeRatio;
    }

    public void setConflictSpanClasses(Class[] conflictSpanClasses) {
        this.conflictSpanClasses = conflictSpanClasses;
    }

    InputHandler inputHandler;
}
