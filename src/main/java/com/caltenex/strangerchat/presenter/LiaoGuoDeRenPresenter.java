/*
 * Pages ChattedEntity records in through LiaoGuoDeRenModel.getFriendsData and exposes the model's
 * list, load-more flag and non-VIP tip to the LiaoGuoDeRenView. Separate calls look up and check
 * the user's coins and add a friend; each first shows loading when a view is attached, and some
 * outcomes open dialogs leading to the coin purchase or VIP screens. All view work in the
 * callbacks waits for isViewAttached.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.ChattedEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.LiaoGuoDeRenModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.fviewinterface.LiaoGuoDeRenView;

import java.util.List;

public class LiaoGuoDeRenPresenter extends BaseContextPresenter<LiaoGuoDeRenView> {
    /**
     * The model is built here because every method delegates to it.
     */
    public LiaoGuoDeRenPresenter() {
        this.liaoGuoDeRenModel = new LiaoGuoDeRenModel();
    }

    LiaoGuoDeRenModel liaoGuoDeRenModel;

    public List<ChattedEntity> getDataList() {
        return liaoGuoDeRenModel.getDataList();
    }

    /**
     * The load-more flag lives in the model; this getter and the setter below only pass it
     * through.
     */
    public Boolean getCanLoadMoreData() {
        return liaoGuoDeRenModel.getCanLoadMoreData();
    }

    public void setCanLoadMoreData(Boolean flag) {
        liaoGuoDeRenModel.setCanLoadMoreData(flag);
    }

    public String getNotVipTips() {
        return liaoGuoDeRenModel.getNotVipTips();
    }

    /**
     * On success the page is pushed to the view before the loading status changes, and onComplete
     * likewise calls allComplete first; failure and error only change the loading status, with no
     * message.
     */
    public void getData(int page) {
        liaoGuoDeRenModel.getFriendsData(page, new BaseCallBack<List<ChattedEntity>>() {
            @Override
            public void onSuccess(List<ChattedEntity> chattedEntities) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(chattedEntities);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String error) {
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
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }
        });
    }

    /**
     * Only the failure paths call hideLoading and coinsGetFaile; on success the Double is not
     * passed on and coinsGetSuccess is the sole view call.
     */
    public void findMyCoins() {
        if (isViewAttached())
            getView().showLoading();
        liaoGuoDeRenModel.findMyCoins(new BaseCallBack<Double>() {
            @Override
            public void onSuccess(Double aDouble) {
                if (isViewAttached()) {
                    getView().coinsGetSuccess();
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().showMessageTips(error);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showMessageTips(error);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A true result goes to checkCoinsSuccess; false opens a recharge dialog instead of reporting
     * to the view. hideLoading runs first in every branch that touches the view.
     */
    public void checkMyCoins() {
        if (isViewAttached())
            getView().showLoading();
        liaoGuoDeRenModel.checkMyCoins(new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    if (aBoolean) {
                        getView().checkCoinsSuccess(aBoolean);
                    } else {
                        // Cancelling does nothing, so the user stays on the current screen with
                        // loading already hidden.
                        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), false, "温馨提示", "金币不足，小姐姐收不到你的语音哦，立即充值，去和小姐姐聊天", new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String value) {
                                // The click event is logged under the default event group before
                                // BuyCoinActivity starts.
                                PublicFunction.getIstance().eventAdd("聊过的人连麦金币不足充值按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                MyActivityUtils.startActivity(getContext(), BuyCoinActivity.class);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        // Sets the two menu labels and their colours after the dialog call, with
                        // the recharge action in the special colour.
                        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去充值", Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * position is not sent to the model; the callback keeps it and hands it back through
     * addFriendSuccess so the view knows which row succeeded.
     */
    public void addFriends(String accountId, int position) {
        if (isViewAttached())
            getView().showLoading();

        liaoGuoDeRenModel.addFriendsAction(accountId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(s);
                    getView().addFriendSuccess(position);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // The failure text is shown in a dialog whose confirm action logs an event and
                    // opens VipPrivilegeActivity, whatever the text was; onError only shows a tip.
                    DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), "提示", error, new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String value) {
                            PublicFunction.getIstance().eventAdd("聊过的人点击添加好友去购买VIP", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showMessageTips(error);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
