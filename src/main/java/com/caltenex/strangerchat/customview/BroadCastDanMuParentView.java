package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.BroadCastDanMuEntity;
import com.caltenex.strangerchat.utils.BroadCastDanMuUtils;

/**
 * 广播弹幕的容器：一次只放一条弹幕，弹幕播完后由BroadCastDanMuView回调showNextDanMuView取队首的下一条
 */
public class BroadCastDanMuParentView extends LinearLayout {

    /**
     * Set by the danmu view while an entry is on screen; boxed, so compare by value.
     */
    public Boolean isShowing = false;

    public BroadCastDanMuParentView(Context context) {
        this(context, null);
    }

    public BroadCastDanMuParentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadCastDanMuParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    /**
     * Shows the head of the broadcast queue; the danmu view removes that entry once it has left
     * the screen. An empty queue only writes a log.
     */
    public void showNextDanMuView() {
        BroadCastDanMuEntity entity = BroadCastDanMuUtils.getInstance().getFirstData();
        if (entity == null) {
            af.e("当前弹幕已经播放完毕");
            return;
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
        BroadCastDanMuView broadCastDanMuView = new BroadCastDanMuView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Starts one screen width to the right, off screen, and is slid in by its own animation.
        lp.leftMargin = Constant.width;
        broadCastDanMuView.setData(entity);
        addView(broadCastDanMuView, lp);
        broadCastDanMuView.startAnimaiton1();
    }
}
