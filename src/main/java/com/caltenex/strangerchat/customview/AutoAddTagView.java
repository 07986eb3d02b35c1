/*
 * Lays out one horizontal row of tag labels, with one inflated TextView per non-empty string, and
 * drops any tag that would not fit a given pixel width. Both setTagData methods clear the row
 * first. The three-argument form stores the data and styling and builds the row through
 * setDataIsShow. The five-argument form builds the row directly with the colors passed in. A tag
 * that does not fit is skipped, not wrapped, and later shorter tags may still be added.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.utils.DensityUtil;

public class AutoAddTagView extends LinearLayout {
    /**
     * Running pixel total of the tag widths plus margins added by setDataIsShow. It is reset
     * before each build.
     */
    int allChildWidth = 0;

    LayoutInflater layoutInflater;
    //tag背景颜色ID
    private int drawableId = R.drawable.shape_tag_white_boder;
    //tagTextColor
    int textColor = R.color.white;
    //数据
    private String[] data = {};
    private int myWidth = 0;
    private int listMyWidth = 0;
    //是否是设置动态获取宽度
    private Boolean isUseList = false;

    public AutoAddTagView(Context context) {
        this(context, null);
    }

    public AutoAddTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAddTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    //设置字体背景
    public void setTextItemBg(int drawable, int textColor) {
        this.drawableId = drawable;
        this.textColor = textColor;
    }

    public void clearData() {
        drawableId = R.drawable.shape_tag_white_boder;
        this.textColor = R.color.white;
        data = new String[]{};
    }

    public void setTagData(String[] data, int width, Boolean isUseList) {
        removeAllViews();
        removeAllViewsInLayout();
        this.myWidth = width;
        this.allChildWidth = 0;
        this.data = data;
        this.isUseList = isUseList;
        if (data.length > 0) {
            setDataIsShow();
        }
    }

    /**
     * The drawableId and textColor parameters shadow the fields, so the stored styling is left
     * unchanged by this form.
     */
    public void setTagData(String[] data, int width, int drawableId, int textColor, Boolean isUseList) {
        removeAllViews();
        removeAllViewsInLayout();
        // The width is updated only when isUseList is true. Otherwise an earlier call's width is
        // reused, and on a fresh view that is 0, so no tag fits.
        if (isUseList) this.myWidth = width;
        int createdChildWidth = 0;
        for (int i = 0; i < data.length; i++) {
            if (!data[i].equals("")) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.ranking_tag_item_layout, this, false);
                textView.setText(data[i]);
                textView.setTextColor(getResources().getColor(textColor));
                textView.setBackgroundResource(drawableId);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                int itemWidth = (int) Layout.getDesiredWidth(textView.getText(), textView.getPaint()) + DensityUtil.dip2px(10);
                layoutParams.rightMargin = 10;
                if (myWidth - createdChildWidth > itemWidth + 10) {
                    addView(textView, layoutParams);
                    createdChildWidth += itemWidth + 10;
                }
            }
        }
    }

    private void setDataIsShow() {
        if (data != null) {
            removeAllViews();
            removeAllViewsInLayout();
            allChildWidth = 0;
            for (int i = 0; i < data.length; i++) {
                if (!data[i].equals("")) {
                    TextView textView = (TextView) layoutInflater.inflate(R.layout.ranking_tag_item_layout, this, false);
                    textView.setText(data[i]);
                    textView.setTextColor(getResources().getColor(textColor));
                    textView.setBackgroundResource(drawableId);
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    int itemWidth = (int) Layout.getDesiredWidth(textView.getText(), textView.getPaint()) + DensityUtil.dip2px(10);
                    layoutParams.rightMargin = 10;
                    // A tag costs its text width plus dip2px(10) plus the 10 px right margin. With
                    // myWidth 300, a first tag costing 120 is added (300 > 120), which leaves 180.
                    // A next tag costing 180 is skipped, since 180 > 180 fails, but the loop goes
                    // on to later tags.
                    if (myWidth - allChildWidth > itemWidth + 10) {
                        addView(textView, layoutParams);
                        allChildWidth += itemWidth + 10;
                    }
                }
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
