/*
 * Keeps one C2C conversation's messages in memory and reports each change to callers through
 * BaseCallBack instances. initTimData binds chatId and the SDK conversation, and only
 * getMessageData checks conversation for null, so initTimData has to run before the other calls
 * that use it. getMessageData fills timMessageList oldest-first from local storage, page by page,
 * while the send methods and receiveNewMessage append to its end. Once a send method has built its
 * TIMMessage, it lists the message and reports the list before the SDK send starts, then reports
 * again when the send finishes. The remaining methods post form maps through ClientHttpUtils and
 * turn the JSON reply's status and msg fields into onSuccess, onFailure or onError, some also
 * caching results in RuntimeVariableUtils.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.visible.messaging.DTStoreSticker;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.HeartDataEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.SendVoiceCallUserInfoEntity;
import com.caltenex.strangerchat.entity.TextMessageEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.LoadMoreMessageCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.TimOfflinePushUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Instance state covers the single conversation bound by initTimData; calling it again rebinds
 * conversation and chatId but leaves timMessageList and currentPage as they are.
 */
public class ChatSignleModel extends BaseModel {

    /**
     * Passed as the count to every getLocalMessage call, for the first page and for each older
     * page alike.
     */
    private int rowsMessageSize = 50;  //初始化消息条数
    /**
     * Only compared against 1 to choose the first-page branch of getMessageData; it is incremented
     * after each non-empty page and is never passed to the SDK.
     */
    private int currentPage = 1;  //当前页码
    /**
     * Stays "-1" until initTimData runs; send callbacks compare it with the account from
     * getGjaccount before saveChatCount, and addChatCount posts it as targetuid.
     */
    private String chatId = "-1";  //聊天对象的accounid
    TIMUserProfile timUserProfile;
    /**
     * Null until initTimData sets it; getMessageData checks for that, the other methods that use
     * it do not.
     */
    private TIMConversation conversation;  //腾讯云当前会话
    /**
     * Chronological list with the oldest message at index 0: loaded pages are inserted at the
     * front, sent and received messages are appended at the end.
     */
    private List<TIMMessage> timMessageList = new ArrayList<>();  //当前消息列表;

    /**
     * Returns the live list, not a copy, and every callback in this class receives that same
     * instance, so changes made on either side are visible to both.
     */
    public List<TIMMessage> getTimMessageList() {
        return timMessageList;
    }

    /**
     * 初始化数据
     */
    public void initTimData(String currentConversionId) {
        // The peer id doubles as the conversation key and as the target id used by addChatCount
        // and the saveChatCount check.
        chatId = currentConversionId;
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, currentConversionId);
    }

    /**
     * 获取消息数据
     */
    public void getMessageData(final BaseCallBack<List<TIMMessage>> baseCallBack, final LoadMoreMessageCallBack<List<TIMMessage>> loadMoreBaseCallBack) {
        // Without a bound conversation the method returns with neither callback invoked.
        if (conversation == null) {
            af.e("当前会话为空--------------------");
            return;
        }
        // Both conditions are needed: once any message has been sent or received the list is
        // non-empty, and the anchored branch runs even while currentPage is still 1.
        if (currentPage == 1 && timMessageList.isEmpty()) {
            // A null last-message argument asks the SDK for the newest rowsMessageSize local
            // messages.
            conversation.getLocalMessage(rowsMessageSize, null, new TIMValueCallBack<List<TIMMessage>>() {

                @Override
                public void onError(int i, String s) {
                    baseCallBack.onFailure("消息获取失败");
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    // Copying into an ArrayList gives reverse a list owned by this code instead of
                    // the SDK's result object.
                    List<TIMMessage> currentMessageList = new ArrayList<>(timMessages);
                    if (currentMessageList.size() > 0) {
                        // Reversing puts the page oldest-first so it can sit in front of the
                        // existing entries; a page returned as m50, m49 … m1 becomes m1 … m50.
                        reverse(currentMessageList);
                        // The page advances only on a non-empty result. An empty first load leaves
                        // currentPage at 1, so the next call loads a first page again while the list
                        // is still empty, instead of indexing an empty list.
                        currentPage++;
                        // Inserting at index 0 keeps messages already in the list after the loaded
                        // history; on an empty list it behaves like a plain addAll.
                        timMessageList.addAll(0, currentMessageList);
                    }
                    af.e("当前第一页获取到的消息长度：" + timMessageList.size());
                    // The callback gets the whole list even when the page was empty, in which case
                    // the list is unchanged.
                    baseCallBack.onSuccess(timMessageList);
                }
            });
        } else {
            // Paging anchors on the oldest loaded message, timMessageList.get(0), so the SDK
            // returns messages older than that one. This branch runs only when timMessageList
            // already holds at least one message, whether loaded, sent or received.
            conversation.getLocalMessage(rowsMessageSize, timMessageList.get(0), new TIMValueCallBack<List<TIMMessage>>() {

                // Failures while loading older pages go only to loadMoreBaseCallBack, never to
                // baseCallBack.
                @Override
                public void onError(int i, String s) {
                    loadMoreBaseCallBack.onFailure("消息获取失败");
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    // size is taken from the raw SDK result, so the caller learns how many older
                    // messages arrived; 0 means nothing older was found and the list is unchanged.
                    int size = timMessages.size();
                    List<TIMMessage> currentMessageList = new ArrayList<>(timMessages);
                    if (currentMessageList.size() > 0) {
                        // Same reverse-then-prepend as the first page: with m51 … m100 loaded and
                        // a page of m50 … m1 returned, the list becomes m1 … m100 and size is 50.
                        reverse(currentMessageList);
                        currentPage++;
                        timMessageList.addAll(0, currentMessageList);
                    }
                    loadMoreBaseCallBack.onLoadMoreSuccess(size, timMessageList);
                }
            });

        }
    }

    /**
     * 上报消息已读状态
     *
     * @param timMessage
     */
    public void reportIsRead(TIMMessage timMessage) {
        // The read report covers this conversation up to the given message; a failure reaches no
        // caller and onSuccess does nothing.
        conversation.setReadMessage(timMessage, new TIMCallBack() {

            @Override
            public void onError(int i, String s) {
                af.e("消息已读上报----------------------onError" + s);
            }

            @Override
            public void onSuccess() {
            }
        });
    }


    /**
     * 消息顺序颠倒
     */
    private void reverse(List<TIMMessage> list) {
        // The size guard skips empty lists, and catching here lets getMessageData still store and
        // report the page if reversing throws.
        if (list.size() > 0) {
            try {
                Collections.reverse(list);
            } catch (Exception e) {
                af.e("消息列表翻转失败：" + e.toString());
            }
        }
    }

    /**
     * 发送动图表情信息
     */
    public void sendGifMessage(DTImage dtImage, final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        // The GIF travels as JSON text inside a plain text element: type code 3, empty text, "[]"
        // as the image string, plus the DTImage; sendFaceMessage uses the same shape with code 2
        // and a sticker.
        TextMessageEntity textMessageEntity = new TextMessageEntity("", 3, "[]");
        textMessageEntity.setDtImage(dtImage);
        TIMMessage msg = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        // The offline push line is a fixed label, not the JSON body that goes into the element.
        TimOfflinePushUtils.setSingleMsgPush(msg, "[动图表情]");
        af.e("发送大表情：" + GsonUtils.gson.toJson(textMessageEntity));
        textElem.setText(GsonUtils.gson.toJson(textMessageEntity));
        // A non-zero return from addElement means the element was refused; the message is then
        // neither listed nor sent and the caller gets onError.
        if (msg.addElement(textElem) != 0) {
            timMessageBaseCallBack.onError("消息发送失败");
            return;
        }
        // The message is listed and reported before the SDK send, so a successful send calls
        // onSuccess twice and a failed one calls onSuccess then onError; the message stays in the
        // list either way.
        timMessageList.add(msg);
        timMessageBaseCallBack.onSuccess(timMessageList);

        // The send is asynchronous; its callbacks run later and report timMessageList as it is at
        // that moment, which may already hold further messages.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                af.e("消息发送失败：" + code + "---" + desc);
                timMessageBaseCallBack.onError("消息发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                af.e("消息发送成功：");
                // The per-partner chat count is saved only after a confirmed send and only when
                // chatId differs from the account returned by getGjaccount.
                if (!chatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())) {
                    af.e("chatid：" + chatId, "管家ID：" + UserLoginUtils.getInstance().userInfoEntity.getGjaccount());
                    PublicFunction.getIstance().saveChatCount(chatId);
                }
                timMessageBaseCallBack.onSuccess(timMessageList);
            }
        });
    }

    /**
     * 发送大表情信息
     */
    public void sendFaceMessage(DTStoreSticker dtStoreSticker, final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        // Same flow as sendGifMessage, with type code 2 and the DTStoreSticker attached instead of
        // an image.
        TextMessageEntity textMessageEntity = new TextMessageEntity("", 2, "[]");
        textMessageEntity.setDtStoreSticker(dtStoreSticker);
        TIMMessage msg = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        TimOfflinePushUtils.setSingleMsgPush(msg, "[大表情]");
        af.e("发送大表情：" + GsonUtils.gson.toJson(textMessageEntity));
        textElem.setText(GsonUtils.gson.toJson(textMessageEntity));
        if (msg.addElement(textElem) != 0) {
            timMessageBaseCallBack.onError("消息发送失败");
            return;
        }
        timMessageList.add(msg);
        timMessageBaseCallBack.onSuccess(timMessageList);

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                af.e("消息发送失败：" + code + "---" + desc);
                timMessageBaseCallBack.onError("消息发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                af.e("消息发送成功：");
                if (!chatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())) {
                    af.e("chatid：" + chatId, "管家ID：" + UserLoginUtils.getInstance().userInfoEntity.getGjaccount());
                    PublicFunction.getIstance().saveChatCount(chatId);
                }
                timMessageBaseCallBack.onSuccess(timMessageList);
            }
        });
    }

    /**
     * 发送文本消息
     *
     * @param text
     */
    public void sendTextMessage(String text, String imageStr, boolean isTextMix, final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        TextMessageEntity textMessageEntity;
        // isTextMix selects type code 1 over 0; text and imageStr are passed through unchanged in
        // both cases.
        if (isTextMix) {
            textMessageEntity = new TextMessageEntity(text, 1, imageStr);
        } else {
            textMessageEntity = new TextMessageEntity(text, 0, imageStr);
        }
        // The entity carries both the raw text and the value PublicFunction.getString derives from
        // it, and the JSON of the whole entity becomes the element's text.
        textMessageEntity.setEmojiText(PublicFunction.getString(text));
        af.e("发送图文混排：" + GsonUtils.gson.toJson(textMessageEntity));
        TIMMessage msg = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(GsonUtils.gson.toJson(textMessageEntity));
        // Unlike the sticker paths, the offline push shows the raw text typed, not the JSON body.
        TimOfflinePushUtils.setSingleMsgPush(msg, text);
        if (msg.addElement(textElem) != 0) {
            timMessageBaseCallBack.onError("消息发送失败");
            return;
        }
        timMessageList.add(msg);
        timMessageBaseCallBack.onSuccess(timMessageList);

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                af.e("消息发送失败：" + code + "---" + desc);
                timMessageBaseCallBack.onError("消息发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                af.e("消息发送成功：");
                if (!chatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())) {
                    af.e("chatid：" + chatId, "管家ID：" + UserLoginUtils.getInstance().userInfoEntity.getGjaccount());
                    PublicFunction.getIstance().saveChatCount(chatId);
                }
                timMessageBaseCallBack.onSuccess(timMessageList);
            }
        });
        // This runs right after sendMessage is started, without waiting for its result, so the
        // server count is raised even when the send later fails.
        if (!UserLoginUtils.getInstance().userInfoEntity.isVip() && !UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {  //仅统计非vip且非女性用户
            addChatCount();
        }
    }

    /**
     * 聊天发送数量加1
     */
    public void addChatCount() {
        // uid is the logged-in user and targetuid is chatId, so the count applies to the
        // conversation bound by initTimData; the reply is not parsed and no caller is notified.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        hashMap.put("targetuid", chatId);
        ClientHttpUtils.httpPost(Constant.addchatCount, hashMap, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                af.e("统计文字聊天：" + response.body());

            }

            @Override
            public void onError(Response<String> response) {
                af.e("统计文字聊天失败" + response.body());

            }
        });
    }

    /**
     * 检查文字聊天次数
     */
    public void checkChatCount(String targetUid, final BaseCallBack<Boolean> baseCallBack) {
        // Unlike addChatCount, the target comes from the argument rather than from chatId.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        hashMap.put("targetuid", targetUid);
        ClientHttpUtils.httpPost(Constant.checkchatCount, hashMap, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                af.e("检查文字聊天：" + response.body());
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Status 200 gives onSuccess(true), 400 gives onFailure, any other status
                    // gives onError; a body that cannot be parsed or lacks status lands in the
                    // catch and also gives onError.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(true);
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        baseCallBack.onFailure("次数用完，弹出vip开通");
                    } else {
                        baseCallBack.onError("消息发送失败，请检查网络或重试");
                    }
                } catch (Exception e) {
                    baseCallBack.onError("消息发送失败，请检查网络或重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures share the onError path and text used for unknown statuses.
                af.e("检查文字聊天失败" + response.body());
                baseCallBack.onError("消息发送失败，请检查网络或重试");
            }
        });
    }

    /**
     * 购买红包视频发送的消息
     *
     * @param timMessageBaseCallBack
     */
    public void sendAlreadyPayRedPackageVideo(final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        // The sender's uid, nickname and head image travel inside the custom payload next to the
        // PayRedPackageVideoStatus type; extra is set to an empty string.
        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(UserLoginUtils.getInstance().userInfoEntity.getUid(), UserLoginUtils.getInstance().userInfoEntity.getNickname(), UserLoginUtils.getInstance().userInfoEntity.getHeadImg());
        CustomMessageEntity customMessageEntity = new CustomMessageEntity(CustomMessageType.PayRedPackageVideoStatus, "红包视频已付费", -1, sendVoiceCallUserInfoEntity);
        customMessageEntity.setExtra("");

        TIMMessage msg = new TIMMessage();
        TIMCustomElem ice = new TIMCustomElem();
        TimOfflinePushUtils.setSingleMsgPush(msg, "[自定义消息]");
        // Custom elements carry bytes, so the entity's JSON string is encoded with
        // String.getBytes(), which uses the platform default charset.
        ice.setData(GsonUtils.gson.toJson(customMessageEntity).getBytes());
        if (msg.addElement(ice) != 0) {
            timMessageBaseCallBack.onError("消息发送失败");
            return;
        }
        // Same early listing as the text paths, but a successful send here does not call
        // saveChatCount.
        timMessageList.add(msg);
        timMessageBaseCallBack.onSuccess(timMessageList);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                af.e("消息发送失败：" + code + "---" + desc);
                timMessageBaseCallBack.onError("消息发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                af.e("消息发送成功：");
                timMessageBaseCallBack.onSuccess(timMessageList);
            }
        });

    }

    /**
     * 发送礼物
     */
    public void sendGiftMessage(final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        // Depends on sendGiftEntity having been stored in RuntimeVariableUtils beforehand; without
        // it the method returns with no callback.
        if (RuntimeVariableUtils.getInstace().sendGiftEntity == null)
            return;
        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(UserLoginUtils.getInstance().userInfoEntity.getUid(), UserLoginUtils.getInstance().userInfoEntity.getNickname(), UserLoginUtils.getInstance().userInfoEntity.getHeadImg());
        CustomMessageEntity customMessageEntity;
        // An activity value of "magic" on the nested gift selects MAGIC_GIFT and any other value
        // selects GIFT; the full sendGiftEntity JSON goes into extra in both cases.
        if (RuntimeVariableUtils.getInstace().sendGiftEntity.getSoulGiftEntity().getActivity().equals("magic")) {
            customMessageEntity = new CustomMessageEntity(CustomMessageType.MAGIC_GIFT, "魔法礼物赠送消息", -1, sendVoiceCallUserInfoEntity);
        } else {
            customMessageEntity = new CustomMessageEntity(CustomMessageType.GIFT, "礼物赠送消息", -1, sendVoiceCallUserInfoEntity);
        }
        customMessageEntity.setExtra(GsonUtils.toJson(RuntimeVariableUtils.getInstace().sendGiftEntity));
        af.e("赠送礼物数据：" + GsonUtils.toJson(customMessageEntity));

        TIMMessage msg = new TIMMessage();
        TIMCustomElem ice = new TIMCustomElem();
        TimOfflinePushUtils.setSingleMsgPush(msg, "[礼物消息]");
        ice.setData(GsonUtils.gson.toJson(customMessageEntity).getBytes());
        if (msg.addElement(ice) != 0) {
            timMessageBaseCallBack.onError("消息发送失败");
            return;
        }
        timMessageList.add(msg);
        timMessageBaseCallBack.onSuccess(timMessageList);
        // Posted after the message is listed and before the SDK send starts, so subscribers
        // receive it even when the send later fails.
        EventBus.getDefault().post(new MyMessageEvent("CONVASTION_GIFT_MYSELF_ANIMAITION", customMessageEntity));
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                af.e("消息发送失败：" + code + "---" + desc);
                timMessageBaseCallBack.onError("消息发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                af.e("消息发送成功：");
                timMessageBaseCallBack.onSuccess(timMessageList);
            }
        });
    }

    /**
     * 发送语音消息
     *
     * @param path
     */
    public void sendVoiceMsg(String path, int timescreen, final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        // The sound element is built from a local file path plus the duration passed in
        // timescreen.
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        af.e("语音时长:" + timescreen);
        elem.setDuration(timescreen);
        // A refused sound element gives onError and nothing is listed; the offline push label is
        // attached only after the element is accepted.
        if (msg.addElement(elem) != 0) {
            timMessageBaseCallBack.onError("消息发送失败");
            return;
        }
        TimOfflinePushUtils.setSingleMsgPush(msg, "[语音消息]");
        timMessageList.add(msg);
        timMessageBaseCallBack.onSuccess(timMessageList);

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                af.e("语音消息发送失败：" + code + "---" + desc);
                timMessageBaseCallBack.onError("消息发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                af.e("语音消息发送成功：");
                timMessageBaseCallBack.onSuccess(timMessageList);
            }
        });
    }

    /**
     * 发送图片消息
     *
     * @param path
     */
    public void sendImg(String path, final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        // A refused image element ends the method with no callback at all; otherwise the flow
        // matches the other senders, with an image-specific onError text.
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        if (msg.addElement(elem) != 0) {
            return;
        }
        TimOfflinePushUtils.setSingleMsgPush(msg, "[图片消息]");
        timMessageList.add(msg);
        timMessageBaseCallBack.onSuccess(timMessageList);

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                timMessageBaseCallBack.onError("图片消息发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                timMessageBaseCallBack.onSuccess(timMessageList);
            }
        });
    }

    /**
     * 发送视频消息
     */
    public void sendVideo(final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        // Everything sits in one try block whose catch is empty, so an exception anywhere,
        // including inside the early checks, ends the method with no callback.
        try {
            // Requires fileMessageEntity in RuntimeVariableUtils with a non-empty local path;
            // otherwise the method returns without a callback.
            if (RuntimeVariableUtils.getInstace().fileMessageEntity == null || RuntimeVariableUtils.getInstace().fileMessageEntity.getLocalFilePath().equals("")) {
                return;
            }
            TIMMessage msg = new TIMMessage();
            TIMFileElem timFileElem = new TIMFileElem();
            timFileElem.setPath(RuntimeVariableUtils.getInstace().fileMessageEntity.getLocalFilePath());
            // The file element's name field holds the JSON of the whole fileMessageEntity, not a
            // plain file name.
            timFileElem.setFileName(GsonUtils.toJson(RuntimeVariableUtils.getInstace().fileMessageEntity));
            if (msg.addElement(timFileElem) != 0) {
                return;
            }
            TimOfflinePushUtils.setSingleMsgPush(msg, "[视频消息]");
            timMessageList.add(msg);
            timMessageBaseCallBack.onSuccess(timMessageList);

            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

                @Override
                public void onError(int code, String desc) {
                    //错误码 code
                    //错误描述 desc
                    timMessageBaseCallBack.onError("图片消息发送失败");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    timMessageBaseCallBack.onSuccess(timMessageList);
                    // A successful send also records an event through PublicFunction.eventAdd in
                    // the default event group.
                    PublicFunction.getIstance().eventAdd("红包视频发送成功", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 接收到新消息
     *
     * @param msg
     */
    public void receiveNewMessage(TIMMessage msg, final BaseCallBack<List<TIMMessage>> timMessageBaseCallBack) {
        // Incoming messages are appended with no duplicate check, so passing the same message
        // twice lists it twice.
        timMessageList.add(msg);
        timMessageBaseCallBack.onSuccess(timMessageList);
    }

    /**
     * 获取用户VIP开关
     */
    public void getUserAuthInfo(final String currentAccountid, final BaseCallBack<String> timMessageBaseCallBack) {
        // A null or empty id returns without a request or callback.
        if (currentAccountid == null || currentAccountid.equals("")) {
            return;
        }
        final List<String> accountIdList = new ArrayList<>();
        accountIdList.add(currentAccountid);
        Map<String, String> mMap = new HashMap<>();
        // The server takes a JSON array of ids under the json key; here it always holds the single
        // current id, for example ["abc"].
        mMap.put("json", GsonUtils.toJson(accountIdList));
        af.e("查询参数：" + mMap);
        ClientHttpUtils.httpPost(Constant.queryvip, mMap, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("返回的结果：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Both msg equal to OK and status 200 are required; anything else gives
                    // onFailure with an empty string, while a transport failure gives no callback.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").getAsJsonObject().keySet().size() > 0) {
                            // data is read as an id-to-integer map and merged into the shared
                            // userAuthInfoMap, so a newer reply overwrites the entry for the same
                            // id.
                            Map<String, Integer> mMap = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonObject(), new TypeToken<HashMap<String, Integer>>() {
                            }.getType());
                            if (mMap != null) {
                                RuntimeVariableUtils.getInstace().userAuthInfoMap.putAll(mMap);
                                int currentUserVipIndex = mMap.get(currentAccountid);
                                // Only a value of 3 triggers onSuccess; any other value ends with
                                // no callback.
                                if (currentUserVipIndex == 3) {  //vip
                                    timMessageBaseCallBack.onSuccess("");
                                }
                            } else {
                                timMessageBaseCallBack.onFailure("");

                            }
                        } else {
                            timMessageBaseCallBack.onFailure("");
                        }
                    } else {
                        timMessageBaseCallBack.onFailure("");

                    }
                } catch (Exception e) {
                    af.e(e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("查询用户VIP" + response.body());
            }
        });
    }

    /**
     * 查看我自己的连麦信息
     */
    public void findMySetting(String accountId, final BaseCallBack<MikeEntity> mBaseCallBack) {
        Map<String, String> map = new HashMap<>();
        // uid here is the accountId argument, not the logged-in user's uid as in the other
        // requests.
        map.put("uid", accountId);
        ClientHttpUtils.httpPost(Constant.queryMike, map, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("我的连麦信息" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // With msg OK, status 200 and data a JSON object, data becomes a MikeEntity;
                    // data of another JSON kind gives onFailure, while a non-matching msg or
                    // status, a parse exception or a transport failure gives onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").isJsonObject()) {
                            MikeEntity mikeEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), MikeEntity.class);
                            mBaseCallBack.onSuccess(mikeEntity);
                        } else {
                            mBaseCallBack.onFailure("对方连麦信息暂未设置");

                        }
                    } else {
                        mBaseCallBack.onError("对方连麦信息暂未设置");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    mBaseCallBack.onError("连麦信息获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                mBaseCallBack.onError("连麦信息获取失败");
            }
        });
    }

    /**
     * 检查银币余额能否支持聊天
     */

    public void checkSilverCoinsBalance(String targetId, final BaseCallBack<HeartDataEntity> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        // uid is the logged-in user and targetuid the chat partner passed in.
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetuid", targetId);
        ClientHttpUtils.httpPost(Constant.chatSilverConsume, map, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("聊天消耗银币" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // On 200 the data object is parsed into HeartDataEntity and its silver value
                    // replaces currentMySilverCoin before the callback runs; eventAdd is only
                    // called when the user's sex is "男".
                    if (jsonObject.get("status").getAsInt() == 200) {
                        HeartDataEntity heartDataEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), HeartDataEntity.class);
                        RuntimeVariableUtils.getInstace().currentMySilverCoin = heartDataEntity.getSilver();  //设置剩余银币数
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            PublicFunction.getIstance().eventAdd("聊天消耗银币", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());

                        }
                        baseCallBack.onSuccess(heartDataEntity);  //可以发送消息
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());   //余额不足

                    } else {
                        baseCallBack.onError("消息发送失败");

                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("消息发送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("消息发送失败");
            }
        });
    }

    /**
     * 保存草稿
     *
     * @param draf
     */
    public void saveDraft(String draf) {
        try {
            TIMMessageDraft timMessageDraft = new TIMMessageDraft();
            // The draft is stored as UTF-8 bytes in the user-defined data field, the encoding
            // getDraft reads it back with; a null draf throws inside the try and is caught.
            timMessageDraft.setUserDefinedData(draf.getBytes("UTF-8"));
            conversation.setDraft(timMessageDraft);
            af.e("保存草稿成功：" + draf);
        } catch (Exception e) {
            af.e("保存草稿异常：" + e.toString());
        }
    }

    /**
     * 清除当前的草稿
     */
    public void deleteDraft() {
        af.e("清除当前的草稿----------------------");
        // Passing null to setDraft clears this conversation's draft.
        conversation.setDraft(null);
    }

    /**
     * 获取当前会话的草稿
     */
    public void getDraft(BaseCallBack<String> baseCallBack) {
        try {
            if (conversation.hasDraft()) {
                TIMMessageDraft timMessageDraft = conversation.getDraft();
                // Decoded as UTF-8 to match saveDraft.
                String currConvDraf = new String(timMessageDraft.getUserDefinedData(), "UTF-8");
                af.e("当前会话存在草稿：" + currConvDraf);
                // An empty draft and a missing draft both finish without any callback.
                if (!currConvDraf.equals("")) {
                    baseCallBack.onSuccess(currConvDraf);
                }
            } else {
                af.e("当前会话不存在草稿：");
            }
        } catch (Exception e) {
            af.e("保存草稿异常：" + e.toString());
        }
    }

    /**
     * 检查对当前人是否是我的好友
     */
    public void checkIsMyFriends(String accountId, final BaseCallBack<Boolean> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetuid", accountId);
        ClientHttpUtils.httpPost(Constant.checkFriend, map, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("查询是否是我的好友" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // msg OK and status 200 lead to the boolean data value; other msg or status
                    // values, parse exceptions and transport failures give onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        Boolean isFriends = jsonObject.get("data").getAsBoolean();
                        // The answer is cached per accountId in friendsMap before the callback
                        // runs, overwriting an earlier answer for the same account.
                        RuntimeVariableUtils.getInstace().friendsMap.put(accountId, isFriends);
                        baseCallBack.onSuccess(isFriends);
                    } else {
                        baseCallBack.onError("好友查询失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("好友查询失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("好友查询失败");
            }
        });
    }

    /**
     * 添加当前人为好友
     */
    public void addIsMyFriend(String accountId, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetuid", accountId);
        ClientHttpUtils.httpPost(Constant.addFriend, map, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("查询是否是我的好友" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs only msg OK and status 200, the data field is not read; every
                    // other outcome, including transport failure, gives onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("添加成功");
                    } else {
                        baseCallBack.onError("添加好友失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("添加好友失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("添加好友失败");
            }
        });
    }

    /**
     * 查询当前人的sex
     */
    public void getUserSex(final String id, final BaseCallBack<String> baseCallBack) {
        List<String> list = new ArrayList<>();
        // A null or empty id fails at once, before any request is made.
        if (id == null || id.equals("")) {
            baseCallBack.onFailure("暂未开放此功能");
            return;
        }
        list.add(id);
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        // Unlike getUserAuthInfo, this request sends the logged-in uid along with the single-id
        // JSON list.
        map.put("json", GsonUtils.toJson(list));
        ClientHttpUtils.httpPost(Constant.queryIsVipWithSex, map, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("查询聊天目标的性别：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // When msg and status do not match, no callback is invoked.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonObject dataJsonObject = jsonObject.get("data").getAsJsonObject();
                        // The sex values sit under data.sex as an id-to-string map; the callback
                        // gets the entry for the requested id, while an empty map, a missing id, a
                        // parse error or a transport failure gives onFailure.
                        Map<String, String> sexMap = GsonUtils.gson.fromJson(dataJsonObject.get("sex").getAsJsonObject(), new TypeToken<HashMap<String, String>>() {
                        }.getType());
                        if (sexMap != null && sexMap.size() > 0) {
                            if (sexMap.containsKey(id)) {
                                baseCallBack.onSuccess(sexMap.get(id));
                            } else {
                                baseCallBack.onFailure("请重试");
                            }
                        } else {
                            baseCallBack.onFailure("请重试");
                        }
                    }
                } catch (Exception e) {
                    baseCallBack.onFailure("请重试");
                    af.e(e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onFailure("当前网络出异常，请重试");
            }
        });
    }


    /**
     * 上报已看过与该用户的动画
     */
    public void addUploadIsReadAnimation(String targetId, final BaseCallBack<String> baseCallBack) {
        // A null or empty targetId returns without a request or callback.
        if (targetId == null || targetId.equals("")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetuid", targetId);
        ClientHttpUtils.httpPost(Constant.updateDonghua, map, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("统计已经看过和这个人的动画：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Only status 200 counts as success; every other status, a parse error and a
                    // transport failure give onFailure with an empty string.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("");
                    } else {
                        baseCallBack.onFailure("");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onFailure("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("统计已经看过和这个人的动画：" + response.body());
                baseCallBack.onFailure("");
            }
        });
    }
}
