/*
 * Holds a process-wide queue of BroadCastDanMuEntity items together with the views that show them.
 * addData puts new batches at the front of the list, getFirstData peeks at index 0 and removeData
 * drops it, so readers consume from the head. The parent view and scroll view are only references
 * set from outside. removeChildView empties the parent view when it has children.
 */
package com.caltenex.strangerchat.utils;

import android.widget.HorizontalScrollView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.customview.BroadCastDanMuParentView;
import com.caltenex.strangerchat.entity.BroadCastDanMuEntity;

import java.util.ArrayList;
import java.util.List;

public class BroadCastDanMuUtils {
    private static volatile BroadCastDanMuUtils instance;
    /**
     * Starts empty rather than null, so getFirstData and removeData work before any setter call.
     * The setter stores the caller's list object itself, so later changes through either reference
     * show in both.
     */
    private List<BroadCastDanMuEntity> broadCastDanMuEntityList = new ArrayList<>();

    private BroadCastDanMuUtils() {}

    public static BroadCastDanMuUtils getInstance() {
        if (instance == null) {
            synchronized (BroadCastDanMuUtils.class) {
                if (instance == null)
                    instance = new BroadCastDanMuUtils();
            }
        }
        return instance;
    }

    public List<BroadCastDanMuEntity> getBroadCastDanMuEntityList() {
        return broadCastDanMuEntityList;
    }

    public void setBroadCastDanMuEntityList(List<BroadCastDanMuEntity> broadCastDanMuEntityList) {
        this.broadCastDanMuEntityList = broadCastDanMuEntityList;
    }

    /**
     * Returns null on an empty list instead of throwing.
     */
    public BroadCastDanMuEntity getFirstData(){
        if (broadCastDanMuEntityList.size()>0){
            return broadCastDanMuEntityList.get(0);
        }
        return null;
    }
    //清除弹幕数据
    public void clearData(){
        try {
            if (broadCastDanMuEntityList!=null){
                broadCastDanMuEntityList.clear();
                af.e("清除弹幕数据-----------------");
            }
        }catch (Exception e){

        }
    }


    public void removeData() {
        try {
            if (broadCastDanMuEntityList.size() > 0) {
                broadCastDanMuEntityList.remove(0);
            }
        } catch (Exception e) {

        }
    }

    public BroadCastDanMuParentView broadCastDanMuParentView;

    public BroadCastDanMuParentView getBroadCastDanMuParentView() {
        return broadCastDanMuParentView;
    }

    public void setBroadCastDanMuParentView(BroadCastDanMuParentView broadCastDanMuParentView) {
        this.broadCastDanMuParentView = broadCastDanMuParentView;
    }

    /**
     * Both checks make this a no-op before setBroadCastDanMuParentView is called or when the view
     * is already empty.
     */
    public void removeChildView(){
        if (broadCastDanMuParentView!=null){
            if (broadCastDanMuParentView.getChildCount()>0){
                broadCastDanMuParentView.removeAllViews();
            }
        }
    }

    public HorizontalScrollView horizontal_scrollview;

    public HorizontalScrollView getHorizontal_scrollview() {
        return horizontal_scrollview;
    }

    public void setHorizontal_scrollview(HorizontalScrollView horizontal_scrollview) {
        this.horizontal_scrollview = horizontal_scrollview;
    }

    public void addData(List<BroadCastDanMuEntity> broadCastDanMuEntityList){
        // Inserts the whole batch at index 0 in its own order: with [C] held, adding [A, B] gives
        // [A, B, C].
        this.broadCastDanMuEntityList.addAll(0,broadCastDanMuEntityList);
    }
}
