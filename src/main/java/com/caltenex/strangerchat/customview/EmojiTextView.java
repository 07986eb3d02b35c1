/*
 * TextView version of EmojiEditText's helpers. setEmojiText shows content after
 * PublicFunction.getEmoji, and getEmojiString returns the shown text after
 * PublicFunction.getString. If either conversion throws any Exception, the raw string is used
 * instead.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.caltenex.strangerchat.utils.PublicFunction;

public class EmojiTextView extends AppCompatTextView
{
    public EmojiTextView(Context context)
    {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public String getEmojiString()
    {
        String content;
        try
        {
            content = PublicFunction.getString(getText().toString());
        } catch (Exception e)
        {
            content = getText().toString();
        }
        return content;
    }

    public void setEmojiText(String content)
    {
        try
        {
            setText(PublicFunction.getEmoji(content));
        } catch (Exception e)
        {
            // A failed conversion still replaces the previous text, using content unconverted.
            setText(content);
        }
    }
}
