/*
 * Manages a list of posts for the current user: it loads pages, finishes or deletes a post, and
 * sets or clears its dianZan flag. All of these go through MyPartyListModel, whose post list
 * getInitData returns. The view and these callbacks therefore share one list, and edits made by
 * index show up in it directly. Each callback touches that list or the view only when the view is
 * still attached.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.model.MyPartyListModel;
import com.caltenex.strangerchat.view.aviewinterface.MyPartyListView;

import java.util.List;

public class MyPartyListPresenter extends BaseContextPresenter<MyPartyListView> {
    /**
     * Owns the post list shared with the view; callbacks below edit it by index.
     */
    MyPartyListModel myPartyListModel = new MyPartyListModel();

    public List<QuanQuanDynamicEntity> getInitData() {
        return myPartyListModel.getAppointmentPostList();
    }
    /**
     * Loads one page of posts through the model's getData. Every outcome ends in
     * changeLoadingStatus, onComplete also calls allComplete, and onError alone adds netWorkError.
     */
    public void getRankingData(int page) {
        myPartyListModel.getData(page, new BaseCallBack<List<QuanQuanDynamicEntity>>() {
            @Override
            public void onSuccess(List<QuanQuanDynamicEntity> data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().notifyDataSetChangedList(data);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }
            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }
        });
    }

    /**
     * Finishes the post dong_id on the server. On success it sets status 0 on the entry at
     * position and redraws only that row through notifyPositionView. The position must still point
     * to the same post when the reply arrives.
     */
    public void finishTheParty(String dong_id, final int position) {
        if (isViewAttached()) { // 这里要判断是否与view建立连接
            getView().showLoading();
        }
        myPartyListModel.finishTheParty(dong_id, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    myPartyListModel.getAppointmentPostList().get(position).setStatus(0);
                    getView().notifyPositionView(position);
                    getView().hideLoading();
                }
            }

            // Failure shows no message; it only hides loading and leaves the entry's status
            // unchanged.
            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Deletes the post dong_id on the server, then removes the entry at position.
     * deleteDatingSuccess receives no index, so the only record of which entry went is the
     * shortened shared list. For example, deleting position 0 of 3 leaves 2 entries and shifts the
     * others up by one.
     */
    public void deleteTheParty(String dong_id, final int position) {
        if (isViewAttached()) { // 这里要判断是否与view建立连接
            getView().showLoading();
        }
        myPartyListModel.deleteTheParty(dong_id, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    myPartyListModel.getAppointmentPostList().remove(position);
                    getView().deleteDatingSuccess();
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Shows no loading indicator before the request. Success sets setDianzan(true) on the entry at
     * position. Failure, error and completion are ignored, so a failed call leaves the entry
     * unchanged and the user is not told.
     */
    public void dianZanAction(String dongId, final int position) {
        myPartyListModel.dianZanAction(dongId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    myPartyListModel.getAppointmentPostList().get(position).setDianzan(true);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Mirrors dianZanAction: success sets setDianzan(false) on the entry at position, and every
     * other outcome changes nothing.
     */
    public void cancelDianZanAction(String dongId, final int position) {
        myPartyListModel.cancelDianZanAction(dongId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    myPartyListModel.getAppointmentPostList().get(position).setDianzan(false);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
