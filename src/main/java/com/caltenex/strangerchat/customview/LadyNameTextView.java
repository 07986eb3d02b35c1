package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.caltenex.strangerchat.R;

/**
 * 女性用户昵称/消息文字，横向粉紫渐变色显示，支持表情
 */
public class LadyNameTextView extends EmojiTextView {

    public LadyNameTextView(Context context) {
        super(context);
    }

    public LadyNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LadyNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The gradient spans the view's width, so it is rebuilt whenever the size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(new LinearGradient(0, 0, w, 0,
                ContextCompat.getColor(getContext(), R.color.lady_name_start),
                ContextCompat.getColor(getContext(), R.color.lady_name_end), Shader.TileMode.CLAMP));
    }
}
