/*
 * Presenter for the chat hall screen that passes view requests to a UserCenterModel and turns the
 * model's callbacks into view updates. Incoming TIM messages, plain hall sends and gift sends all
 * report through the one shared timMessageBaseCallBack, which hands the resulting GroupMsgEntity
 * list to the view. Paid actions (hall messages and pinned top messages) show loading first and
 * wait for the model's answer. A failure code "400" opens the coin-shortage dialog, and "401"
 * opens a price dialog whose chosen value goes into jingPaiTopMsg. Each view call inside a
 * callback is guarded by isViewAttached, so results that arrive after the view detaches are
 * dropped.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.GroupMsgEntity;
import com.caltenex.strangerchat.entity.HallConfigEntity;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.UserCenterModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.UserCenterView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 大厅ppt层
 * 处理消息发送则 消息刷新
 * <p>
 */
public class UserCenterPresenter extends BaseContextPresenter<UserCenterView> {
    /**
     * Created once in the constructor and used by every method here; it holds the group message
     * list and the gift id list that the getters below expose.
     */
    UserCenterModel userCenterModel;

    public Integer currentSelectType = 0;

    private int currentMaxCount = 0;

    public UserCenterPresenter() {
        userCenterModel = new UserCenterModel();
    }

    public List<GroupMsgEntity> getGroupMsgEntities() {
        return userCenterModel.getGroupMsgEntities();
    }

    /**
     * The model turns the raw message into entities and reports them through
     * timMessageBaseCallBack, so the view sees it through showNewMsg rather than through a return
     * value.
     */
    public void handlerMsg(TIMMessage timMessage) {
        userCenterModel.handlerMsg(timMessage, timMessageBaseCallBack);
    }

    public void setSvgaImageView(SVGAImageView svgaImageView) {
        userCenterModel.setSvgaImageView(svgaImageView);
    }

    public List<String> getGiftIdList() {
        return userCenterModel.getGiftIdList();
    }

    /**
     * Shared by handlerMsg, the send step of checkIsCanSendHallMsg and sendGift, so all three feed
     * the same showNewMsg path; failure, error and complete do nothing here.
     */
    BaseCallBack<List<GroupMsgEntity>> timMessageBaseCallBack = new BaseCallBack<List<GroupMsgEntity>>() {
        @Override
        public void onSuccess(List<GroupMsgEntity> entities) {
            if (isViewAttached()) {
                getView().showNewMsg(entities);
            }
        }

        @Override
        public void onFailure(String s) {

        }

        @Override
        public void onError(String s) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Asks the view to play an animation only while the model's gift id list is non-empty; with an
     * empty list the call has no effect.
     */
    public void checkIsNextAnimation() {
        if (userCenterModel.getGiftIdList().size() > 0) {
            if (isViewAttached()) {
                getView().showAnimation();
            }
        }
    }

    /**
     * Loads the locally held group messages and gives them to localMsgGetSuccess instead of
     * showNewMsg, which keeps the initial load apart from live updates.
     */
    public void initGroup() {
        userCenterModel.initGroup(new BaseCallBack<List<GroupMsgEntity>>() {
            @Override
            public void onSuccess(List<GroupMsgEntity> entities) {
                if (isViewAttached()) {
                    getView().localMsgGetSuccess(entities);
                }
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 确定是否可以发送消息
     */
    public void checkIsCanSendHallMsg(String type, String content) {
        // Loading is shown before the check starts, and each outcome below hides it while the view
        // is still attached.
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The check answers whether this message type may be sent; only on success is the real
        // send started, with its result arriving later through timMessageBaseCallBack.
        userCenterModel.checkIsCanSendHallMsg(type, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    // msgSendSuccess runs before sendHallMsg is even called, so the view is told
                    // of success as soon as the check passes.
                    getView().msgSendSuccess();
                    userCenterModel.sendHallMsg(content, type, timMessageBaseCallBack);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    //钱不够
                    showCoinNoBalance();
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().showMessageTips(s);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 钱不够
     */
    private void showCoinNoBalance() {
        // The confirm button logs an event and opens BuyCoinActivity; cancel only logs a different
        // event; both use the default event group.
        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), "温馨提示", "金币不足，请充值", new CustomDialogCallBack<String>() {
            @Override
            public void callBack(String item) {
                PublicFunction.getIstance().eventAdd("大厅金币不足弹窗点击去充值", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(getContext(), BuyCoinActivity.class);
            }

            @Override
            public void cancel() {

                PublicFunction.getIstance().eventAdd("大厅金币不足弹窗点击取消", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            }
        });
        // Sets the button labels and colours after the show call: cancel gets the default colour
        // and recharge gets the special one.
        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去充值", Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);
    }

    /**
     * 礼物发送处理
     */
    public void sendGift(HallSerachUserEntity hallSerachUserEntity) {
        // Same as the hall send, the gift message shows up through timMessageBaseCallBack.
        userCenterModel.sendHallGiftMsg(hallSerachUserEntity, timMessageBaseCallBack);
    }

    public void getHallConfig() {
        userCenterModel.getHallConfig(new BaseCallBack<HallConfigEntity>() {
            @Override
            public void onSuccess(HallConfigEntity hallConfigEntity) {
                if (isViewAttached()) {
                    getView().setHallConfigData(hallConfigEntity);
                }

            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 处理顶部消息
     */
    public void sendTopMsg(String topmsg) {
        // Loading is shown here, but on a failure code other than "400" or "401" only hideLoading
        // runs and nothing else is shown.
        if (isViewAttached()) {
            getView().showLoading();
        }
        userCenterModel.sendTopMsg(topmsg, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().msgSendSuccess();
                    getView().showMyTopMsg(topmsg);
                    getView().hideLoading();
                }

            }

            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    if (s.equals("401")) {
                        // For "401" the dialog starts from the current price held in
                        // RuntimeVariableUtils; the integer the user picks is passed on as the
                        // messageid argument of jingPaiTopMsg.
                        com.caltenex.strangerchat.utils.DialogUtils.getInstance().showTopHallMsgPriceDialog(getContext(), RuntimeVariableUtils.getInstace().currentJingPaiPrice, integer -> {
                            com.caltenex.strangerchat.utils.DialogUtils.getInstance().hideTopHallMsgPriceDialog();
                            jingPaiTopMsg(topmsg, integer);
                        });
                    }
                    if (s.equals("400")) {
                        //钱不够显示dialog
                        showCoinNoBalance();
                    }

                }
            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().showMessageTips(s);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Bid route for a top message, called from the price dialog; the same "401" branch below can
     * reopen that dialog and call this method again, so the user can keep bidding until success, a
     * coin shortage or an error.
     */
    public void jingPaiTopMsg(String topmsg, Integer messageid) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        userCenterModel.sendJingPaiTopMsg(topmsg, messageid, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().showMyTopMsg(topmsg);
                    // The price dialog is hidden again on success because a bid can be retried
                    // from the dialog.
                    com.caltenex.strangerchat.utils.DialogUtils.getInstance().hideTopHallMsgPriceDialog();
                    getView().hideLoading();
                }

            }

            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();

                    if (s.equals("400")) {
                        //钱不够显示dialog
                        showCoinNoBalance();
                    }
                    if (s.equals("401")) {
                        com.caltenex.strangerchat.utils.DialogUtils.getInstance().showTopHallMsgPriceDialog(getContext(), RuntimeVariableUtils.getInstace().currentJingPaiPrice, integer -> {
                            com.caltenex.strangerchat.utils.DialogUtils.getInstance().hideTopHallMsgPriceDialog();
                            jingPaiTopMsg(topmsg, integer);
                        });
                    }

                }
            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().showMessageTips(s);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reports through setHallConfigData like getHallConfig, so the view handles both replies with
     * one method.
     */
    public void checkIsJoinGroup() {
        userCenterModel.checkIsJoinGroup(new BaseCallBack<HallConfigEntity>() {
            @Override
            public void onSuccess(HallConfigEntity hallConfigEntity) {
                if (isViewAttached()) {
                    getView().setHallConfigData(hallConfigEntity);
                }
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
