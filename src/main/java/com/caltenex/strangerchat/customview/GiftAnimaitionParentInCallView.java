/*
 * Hosts one in-call gift notice at a time and plays the queued entries one after another.
 * addDanMuView replaces any current child with a new GiftAnimaitionInCallView placed
 * Constant.width from the left, fills it and starts its slide. When the in-call child fades out,
 * it calls showNextDanMuView on the parent registered in GiftAnimationInCallUtils, which feeds
 * getFirstData back into addDanMuView until that returns null. isShowing is set by the child while
 * a notice plays.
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
import com.caltenex.strangerchat.utils.GiftAnimationInCallUtils;

public class GiftAnimaitionParentInCallView extends LinearLayout {

    GiftAnimaitionInCallView giftAnimaitionView;
    protected View contentView;
    protected Context mContext;
    CustomMessageEntity customMessageEntity;


    public Boolean isShowing = false;

    public GiftAnimaitionParentInCallView(Context context) {
        this(context, null);
    }

    public GiftAnimaitionParentInCallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftAnimaitionParentInCallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        // Clipping is off so the child, laid out Constant.width from the left, can be drawn beyond
        // this view's bounds while it slides in.
        setClipChildren(false);
    }

    public CustomMessageEntity getCustomMessageEntity() {
        return customMessageEntity;
    }

    public void setCustomMessageEntity(CustomMessageEntity customMessageEntity) {
        this.customMessageEntity = customMessageEntity;
    }

    public void addDanMuView(CustomMessageEntity entity) {
        // A null entry ends the chain: nothing is added, and the layout stays as the child's
        // cleanup left it.
        if (entity != null) {
            this.customMessageEntity = entity;
            giftAnimaitionView = new GiftAnimaitionInCallView(getContext());
            if (getChildCount() > 0) {
                removeAllViews();
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Constant.width;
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
        addDanMuView(GiftAnimationInCallUtils.getInstance().getFirstData());
    }
}
