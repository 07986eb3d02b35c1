package com.caltenex.strangerchat.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.OnItemClick;

/**
 * 页面顶部标题栏：左侧返回图标、居中标题、右侧菜单文字
 */
public class MyActionBar extends RelativeLayout {

    ImageView bar_left_icon;
    TextView bar_title;
    TextView bar_right_text;

    public MyActionBar(Context context) {
        this(context, null);
    }

    public MyActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Title and right menu text may come from the barTitle and barRightText attributes. Until
     * setLeftIconClick replaces it, the left icon finishes the hosting activity.
     */
    public MyActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_my_action_bar, this);
        bar_left_icon = findViewById(R.id.bar_left_icon);
        bar_title = findViewById(R.id.bar_title);
        bar_right_text = findViewById(R.id.bar_right_text);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar);
        bar_title.setText(typedArray.getString(R.styleable.MyActionBar_barTitle));
        String rightText = typedArray.getString(R.styleable.MyActionBar_barRightText);
        if (rightText != null) {
            setRightMenuName(rightText);
        }
        typedArray.recycle();
        bar_left_icon.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        bar_title.setText(title);
    }

    /**
     * Shows the right menu text; it stays hidden until a name is set.
     */
    public void setRightMenuName(String name) {
        bar_right_text.setText(name);
        bar_right_text.setVisibility(VISIBLE);
    }

    //右侧菜单文字后面的图标
    public void setRightDrawble(int resId) {
        bar_right_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        bar_right_text.setVisibility(VISIBLE);
    }

    /**
     * The right menu is a single entry, so the click always reports position 0.
     */
    public void setRightTextClick(OnItemClick onItemClick) {
        bar_right_text.setOnClickListener(v -> onItemClick.onItemClick(0));
    }

    public void setLeftIconClick(View.OnClickListener onClickListener) {
        bar_left_icon.setOnClickListener(onClickListener);
    }
}
