/*
 * Drives the friends list screen: it loads pages of friends, checks the user's coins before a
 * voice call, and deletes a friend, each through MyFriendsListModel with results passed back to
 * MyFriendsListView. The model owns the list that getDataList returns, so the view and
 * deleteMyFriend work on that same list object. Each async callback touches the view only after
 * isViewAttached, so replies that arrive once the view is gone are dropped. The coin and delete
 * actions call showLoading before their request, while getFriendData reports progress only through
 * changeLoadingStatus.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.FriendsEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.MyFriendsListModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.fviewinterface.MyFriendsListView;

import java.util.List;

/**
 * 功能：我的好友列表的Presenter
 */

public class MyFriendsListPresenter extends BaseContextPresenter<MyFriendsListView> {
    /**
     * Holds the friend list, the load-more flag and the non-VIP tip text that the three getters
     * below hand out directly; one instance lives as long as the presenter.
     */
    MyFriendsListModel myFriendsListModel = new MyFriendsListModel();
    public List<FriendsEntity> getDataList() {
        return myFriendsListModel.getDataList();
    }
    public Boolean getLoadMore() {
        return myFriendsListModel.getLoadMore();
    }
    public String getNotVipTips() {
        return myFriendsListModel.getNotVipTips();
    }

    /**
     * Requests one page of friends and hands the new page to notifyDataSetChangedList on success,
     * while onComplete calls allComplete. All four outcomes end with changeLoadingStatus, so the
     * view can leave its loading state whichever callback fires.
     */
    public void getFriendData(int page) {
        myFriendsListModel.getFriendsData(page, new BaseCallBack<List<FriendsEntity>>() {
            @Override
            public void onSuccess(List<FriendsEntity> data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().notifyDataSetChangedList(data);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }
            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }
        });
    }
    /**
     * Fetches the coin balance, but the returned amount is not passed on: success only calls
     * coinsGetSuccess. Failure and error do the same three steps in order: show the message, hide
     * loading, then call coinsGetFaile.
     */
    public void findMyCoins() {
        if (isViewAttached()) { // 这里要判断是否与view建立连接
            getView().showLoading();
        }
        myFriendsListModel.findMyCoins(new BaseCallBack<Double>() {
            @Override
            public void onSuccess(Double data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().coinsGetSuccess();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().showMessageTips(message);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().showMessageTips(message);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }
        });
    }

    /**
     * Asks the model whether the user has enough coins. Every attached reply hides loading first,
     * whatever the outcome.
     */
    public void checkMyCoins() {
        if (isViewAttached()) { // 这里要判断是否与view建立连接
            getView().showLoading();
        }
        myFriendsListModel.checkMyCoins(new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    // A true result goes straight to checkCoinsSuccess. A false result opens a
                    // notice dialog instead; its confirm action logs an event and opens
                    // BuyCoinActivity, and its cancel action does nothing.
                    if(data) {
                        getView().checkCoinsSuccess(data);
                    } else {
                        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), false, "温馨提示", "金币不足，小姐姐收不到你的语音哦，立即充值，去和小姐姐聊天", new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String methodName) {
                                PublicFunction.getIstance().eventAdd("好友列表连麦金币不足充值按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                MyActivityUtils.startActivity(getContext(), BuyCoinActivity.class);
                            }
                            @Override
                            public void cancel() {

                            }
                        });
                        // Runs right after the dialog is shown and sets the cancel and recharge
                        // button labels, with the default colour for the first and the special
                        // colour for the second.
                        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去充值", Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);
                    }
                }
            }

            // Failure and error are handled the same way: loading is hidden and the message is
            // shown, with no dialog.
            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }
        });
    }

    /**
     * Deletes the friend toUid on the server, then removes the entry at position from the shared
     * list and tells the view which row to drop. The position is captured when the request starts,
     * so it must still index the same friend when the reply arrives. For example, deleting row 2
     * of 5 leaves 4 entries and calls deleteSuccess(2).
     */
    public void deleteMyFriend(final int position, String toUid) {
        if (isViewAttached()) { // 这里要判断是否与view建立连接
            getView().showLoading();
        }
        myFriendsListModel.deleteFriendsAction(toUid, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    // The list is shortened before deleteSuccess runs, so the view already sees
                    // the new list when it updates row position.
                    getDataList().remove(position);
                    getView().deleteSuccess(position);
                    getView().hideLoading();
                }
            }

            // On failure the list is left untouched; only the message is shown and loading is
            // hidden.
            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().showMessageTips(message);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().showMessageTips(message);
                    getView().hideLoading();
                }
            }
        });
    }
}
