/*
 * Holds one process-wide queue of gift messages, together with the parent view and the horizontal
 * scroll view that display them. Callers append with addData, read the head with getFirstData and
 * drop the head with removeData, so the list behaves as a first-in first-out queue. stopAnimation
 * empties the queue, removes the parent's child views and then drops both view references, so the
 * views must be set again before the next display. The list is a plain ArrayList shared through
 * the singleton, and none of these methods lock it.
 */
package com.caltenex.strangerchat.utils;

import android.widget.HorizontalScrollView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.customview.GiftAnimaitionParentView;
import com.caltenex.strangerchat.entity.CustomMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物弹幕单例
 */
public class GiftAnimationUtils {


    /**
     * volatile, so that the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile  GiftAnimationUtils instance= null;

    private List<CustomMessageEntity> customMessageEntityList=new ArrayList<>();//存储礼物消息集合



    //承载礼物消息的父控件
    public GiftAnimaitionParentView broadCastDanMuParentView;

    private GiftAnimationUtils(){
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static GiftAnimationUtils getInstance() {
        if (instance == null) {
            synchronized (GiftAnimationUtils.class) {
                if (instance == null)
                    instance = new GiftAnimationUtils();
            }
        }
        return instance;
    }



    public List<CustomMessageEntity> getCustomMessageEntityList() {
        return customMessageEntityList;
    }

    /**
     * Replaces the queue outright. If the new list is null, getFirstData and addData throw,
     * clearData skips the list, and removeData swallows the exception.
     */
    public void setCustomMessageEntityList(List<CustomMessageEntity> customMessageEntityList) {
        this.customMessageEntityList = customMessageEntityList;
    }



    /**
     * 获取第一条数据
     * @return
     */
    public CustomMessageEntity getFirstData(){
            // Returns null instead of throwing on an empty queue, so callers must check for null.
            if(customMessageEntityList.size()>0){
                return customMessageEntityList.get(0);
            }else {
                return null;
            }

    }

    /**
     * 清除数据
     */
    public void clearData(){
        try {
            if(customMessageEntityList!=null){
                customMessageEntityList.clear();
                af.e("清除弹幕数据-----------------");
            }
        }catch (Exception e){

        }
    }


    public void removeData(){
        try {
            if(customMessageEntityList.size()>0){
                // Removes index 0, the same element getFirstData returned, which advances the
                // queue; on an empty list it does nothing.
                customMessageEntityList.remove(0);
            }
        }catch (Exception e){

        }
    }

    public GiftAnimaitionParentView getBroadCastDanMuParentView() {
        return broadCastDanMuParentView;
    }

    public void setBroadCastDanMuParentView(GiftAnimaitionParentView broadCastDanMuParentView) {
        this.broadCastDanMuParentView = broadCastDanMuParentView;
    }

    public void removeChildView() {
        if(broadCastDanMuParentView!=null&&broadCastDanMuParentView.getChildCount()>0){
            broadCastDanMuParentView.removeAllViews();
        }
    }

    //滚动栏
    public HorizontalScrollView horizontal_scrollview;

    public HorizontalScrollView getHorizontal_scrollview() {
        return horizontal_scrollview;
    }

    public void setHorizontal_scrollview(HorizontalScrollView horizontal_scrollview) {
        this.horizontal_scrollview = horizontal_scrollview;
    }

    /**
     * 添加礼物数据
     * @param customMessageEntity
     */
    public void addData(CustomMessageEntity customMessageEntity){
        customMessageEntityList.add(customMessageEntity);
    }

    /**
     * 停止礼物动画
     */
    public void stopAnimation(){
        try {
            // Order matters: removeChildView reads broadCastDanMuParentView, so the child views
            // have to be removed before that field is set to null.
            clearData();//清除数据
            removeChildView();//清除控件
            broadCastDanMuParentView=null;
            horizontal_scrollview=null;
        }catch (Exception e){
        }
    }

}
