/*
 * EditText whose text is written with setEmojiText and read back with getEmojiString. Each passes
 * the text through a PublicFunction conversion and falls back to the unconverted string when that
 * conversion throws any Exception.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

import com.caltenex.strangerchat.utils.PublicFunction;

public class EmojiEditText extends AppCompatEditText
{
    public EmojiEditText(Context context)
    {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public Editable getText()
    {
        return super.getText();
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
            setText(content);
        }
    }
}
