/*
 * Sits between a one-to-one chat screen (ChatSignleView) and ChatSignleModel, plus the Tencent IM
 * friendship manager for profile lookups. Each public method forwards a request and supplies an
 * anonymous callback that routes the reply to a specific view method. Nearly every callback checks
 * isViewAttached() before touching the view, so replies that arrive after the screen detaches are
 * dropped. Camera and microphone permissions are checked and requested with the two permission
 * arrays, and the results come back through onPermissionsGranted and onPermissionsDenied. The
 * shared loadMoreMessageCallBack field goes to the model alongside every getMessageData call, so
 * the first page of history and later pages reach the view through different methods.
 */
package com.caltenex.strangerchat.presenter;

import android.Manifest;

import com.blankj.utilcode.util.af;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.visible.messaging.DTStoreSticker;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.ChattedInfoEntity;
import com.caltenex.strangerchat.entity.HeartDataEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.LoadMoreMessageCallBack;
import com.caltenex.strangerchat.model.ChatSignleModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.SettingsCompat;
import com.caltenex.strangerchat.view.fviewinterface.ChatSignleView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.d;

public class ChatSignlePresenter extends BaseContextPresenter<ChatSignleView> {
    /**
     * Single-element arrays that are reused for both the check in isPermission and the request in
     * requestPermission, so the permission checked is the same one requested.
     */
    String[] permsCamera = {Manifest.permission.CAMERA};
    String[] permsAudio = {Manifest.permission.RECORD_AUDIO};
    /**
     * Created once in the constructor and used by every data method. initSingleConversation,
     * getMessageData, getInitData, the draft methods and the send methods therefore all address
     * the same model instance.
     */
    ChatSignleModel chatSignleModel;
    /**
     * Handed to chatSignleModel.getMessageData as its second argument. onLoadMoreSuccess passes
     * both the position and the messages to setSelectPosition, while onFailure reports
     * messageGetFail, the same view method getMessageData's own failure uses. onSuccess,
     * onComplete and onError do nothing.
     */
    LoadMoreMessageCallBack<List<TIMMessage>> loadMoreMessageCallBack = new LoadMoreMessageCallBack<List<TIMMessage>>() {
        @Override
        public void onLoadMoreSuccess(int position, List<TIMMessage> timMessages) {
            if (isViewAttached())
                getView().setSelectPosition(position, timMessages);
        }

        @Override
        public void onSuccess(Object result) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onFailure(String strError) {
            if (isViewAttached())
                getView().messageGetFail();
        }

        // Errors are dropped here without reaching the view, unlike onFailure, which reports
        // messageGetFail.
        @Override
        public void onError(String strError) {
        }
    };

    public ChatSignlePresenter() {
        super();
        chatSignleModel = new ChatSignleModel();
    }

    /**
     * Called again by both permission callbacks, after a grant that matched neither permission and
     * after a denial that did not take the settings branch.
     */
    public void showPermissionDialog() {
        getView().showRequestPermissionDialog();
    }

    @Override
    public void requestPermission(String type) {
        // type is compared with case-sensitive equals called on type itself. A null type throws
        // NullPointerException, and any other string, such as "camera", does nothing. getContext()
        // is cast to ChatSingleActivity, so hosting this presenter in a different context type
        // throws ClassCastException. Both branches pass the same request code with their own array
        // and rationale string.
        if (type.equals("CAMERA")) {
            d.a((ChatSingleActivity) getContext(), "\u53d1\u9001\u56fe\u7247\u9700\u8981\u76f8\u673a\u6743\u9650\uff0c\u7528\u4e8e\u4f60\u62cd\u6444\u56fe\u7247\u53d1\u9001", 10003, permsCamera);
        } else if (type.equals("AUDIO")) {
            d.a((ChatSingleActivity) getContext(), "\u53d1\u9001\u8bed\u97f3\u9700\u8981\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u7528\u4e8e\u4f60\u53d1\u9001\u8bed\u97f3\u6d88\u606f", 10003, permsAudio);
        }
    }

    /**
     * Wraps the single id in a list, because getUsersProfile takes a list; the false argument is
     * passed as is. Only the first returned profile is used.
     */
    public void getUserInfo(String id) {
        List<String> users = new ArrayList<>();
        users.add(id);
        TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String strError) {
                // The error code and message are concatenated into the string given to af.e. The
                // view gets no callback on this path.
                af.e("\u83b7\u53d6\u7528\u6237\u5934\u50cf\u548c\u6635\u79f0\u5931\u8d25\uff1a" + i + strError);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // An empty profile list ends here with no view callback, just like the error path.
                if (timUserProfiles.size() > 0) {
                    TIMUserProfile timUserProfile = timUserProfiles.get(0);
                    if (isViewAttached()) {
                        getView().userInfoGetSuccess(timUserProfile.getNickName(), timUserProfile.getFaceUrl());
                    }
                }
            }
        });
    }

    /**
     * The first of three methods that share chatSignleModel.getUserBaseInfo but route the result
     * to different view methods. Only this one shows a loading indicator and shows error text as a
     * tip. hideLoading is called on success, failure and error, but not in onComplete.
     */
    public void getBaseUserInfo(String id) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        chatSignleModel.getUserBaseInfo(id, new BaseCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().userBaseInfoGetSuccess(userInfoEntity);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(strError);
                }
            }

            @Override
            public void onError(String strErroe) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(strErroe);
                }
            }
        });
    }

    /**
     * No loading indicator. Both failure kinds call userBaseInfoGetFaile and discard the message
     * string.
     */
    public void getBaseUserSexInfo(String id) {
        chatSignleModel.getUserBaseInfo(id, new BaseCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                if (isViewAttached()) {
                    getView().userBaseInfoCheckSex(userInfoEntity);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached()) {
                    getView().userBaseInfoGetFaile();
                }
            }

            @Override
            public void onError(String strErroe) {
                if (isViewAttached()) {
                    getView().userBaseInfoGetFaile();
                }
            }
        });
    }

    /**
     * Same as getBaseUserSexInfo except that success goes to userVoiceBaseInfoGetSuccess. Because
     * both methods report failure through userBaseInfoGetFaile, that callback alone does not tell
     * the view which of the two requests failed.
     */
    public void getVoiceCallBaseUserInfo(String id) {
        chatSignleModel.getUserBaseInfo(id, new BaseCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                if (isViewAttached()) {
                    getView().userVoiceBaseInfoGetSuccess(userInfoEntity);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached()) {
                    getView().userBaseInfoGetFaile();
                }
            }

            @Override
            public void onError(String strErroe) {
                if (isViewAttached()) {
                    getView().userBaseInfoGetFaile();
                }
            }
        });
    }

    /**
     * Returns the boolean from d.a for the matching array. Any string other than exactly "CAMERA"
     * or "AUDIO" returns false, and a null type throws NullPointerException.
     */
    public boolean isPermission(String type) {
        if (type.equals("CAMERA")) {
            if (d.a(getContext(), permsCamera)) {
                return true;
            } else {
                return false;
            }
        } else if (type.equals("AUDIO")) {
            if (d.a(getContext(), permsAudio)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * Grants are told apart by the contents of perms, because both requests share code 10003. A
     * grant of neither RECORD_AUDIO nor CAMERA shows the tip and opens the permission dialog
     * again. It does not report success.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        // RECORD_AUDIO is tested first. If a grant list held both permissions, only
        // audioPermissionSuccess would run. Each request in requestPermission asks for a single
        // permission.
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {
            getView().audioPermissionSuccess();
        } else if (perms.contains(Manifest.permission.CAMERA)) {
            getView().cameraPermissionSuccess();
        } else {
            getView().showMessageTips("\u6388\u4e88\u6743\u9650\u624d\u80fd\u4f7f\u7528");
            showPermissionDialog();
        }

    }

    /**
     * requestCode is not read, so camera and audio denials follow the same path and share the same
     * dialog text. In the dialog branch, the confirm button calls SettingsCompat.goDefalut and
     * cancel does nothing. The other branch shows a tip and reopens the permission dialog, as the
     * unmatched-grant branch of onPermissionsGranted does.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        // Permanently denied: send the user to the system settings
        if (d.a((ChatSingleActivity) getContext(), perms)) {
            DialogUtils.getInstance().showCustomMenuDialog(getContext(), "\u5f00\u542f\u6743\u9650", "\u60a8\u5df2\u7981\u6b62\u6743\u9650\u4e14\u4e0d\u518d\u663e\u793a\uff0c\u9700\u8981\u60a8\u624b\u52a8\u53bb\u5f00\u542f\u9ea6\u514b\u98ce\u6216\u5f55\u97f3\u6743\u9650", "\u53bb\u5f00\u542f", "", new CustomDialogCallBack<String>() {
                @Override
                public void callBack(String data) {
                    SettingsCompat.goDefalut(getContext());
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            getView().showMessageTips("\u8fd9\u4e9b\u6743\u9650\u5fc5\u987b\u6388\u4e88\u624d\u80fd\u8fd0\u884c");
            showPermissionDialog();
        }
    }

    /**
     * Returns whatever the model's getTimMessageList returns. The presenter keeps no message list
     * of its own.
     */
    public List<TIMMessage> getInitData() {
        return chatSignleModel.getTimMessageList();
    }

    public void uploadIsRead(TIMMessage timMessage) {
        chatSignleModel.reportIsRead(timMessage);
    }

    /**
     * The user id is passed only here. getMessageData, receiveNewMessage and the send methods pass
     * no user id of their own to the model.
     */
    public void initSingleConversation(String userId) {
        chatSignleModel.initTimData(userId);
    }

    /**
     * The first page goes to messageGetSuccess. Later pages arrive through
     * loadMoreMessageCallBack. onError is ignored, while onFailure reports messageGetFail.
     */
    public void getMessageData() {
        chatSignleModel.getMessageData(new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (isViewAttached())
                    getView().messageGetSuccess(timMessages);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached())
                    getView().messageGetFail();
            }

            @Override
            public void onError(String strErroe) {

            }
        }, loadMoreMessageCallBack);
    }

    /**
     * The send methods share one pattern: on success, the list returned by the model goes to
     * messageSendSuccess. Failure, error and completion are empty, so the view receives no
     * callback when a send fails.
     */
    public void sendGifMessage(DTImage dtImage) {
        chatSignleModel.sendGifMessage(dtImage, new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> strSuccess) {
                if (isViewAttached())
                    getView().messageSendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * Same pattern as sendGifMessage: success goes to messageSendSuccess, and every other outcome
     * is ignored.
     */
    public void sendFaceMessage(DTStoreSticker gif) {
        chatSignleModel.sendFaceMessage(gif, new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> strSuccess) {
                if (isViewAttached())
                    getView().messageSendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }


    /**
     * text, cuid and isHelp go to the model unchanged. Only a successful send reaches the view.
     */
    public void sendTextMessage(String text, String cuid, boolean isHelp) {
        chatSignleModel.sendTextMessage(text, cuid, isHelp, new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> strSuccess) {
                if (isViewAttached())
                    getView().messageSendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * Takes no arguments, so anything the message needs comes from the model. Failures are not
     * reported.
     */
    public void sendAlreadyPayRedPackageVideo() {
        chatSignleModel.sendAlreadyPayRedPackageVideo(new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> strSuccess) {
                if (isViewAttached())
                    getView().messageSendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * time is final but is only passed to the model; the anonymous callback never reads it.
     */
    public void sendVoiceMsg(String audioFilePath, final int time) {
        chatSignleModel.sendVoiceMsg(audioFilePath, time, new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> strSuccess) {
                if (isViewAttached())
                    getView().messageSendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * The uri string goes to the model as is. As with the other sends, a failed upload or send
     * leaves the view uncalled.
     */
    public void sendImg(String uri) {
        chatSignleModel.sendImg(uri, new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> strSuccess) {
                if (isViewAttached())
                    getView().messageSendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * Like sendGift and sendAlreadyPayRedPackageVideo, this takes no arguments and reports only
     * success.
     */
    public void sendVideo() {
        chatSignleModel.sendVideo(new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> strSuccess) {
                if (isViewAttached())
                    getView().messageSendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * Calls the model's sendGiftMessage. Success goes to messageSendSuccess.
     */
    public void sendGift() {
        chatSignleModel.sendGiftMessage(new BaseCallBack<List<TIMMessage>>() {

            @Override
            public void onSuccess(List<TIMMessage> strSuccess) {
                if (isViewAttached())
                    getView().messageSendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * Incoming messages are routed to messageGetSuccess, the same view method as the first history
     * page, not to messageSendSuccess. Failures are ignored.
     */
    public void receiveNewMessage(TIMMessage timMessag) {
        chatSignleModel.receiveNewMessage(timMessag, new BaseCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (isViewAttached())
                    getView().messageGetSuccess(timMessages);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * Loading is shown before the request. On this path, hideLoading is called only on failure and
     * error; success calls findMikeSuccess alone. Error text from both failure kinds is shown as a
     * tip.
     */
    public void findMySetting(String userId) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        chatSignleModel.findMySetting(userId, new BaseCallBack<MikeEntity>() {
            @Override
            public void onSuccess(MikeEntity result) {
                if (isViewAttached())
                    getView().findMikeSuccess(result);
            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(strError);
                }
            }

            @Override
            public void onError(String strError) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(strError);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The three outcomes map differently. Success calls silverCoinsJieSuanSuccess with the result.
     * onFailure calls showSilverCoinsNoBalance and ignores the message. onError shows the message
     * as a tip.
     */
    public void checkSilverCoinsBalance(String userId) {
        chatSignleModel.checkSilverCoinsBalance(userId, new BaseCallBack<HeartDataEntity>() {
            @Override
            public void onSuccess(HeartDataEntity result) {
                if (isViewAttached())
                    getView().silverCoinsJieSuanSuccess(result);
            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached())
                    getView().showSilverCoinsNoBalance();
            }

            @Override
            public void onError(String strError) {
                if (isViewAttached())
                    getView().showMessageTips(strError);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the text straight to the model; the presenter stores nothing.
     */
    public void saveDraft(String message) {
        chatSignleModel.saveDraft(message);
    }

    public void deleteDraft() {
        chatSignleModel.deleteDraft();
    }

    /**
     * The loaded draft goes to setDraftData. Failure and error are ignored, so the view is not
     * told when no draft could be read.
     */
    public void getDraft() {
        chatSignleModel.getDraft(new BaseCallBack<String>() {
            @Override
            public void onSuccess(String strSuccess) {
                if (isViewAttached())
                    getView().setDraftData(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }

    /**
     * No model call is involved; the request is forwarded to the view only while it is attached.
     */
    public void showBlueRoseGiftAnimation() {
        if (isViewAttached())
            getView().showBlueRoseGiftAnimation();
    }

    public void showMagicGiftAnimation(String giftId) {
        if (isViewAttached())
            getView().showMagicGiftAnimation(giftId);
    }

    /**
     * The Boolean from the model goes to checkIsFriendSuccess unchanged. Failure and error both
     * call checkIsFriendFailed without the message.
     */
    public void checkIsMyFriend(String userId) {
        chatSignleModel.checkIsMyFriend(userId, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean strSuccess) {
                if (isViewAttached())
                    getView().checkIsFriendSuccess(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached())
                    getView().checkIsFriendFailed();
            }

            @Override
            public void onError(String strErroe) {
                if (isViewAttached())
                    getView().checkIsFriendFailed();
            }
        });
    }

    /**
     * Success hides loading, shows a fixed tip string, and then calls addIsFriendSuccess.
     * onFailure uses strError as the body of a notice dialog. The dialog's confirm button records
     * an analytics event in DEFAULT_GROUP through PublicFunction and opens VipPrivilegeActivity.
     * onError shows the text only as a tip. In every branch, hideLoading runs before anything else
     * is shown.
     */
    public void addIsMyFriend(String userId) {
        if (isViewAttached())
            getView().showLoading();
        chatSignleModel.addFriendsAction(userId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String strSuccess) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips("\u6dfb\u52a0\u6210\u529f\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
                    getView().addIsFriendSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().addsFriendFailed();
                    DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), "\u63d0\u793a", strError, new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String data) {
                            PublicFunction.getIstance().eventAdd("\u804a\u5929\u8be6\u60c5\u9875\u70b9\u51fb\u597d\u53cb\u8d2d\u4e70VIP", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }

            @Override
            public void onError(String strErroe) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(strErroe);
                    getView().addsFriendFailed();
                }
            }
        });
    }

    /**
     * The Double balance is not passed on, because coinsGetSuccess takes no argument. hideLoading
     * is called only on the failure and error paths here. Those paths show the tip before hiding
     * loading and then call coinsGetFaile.
     */
    public void findMyCoins() {
        if (isViewAttached())
            getView().showLoading();
        chatSignleModel.findMyCoins(new BaseCallBack<Double>() {
            @Override
            public void onSuccess(Double strSuccess) {
                if (isViewAttached()) {
                    getView().coinsGetSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached()) {
                    getView().showMessageTips(strError);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onError(String strErroe) {
                if (isViewAttached()) {
                    getView().showMessageTips(strErroe);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }
        });
    }

    /**
     * Loading is hidden before the result is checked. true calls checkCoinsSuccess(true). false
     * opens a notice dialog whose confirm button records an analytics event and opens
     * BuyCoinActivity. Because strSuccess is unboxed in the if test, a null Boolean would throw
     * NullPointerException.
     */
    public void checkMyCoins() {
        if (isViewAttached())
            getView().showLoading();
        chatSignleModel.checkMyCoins(new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean strSuccess) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    if (strSuccess) {
                        getView().checkCoinsSuccess(true);
                    } else {
                        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), false, "\u6e29\u99a8\u63d0\u793a", "\u91d1\u5e01\u4e0d\u8db3\uff0c\u5c0f\u59d0\u59d0\u6536\u4e0d\u5230\u4f60\u7684\u8bed\u97f3\u54e6\uff0c\u7acb\u5373\u5145\u503c\uff0c\u53bb\u548c\u5c0f\u59d0\u59d0\u804a\u5929", new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String data) {
                                PublicFunction.getIstance().eventAdd("\u804a\u5929\u8be6\u60c5\u8fde\u9ea6\u91d1\u5e01\u4e0d\u8db3\u5145\u503c\u6309\u94ae\u70b9\u51fb", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                MyActivityUtils.startActivity(getContext(), BuyCoinActivity.class);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        // Runs right after the dialog is shown, on the same DialogUtils singleton,
                        // to set the two button labels with the DEFAULT and SPECIAL colours.
                        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("\u53d6\u6d88", "\u53bb\u5145\u503c", Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(strError);
                }
            }

            @Override
            public void onError(String strErroe) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(strErroe);
                }
            }
        });
    }

    /**
     * The ChattedInfoEntity goes to showHeartOrText. Failure and error are ignored, so the view
     * keeps whatever it showed before.
     */
    public void checkHeartOrTextIsShow(String id) {
        chatSignleModel.checkHeartOrTextIsShow(id, new BaseCallBack<ChattedInfoEntity>() {
            @Override
            public void onSuccess(ChattedInfoEntity strSuccess) {
                if (isViewAttached())
                    getView().showHeartOrText(strSuccess);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }


    /**
     * All four callbacks are empty, so the outcome of this request never reaches the view and a
     * failure goes unnoticed by the presenter.
     */
    public void addUploadIsReadAnimation(String uid) {
        chatSignleModel.addUploadIsReadAnimation(uid, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String strSuccess) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String strError) {

            }

            @Override
            public void onError(String strErroe) {

            }
        });
    }
}
