package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.utils.DensityUtil;

/**
 * 默认样式按钮：白字居中，可用时紫色背景，不可用时灰色背景
 */
public class DefaultStyleButton extends AppCompatTextView {

    public DefaultStyleButton(Context context) {
        this(context, null);
    }

    public DefaultStyleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultStyleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#FFFFFF"));
        setTextSize(16);
        setPadding(0, DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12));
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setBackgroundResource(enabled ? R.color.default_style_button_enable : R.color.default_style_button_disable);
    }
}
