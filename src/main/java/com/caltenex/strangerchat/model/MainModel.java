/*
 * Bridges the main screen to the IM SDK and the HTTP backend. It routes incoming IM messages by
 * conversation type and sender, turns them into EventBus events and notifications, and signals the
 * presenter's BaseCallBack in three ways: onSuccess(null) for ordinary chat, onError("") for
 * notice messages and onFailure(json) for gifts. The other public methods each post one form
 * request through ClientHttpUtils and map the reply's status and msg fields onto the same
 * BaseCallBack methods. Several results are also cached on RuntimeVariableUtils or
 * BroadCastDanMuUtils before the caller is told. setImListener must run after the user is logged
 * in, because every branch reads UserLoginUtils.getInstance().userInfoEntity.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.BroadCastDanMuEntity;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.GroupMsgEntity;
import com.caltenex.strangerchat.entity.NewUserGiftEntity;
import com.caltenex.strangerchat.entity.NotificationMessageEntity;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.PopWindowEntity;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;
import com.caltenex.strangerchat.entity.TextMessageEntity;
import com.caltenex.strangerchat.entity.TopHallMsgEntity;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.NotLocationCredentialCallBack;
import com.caltenex.strangerchat.presenter.MainPresenter;
import com.caltenex.strangerchat.utils.BroadCastDanMuUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.LocationUtils;
import com.caltenex.strangerchat.utils.NotificationUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no per-call state except one cached conversation, so one instance can serve every request
 * the presenter makes.
 */
public class MainModel {

    /**
     * C2C conversation with the same fixed account that setImListener matches by sender;
     * setMsgIsRead uses it to report that account's messages as read.
     */
    private TIMConversation conversation;

    public MainModel() {
        // Resolved once at construction, so TIMManager must already be usable when the model is
        // created; later lookups never refresh it.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "Zaomeng2019");
    }

    /*
     *  定位
     *  locationCallBack:定位成功的回调
     *  noLocationCredentialCallBack：定位失败的回调
     * */
    public void startLocation(final Context context, final MainPresenter.LocationCitySuccess locationCallBack, final NotLocationCredentialCallBack noLocationCredentialCallBack) {
        // Any exception from starting location or registering callbacks is swallowed, so a failure
        // here gives the caller no callback at all.
        try {
            LocationUtils.getInstance().startLocation();
            // The location entity is ignored; the presenter only ever receives onSuccess(true),
            // and only if it passed a non-null callback.
            LocationUtils.getInstance().setLocationCallBack(locationEntity -> {
                if (locationCallBack != null) {
                    locationCallBack.onSuccess(true);
                }
            });
            // Passes the failure entity straight through; unlike the success callback, this one is
            // called without a null check.
            LocationUtils.getInstance().setNotLocationCredentialCallBack(notLocationCredentialEntity -> {
                noLocationCredentialCallBack.noLocationCredential(notLocationCredentialEntity);
            });
        } catch (Exception e) {

        }
    }


    /*
     *  显示新消息通知
     * */

    private void sendMessageEvent(TIMElemType type, TIMMessage message, TIMUserProfile timUserProfile) {
        // Without a sender profile there is no name or avatar to show, so nothing is posted.
        if (timUserProfile == null || message == null) return;
        try {
            // Looks up the sender's own C2C conversation to read its unread count, which goes into
            // the notification together with the preview text.
            TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, message.getSender());
            long unReadMessageNum = timConversation.getUnreadMessageNum();
            String messageStr = "";
            // For text messages every element is scanned and each text element overwrites
            // messageStr, so the last text element decides the preview.
            if (type == TIMElemType.Text) {
                for (int j = 0; j < message.getElementCount(); j++) {
                    try {
                        TIMElemType elemType = message.getElement(j).getType();
                        if (elemType == TIMElemType.Text) {
                            // Text bodies are expected to be JSON with faceType and pureText; if
                            // parsing or the field reads throw, the catch below falls back to the
                            // raw text of that element.
                            TextMessageEntity textMessageEntity = GsonUtils.returnEntity(new JsonParser().parse(((TIMTextElem) message.getElement(j)).getText()).getAsJsonObject(), TextMessageEntity.class);
                            // faceType 2 and 3 get fixed placeholders; any other value shows the
                            // pure text after PublicFunction.getEmoji.
                            if (textMessageEntity.getFaceType() == 2) {
                                messageStr = "[表情]";
                            } else if (textMessageEntity.getFaceType() == 3) {
                                messageStr = "[动态表情]";
                            } else {
                                messageStr = PublicFunction.getEmoji(textMessageEntity.getPureText());
                            }
                        }
                    } catch (Exception e) {
                        //非JSON格式的文本消息
                        messageStr = ((TIMTextElem) message.getElement(j)).getText();
                    }
                }
            } else {
                // Non-text types map to fixed placeholders; any type not listed here leaves
                // messageStr as the empty string.
                if (type == TIMElemType.Image) {
                    messageStr = "[图片]";
                } else if (type == TIMElemType.Sound) {

                    messageStr = "[语音消息]";
                } else if (type == TIMElemType.File) {

                    messageStr = "[红包小视频]";
                }
            }
            // Example: a sound message from a sender with 3 unread messages gives a notification
            // with preview "[语音消息]" and count 3.
            NotificationMessageEntity notificationMessageEntity = new NotificationMessageEntity(message.getSender(), timUserProfile.getFaceUrl(), timUserProfile.getNickName(), messageStr, unReadMessageNum);
            NotificationUtils.getInstance().showNotificationMessage(notificationMessageEntity);
            // The same entity shown in the notification is also broadcast, so listeners and the
            // notification always see the same data.
            EventBus.getDefault().post(new MyMessageEvent("NOTIFICATION_NOTICE", notificationMessageEntity));
        } catch (Exception e) {
            af.e("设置通知错误：" + e.toString());
        }
    }


    /*
     * 用来接收IM消息的监听
     * */
    public void setImListener(final BaseCallBack<TIMMessage> baseCallBack) {
        // Adds a listener and never removes it, so calling this again stacks a second listener and
        // every message is handled twice.
        TIMManager.getInstance().addMessageListener(timMessages -> {
            try {
                for (int i = 0; i < timMessages.size(); i++) {
                    TIMMessage timMessage = timMessages.get(i);
                    // Group chat messages are only forwarded as an event; they never reach
                    // baseCallBack or the notification path.
                    if (timMessage.getConversation().getType() == TIMConversationType.Group) {
                        af.e("收到群聊新消息：---------" + timMessage.getConversation().getType().toString(), timMessage.getConversation().getGroupName());
                        EventBus.getDefault().post(new MyMessageEvent("GROUPNEWMESSAGE", timMessage));
                    } else if (timMessage.getConversation().getType() == TIMConversationType.C2C) {
                        //接收到了单聊消息
                        af.e("收到单聊新消息：---------" + timMessage.getConversation().getType().toString(), timMessage.getConversation().getGroupName());
                        //  官方管家账号消息
                        if (timMessage.getSender().equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())) {
                            // Messages from the user's assigned account are forwarded both as
                            // their own event and through callBack, so they also count as ordinary
                            // new messages for the presenter.
                            EventBus.getDefault().post(new MyMessageEvent("GUANJIANEWMESSAGE", timMessage));
                            callBack(timMessage, baseCallBack);
                        } else if (timMessage.getSender().equals("Zaomeng2019")) {
                            // Messages from the fixed account are never shown as chat; only custom
                            // elements are parsed, and each element, whatever its type, triggers
                            // one read report on the cached conversation.
                            for (int j = 0; j < timMessage.getElementCount(); j++) {
                                TIMElemType elemType = timMessage.getElement(j).getType();
                                af.e("当前消息的类型：" + elemType);
                                if (elemType == TIMElemType.Custom) {
                                    try {
                                        TIMCustomElem customElem = (TIMCustomElem) timMessage.getElement(j);
                                        // The custom payload bytes are decoded with the platform
                                        // default charset before JSON parsing; a bad payload is
                                        // dropped by the inner catch and the loop moves on to the
                                        // next element.
                                        String json = new String(customElem.getData());
                                        CustomMessageEntity customMessageEntity = GsonUtils.returnEntity(new JsonParser().parse(json).getAsJsonObject(), CustomMessageEntity.class);
                                        if (customMessageEntity.getMsgType() == CustomMessageType.ChatTopicType) {
                                            af.e("收到抢聊语音消息----", GsonUtils.toJson(customMessageEntity));
                                            // The message timestamp is multiplied by 1000 before
                                            // the age check; a result of 30 or more drops the call
                                            // event, so a replayed old message does not start a
                                            // call.
                                            if (PublicFunction.getIstance().checkTimeSeconds(timMessage.timestamp() * 1000) >= 30) {
                                                af.e("消息间隔时间太长不执行下发调起通话---");
                                            } else {
                                                EventBus.getDefault().post(new MyMessageEvent("CHAT_TOPIC_VOICE_CALL", customMessageEntity));
                                            }
                                        } else if (customMessageEntity.getMsgType() == CustomMessageType.GIFT) {
                                            af.e("收到礼物消息：" + GsonUtils.toJson(customMessageEntity));
                                            EventBus.getDefault().post(new MyMessageEvent("CHAT_TOPIC_RECEIVE_GIFT", customMessageEntity));
                                        } else if (customMessageEntity.getMsgType() == CustomMessageType.MAGIC_GIFT) {
                                            af.e("收到礼物消息：" + GsonUtils.toJson(customMessageEntity));
                                            EventBus.getDefault().post(new MyMessageEvent("CHAT_TOPIC_RECEIVE_GIFT", customMessageEntity));
                                        } else if (customMessageEntity.getMsgType() == CustomMessageType.VoiceType) {
                                            // Same age check as above with a limit of 120 instead
                                            // of 30; only results below 120 post
                                            // RECEIVE_VOICE_CALL_MSG.
                                            long sendTimes = PublicFunction.getIstance().checkTimeSeconds(timMessage.timestamp() * 1000);
                                            if (sendTimes >= 120L) {
                                                //超过2分钟不再处理该通话
                                                af.e("当前时间超过2分钟----------------------------------" + PublicFunction.getIstance().checkTimeSeconds(timMessage.timestamp() * 1000));
                                            } else {
                                                af.e("当前时间没有超过2分钟----------------------------------" + PublicFunction.getIstance().checkTimeSeconds(timMessage.timestamp() * 1000));
                                                EventBus.getDefault().post(new MyMessageEvent("RECEIVE_VOICE_CALL_MSG", customMessageEntity));
                                            }
                                        }
                                    } catch (Exception e) {
                                        //自定义类型出现问题
                                    }
                                }
                                //语音转发 设置为已读上报
                                setMsgIsRead(timMessage);
                            }
                        } else if (timMessage.getSender().equals("ZaomengView")) {
                            // Each text element of this sender posts one LOOKMEINFONOTICE event;
                            // other element types are ignored.
                            af.e("当前收到查看我的消息：" + GsonUtils.toJson(timMessage));
                            for (int j = 0; j < timMessage.getElementCount(); j++) {
                                TIMElemType elemType = timMessage.getElement(j).getType();
                                if (elemType == TIMElemType.Text) {
                                    //接收到了查看我的消息
                                    EventBus.getDefault().post(new MyMessageEvent("LOOKMEINFONOTICE", timMessage));
                                    // onError("") is used here as a signal for a notice message
                                    // rather than an error; it is sent only when the sender is not
                                    // the logged-in user.
                                    if (!timMessage.getSender().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                                        af.e("收到查看我新消息：" + timMessage.getSender() + "我的ID：" + UserLoginUtils.getInstance().userInfoEntity.getUid());
                                        baseCallBack.onError("");
                                    }
                                }
                            }

                        } else if (timMessage.getSender().equals("Zaomeng2017")) {
                            //Zaomeng2017 通知小助手
                            for (int j = 0; j < timMessage.getElementCount(); j++) {
                                TIMElemType elemType = timMessage.getElement(j).getType();
                                af.e("当前通知消息的类型：" + elemType);
                                if (elemType == TIMElemType.Text) {
                                    //接收到了系统通知消息
                                    EventBus.getDefault().post(new MyMessageEvent("SYSTEMNOTICENEWMESSAGE", timMessage));
                                    // Same pattern as the previous branch, with a separate event
                                    // name so the two notice streams stay apart.
                                    if (!timMessage.getSender().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                                        af.e("收到通知新消息：" + timMessage.getSender() + "我的ID：" + UserLoginUtils.getInstance().userInfoEntity.getUid());
                                        baseCallBack.onError("");
                                    }
                                }
                            }

                        } else {
                            //接收到了单聊消息
                            for (int j = 0; j < timMessage.getElementCount(); j++) {
                                // Ordinary chat from any other sender; each text, image, sound or
                                // file element posts NEWMESSAGE, asks for the sender profile, and
                                // calls callBack.
                                TIMElemType elemType = timMessage.getElement(j).getType();
                                af.e("当前消息的类型：" + elemType);
                                if (elemType == TIMElemType.Text) {

                                    // The event is posted at once, while the notification waits
                                    // for the asynchronous profile lookup, so it can appear later
                                    // than the event or not at all if the lookup fails.
                                    EventBus.getDefault().post(new MyMessageEvent("NEWMESSAGE", timMessage));
                                    timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onSuccess(TIMUserProfile timUserProfile) {
                                            // elemType is captured from the loop, so the
                                            // notification preview matches the element that
                                            // triggered the lookup.
                                            sendMessageEvent(elemType, timMessage, timUserProfile);
                                        }
                                    });
                                    // callBack runs without waiting for the profile lookup, so the
                                    // presenter is told before the notification exists.
                                    callBack(timMessage, baseCallBack);
                                } else if (elemType == TIMElemType.Image) {
                                    EventBus.getDefault().post(new MyMessageEvent("NEWMESSAGE", timMessage));
                                    timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onSuccess(TIMUserProfile timUserProfile) {
                                            sendMessageEvent(elemType, timMessage, timUserProfile);
                                        }
                                    });

                                    callBack(timMessage, baseCallBack);
                                } else if (elemType == TIMElemType.Sound) {
                                    EventBus.getDefault().post(new MyMessageEvent("NEWMESSAGE", timMessage));
                                    timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onSuccess(TIMUserProfile timUserProfile) {
                                            sendMessageEvent(elemType, timMessage, timUserProfile);
                                        }
                                    });

                                    callBack(timMessage, baseCallBack);
                                } else if (elemType == TIMElemType.File) {
                                    EventBus.getDefault().post(new MyMessageEvent("NEWMESSAGE", timMessage));
                                    timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onSuccess(TIMUserProfile timUserProfile) {
                                            sendMessageEvent(elemType, timMessage, timUserProfile);
                                        }
                                    });
                                    callBack(timMessage, baseCallBack);
                                } else if (elemType == TIMElemType.Custom) {
                                    // Unlike the fixed-account branch, this parse has no inner
                                    // try, so a malformed custom payload throws to the outer catch
                                    // and ends handling of the rest of the batch.
                                    TIMCustomElem customElem = (TIMCustomElem) timMessage.getElement(j);
                                    String json = new String(customElem.getData());
                                    // The numeric msgType selects the route: VoiceType and unknown
                                    // types go through callBack, while GIFT and MAGIC_GIFT also
                                    // post GIFTMESSAGE and report through onFailure.
                                    CustomMessageEntity customMessageEntity = GsonUtils.returnEntity(new JsonParser().parse(json).getAsJsonObject(), CustomMessageEntity.class);
                                    if (customMessageEntity.getMsgType() == CustomMessageType.VoiceType) {
                                        af.e("老版本语音类型消息-----------------------------------");
                                        EventBus.getDefault().post(new MyMessageEvent("NEWMESSAGE", timMessage));
                                        callBack(timMessage, baseCallBack);
                                    } else if (customMessageEntity.getMsgType() == CustomMessageType.GIFT) {
                                        af.e("礼物消息收到-----------------------------------");
                                        EventBus.getDefault().post(new MyMessageEvent("NEWMESSAGE", timMessage));
                                        EventBus.getDefault().post(new MyMessageEvent("GIFTMESSAGE", customMessageEntity));
                                        // Gifts reach the presenter through onFailure carrying the
                                        // entity as JSON, so the presenter can tell them apart
                                        // from plain messages, which come through onSuccess(null).
                                        if (!timMessage.getSender().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                                            baseCallBack.onFailure(GsonUtils.toJson(customMessageEntity));
                                        }
                                    } else if (customMessageEntity.getMsgType() == CustomMessageType.MAGIC_GIFT) {
                                        af.e("礼物消息收到-----------------------------------");
                                        EventBus.getDefault().post(new MyMessageEvent("NEWMESSAGE", timMessage));
                                        EventBus.getDefault().post(new MyMessageEvent("GIFTMESSAGE", customMessageEntity));
                                        if (!timMessage.getSender().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                                            baseCallBack.onFailure(GsonUtils.toJson(customMessageEntity));
                                        }
                                    } else {
                                        // Any other custom type is still treated as a new chat
                                        // message so that it is not silently lost.
                                        af.e("其他类型消息-----------------------------------");
                                        EventBus.getDefault().post(new MyMessageEvent("NEWMESSAGE", timMessage));
                                        callBack(timMessage, baseCallBack);
                                    }
                                }
                            }

                        }
                    } else {
                        // Conversations that are neither group nor C2C are scanned only for group
                        // system elements carrying user data.
                        for (int k = 0; k < timMessage.getElementCount(); k++) {
                            if (timMessage.getElement(k).getType() == TIMElemType.GroupSystem) {
                                TIMGroupSystemElem elem = (TIMGroupSystemElem) timMessage.getElement(k);
                                try {
                                    // Empty or missing user data is skipped, so the JSON parse
                                    // below only ever sees a non-empty payload.
                                    if (elem.getUserData() != null && elem.getUserData().length > 0) {
                                        af.e("收到的系统通知：", new String(elem.getUserData(), "UTF-8"));
                                        // The payload must be a JSON object with a string msgType;
                                        // its msgBody object is parsed only for the two types
                                        // checked below.
                                        JsonObject jsonObject = new JsonParser().parse(new String(elem.getUserData(), "UTF-8")).getAsJsonObject();
                                        String msgType = jsonObject.get("msgType").getAsString();
                                        af.e("收到的系统通知类型：", msgType);
                                        // Both checks use contains and are independent, so a
                                        // msgType containing both markers posts both events.
                                        if (msgType.contains("HALLTOPMSG")) {
                                            //大厅置顶消息
                                            TopHallMsgEntity bannerDownAnchorEntity = GsonUtils.returnEntity(jsonObject.get("msgBody").getAsJsonObject(), TopHallMsgEntity.class);
                                            EventBus.getDefault().post(new MyMessageEvent("UPDATE_TOP_MSG", bannerDownAnchorEntity));
                                        }
                                        if (msgType.contains("HALLTOPREPLACEMSG")) {
                                            //自己的置顶被他人顶替
                                            GroupMsgEntity jpushMessageEntity = GsonUtils.returnEntity(jsonObject.get("msgBody").getAsJsonObject(), GroupMsgEntity.class);
                                            // The replace notice is forwarded only when the
                                            // payload's userId equals the logged-in uid; notices
                                            // about other users are dropped.
                                            if (jpushMessageEntity.getUserId().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                                                EventBus.getDefault().post(new MyMessageEvent("TOP_IS_REPLACE_NOTICE", jpushMessageEntity));
                                            }
                                        }
                                        // Runs for every non-empty payload, matched or not; it
                                        // decodes with the default charset, whereas the parse
                                        // above uses UTF-8.
                                        af.e("当前既不属于群聊消息也不属于单聊消息---" + new String(elem.getUserData()));
                                    }

                                } catch (Exception e) {
                                    af.e("当前群系统消息异常：" + e.toString());
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                // One outer catch covers the whole batch, so an exception in any message stops the
                // messages after it.
                af.e("主页收到消息：" + e.toString());
            }
            // Returns true to the SDK in every case, including after an exception.
            return true;
        });
    }

    /**
     * Shared gate for ordinary messages: the presenter gets onSuccess(null), with no payload, only
     * when the sender differs from the logged-in uid.
     */
    private void callBack(TIMMessage timMessage, BaseCallBack<TIMMessage> baseCallBack) {
        // Filters out the user's own messages, for example messages sent from another device, so
        // they do not count as new incoming messages.
        if (!timMessage.getSender().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
            baseCallBack.onSuccess(null);
            af.e("收到新消息：" + timMessage.getSender() + "我的ID：" + UserLoginUtils.getInstance().userInfoEntity.getUid());
        }
    }

    /**
     * Builds a one-line preview; as in sendMessageEvent the last element decides the result, and a
     * message with no elements returns an empty string.
     */
    private String getMessageContent(TIMMessage message) {
        String content = "";
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElemType elemType = message.getElement(i).getType();
            if (elemType == TIMElemType.Text) {
                // This parse has no catch, so a plain, non-JSON text element makes this method
                // throw instead of falling back to the raw text.
                TextMessageEntity textMessageEntity = GsonUtils.returnEntity(new JsonParser().parse(((TIMTextElem) message.getElement(i)).getText()).getAsJsonObject(), TextMessageEntity.class);
                if (textMessageEntity.getFaceType() == 2) {
                    content = "[表情]";
                } else {
                    content = PublicFunction.getEmoji(textMessageEntity.getPureText());
                }
            } else {
                if (elemType == TIMElemType.Image) {
                    content = "[图片]";
                } else if (elemType == TIMElemType.Sound) {
                    content = "[语音]";
                } else if (elemType == TIMElemType.Custom) {
                    content = "[自定义]";
                } else {
                    // Any element type other than text, image, sound or custom gets this generic
                    // placeholder.
                    content = "[当前版本暂不支持此类型消息]";
                }
            }
        }
        // Only faceType 2 gets a placeholder here; faceType 3 falls through to the pure-text
        // branch, unlike sendMessageEvent.
        return content;

    }


    /*
     * 上传用户位置到服务器
     * */

    public void uploadUserLocation() {
        // Exceptions while building the request are swallowed, and so are parse errors in the
        // reply, so the caller never learns whether the upload worked.
        try {
            // Double.MIN_VALUE is used as the "not located yet" marker, so nothing is sent until
            // both coordinates have been set to some other value.
            if (UserLoginUtils.getInstance().latitude != Double.MIN_VALUE && UserLoginUtils.getInstance().longitude != Double.MIN_VALUE) {
                Map<String, String> params = new HashMap<>();
                params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
                params.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));
                params.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));
                params.put("city", UserLoginUtils.getInstance().currentCity);
                // Sends uid, lat, lng and city as strings; the reply is only checked for msg "OK"
                // and status 200 and triggers no callback.
                ClientHttpUtils.httpPost(Constant.updateAddress, params, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            String msg = jsonObject.get("msg").getAsString();
                            int stat = jsonObject.get("status").getAsInt();
                            if (msg.equals("OK") && stat == 200) {

                                af.e("位置更新成功");
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        af.e("位置更新失败" + response.body());
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    /*
     * 获取更新版本号
     * */

    public void getUpdateVersion(final BaseCallBack<UpdateEntity> baseCallBack) {
        // Sends the channel and the current version code; the server decides whether an update
        // exists.
        Map<String, String> params = new HashMap<>();
        String currentChannel = RuntimeVariableUtils.getInstace().currentChannel;
        params.put("channel", currentChannel);
        // Concatenating with "" turns the numeric code into a string, because the params map holds
        // only strings.
        params.put("version", RuntimeVariableUtils.getInstace().currentCode + "");
        ClientHttpUtils.httpPost(Constant.checkUpdateApp, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("版本更新：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Status 200 carries the update data; 400 means already up to date; any other
                    // status is reported as a failure to get version info.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        UpdateEntity updateEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UpdateEntity.class);
                        // If the data parses to null, no callback runs at all.
                        if (updateEntity != null) {
                            baseCallBack.onSuccess(updateEntity);
                        }

                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        // Status 400 is reported as a normal onFailure outcome, not as an error,
                        // so the caller can tell it apart from network problems.
                        baseCallBack.onFailure("已是最新版本");

                    } else {
                        baseCallBack.onFailure("版本信息获取失败");
                    }

                } catch (Exception e) {
                    af.e(e.toString());
                    // A parse failure is reported the same way as a network error.
                    baseCallBack.onError("请检查网络");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // HTTP-level errors and unparsable bodies both reach the caller as onError with
                // the same message.
                baseCallBack.onError("请检查网络");
            }
        });
    }

    // 获取弹幕数据
    public void getDanMuData(String flag, BaseCallBack<String> baseCallBack) {
        // flag is passed through unchanged; the reply data array is decoded as a list of
        // bullet-comment entries.
        Map<String, String> params = new HashMap<>();
        params.put("flag", flag);
        ClientHttpUtils.httpPost(Constant.queryBroadCast, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int stat = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && stat == 200) {
                        // Requires data to be a JSON array; any other shape throws and is reported
                        // through onError("").
                        List<BroadCastDanMuEntity> dataList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<BroadCastDanMuEntity>>() {

                        }.getType());
                        // The entries go to the shared BroadCastDanMuUtils store before
                        // onSuccess(""), so the caller reads them from there and the callback
                        // carries no data.
                        BroadCastDanMuUtils.getInstance().addData(dataList);
                        baseCallBack.onSuccess("");
                    } else {
                        // Every failure path in this method uses onError(""), never onFailure.
                        baseCallBack.onError("");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("");
            }
        });
    }

    // 获取签到数据
    public void checkSignDialogIsShow(BaseCallBack<RegistedGiftEntity> baseCallBack) {
        // Needs a logged-in user for the uid; the reply data object becomes the check-in gift
        // entity.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.getRegistedGift, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("签到数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int stat = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && stat == 200) {
                        RegistedGiftEntity registedGiftEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), RegistedGiftEntity.class);
                        // Cached on RuntimeVariableUtils before the callback, so other screens can
                        // read it after this request finishes.
                        RuntimeVariableUtils.getInstace().registedGiftEntity = registedGiftEntity;
                        baseCallBack.onSuccess(registedGiftEntity);
                    } else {
                        // Failure is reported with an empty message; the caller cannot tell a
                        // server rejection from a parse error.
                        baseCallBack.onError("");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("");
            }
        });
    }


    // 获取新手礼包
    public void checkNewPersonGift(BaseCallBack<Boolean> baseCallBack) {
        // Every outcome other than success uses onFailure(""), including network errors, so this
        // caller never gets onError.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryNewGift, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e("获取的新手礼包配置：", jsonObject);
                    String msg = jsonObject.get("msg").getAsString();
                    int stat = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && stat == 200) {
                        // A data value that is not a JSON object, such as null or an array, means
                        // the gift cannot be claimed and gives onFailure.
                        if (jsonObject.get("data").isJsonObject()) {
                            NewUserGiftEntity dataNewUserGift = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), NewUserGiftEntity.class);
                            RuntimeVariableUtils.getInstace().newUserGiftEntity = dataNewUserGift;
                            baseCallBack.onSuccess(true);
                        } else {
                            // The cached newUserGiftEntity is left as it was on this path, so it
                            // may still hold an earlier value.
                            af.e("新手礼包不能领取");
                            baseCallBack.onFailure("");
                        }
                    } else {
                        af.e("获取新手礼包配置失败");
                        // Covers a msg other than "OK" or a status other than 200.
                        baseCallBack.onFailure("");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onFailure("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("当前网络错误");
                baseCallBack.onFailure("");
            }
        });
    }


    // 获取弹窗配置
    public void checkPopWindowConfig(BaseCallBack<List<PopWindowEntity>> baseCallBack) {
        // Only the status field is checked here; msg is ignored, unlike the other requests.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryPop, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.b("获取所有弹窗配置：", response.body());
                    int status = jsonObject.get("status").getAsInt();
                    // Status 200 with a data array is decoded into popup settings; any other
                    // status gives onFailure("").
                    if (status == 200) {
                        List<PopWindowEntity> popWindowEntities = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<PopWindowEntity>>() {

                        }.getType());
                        af.e("获取所有弹窗配置长度：", popWindowEntities.size());
                        // An empty list is treated as a failure, so onSuccess always receives at
                        // least one popup entry.
                        if (popWindowEntities != null && popWindowEntities.size() > 0) {
                            baseCallBack.onSuccess(popWindowEntities);
                        } else {
                            // Example: status 200 with data [] reaches this line and the caller
                            // sees onFailure("").
                            baseCallBack.onFailure("");
                        }

                    } else {
                        af.e("获取所有弹窗配置");
                        baseCallBack.onFailure("");
                    }
                } catch (Exception e) {
                    af.e("获取弹窗异常：" + e.toString());
                    baseCallBack.onFailure("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("当前网络错误");
                baseCallBack.onFailure("");
            }
        });

    }

    // 获取插屏配置

    public void checkActivityBannerSetting(BaseCallBack<List<OperationalLocationEntity>> baseCallBack) {
        // Sends a fixed position key and the user's sex, so the server can pick interstitial
        // banners for that screen and user.
        Map<String, String> params = new HashMap<>();
        // The key is sent exactly as written here and has to match what the server reads.
        params.put("postion", "IndexScreen");
        params.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());
        ClientHttpUtils.httpPost(Constant.queryMore, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("获取插屏配置：", response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {
                        List<OperationalLocationEntity> operationalLocationEntities = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<OperationalLocationEntity>>() {

                        }.getType());
                        // As with popups, an empty list gives onFailure, so onSuccess is never
                        // called with an empty list.
                        if (operationalLocationEntities.size() > 0) {
                            baseCallBack.onSuccess(operationalLocationEntities);
                        } else {
                            baseCallBack.onFailure("");
                        }
                    } else {
                        af.e("获取插屏配置异常");
                        baseCallBack.onFailure("");
                    }

                } catch (Exception e) {
                    af.e("获取插屏配置异常" + e.toString());
                    baseCallBack.onFailure("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("获取插屏配置失败" + response.body());
                baseCallBack.onFailure("");
            }
        });
    }


    /**
     * Only the fixed-account branch of the listener calls this, and it reports against the cached
     * conversation field, not against the message's own conversation.
     */
    private void setMsgIsRead(TIMMessage message) {
        try {
            // If the conversation could not be resolved in the constructor, read reports are
            // skipped without notice.
            if (conversation != null) {
                //设置消息已读
                conversation.setReadMessage(message, new TIMCallBack() {
                    @Override
                    public void onError(int code, String s) {

                        // Read-report results only reach these two callbacks; a failure is not
                        // retried and is not passed to any caller.
                        af.e("消息已读上报----------------------onError" + s);
                    }

                    @Override
                    public void onSuccess() {
                        af.e("语音转发消息已上报----------------------onSuccess");
                    }
                });
            }

        } catch (Exception e) {

        }
    }
}
