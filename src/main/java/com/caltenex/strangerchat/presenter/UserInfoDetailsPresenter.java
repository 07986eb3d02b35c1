/*
 * Presenter for a user's detail page: each public action starts a request on one
 * UserInfoDetailsModel and passes a BaseCallBack that routes the outcome to the attached
 * UserInfoDetailsView. Many actions show the loading indicator first and hide it again when a
 * result arrives. onComplete is left empty in every callback except the paged feed's. The feed's
 * page number and loaded entries live in the model and are read through the two delegating
 * getters, and the two like toggles edit an entry of that list by index. The displayed profile
 * must be stored with setUserInfoEntity before the block actions succeed, because their success
 * branches write the block flag into it.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.UserInfoDetailsModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.UserInfoDetailsView;

import java.util.List;

public class UserInfoDetailsPresenter extends BaseContextPresenter<UserInfoDetailsView> {

    /**
     * Single model instance for the presenter's lifetime; it holds the feed paging state and list
     * that getCurrentPage, getQuanQuanDynamicEntities and the like callbacks read.
     */
    UserInfoDetailsModel userInfoDetailsModel = new UserInfoDetailsModel();
    /**
     * Profile currently shown; only setUserInfoEntity assigns it (getUserInfo does not), and the
     * block callbacks write the block flag into it.
     */
    UserInfoEntity userInfoEntity;
    /**
     * Guard for sendCheckMeCatUserInfo: it turns true after the first successful send and nothing
     * in this class sets it back, so once a send has succeeded later calls return without a
     * request.
     */
    private Boolean isSendMsg = false;

    /**
     * Delegates to the model, which keeps the feed's paging state.
     */
    public int getCurrentPage() {
        return userInfoDetailsModel.getCurrentPage();
    }

    /**
     * Delegates to the model; the like callbacks index into the list obtained the same way.
     */
    public List<QuanQuanDynamicEntity> getQuanQuanDynamicEntities() {
        return userInfoDetailsModel.getQuanQuanDynamicEntities();
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    /**
     * Loads a profile by uid and hands it to the view only; the result is not stored in
     * userInfoEntity.
     */
    public void getUserInfo(String uid) {
         // Every callback in this class repeats the isViewAttached check because the result may
         // arrive after the view has detached, and the view must not be called then.
         if (isViewAttached()) {
            getView().showLoading();
         }
        // Success hides loading before handing the entity over, so the view updates with the
        // indicator already gone.
        userInfoDetailsModel.getUserBaseInfo(uid, new BaseCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().userInfoGetSuccess(userInfoEntity);
                }
            }

            // Failure and error are handled alike: hide loading, show the message, then tell the
            // view the load failed.
            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                    getView().userInfoGetFaile();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                    getView().userInfoGetFaile();
                }
            }
        });
    }


    /**
     * Fetches one page of the feed for uid; no loading dialog is shown, and every outcome,
     * including completion, calls changeLoadingStatus.
     */
    public void getQuanQuanData(int page, String uid) {
        userInfoDetailsModel.getQuanQuanData(page, uid, new BaseCallBack<List<QuanQuanDynamicEntity>>() {
            @Override
            public void onSuccess(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                    getView().notifyDataSetChangedList(quanQuanDynamicEntities);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            // The only onComplete in this class with a body: it reports allComplete to the view
            // and then resets the loading status as well.
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }

            // Error, unlike failure, also reports netWorkError to the view.
            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void dianZanAction(String dynamicId,Boolean isHead,int postion) {
        // On success marks the entry in the model's list; no loading is shown by this method
        // though hideLoading is still called, and failure and error leave the list unchanged.
        userInfoDetailsModel.dianZanAction(dynamicId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    // Index rule: with isHead true the position is used as is, otherwise one is
                    // subtracted, e.g. position 3 with isHead false marks entry 2; isHead is a
                    // Boolean, so a null value throws when unboxed here.
                    userInfoDetailsModel.getQuanQuanDynamicEntities().get(isHead?postion:postion-1).setDianzan(true);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelDianZanAction(String dynamicId,Boolean isHead,int postion) {
        // Mirror of dianZanAction with the same index rule, clearing the flag instead of setting
        // it.
        userInfoDetailsModel.cancelDianZanAction(dynamicId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    userInfoDetailsModel.getQuanQuanDynamicEntities().get(isHead?postion:postion-1).setDianzan(false);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Shows loading before the request and hides it in the success, failure and error branches.
     */
    public void blackUser(String blackUid) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        userInfoDetailsModel.setBlackUser(blackUid, "black", new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    // Writes into the stored profile, so setUserInfoEntity must have been called
                    // first; a null field throws here.
                    userInfoEntity.setBlack(true);
                    getView().showMessageTips("操作成功");
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMsg);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMsg);
                    getView().hideLoading();
                }
            }
        });
    }

    public void cancelBlackUser(String blackUid) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Same flow as blackUser with the flag cleared on success; it likewise relies on
        // userInfoEntity having been set.
        userInfoDetailsModel.cancelBlackUser(blackUid, "black", new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    userInfoEntity.setBlack(false);
                    getView().showMessageTips("操作成功");
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMsg);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMsg);
                    getView().hideLoading();
                }
            }
        });
    }

    public void findMyCoins(){
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The coin amount passed to onSuccess is not forwarded; the view only learns that the
        // lookup succeeded.
        userInfoDetailsModel.findMyCoins(new BaseCallBack<Double>() {
            @Override
            public void onSuccess(Double coins) {
                if (isViewAttached()) {
                    getView().coinsGetSuccess();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMsg);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMsg);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }
        });
    }

    /**
     * 查询我的金币是否足够
     */
    public void checkMyCoins(){
        // Every branch with a body hides loading first, before the view or the dialog is used.
        if (isViewAttached()) {
            getView().showLoading();
        }
        userInfoDetailsModel.checkMyCoins(new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean resultCode) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // A true result goes to the view, so checkCoinsSuccess always receives true
                    // here; false opens the top-up dialog instead and the view is not told.
                    if (resultCode) {
                        getView().checkCoinsSuccess(resultCode);
                    } else {
                        // getContext() comes from BaseContextPresenter; the confirm callback
                        // records an event and then opens BuyCoinActivity, while cancel does
                        // nothing.
                        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), false, "温馨提示", "金币不足，小姐姐收不到你的语音哦，立即充值，去和小姐姐聊天", new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String data) {
                                PublicFunction.getIstance().eventAdd("个人详情连麦金币不足充值按钮点击","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                MyActivityUtils.startActivity(getContext(), BuyCoinActivity.class);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        // Runs right after the dialog is shown and sets its two button labels and
                        // colours through the same DialogUtils instance, the second button getting
                        // the special colour.
                        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去充值", Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }
        });
    }

    /**
     * The parameter shadows the field, so the sex check and the uid sent come from the passed
     * entity, not the stored one.
     */
    public void sendCheckMeCatUserInfo(UserInfoEntity userInfoEntity){
        // Skips sending when the viewed user's sex equals the logged-in user's; getSex() on the
        // passed entity must not be null or equals throws.
        if (userInfoEntity.getSex().equals(UserLoginUtils.getInstance().userInfoEntity.getSex())){
            af.e("同性别不发送访客信息-----------");
            return;
        }
        // Returns once a send has succeeded; a second call made before the first success arrives
        // still sends, since the flag is only set in onSuccess.
        if (isSendMsg) {
            return;
        }
        // None of these callbacks touch the view; failure and error leave isSendMsg false, so a
        // later call tries again.
        userInfoDetailsModel.sendCatMsg(userInfoEntity.getUid(), new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                isSendMsg = true;
                af.e("访客信息发送 成功-----------" + String.valueOf(isSendMsg));
            }

            @Override
            public void onFailure(String errorMsg) {
                af.e("访客信息发送 失败-----------");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                af.e("访客信息发送 失败-----------");
            }
        });
    }

    /**
     * 查询是否是我的好友
     */
    public void checkIsMyFriend(String uid) {
        // The Boolean result is passed to the view as is; failure and error both show the message
        // and then call checkIsFriendFailed.
        if (isViewAttached()) {
            getView().showLoading();
        }
        userInfoDetailsModel.checkIsMyFriend(uid, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean isFriend) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().checkIsFriendSuccess(isFriend);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                    getView().checkIsFriendFailed();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                    getView().checkIsFriendFailed();
                }
            }
        });
    }

    /**
     * 查询是否在线
     */
    public void getUserOnlineInfo(String uid) {
        // No loading is shown. An offline result, a failure and an error all end in
        // userOnlineStatusGetFailed, so the view cannot tell them apart.
        userInfoDetailsModel.getUserIsOnline(uid, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    if (aBoolean) {
                        getView().userOnlineStatusGetSuccess();
                    } else {
                        getView().userOnlineStatusGetFailed();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().userOnlineStatusGetFailed();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().userOnlineStatusGetFailed();
                }
            }
        });
    }

    public void getVipCount() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The Integer from the model goes straight to vipCountGetSuccess; on failure or error the
        // view gets only the message.
        userInfoDetailsModel.getVipCount(new BaseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().vipCountGetSuccess(integer);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }
        });
    }

    public void vipPayContact(String uid) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Success opens the contact card dialog whatever Boolean value is returned; failure and
        // error only show the message.
        userInfoDetailsModel.vipPayContact(uid, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showContactCardDailog();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }
        });
    }
}
