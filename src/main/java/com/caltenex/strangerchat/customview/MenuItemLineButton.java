package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;

/**
 * 设置/资料页的一行菜单：左边菜单名（menuName属性），右边当前值的描述
 */
public class MenuItemLineButton extends RelativeLayout {

    TextView menu_name;
    TextView menu_describe;
    String describe = "";

    public MenuItemLineButton(Context context) {
        this(context, null);
    }

    public MenuItemLineButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemLineButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_menu_item_line_button, this);
        menu_name = findViewById(R.id.menu_name);
        menu_describe = findViewById(R.id.menu_describe);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLineButton);
        menu_name.setText(typedArray.getString(R.styleable.MenuItemLineButton_menuName));
        typedArray.recycle();
    }

    /**
     * Shows the value followed by an arrow, e.g. "25岁 >"; a null value leaves only the arrow.
     */
    public void setMenuDescribe(String describe) {
        this.describe = describe == null ? "" : describe;
        menu_describe.setText(describe == null ? ">" : describe + " >");
    }

    /**
     * The value last given to setMenuDescribe, without the arrow; "" when none.
     */
    public String getMenuDescribe() {
        return describe;
    }
}
