package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 大厅置顶消息文字：最多显示三行，超出部分配合ScrollingMovementMethod上下滚动；
 * 每次换新消息时回到顶部
 */
public class TopMsgTextView extends EmojiTextView {

    public TopMsgTextView(Context context) {
        this(context, null);
    }

    public TopMsgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TopMsgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(3);
        setVerticalScrollBarEnabled(true);
    }

    @Override
    public void setEmojiText(String content) {
        super.setEmojiText(content);
        scrollTo(0, 0);
    }
}
