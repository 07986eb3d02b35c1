/*
 * Keeps one shared queue of CustomMessageEntity items, together with the views that show them
 * during a call. addData appends to the end, getFirstData peeks at the head and returns null when
 * the queue is empty, and removeData drops the head, so items are handled first in, first out.
 * stopAnimation tears everything down: it empties the queue, removes the parent view's children
 * and drops both view references.
 */
package com.caltenex.strangerchat.utils;

import android.widget.HorizontalScrollView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.customview.GiftAnimaitionParentInCallView;
import com.caltenex.strangerchat.entity.CustomMessageEntity;

import java.util.ArrayList;
import java.util.List;

public class GiftAnimationInCallUtils {
    private static volatile GiftAnimationInCallUtils instance;
    /**
     * The getter hands out this list itself and the setter replaces it, so callers share it by
     * reference.
     */
    private List<CustomMessageEntity> customMessageEntityList = new ArrayList<>();
    /**
     * Public, and also reachable through getters and setters; stopAnimation sets both views to
     * null.
     */
    public GiftAnimaitionParentInCallView broadCastDanMuParentView;
    public HorizontalScrollView horizontal_scrollview;


    private GiftAnimationInCallUtils() {

    }

    public static GiftAnimationInCallUtils getInstance() {
        if (instance == null) {
            synchronized (GiftAnimationInCallUtils.class) {
                if (instance == null) {
                    instance = new GiftAnimationInCallUtils();
                }
            }
        }
        return instance;
    }

    public List<CustomMessageEntity> getCustomMessageEntityList() {
        return customMessageEntityList;
    }

    public void setCustomMessageEntityList(List<CustomMessageEntity> customMessageEntityList) {
        this.customMessageEntityList = customMessageEntityList;
    }

    //获取第一条数据
    public CustomMessageEntity getFirstData() {
        if (customMessageEntityList.size() > 0) {
            return customMessageEntityList.get(0);
        } else {
            return null;
        }

    }

    /**
     * 清除所有弹幕数据
     */
    public void clearData() {
        // Exceptions while clearing are swallowed, and a null list is skipped.
        try {
            if (customMessageEntityList != null) {
                customMessageEntityList.clear();
                af.e("清除弹幕数据-----------------");
            }
        } catch (Exception e) {

        }

    }

    /**
     * 删除第一条数据
     */

    public void removeData() {
        try {
            // Removing from an empty queue does nothing.
            if (customMessageEntityList.size() > 0) {
                customMessageEntityList.remove(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 清除所有数据
     */
    public void stopAnimation() {
        try {
            clearData();
            // Children are removed before the reference is nulled; in the other order
            // removeChildView would find null and skip.
            removeChildView();
            broadCastDanMuParentView = null;
            horizontal_scrollview = null;
        } catch (Exception e) {

        }

    }

    public GiftAnimaitionParentInCallView getBroadCastDanMuParentView() {
        return broadCastDanMuParentView;
    }

    public void setBroadCastDanMuParentView(GiftAnimaitionParentInCallView broadCastDanMuParentView) {
        this.broadCastDanMuParentView = broadCastDanMuParentView;
    }

    //移除所有子view
    public void removeChildView() {
        // removeAllViews is skipped when there is no parent or it has no children.
        if (broadCastDanMuParentView != null && broadCastDanMuParentView.getChildCount() > 0) {
            broadCastDanMuParentView.removeAllViews();
        }
    }

    public HorizontalScrollView getHorizontal_scrollview() {
        return horizontal_scrollview;
    }

    public void setHorizontal_scrollview(HorizontalScrollView horizontal_scrollview) {
        this.horizontal_scrollview = horizontal_scrollview;
    }

    public void addData(CustomMessageEntity data) {
        customMessageEntityList.add(data);
    }
}
