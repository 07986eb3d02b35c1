/*
 * Presenter for the main screen: it starts location, listens for IM messages, routes call-related
 * events, runs a repeating bullet-comment (弹幕) fetch and shows the startup pop-ups. Data comes in
 * through MainModel callbacks and MyMessageEvent objects and goes out to the MainView,
 * DialogUtils, activity launches or a local broadcast. Call handling shares process-wide state
 * held in RuntimeVariableUtils (IsItOnThePhone, IsItOnMatching, VOICE_TYPE, currentVoiceId,
 * customMessageEntity) and flags on VoiceCallUtils, so every branch reads and updates the same
 * singletons. getFirstData starts a self-rescheduling timer chain that runs until stopGetDanMu
 * cancels it or a fetch reports onFailure.
 */
package com.caltenex.strangerchat.presenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.caltenex.strangerchat.activity.ChatTopicVoiceCallingActivity;
import com.caltenex.strangerchat.activity.GiftSendToUserDialogActivity;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.NewUserGiftEntity;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.PopWindowEntity;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.TransmitCallMsgCallBack;
import com.caltenex.strangerchat.model.MainModel;
import com.caltenex.strangerchat.services.VoiceCallServiceUtils;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.FloatWindowUtils;
import com.caltenex.strangerchat.utils.GiftRecordUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MessageRingToneUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.view.aviewinterface.MainView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMMessage;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description:MainActivity对应的主持器层
 */
public class MainPresenter extends BaseContextPresenter<MainView> {
    /**
     * Model that does the network, location and IM work; it is built when the presenter is built,
     * and some methods re-create it if it has been set to null.
     */
    MainModel mainModel = new MainModel();
    /**
     * Delay in milliseconds before the next bullet-comment fetch: 300000 ms is 300 s, or 5
     * minutes, passed to Timer.schedule.
     */
    private Integer countDownTime = 300000;
    /**
     * The timer and task of the pending fetch are kept so that stopGetDanMu can cancel them;
     * startCountDown replaces both on each call.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * 开始定位
     */
    public void startLocation() {
        // Re-creates the model if the field was cleared, so the call below has a target.
        if (mainModel == null) {
            mainModel = new MainModel();
        }
        // Any exception thrown while starting location is swallowed here with no log and no
        // callback to the view.
        try {
            // The first lambda passes a successful fix to the view; the second lambda runs on
            // failure and shows the no-location dialog instead of reporting to the view.
            mainModel.startLocation(getContext(), (location -> {
                getView().locationSuccess(location);
            }), (errInfo -> {
                // The dialog callback checks at click time whether location is enabled: if it is,
                // the dialog closes; if not, it stays open and a toast asks the user to turn
                // location on.
                DialogUtils.getInstance().showNoLocationTipsDialog(getContext(), (obj) -> {
                    if (PublicFunction.getIstance().isLocationEnabled(getContext())) {
                        DialogUtils.getInstance().hideNoLocationTipsDialog();
                    } else {
                        MyToast.showShortMsg("请先打开位置信息或定位服务后再重试");
                    }
                });
            }));
        } catch (Exception e) {

        }
    }

    /**
     * 设置消息监听
     */
    public void setMessageListener() {
        if (mainModel == null) {
            mainModel = new MainModel();
        }
        // The three BaseCallBack channels stand for three kinds of incoming message, not for
        // success and failure: onSuccess is a normal message with ringtone, onFailure is a gift
        // message whose type string arrives as the argument, and onError is a message that gets
        // vibration but no sound.
        mainModel.setImListener(new BaseCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage data) {
                af.e("收到新消息，播放声音执行---------------------1");
                // Each channel checks isViewAttached first, so a message that arrives after the
                // view has detached changes neither sound nor unread count.
                if (isViewAttached()) {
                    getView().playRingTone();
                    // playVibration needs the context to be an MvpBaseFragmentActivity; any other
                    // context makes this cast throw.
                    getView().playVibration((MvpBaseFragmentActivity) getContext());
                    getView().showUnReadMessageCount();
                    af.e("收到新消息，播放声音执行---------------------2");
                }
            }

            @Override
            public void onFailure(String type) {
                // Gift path: it plays the gift sound rather than the view's ringtone, then hands
                // the type string to both record checks.
                if (isViewAttached()) {
                    MessageRingToneUtils.playGiftAudio();
                    getView().playVibration((MvpBaseFragmentActivity) getContext());
                    getView().showUnReadMessageCount();
                    // The same type string goes to the normal gift check and to the magic gift
                    // check, in that order; each decides on its own whether to save it.
                    GiftRecordUtils.getInstance().checkAndSaveGiftRecord(type);
                    GiftRecordUtils.getInstance().checkAndSaveMagicGiftRecord(type);
                    af.e("收到礼物消息，播放声音执行---------------------2");
                }
            }

            @Override
            public void onError(String errCode) {
                // Same vibration and unread update as onSuccess, but no audio call.
                if (isViewAttached()) {
                    getView().playVibration((MvpBaseFragmentActivity) getContext());
                    getView().showUnReadMessageCount();
                    af.e("收到推送账号消息，不播放声音执行---------------------2");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 定位成功 更新用户位置信息
     */
    public void updateUserLocation() {
        if (mainModel == null) {
            mainModel = new MainModel();
        }
        // Fire-and-forget: no callback is passed, so this presenter never sees whether the upload
        // succeeded.
        mainModel.uploadUserLocation();
    }

    /**
     * 接收到通知栏消息的处理
     *
     * @param event
     */
    public void checkMessage(MyMessageEvent event) {
        // The whole dispatch sits in one try, so a bad cast of event.getObj(), a null type, a null
        // currentVoiceId or a null sender info only logs the exception and ends handling of this
        // event.
        try {
            // When the object returned by a_2.e() is one of the three call activities, the event
            // is only logged and nothing else happens; any other event type falls through the
            // switch below untouched.
            if (a_2.e() instanceof SendVoiceCallActivity || a_2.e() instanceof GiftSendToUserDialogActivity || a_2.e() instanceof ChatTopicVoiceCallingActivity) {
                // 当前在通话页面
                switch (event.getType()) {
                    case "RECEIVE_VOICE_CALL_MSG":
                        af.e("当前在通话页面--------------------");
                        // The cast and the JSON log are the only work done here; no call state
                        // changes while one of the call activities is in front.
                        CustomMessageEntity customMessageEntity = (CustomMessageEntity) event.getObj();
                        af.e("收到的请求：" + GsonUtils.toJson(customMessageEntity));
                        break;
                }
            } else {
                // 当前未在通话页面
                switch (event.getType()) {
                    case "RECEIVE_VOICE_CALL_MSG":
                        af.e("当前未在通话页面--------------------" + event.getType());
                        CustomMessageEntity customMessageEntity = (CustomMessageEntity) event.getObj();
                        af.e("收到的请求：" + GsonUtils.toJson(customMessageEntity));
                        // Only custom messages of VoiceType are handled; a RECEIVE_VOICE_CALL_MSG
                        // of any other msgType is ignored.
                        if (customMessageEntity.getMsgType() == CustomMessageType.VoiceType) {
                            //对方有自定义信息回来了
                            if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                                switch (customMessageEntity.getAction()) {
                                    case CustomMessageType.AutoEndTheCall://余额不足
                                        // Each end or cancel action applies only when the sender
                                        // uid equals currentVoiceId, so a message from anyone else
                                        // is only logged.
                                        if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                            af.e("对方余额不足自动挂断电话-----------SendVoiceCallActivity");
                                            getView().showMessageTips("对方因余额不足已挂断");
                                            // Teardown runs in this order: mark the call ended,
                                            // play the hang-up sound, leave the channel, stop the
                                            // call timer, hide the floating window if it is
                                            // showing, stop the call service, then open the
                                            // settlement screen.
                                            VoiceCallUtils.getInstance().isEndTheCall = true;
                                            MessageRingToneUtils.playStopVoiceAudio();
                                            VoiceCallUtils.getInstance().leaveChannel();
                                            VoiceCallUtils.getInstance().stopTime();
                                            if (FloatWindowUtils.getInstance().getShow()) {
                                                FloatWindowUtils.getInstance().hide();
                                            }
                                            VoiceCallServiceUtils.getInstance().stopService(getContext());
                                            // isAutoEndTheCall is true only for the low-balance
                                            // end and the local EXIT_CALL path; a normal hang-up,
                                            // a server disconnect and a dropped peer set it to
                                            // false.
                                            RuntimeVariableUtils.getInstace().isAutoEndTheCall = true;
                                            // When c.d() returns true the settlement screen is
                                            // started directly; otherwise the app task is brought
                                            // forward with setTopApp and the screen is requested
                                            // through the local broadcast in checkBrand.
                                            if (c.d()) {
                                                af.e("当前APP出于前台进程------------------------------");
                                                MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "Settlement_The_Coins");
                                            } else {
                                                af.e("当前APP出于后台进程------------------------------");
                                                setTopApp(getContext());
                                                checkBrand("Settlement_The_Coins");
                                            }
                                        } else {
                                            af.e("对方余额不足自动挂断但是不是当前通话的人--");
                                        }
                                        break;
                                    case CustomMessageType.TIME_OUT://超时未接听挂断
                                        // Timeout and cancel only reset IsItOnThePhone and
                                        // isCalling, stop the ringing and stop the timer; they
                                        // neither leave a channel nor open a settlement screen.
                                        if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {

                                            af.e("我超时未接听对方已挂断-----------SendVoiceCallActivity");
                                            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                            VoiceCallUtils.getInstance().isEndTheCall = true;
                                            VoiceCallUtils.getInstance().isCalling = false;
                                            MessageRingToneUtils.stopVoiceAudio();
                                            VoiceCallUtils.getInstance().stopTime();
                                        } else {
                                            af.e("超时未接听但是不是当前通话的人--");
                                        }
                                        break;
                                    // Same teardown as the low-balance case, except that
                                    // isAutoEndTheCall is false and the call service is stopped
                                    // after the settlement screen is requested instead of before.
                                    case CustomMessageType.OtherEndTheCall://挂断电话
                                        if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                            af.e("对方已结束通话-----------MainActivity");
                                            getView().showMessageTips("对方已挂断");
                                            VoiceCallUtils.getInstance().isEndTheCall = true;
                                            MessageRingToneUtils.playStopVoiceAudio();
                                            VoiceCallUtils.getInstance().leaveChannel();
                                            VoiceCallUtils.getInstance().stopTime();
                                            if (FloatWindowUtils.getInstance().getShow()) {
                                                FloatWindowUtils.getInstance().hide();
                                            }
                                            RuntimeVariableUtils.getInstace().isAutoEndTheCall = false;
                                            if (c.d()) {
                                                af.e("当前APP出于前台进程------------------------------");
                                                MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "Settlement_The_Coins");
                                            } else {
                                                af.e("当前APP出于后台进程------------------------------");
                                                setTopApp(getContext());
                                                checkBrand("Settlement_The_Coins");
                                            }
                                            VoiceCallServiceUtils.getInstance().stopService(getContext());
                                        } else {
                                            af.e("对方挂断电话但是不是当前通话的人--");
                                        }
                                        break;
                                    case CustomMessageType.CancelTheCall://取消连麦
                                        if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                            af.e("对方取消了连麦请求-----------SendVoiceCallActivity");
                                            getView().showMessageTips("对方取消了连麦请求");
                                            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                            VoiceCallUtils.getInstance().isEndTheCall = true;
                                            VoiceCallUtils.getInstance().isCalling = false;
                                            VoiceCallUtils.getInstance().stopTime();
                                            MessageRingToneUtils.stopVoiceAudio();
                                        } else {
                                            af.e("对方取消连麦但是不是当前通话的人--");
                                        }
                                        break;
                                    // Any invitation that arrives during a call gets a
                                    // UserVeryBusy reply to its sender, with no check against
                                    // currentVoiceId.
                                    case CustomMessageType.InitiateACall://通话中又收到请求，回复忙线
                                        af.e("回复我当前正在忙-----------MainActivity");
                                        sendMyVeryBusy(customMessageEntity.getSendUserInfo().getUid());
                                        break;
                                }
                            } else {
                                switch (customMessageEntity.getAction()) {
                                    // With no call running, only InitiateACall is handled; every
                                    // other action is dropped.
                                    case CustomMessageType.InitiateACall://发起电话请求
                                        // VOICE_TYPE 0 marks a direct voice call in
                                        // SendVoiceCallActivity. EXIT_CALL, NO_BALANCE,
                                        // VOICE_To_Break_Off and checkAction later read it to
                                        // choose which screen to open.
                                        RuntimeVariableUtils.getInstace().VOICE_TYPE = 0;
                                        af.e("收到了连麦请求----------------------------------------------");
                                        if (c.d()) {
                                            af.e("当前APP出于前台进程------------------------------");
                                            // The call is marked active and the incoming entity
                                            // stored before the launch call in both branches, so
                                            // code that runs after the launch finds the invitation
                                            // in RuntimeVariableUtils, and a second invitation is
                                            // answered busy.
                                            RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
                                            RuntimeVariableUtils.getInstace().customMessageEntity = customMessageEntity;
                                            MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "RECEIVE_THE_CALL");
                                        } else {
                                            af.e("当前APP出于后台进程------------------------------");
                                            setTopApp(getContext());
                                            RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
                                            RuntimeVariableUtils.getInstace().customMessageEntity = customMessageEntity;
                                            checkBrand("RECEIVE_THE_CALL");
                                        }
                                        break;
                                }
                            }
                        }
                        break;
                    // Chat-topic messages must carry msgType ChatTopicType; any other msgType is
                    // ignored.
                    case "CHAT_TOPIC_VOICE_CALL":
                        CustomMessageEntity customMessageEntity1 = (CustomMessageEntity) event.getObj();
                        if (customMessageEntity1.getMsgType() == CustomMessageType.ChatTopicType) {
                            af.e("是否在通话中：" + RuntimeVariableUtils.getInstace().IsItOnThePhone, "是否在匹配中：" + RuntimeVariableUtils.getInstace().IsItOnMatching);
                            // The in-call branch needs a call and no matching in progress. For
                            // example, IsItOnThePhone true and IsItOnMatching true goes to the
                            // else branch, so an OtherAnswered from matching is still accepted.
                            if (RuntimeVariableUtils.getInstace().IsItOnThePhone && !RuntimeVariableUtils.getInstace().IsItOnMatching) {
                                //对方有自定义信息回来了
                                switch (customMessageEntity1.getAction()) {
                                    case CustomMessageType.AutoEndTheCall://余额不足
                                        if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity1.getSendUserInfo().getUid())) {
                                            af.e("对方余额不足自动挂断电话-----------ChatTopicVoiceCallingActivity");
                                            getView().showMessageTips("对方因余额不足已挂断");
                                            VoiceCallUtils.getInstance().isEndTheCall = true;
                                            MessageRingToneUtils.playStopVoiceAudio();
                                            VoiceCallUtils.getInstance().leaveChannel();
                                            VoiceCallUtils.getInstance().stopTime();
                                            if (FloatWindowUtils.getInstance().getShow()) {
                                                FloatWindowUtils.getInstance().hide();
                                            }
                                            VoiceCallServiceUtils.getInstance().stopService(getContext());
                                            RuntimeVariableUtils.getInstace().isAutoEndTheCall = true;
                                            if (c.d()) {
                                                af.e("当前APP出于前台进程------------------------------");
                                                MyActivityUtils.startActivity(getContext(), ChatTopicVoiceCallingActivity.class, "Settlement_The_Coins");
                                            } else {
                                                af.e("当前APP出于后台进程------------------------------");
                                                setTopApp(getContext());
                                                // Unlike the direct voice path, the chat-topic path
                                                // opens its screen in the background with
                                                // startNewTaskActivity instead of sending the
                                                // checkBrand broadcast.
                                                MyActivityUtils.startNewTaskActivity(getContext(), ChatTopicVoiceCallingActivity.class, "Settlement_The_Coins");
                                            }
                                        }
                                        break;
                                    case CustomMessageType.TIME_OUT://超时未接听挂断
                                        if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity1.getSendUserInfo().getUid())) {
                                            af.e("我超时未接听对方已挂断-----------ChatTopicVoiceCallingActivity");
                                            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                            VoiceCallUtils.getInstance().isEndTheCall = true;
                                            VoiceCallUtils.getInstance().isCalling = false;
                                            MessageRingToneUtils.stopVoiceAudio();
                                            VoiceCallUtils.getInstance().stopTime();
                                        }
                                        break;
                                    case CustomMessageType.OtherEndTheCall://挂断电话
                                        if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity1.getSendUserInfo().getUid())) {
                                            af.e("对方已结束通话-----------LiaoWoFragment");
                                            getView().showMessageTips("对方已挂断");
                                            VoiceCallUtils.getInstance().isEndTheCall = true;
                                            MessageRingToneUtils.playStopVoiceAudio();
                                            VoiceCallUtils.getInstance().leaveChannel();
                                            VoiceCallUtils.getInstance().stopTime();
                                            if (FloatWindowUtils.getInstance().getShow()) {
                                                FloatWindowUtils.getInstance().hide();
                                            }
                                            RuntimeVariableUtils.getInstace().isAutoEndTheCall = false;
                                            if (c.d()) {
                                                af.e("当前APP出于前台进程------------------------------");
                                                MyActivityUtils.startActivity(getContext(), ChatTopicVoiceCallingActivity.class, "Settlement_The_Coins");
                                            } else {
                                                af.e("当前APP出于后台进程------------------------------");
                                                setTopApp(getContext());
                                                MyActivityUtils.startNewTaskActivity(getContext(), ChatTopicVoiceCallingActivity.class, "Settlement_The_Coins");
                                            }
                                            VoiceCallServiceUtils.getInstance().stopService(getContext());
                                        }
                                        break;
                                    case CustomMessageType.CancelTheCall://取消连麦
                                        if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity1.getSendUserInfo().getUid())) {
                                            af.e("对方取消了连麦请求-----------ChatTopicVoiceCallingActivity");
                                            getView().showMessageTips("对方取消了连麦请求");
                                            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                            VoiceCallUtils.getInstance().isEndTheCall = true;
                                            VoiceCallUtils.getInstance().isCalling = false;
                                            VoiceCallUtils.getInstance().stopTime();
                                            MessageRingToneUtils.stopVoiceAudio();
                                        }
                                        break;
                                    case CustomMessageType.InitiateACall://通话中又收到请求，回复忙线
                                        af.e("回复我当前正在忙-----------LiaoWoFragment");
                                        sendMyVeryBusy(customMessageEntity1.getSendUserInfo().getUid());
                                        break;
                                }
                            } else {
                                switch (customMessageEntity1.getAction()) {
                                    // OtherAnswered is the only action handled outside a call: it
                                    // switches VOICE_TYPE to 1 and opens
                                    // ChatTopicVoiceCallingActivity with SEND_REQUEST_CALL.
                                    case CustomMessageType.OtherAnswered://发起抢聊连麦
                                        RuntimeVariableUtils.getInstace().VOICE_TYPE = 1;
                                        af.e("收到了抢聊连麦请求----------------------------------------------");
                                        if (c.d()) {
                                            af.e("当前APP出于前台进程------------------------------");
                                            RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
                                            RuntimeVariableUtils.getInstace().customMessageEntity = customMessageEntity1;
                                            MyActivityUtils.startActivity(getContext(), ChatTopicVoiceCallingActivity.class, "SEND_REQUEST_CALL");
                                        } else {
                                            af.e("当前APP出于后台进程------------------------------");
                                            setTopApp(getContext());
                                            RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
                                            RuntimeVariableUtils.getInstace().customMessageEntity = customMessageEntity1;
                                            MyActivityUtils.startNewTaskActivity(getContext(), ChatTopicVoiceCallingActivity.class, "SEND_REQUEST_CALL");
                                        }
                                        // Matching is cleared only after the call screen has been
                                        // requested, and an EventBus event then tells subscribers
                                        // to reset their grab-chat state.
                                        RuntimeVariableUtils.getInstace().IsItOnMatching = false;
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new MyMessageEvent("RESETQIANGLIAOSTATUS", ""));
                                        break;
                                }
                            }
                        }
                        break;
                    // Voice SDK callbacks arrive as action strings in the event object and are
                    // handled in checkAction.
                    case "VOICE_ACTION":
                        checkAction((String) event.getObj());
                        break;
                    // Local exit: the call is torn down on this side first, then the peer is told
                    // with an AutoEndTheCall message, then the settlement screen opens.
                    case "EXIT_CALL"://退出通话
                        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                        VoiceCallUtils.getInstance().isEndTheCall = true;
                        VoiceCallUtils.getInstance().isCalling = false;
                        MessageRingToneUtils.playStopVoiceAudio();
                        VoiceCallUtils.getInstance().stopTime();
                        VoiceCallUtils.getInstance().leaveChannel();
                        // This path alone passes the application context to stopService; the other
                        // teardown paths pass getContext() directly.
                        VoiceCallServiceUtils.getInstance().stopService(getContext().getApplicationContext());
                        if (FloatWindowUtils.getInstance().getShow()) {
                            FloatWindowUtils.getInstance().hide();
                        }
                        RuntimeVariableUtils.getInstace().isAutoEndTheCall = true;
                        // VOICE_TYPE chooses which screen opens, and both 0 and 1 send the
                        // auto-end message. For any other value the local teardown above still
                        // happens, but no message is sent and no screen opens.
                        if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 0) {
                            sendAutoEndTheCallMessage();
                            if (c.d()) {
                                af.e("当前APP出于前台进程------------------------------");
                                MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "Settlement_The_Coins");
                            } else {
                                af.e("当前APP出于后台进程------------------------------");
                                setTopApp(getContext());
                                checkBrand("Settlement_The_Coins");
                            }
                        } else if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 1) {
                            sendAutoEndTheCallMessage();
                            if (c.d()) {
                                af.e("当前APP出于前台进程------------------------------");
                                MyActivityUtils.startActivity(getContext(), ChatTopicVoiceCallingActivity.class, "Settlement_The_Coins");
                            } else {
                                af.e("当前APP出于后台进程------------------------------");
                                setTopApp(getContext());
                                checkBrand("Settlement_The_Coins");
                            }
                        }
                        break;
                    // Low balance does not end the call: it only hides the floating window, sets
                    // IsNoBalance and brings back the call screen with IN_THE_CALL rather than the
                    // settlement action.
                    case "NO_BALANCE"://余额不足
                        if (FloatWindowUtils.getInstance().getShow()) {
                            FloatWindowUtils.getInstance().hide();
                        }
                        RuntimeVariableUtils.getInstace().IsNoBalance = true;
                        if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 0) {
                            if (c.d()) {
                                af.e("当前APP出于前台进程------------------------------");
                                MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "IN_THE_CALL");
                            } else {
                                af.e("当前APP出于后台进程------------------------------");
                                setTopApp(getContext());
                                checkBrand("IN_THE_CALL");
                            }
                        } else if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 1) {
                            if (c.d()) {
                                af.e("当前APP出于前台进程------------------------------");
                                MyActivityUtils.startActivity(getContext(), ChatTopicVoiceCallingActivity.class, "IN_THE_CALL");
                            } else {
                                af.e("当前APP出于后台进程------------------------------");
                                setTopApp(getContext());
                                checkBrand("IN_THE_CALL");
                            }
                        }
                        break;
                    // Server disconnect: a full local teardown with no message to the peer.
                    case "VOICE_To_Break_Off"://服务器异常断开
                        getView().showMessageTips("服务器异常，即将断开连接");
                        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                        VoiceCallUtils.getInstance().isEndTheCall = true;
                        VoiceCallUtils.getInstance().isCalling = false;
                        MessageRingToneUtils.playStopVoiceAudio();
                        VoiceCallUtils.getInstance().stopTime();
                        if (FloatWindowUtils.getInstance().getShow()) {
                            FloatWindowUtils.getInstance().hide();
                        }
                        // The server-disconnect path calls leaveChannel, like the other teardown
                        // paths. It also stops local timing, sound and the service.
                        VoiceCallUtils.getInstance().leaveChannel();
                        VoiceCallServiceUtils.getInstance().stopService(getContext());
                        // false here, the same as a peer hang-up; with VOICE_TYPE 0 or 1 the
                        // settlement screen opens, and for any other value nothing opens.
                        RuntimeVariableUtils.getInstace().isAutoEndTheCall = false;
                        if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 0) {
                            if (c.d()) {
                                af.e("当前APP出于前台进程------------------------------");
                                MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "Settlement_The_Coins");
                            } else {
                                af.e("当前APP出于后台进程------------------------------");
                                setTopApp(getContext());
                                checkBrand("Settlement_The_Coins");
                            }
                        } else if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 1) {
                            if (c.d()) {
                                af.e("当前APP出于前台进程------------------------------");
                                MyActivityUtils.startActivity(getContext(), ChatTopicVoiceCallingActivity.class, "Settlement_The_Coins");
                            } else {
                                af.e("当前APP出于后台进程------------------------------");
                                setTopApp(getContext());
                                checkBrand("Settlement_The_Coins");
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            af.e("收到语音请求：" + e.toString());
        }
    }

    /**
     * Asks for a call screen by local broadcast instead of starting an activity; the action string
     * goes in the extra named callAction, for example Settlement_The_Coins or IN_THE_CALL.
     */
    public void checkBrand(String callAction) {
        Intent intent = new Intent();
        intent.putExtra("callAction", callAction);
        intent.setAction("com.caltenex.strangerchat.VIVO_RECIVER_CALL");
        // LocalBroadcastManager delivers only to receivers registered in this process with that
        // manager, so nothing happens unless such a receiver for this action is registered.
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(intent);
    }

    /**
     * 检查语音通话监听接口返回值
     *
     * @param action
     */
    private void checkAction(String action) {
        // Only onUserOffline and onConnectionInterrupted are handled; any other action string is
        // ignored.
        switch (action) {
            case "onUserOffline":
                getView().showMessageTips("对方因为网络问题断开了连接");
                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                VoiceCallUtils.getInstance().leaveChannel();
                FloatWindowUtils.getInstance().hide();
                if (FloatWindowUtils.getInstance().getShow()) {
                    FloatWindowUtils.getInstance().hide();
                }
                VoiceCallServiceUtils.getInstance().stopService(getContext());
                RuntimeVariableUtils.getInstace().isAutoEndTheCall = false;
                // When c.d() returns true, VOICE_TYPE chooses between the two call screens.
                // Otherwise the broadcast is sent whatever the type, and the receiver gets only
                // the action string.
                if (c.d()) {
                    af.e("当前APP出于前台进程------------------------------");
                    if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 0) {
                        MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "Settlement_The_Coins");
                    } else if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 1) {
                        MyActivityUtils.startActivity(getContext(), ChatTopicVoiceCallingActivity.class, "Settlement_The_Coins");
                    }
                } else {
                    af.e("当前APP出于后台进程------------------------------");
                    setTopApp(getContext());
                    checkBrand("Settlement_The_Coins");
                }
                break;
            // Same teardown and settlement as onUserOffline, but without the tip that the peer's
            // network dropped.
            case "onConnectionInterrupted":
                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                VoiceCallUtils.getInstance().leaveChannel();
                FloatWindowUtils.getInstance().hide();
                if (FloatWindowUtils.getInstance().getShow()) {
                    FloatWindowUtils.getInstance().hide();
                }
                VoiceCallServiceUtils.getInstance().stopService(getContext());
                RuntimeVariableUtils.getInstace().isAutoEndTheCall = false;
                if (c.d()) {
                    af.e("当前APP出于前台进程------------------------------");
                    if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 0) {
                        MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "Settlement_The_Coins");
                    } else if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 1) {
                        MyActivityUtils.startActivity(getContext(), ChatTopicVoiceCallingActivity.class, "Settlement_The_Coins");
                    }
                } else {
                    af.e("当前APP出于后台进程------------------------------");
                    setTopApp(getContext());
                    checkBrand("Settlement_The_Coins");
                }
                break;
        }
    }

    /**
     * 发送自动挂断电话自定义消息
     */
    private void sendAutoEndTheCallMessage() {
        // The target comes from ChatTopicCallUtils.getTargetUid(), not from currentVoiceId, for
        // both voice types; success and failure are both ignored, so the peer may never learn of
        // the hang-up.
        ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.AutoEndTheCall, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {

            @Override
            public void transmitSuccess(int action) {
            }

            @Override
            public void transmitFailed(String msg) {

            }
        });
    }

    /**
     * 检查软件版本更新
     */
    public void getUpdateVersion() {
        // Shows the update dialog only if the view is still attached; failure and error are
        // silent.
        mainModel.getUpdateVersion(new BaseCallBack<UpdateEntity>() {
            @Override
            public void onSuccess(UpdateEntity data) {
                if (isViewAttached()) {
                    getView().showUpdateDialog(data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 发送我正忙的请求
     *
     * @param uid
     */
    public void sendMyVeryBusy(String uid) {
        // The busy reply is best effort: neither success nor failure is reported anywhere.
        ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.UserVeryBusy, uid, new TransmitCallMsgCallBack() {
            @Override
            public void transmitSuccess(int action) {

            }

            @Override
            public void transmitFailed(String msg) {

            }
        });
    }

    /**
     * 获取第一次进入app的弹幕数据
     */
    public void getFirstData() {
        // Starts the bullet-comment cycle with the FIRST request; each later round uses SCHEDULED
        // through getSecondData.
        mainModel.getDanMuData("FIRST", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // After a success the comments are shown and the next fetch is scheduled, which
                // keeps the cycle running.
                getView().showDanMu();
                startCountDown();
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {
                // onError schedules another attempt, but onFailure does not, so a failure reply
                // ends the repeating fetch until getFirstData is called again.
                startCountDown();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取之后的弹幕数据
     */
    private void getSecondData() {
        // Runs on the Timer's background thread, since the TimerTask calls it; it follows the same
        // rules as getFirstData, with onSuccess and onError scheduling the next round.
        mainModel.getDanMuData("SCHEDULED", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showDanMu();
                startCountDown();
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {
                startCountDown();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 执行倒计时
     */
    private void startCountDown() {
        // A new Timer is made on each call because a cancelled java.util.Timer cannot schedule
        // again. The fields then point at the newest timer and task, which are the ones
        // stopGetDanMu cancels.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                af.e("拉取新的弹幕数据执行---------------------");
                getSecondData();
            }
        };
        // One-shot delay, not a fixed-rate repeat: the next fetch happens countDownTime (5
        // minutes) after this call, and only the fetch callback schedules the one after that.
        timer.schedule(timerTask, countDownTime);
    }

    /**
     * 停止弹幕数据的获取
     */
    public void stopGetDanMu() {
        // Works only when both fields are set. Timer.cancel drops the pending task; nulling the
        // fields lets a later startCountDown start cleanly.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    /**
     * 将当前app放到前台
     *
     * @param context
     */
    public static void setTopApp(Context context) {
        // Returns at once when c.d() returns true, so the task lookup below runs only when it
        // returns false.
        if (c.d()) {
            return;
        }
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task(任务)
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        // Checks up to 100 running tasks and brings forward the first one whose top activity
        // belongs to this package; moveTaskToFront needs the REORDER_TASKS permission.
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            //找到本应用的 task，并将它切换到前台
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }

    /**
     * 判断app在前台还是后台
     *
     * @param context
     * @return
     */
    public static boolean isRunningForeground(Context context) {
        // Static helper: it returns true only if one running process with IMPORTANCE_FOREGROUND
        // has the same name as this app's process, and false otherwise, including for an empty
        // list.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查是否已签到，弹窗显示签到提示
     */
    public void checkSignDialogIsShow() {
        // Users whose sex is 女 (female) never get the sign-in check; getSex() must not be null
        // here.
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
            return;
        }
        mainModel.checkSignDialogIsShow(new BaseCallBack<RegistedGiftEntity>() {
            @Override
            public void onSuccess(RegistedGiftEntity data) {
                if (isViewAttached()) {
                    // The sign-in dialog shows only when the user has not signed in today.
                    if (!data.isRegistToday()) {
                        DialogUtils.getInstance().showRegistedDialog(getContext(), data);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 检查启动弹窗的配置
     */
    public void checkPopWindowConfig() {
        // On success the pop-up list from the server drives every startup dialog; onFailure falls
        // back to the separate sign-in and banner checks.
        mainModel.checkPopWindowConfig(new BaseCallBack<List<PopWindowEntity>>() {
            @Override
            public void onSuccess(List<PopWindowEntity> data) {
                if (isViewAttached()) {
                    showDialog(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                // No pop-up is due: the sign-in and the activity banner are checked on their own.
                checkSignDialogIsShow();
                checkActivityBannerSetting();
            }

            // On error no pop-up shows, and the sign-in and banner checks are not run either.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 依次显示弹窗
     *
     * @param data
     */
    private void showDialog(List<PopWindowEntity> data) {
        // The try wraps the whole loop, so an exception thrown here rather than inside a show
        // method stops every later pop-up in the list.
        try {
            af.e("弹窗个数：" + data.size());
            // Pop-ups are handled in list order, one call after another in this loop, with no wait
            // for a dialog to close.
            for (int i = 0; i < data.size(); i++) {
                PopWindowEntity popWindowEntity = data.get(i);
                af.e("弹窗类型：" + popWindowEntity.getType());
                // Types not listed are skipped; a null type makes the String switch throw, and the
                // outer catch then ends the loop.
                switch (popWindowEntity.getType()) {
                    case "newGift"://新手礼包
                        // The new-user gift is logged as a tracking event before its dialog is
                        // shown.
                        PublicFunction.getIstance().eventAdd("新手礼包弹出", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        // The data field is parsed as a JSON object for every type except
                        // IndexScreen, which is parsed as an array; a parse failure here goes to
                        // the outer catch.
                        showNewGift(GsonUtils.getJsonObject(popWindowEntity.getData()));
                        break;
                    case "registedGift"://签到弹窗
                        showRegisterGift(GsonUtils.getJsonObject(popWindowEntity.getData()));
                        break;
                    case "IndexScreen"://插屏弹窗
                        showIndexScreen(GsonUtils.getJsonArray(popWindowEntity.getData()));
                        break;
                    case "versionUp"://版本升级弹窗
                        showVersionUp(GsonUtils.getJsonObject(popWindowEntity.getData()));
                        break;
                    case "VipDrawWindow"://每日领取金币弹窗
                        af.e("每日金币领取弹窗显示：" + popWindowEntity.getData());
                        showVipDrawWindow(GsonUtils.getJsonObject(popWindowEntity.getData()));
                        break;
                    case "versionUpAward"://升级福利弹窗
                        showversionUpAward(GsonUtils.getJsonObject(popWindowEntity.getData()));
                        break;
                }
            }
        } catch (Exception e) {
            af.e("弹窗异常：" + e.toString());
        }
    }

    /**
     * 显示版本升级弹窗
     *
     * @param data
     */
    private void showVersionUp(JsonObject data) {
        try {
            // Goes to the same view method as getUpdateVersion, so a version pop-up and a direct
            // update check end up in one dialog.
            UpdateEntity updateEntity = GsonUtils.returnEntity(data, UpdateEntity.class);
            getView().showUpdateDialog(updateEntity);
        } catch (Exception e) {
            af.e("版本升级弹窗异常：" + e.toString());
        }
    }

    /**
     * VIP会员每日领取金币提示弹窗
     *
     * @param data
     */
    private void showVipDrawWindow(JsonObject data) {
        try {
            // Only the drawIcon string is read; a missing key makes get() return null and the
            // exception is caught and logged.
            DialogUtils.getInstance().showVipGiftCoinsTipDialog(getContext(), data.get("drawIcon").getAsString());
        } catch (Exception e) {
            af.e("vip每日金币领取弹窗异常：" + e.toString());
        }
    }

    /**
     * 显示插屏弹窗
     *
     * @param data
     */
    private void showIndexScreen(JsonArray data) {
        try {
            // A TypeToken holds the generic List<OperationalLocationEntity> type so Gson can build
            // typed elements from the array.
            Type type = new TypeToken<List<OperationalLocationEntity>>() {
            }.getType();
            List<OperationalLocationEntity> entityList = GsonUtils.gson.fromJson(data, type);
            // An empty list shows nothing; a JSON null would give a null list, and the exception
            // is caught.
            if (entityList.size() > 0) {
                DialogUtils.getInstance().showActivityBannerTipsDialog(getContext(), entityList);
            }
        } catch (Exception e) {
            af.e("插屏弹窗异常：" + e.toString());
        }
    }

    /**
     * 显示签到弹窗
     *
     * @param data
     */
    private void showRegisterGift(JsonObject data) {
        try {
            RegistedGiftEntity registedGiftEntity = GsonUtils.returnEntity(data, RegistedGiftEntity.class);
            // The entity is stored even when the user has already signed in today, so other code
            // can read it; the dialog shows only when isRegistToday() is false.
            RuntimeVariableUtils.getInstace().registedGiftEntity = registedGiftEntity;
            if (!registedGiftEntity.isRegistToday()) {
                DialogUtils.getInstance().showRegistedDialog(getContext(), registedGiftEntity);
            }
        } catch (Exception e) {
            af.e("签到弹窗异常：" + e.toString());
        }
    }

    /**
     * 显示新手礼包弹窗
     *
     * @param data
     */
    private void showNewGift(JsonObject data) {
        try {
            // The entity is stored first and the dialog is given the stored copy, so both refer to
            // the same object.
            RuntimeVariableUtils.getInstace().newUserGiftEntity = GsonUtils.returnEntity(data, NewUserGiftEntity.class);
            DialogUtils.getInstance().showNewUserGiftDialog(getContext(), RuntimeVariableUtils.getInstace().newUserGiftEntity);
        } catch (Exception e) {
            af.e("新手礼包弹窗异常：" + e.toString());
        }
    }

    /**
     * 显示升级福利弹窗
     *
     * @param data
     */
    private void showversionUpAward(JsonObject data) {
        // Only the icon string is read; if it is missing the exception is swallowed with no log.
        try {
            String icon = data.get("icon").getAsString();
            DialogUtils.getInstance().showUpdateVersionAwardDialog(getContext(), icon);
        } catch (Exception e) {

        }
    }

    /**
     * 检查活动横幅是否开启 开启则显示活动横幅
     */
    public void checkActivityBannerSetting() {
        mainModel.checkActivityBannerSetting(new BaseCallBack<List<OperationalLocationEntity>>() {
            @Override
            public void onSuccess(List<OperationalLocationEntity> data) {
                if (isViewAttached()) {
                    // If the view is attached, the list is passed on as received.
                    DialogUtils.getInstance().showActivityBannerTipsDialog(getContext(), data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 定位城市成功
     */
    public interface LocationCitySuccess {
        /**
         * Single callback telling the caller whether the city lookup succeeded; the Boolean is
         * boxed, so a caller can pass null.
         */
        void onSuccess(Boolean isLocationSuccess);
    }
}
