/*
 * Keeps the client-side state of a group chat hall: a shared list of parsed hall messages, a queue
 * of gift ids and the IM conversation for the joined group. Incoming and locally stored messages
 * arrive as JSON text elements, are parsed into GroupMsgEntity objects, filtered by send type and
 * appended to the shared list, and callbacks that take message lists receive that whole list.
 * Sending builds an entity from the logged-in user's profile, appends it locally, reports it, then
 * sends it to the group. The HTTP methods post to server endpoints and copy returned coin balances
 * into RuntimeVariableUtils, while initGroup, reflashGroup and the send methods set the
 * conversation that handlerMsg uses to mark messages read.
 */
package com.caltenex.strangerchat.model;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.GroupMsgEntity;
import com.caltenex.strangerchat.entity.GroupMsgType;
import com.caltenex.strangerchat.entity.HallConfigEntity;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Callbacks receive the same live list object that getGroupMsgEntities returns, so anything
 * appended here is visible to every holder of that list.
 */
public class UserCenterModel {
    //当前加入的群ID
    private String currentJoinGroupId = "4";
    //本地缓存的大厅消息
    private List<GroupMsgEntity> groupMsgEntities = new ArrayList<>();
    /**
     * Null until initGroup finds a group, reflashGroup succeeds or a send method runs; while it is
     * null, handlerMsg skips marking messages read.
     */
    TIMConversation timConversation;
    /**
     * Created with the instance; initGroup recreates it only if it has been set to null.
     */
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Bound to the looper of the thread that constructs the model; initGroup posts its final
     * callback through it, so that callback runs on that thread.
     */
    Handler handler = new Handler(Looper.myLooper());
    /**
     * Until setSvgaImageView is called, checkIsRunAnimation does nothing, so gift ids are not
     * queued.
     */
    SVGAImageView svgaImageView;

    public void setSvgaImageView(SVGAImageView svgaImageView) {
        this.svgaImageView = svgaImageView;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<GroupMsgEntity> getGroupMsgEntities() {
        return groupMsgEntities;
    }

    /**
     * This class only appends to this list; getGiftIdList exposes the same list object.
     */
    private List<String> giftIdList = new ArrayList<>();

    public List<String> getGiftIdList() {
        return giftIdList;
    }

    /**
     * 处理接收到的大厅消息
     *
     * @param timMessage
     */
    public void handlerMsg(TIMMessage timMessage, BaseCallBack<List<GroupMsgEntity>> baseCallBack) {
        af.b("当前收到的实体消息数据", timMessage);
        // The read-marking result is ignored in both outcomes, so a failure here does not stop the
        // parsing below.
        if (timConversation != null) {
            timConversation.setReadMessage(timMessage, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
        //遍历群组消息元素列表
        for (int j = 0; j < timMessage.getElementCount(); ++j) {
            TIMElem elem = timMessage.getElement(j);
            TIMElemType elemType = elem.getType();
            Object[] objects = new Object[1];
            objects[0] = "当前收到大厅消息的类型：" + elemType;
            af.e(objects);
            // Only text elements carry hall payloads; other element types are logged and skipped.
            if (elemType == TIMElemType.Text) {
                // Trimming happens before parsing: at 500 entries the oldest one at index 0 is
                // dropped, so after one add the list is back at 500. A text element that later
                // fails to parse or has another send type still causes the drop.
                if (groupMsgEntities.size() >= 500) {
                    groupMsgEntities.remove(0);
                }
                try {
                    // The text must be a JSON object; non-JSON text, or a JSON array or primitive,
                    // throws in parse or getAsJsonObject and lands in the catch below, which only
                    // logs.
                    GroupMsgEntity groupMsgEntity = GsonUtils.returnEntity(new JsonParser().parse(((TIMTextElem) timMessage.getElement(j)).getText()).getAsJsonObject(), GroupMsgEntity.class);
                    af.b("当前收到大厅消息le:" + GsonUtils.toJson(groupMsgEntity));
                    // Three send types are accepted; any other type is neither stored nor
                    // reported. A null send type makes equals throw, which the catch below
                    // handles.
                    if (groupMsgEntity.getMsgSendType().equals(GroupMsgType.SYSTEM_MSG)) {
                        groupMsgEntities.add(groupMsgEntity);
                        baseCallBack.onSuccess(groupMsgEntities);
                    } else if (groupMsgEntity.getMsgSendType().equals(GroupMsgType.TEXT_NORMAL_MSG)) {
                        groupMsgEntities.add(groupMsgEntity);
                        baseCallBack.onSuccess(groupMsgEntities);
                    } else if (groupMsgEntity.getMsgSendType().equals(GroupMsgType.GIFT_MSG)) {
                        groupMsgEntities.add(groupMsgEntity);
                        // Gift messages also feed the animation queue before the callback runs.
                        checkIsRunAnimation(groupMsgEntity);
                        baseCallBack.onSuccess(groupMsgEntities);
                    }
                } catch (Exception e) {
                    Object[] objectss = new Object[1];
                    objectss[0] = "当前收到大厅消息异常：" + e.toString();
                    af.e(objectss);
                }
            }
        }
    }

    //检测是否可以执行动画
    public void checkIsRunAnimation(GroupMsgEntity groupMsgEntity) {
        // With no view registered the gift id is dropped rather than queued.
        if (svgaImageView != null) {
            // Both branches queue the gift id; only when a() returns false is PLAY_ANIMATION
            // posted through EventBus, with an empty payload.
            if (svgaImageView.a()) {
                //说明当前动画没有结束，将礼物ID加入数组
                giftIdList.add(groupMsgEntity.getGiftId());
            } else {
                giftIdList.add(groupMsgEntity.getGiftId());
                //说明当前动画结束了，直接播放动画
                EventBus.getDefault().post(new MyMessageEvent("PLAY_ANIMATION", ""));
            }
        }
    }

    /**
     * 获取当前加入的群并加载本地历史大厅消息
     */
    public void initGroup(BaseCallBack<List<GroupMsgEntity>> baseCallBack) {
        af.e("获取当前加入的群ID----------------------------------");
        // Recreates the executor and handler only if they were cleared; a handler created here
        // binds to the calling thread's looper.
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        // Only the group-list request starts on the pool thread; results come back through SDK
        // callbacks and the final list is delivered through handler.
        cachedThreadPool.execute(() -> {
            TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                @Override
                public void onError(int i, String s) {
                    af.e("获取加入群信息失败：" + i, s);
                }

                @Override
                public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                    af.e("当前加入过的群数量：" + timGroupBaseInfos.size());
                    // With no joined groups nothing further happens and the callback is never
                    // called; with several groups, only the first one returned is used.
                    if (timGroupBaseInfos.size() > 0) {
                        currentJoinGroupId = timGroupBaseInfos.get(0).getGroupId();
                        af.e("当前加入的群ID：" + currentJoinGroupId);
                        // Stored so that handlerMsg can mark messages read in this group.
                        timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, currentJoinGroupId);
                        if (timConversation != null) {
                            // Loads up to 150 locally stored messages with no anchor message; the
                            // error callback is empty, so a failure leaves baseCallBack uncalled.
                            timConversation.getLocalMessage(150, null, new TIMValueCallBack<List<TIMMessage>>() {
                                @Override
                                public void onSuccess(List<TIMMessage> timMessages) {
                                    // A null or empty history also skips the callback.
                                    if (timMessages != null && timMessages.size() > 0) {
                                        //循环遍历消息
                                        List<GroupMsgEntity> msgEntityList = new ArrayList<>();
                                        // Messages are parsed element by element as in handlerMsg,
                                        // but into a local list, so the shared list is changed
                                        // once after the loop.
                                        for (final TIMMessage message : timMessages) {
                                            for (int j = 0; j < message.getElementCount(); ++j) {
                                                TIMElem elem = message.getElement(j);
                                                TIMElemType elemType = elem.getType();
                                                if (elemType == TIMElemType.Text) {
                                                    try {
                                                        // Unlike handlerMsg, this checks isJsonObject first,
                                                        // so a JSON array or primitive is logged and
                                                        // skipped; text that is not JSON at all still throws
                                                        // in parse and is caught per element.
                                                        boolean isJson = new JsonParser().parse(((TIMTextElem) message.getElement(j)).getText()).isJsonObject();
                                                        if (isJson) {
                                                            GroupMsgEntity groupMsgEntity;
                                                            groupMsgEntity = GsonUtils.returnEntity(new JsonParser().parse(((TIMTextElem) message.getElement(j)).getText()).getAsJsonObject(), GroupMsgEntity.class);
                                                            af.b("获取历史大厅消息:" + GsonUtils.toJson(groupMsgEntity));
                                                            // Same three send types as handlerMsg; entities of
                                                            // any other type are dropped.
                                                            if (groupMsgEntity.getMsgSendType().equals(GroupMsgType.SYSTEM_MSG)) {
                                                                msgEntityList.add(groupMsgEntity);
                                                            } else if (groupMsgEntity.getMsgSendType().equals(GroupMsgType.TEXT_NORMAL_MSG) ||
                                                                    groupMsgEntity.getMsgSendType().equals(GroupMsgType.GIFT_MSG)) {
                                                                msgEntityList.add(groupMsgEntity);
                                                            }
                                                        } else {
                                                            af.e("大厅消息不属于json：-------------");
                                                        }
                                                    } catch (Exception e) {
                                                        af.e("获取历史大厅消息异常：" + e.toString());
                                                    }
                                                }

                                            }
                                        }
                                        // History is appended after whatever entries the list
                                        // already holds, in the order the SDK returned them,
                                        // without the 500-entry trimming that handlerMsg applies.
                                        groupMsgEntities.addAll(msgEntityList);
                                        // Posted so the callback runs on the looper thread
                                        // captured in the handler field rather than the SDK
                                        // callback thread.
                                        handler.post(() -> baseCallBack.onSuccess(groupMsgEntities));
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        }
                    }
                }
            });
        });
    }

    /**
     * 单独刷新群ID
     */
    public void reflashGroup() {
        // Refreshes only the group id and conversation; it loads no messages, reports nothing and
        // returns before the request completes, so a caller keeps using the old id.
        af.e("获取当前加入的群ID----------------------------------");
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                af.e("获取加入群信息失败：" + i, s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                af.e("当前加入过的群数量：" + timGroupBaseInfos.size());
                // An empty group list leaves currentJoinGroupId and timConversation unchanged.
                if (timGroupBaseInfos.size() > 0) {
                    currentJoinGroupId = timGroupBaseInfos.get(0).getGroupId();
                    af.e("当前加入的群ID：" + currentJoinGroupId);
                    timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, currentJoinGroupId);
                }
            }
        });
    }

    /**
     * 用来检查是否加入群
     *
     * @param baseCallBack
     */
    public void checkIsJoinGroup(BaseCallBack<HallConfigEntity> baseCallBack) {
        // baseCallBack is reached only when the user is in no group: the hall config is then
        // fetched and its result forwarded. If any group is joined, or the list request fails,
        // baseCallBack is never called.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                af.e("获取加入群信息失败：" + i, s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                if (timGroupBaseInfos.size() == 0) {
                    af.e("刷新大厅配置信息,当前加入过的群数量为0-----------执行重新加入：");
                    getHallConfig(baseCallBack);
                }
            }
        });
    }

    /**
     * Posts uid and type to hallSendMsg. Status 200 updates coin balances and calls onSuccess with
     * an empty string, 400 calls onFailure("400"), and any other status calls onError with the
     * server's msg. A malformed body or a missing field throws and becomes onError with the same
     * fixed retry text used on HTTP failure.
     */
    public void checkIsCanSendHallMsg(String type, BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        // Requires UserLoginUtils to hold a user profile; the uid is read before the request and
        // outside any try block.
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("type", type);
        ClientHttpUtils.httpPost(Constant.hallSendMsg, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.b("发送大厅消息返回数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                        // data.icon and data.silver are read as doubles and overwrite the shared
                        // runtime balances before any callback runs.
                        RuntimeVariableUtils.getInstace().currentMyCoins = jsonObject1.get("icon").getAsDouble();
                        RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObject1.get("silver").getAsDouble();
                        //如果当前是彩色消息，则立马检测当前余额是否还充足
                        if (type.equals("color")) {
                            // The balance check needs all three: type "color", a user whose sex is
                            // "男", and IsItOnThePhone set to true.
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                                    VoiceCallUtils.getInstance().checkMoneyIsEdit();
                                    af.e("大厅TAG", "当前通话中检查余额");
                                } else {
                                    af.e("大厅TAG", "当前通话已经结束--------------不检查余额");
                                }
                            }
                        }
                        // The callback carries no data; callers read the new balances from
                        // RuntimeVariableUtils.
                        baseCallBack.onSuccess("");
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        baseCallBack.onFailure("400");
                    } else {
                        // For any status besides 200 and 400 the msg field is read; if it is
                        // missing, the exception becomes the fixed retry error.
                        baseCallBack.onError(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("当前网络延迟较高，请稍候重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // An HTTP failure reports the same text as a parse failure, so callers cannot tell
                // the two apart.
                baseCallBack.onError("当前网络延迟较高，请稍候重试");
            }
        });
    }

    /**
     * 发送大厅消息
     *
     * @param groupMsg
     * @param type
     */
    public void sendHallMsg(String groupMsg, String type, BaseCallBack<List<GroupMsgEntity>> baseCallBack) {
        // Only an empty id triggers reflashGroup, and since that call returns before the request
        // completes, this send still uses the current id.
        if (currentJoinGroupId.equals("")) {
            reflashGroup();
        }
        try {
            Integer isFlashWord;
            // Type "color" selects CUSTOM_COLOR_MSG and every other value selects
            // NORAML_COLOR_MSG; a null type throws and is caught at the bottom, so nothing is
            // added or sent.
            if (type.equals("color")) {
                isFlashWord = GroupMsgType.CUSTOM_COLOR_MSG;
            } else {
                isFlashWord = GroupMsgType.NORAML_COLOR_MSG;
            }
            GroupMsgEntity groupMsgEntity = new GroupMsgEntity(GroupMsgType.TEXT_NORMAL_MSG, isFlashWord, groupMsg,
                    UserLoginUtils.getInstance().userInfoEntity.getUid(), UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                    UserLoginUtils.getInstance().userInfoEntity.getSex(), UserLoginUtils.getInstance().userInfoEntity.getHeadImg());
            // Male users get a vip level: 2 for vipType "blackGlod", 1 for any other VIP, 0 for
            // non-VIP. Other users get status 2 when their account status is 2 or 3, otherwise 0;
            // each entity sets only one of the two fields.
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                //检查是否是VIP
                if (UserLoginUtils.getInstance().userInfoEntity.isVip()) {
                    if (UserLoginUtils.getInstance().userInfoEntity.getVipType().equals("blackGlod")) {
                        groupMsgEntity.setVip(2);
                    } else {
                        groupMsgEntity.setVip(1);
                    }
                } else {
                    groupMsgEntity.setVip(0);
                }
            } else {
                if (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2 || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3) {
                    groupMsgEntity.setStatus(2);
                } else {
                    groupMsgEntity.setStatus(0);
                }
            }
            //发送大厅消息
            timConversation = TIMManager.getInstance()
                    .getConversation(TIMConversationType.Group,    //会话类型：群组
                            currentJoinGroupId);                   //群组Id

            // The entity is serialized to JSON as a single text element, the format that
            // handlerMsg and initGroup parse back.
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(GsonUtils.toJson(groupMsgEntity));
            //将elem添加到消息
            if (msg.addElement(elem) != 0) {
                // A non-zero result from addElement ends the send before the local add, so neither
                // the list nor the callback sees the message.
                Object[] objects = new Object[1];
                objects[0] = "addElement failed";
                af.e(objects);
                return;
            }
            //添加到list本地展示用
            groupMsgEntities.add(groupMsgEntity);
            // The message is shown locally and reported before the network send finishes; a later
            // send failure neither removes it nor notifies the caller.
            baseCallBack.onSuccess(groupMsgEntities);
            timConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    af.e("群组消息发送失败: " + code + " errmsg: " + desc);
                    // Only error code 10007 triggers a group refresh; other codes are just logged,
                    // and the failed message is not resent.
                    if (code == 10007) {
                        //执行重新加入群
                        reflashGroup();
                    }
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    af.e("群组消息发送成功----------------------");
                }
            });
        } catch (Exception e) {
            // Any exception is only logged; if it occurs before the local add, the callback is
            // never called.
            af.e("发送普通群组消息异常：" + e.toString());
        }
    }

    /**
     * Builds a gift entry with send type GIFT_MSG, color -1 and empty text, applies the same vip
     * and status rules as sendHallMsg, then adds the recipient from serachUserEntity and the gift
     * from the shared sendGiftEntity. It keeps sendHallMsg's order: local add and callback first,
     * network send after.
     */
    public void sendHallGiftMsg(HallSerachUserEntity serachUserEntity, BaseCallBack<List<GroupMsgEntity>> baseCallBack) {
        if (currentJoinGroupId.equals("")) {
            reflashGroup();
        }
        try {
            GroupMsgEntity groupMsgEntity = new GroupMsgEntity(GroupMsgType.GIFT_MSG, -1, "",
                    UserLoginUtils.getInstance().userInfoEntity.getUid(), UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                    UserLoginUtils.getInstance().userInfoEntity.getSex(), UserLoginUtils.getInstance().userInfoEntity.getHeadImg());
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                //检查是否是VIP
                if (UserLoginUtils.getInstance().userInfoEntity.isVip()) {
                    if (UserLoginUtils.getInstance().userInfoEntity.getVipType().equals("blackGlod")) {
                        groupMsgEntity.setVip(2);
                    } else {
                        groupMsgEntity.setVip(1);
                    }
                } else {
                    groupMsgEntity.setVip(0);
                }
            } else {
                if (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2 || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3) {
                    groupMsgEntity.setStatus(2);
                } else {
                    groupMsgEntity.setStatus(0);
                }
            }
            // Gift data comes from shared runtime state, so it must be set before this call; if it
            // or its gift entity is null, the exception is caught and nothing is added or sent.
            SendGiftEntity sendGiftEntity = RuntimeVariableUtils.getInstace().sendGiftEntity;
            // The gift id is turned into text by concatenation, so entries carry it as a String,
            // the type that checkIsRunAnimation queues.
            groupMsgEntity.setGiftAndUserInfo(serachUserEntity.getUid(), serachUserEntity.getNickname(), serachUserEntity.getHeadImg(), serachUserEntity.getSex(),
                    sendGiftEntity.getSoulGiftEntity().getGiftId() + "", sendGiftEntity.getSoulGiftEntity().getName(), sendGiftEntity.getSoulGiftEntity().getGiftImg(), 1);
            //发送大厅消息
            timConversation = TIMManager.getInstance()
                    .getConversation(TIMConversationType.Group,    //会话类型：群组
                            currentJoinGroupId);                   //群组Id

            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(GsonUtils.toJson(groupMsgEntity));
            //将elem添加到消息
            if (msg.addElement(elem) != 0) {
                Object[] objects = new Object[1];
                objects[0] = "addElement failed";
                af.e(objects);
                return;
            }
            //添加到list本地展示用
            groupMsgEntities.add(groupMsgEntity);
            baseCallBack.onSuccess(groupMsgEntities);
            timConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    af.e("群组消息发送失败: " + code + " errmsg: " + desc);
                    // Same recovery as in sendHallMsg: only this code refreshes the group.
                    if (code == 10007) {
                        //执行重新加入群
                        reflashGroup();
                    }
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    af.e("群组消息发送成功----------------------");
                }
            });
        } catch (Exception e) {
            af.e("消息发送异常：" + e.toString());
        }
    }


    /**
     * Posts uid to hallConfig. Status 200 maps data into a HallConfigEntity for onSuccess; unlike
     * the send endpoints, every other status goes to onFailure with the server's msg. Parse errors
     * and HTTP failures both report the fixed retry text through onError.
     */
    public void getHallConfig(BaseCallBack<HallConfigEntity> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.hallConfig, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("获取大厅配置返回数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // A missing status field makes getAsInt throw, which the catch below turns
                    // into onError.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                        HallConfigEntity hallConfigEntity = GsonUtils.returnEntity(jsonObject1, HallConfigEntity.class);
                        baseCallBack.onSuccess(hallConfigEntity);
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("当前网络延迟较高，请稍候重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("获取大厅配置失败：" + response.body());
                baseCallBack.onError("当前网络延迟较高，请稍候重试");
            }
        });
    }

    /**
     * Posts uid and msg to queryTopIconAndSend. Status 200 updates balances and reports success;
     * 401 refreshes balances, stores data.currenticon in currentJingPaiPrice and calls
     * onFailure("401"); 400 calls onFailure("400"); any other status reports the server's msg
     * through onError.
     */
    public void sendTopMsg(String msg, BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("msg", msg);
        ClientHttpUtils.httpPost(Constant.queryTopIconAndSend, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.b("发送大厅消息返回数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                        RuntimeVariableUtils.getInstace().currentMyCoins = jsonObject1.get("icon").getAsDouble();
                        RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObject1.get("silver").getAsDouble();
                        // After a charge, the balance check applies to users whose sex is "男" and
                        // only while IsItOnThePhone is true; unlike checkIsCanSendHallMsg, there
                        // is no message-type condition.
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                                VoiceCallUtils.getInstance().checkMoneyIsEdit();
                                af.e("大厅TAG", "当前通话中检查余额");
                            } else {
                                af.e("大厅TAG", "当前通话已经结束--------------不检查余额");
                            }
                        }
                        baseCallBack.onSuccess("");
                    } else if (jsonObject.get("status").getAsInt() == 401) {
                        //说明最低竞拍价发生改变
                        JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                        RuntimeVariableUtils.getInstace().currentMyCoins = jsonObject1.get("icon").getAsDouble();
                        RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObject1.get("silver").getAsDouble();
                        // On 401, balances and the price are stored and the balance check runs as
                        // in the 200 branch, all before onFailure reports the code.
                        RuntimeVariableUtils.getInstace().currentJingPaiPrice = jsonObject1.get("currenticon").getAsInt();
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                                VoiceCallUtils.getInstance().checkMoneyIsEdit();
                                af.e("大厅TAG", "当前通话中检查余额");
                            } else {
                                af.e("大厅TAG", "当前通话已经结束--------------不检查余额");
                            }
                        }
                        baseCallBack.onFailure("401");
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        baseCallBack.onFailure("400");
                    } else {
                        baseCallBack.onError(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("当前网络延迟较高，请稍候重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络延迟较高，请稍候重试");
            }
        });
    }

    /**
     * Posts uid, msg and the bid price as text to hallSendTop. Status 200 behaves as in
     * sendTopMsg; here 400 is checked before 401, and on 401 data itself is the new price, so
     * balances are not refreshed.
     */
    public void sendJingPaiTopMsg(String msg, Integer price, BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("msg", msg);
        // Concatenation turns a null price into the text "null" instead of throwing, so the
        // request is still sent.
        map.put("icon", price + "");
        ClientHttpUtils.httpPost(Constant.hallSendTop, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.b("发送大厅竞拍置顶消息返回数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                        RuntimeVariableUtils.getInstace().currentMyCoins = jsonObject1.get("icon").getAsDouble();
                        RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObject1.get("silver").getAsDouble();
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                                VoiceCallUtils.getInstance().checkMoneyIsEdit();
                                af.e("大厅TAG", "当前通话中检查余额");
                            } else {
                                af.e("大厅TAG", "当前通话已经结束--------------不检查余额");
                            }
                        }
                        baseCallBack.onSuccess("");
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        baseCallBack.onFailure("400");
                    } else if (jsonObject.get("status").getAsInt() == 401) {
                        // data is read directly as an int; if the server sends an object here,
                        // getAsInt throws and the catch reports the retry text through onError.
                        RuntimeVariableUtils.getInstace().currentJingPaiPrice = jsonObject.get("data").getAsInt();
                        baseCallBack.onFailure("401");
                    } else {
                        baseCallBack.onError(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("当前网络延迟较高，请稍候重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络延迟较高，请稍候重试");
            }
        });
    }
}
