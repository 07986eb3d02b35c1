/*
 * Works like GiftAnimaitionParentInCallView, but with GiftAnimaitionView children and the
 * GiftAnimationUtils queue. Each addDanMuView drops the current child, adds a new
 * GiftAnimaitionView with left margin Constant.width, fills it from the entity and calls
 * startAnimaiton1. showNextDanMuView pulls getFirstData from GiftAnimationUtils into addDanMuView,
 * and a null entry only reaches the else branch, which passes a message to af.e.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.utils.GiftAnimationUtils;

public class GiftAnimaitionParentView extends LinearLayout {
    GiftAnimaitionView giftAnimaitionView;
    protected View contentView;
    protected Context mContext;
    CustomMessageEntity customMessageEntity;


    public Boolean isShowing = false;

    public GiftAnimaitionParentView(Context context) {
        this(context, null);
    }

    public GiftAnimaitionParentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftAnimaitionParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        // Lets the child, placed Constant.width from the left, draw outside these bounds while it
        // moves.
        setClipChildren(false);
    }

    public CustomMessageEntity getCustomMessageEntity() {
        return customMessageEntity;
    }

    public void setCustomMessageEntity(CustomMessageEntity customMessageEntity) {
        this.customMessageEntity = customMessageEntity;
    }

    public void addDanMuView(CustomMessageEntity entity) {
        if (entity != null) {
            this.customMessageEntity = entity;
            giftAnimaitionView = new GiftAnimaitionView(getContext());
            // Removing before adding keeps a single child, so a new entry cuts off any notice
            // still playing here.
            if (getChildCount() > 0) {
                removeAllViews();
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Constant.width;
            // setData runs before addView, so the content is in place before the child is attached
            // and startAnimaiton1 begins.
            giftAnimaitionView.setData(entity);
            addView(giftAnimaitionView, lp);
            giftAnimaitionView.startAnimaiton1();

        } else {
            af.e("当前弹幕已经播放完毕");
        }
    }

    private void removeView() {
        if (getChildCount() > 0) {
            removeAllViews();
        }

    }

    public void showNextDanMuView() {
        addDanMuView(GiftAnimationUtils.getInstance().getFirstData());
    }
}
