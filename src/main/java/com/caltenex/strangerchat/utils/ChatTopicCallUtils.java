/*
 * Sends voice-call signalling and gift messages to another user by posting them to the
 * Constant.transmitChat endpoint. The shared instance holds the current target's uid and sex and a
 * message-type value, set through setTargetUserInfo or the setters before any transmit call and
 * reset by clearVoiceInfo. Each transmit method checks that a target exists and builds a
 * CustomMessageEntity carrying the logged-in user's uid, nickname and head image. It serializes
 * that entity to JSON and passes it, with a type tag, to sendMsg. sendMsg posts the form fields
 * and turns the server's "status" reply into a success or failure call on the caller's
 * TransmitCallMsgCallBack.
 */
package com.caltenex.strangerchat.utils;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.SendVoiceCallUserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.TransmitCallMsgCallBack;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ChatTopicCallUtils {
    /**
     * volatile makes a fully constructed instance visible to other threads under the
     * double-checked locking in getInstance.
     */
    private static volatile ChatTopicCallUtils instance;
    private ChatTopicCallUtils(){}

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating their own instance.
     */
    public static ChatTopicCallUtils getInstance(){
        if(instance == null){
            synchronized (ChatTopicCallUtils.class){
                if(instance == null){
                    instance = new ChatTopicCallUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance outright; passing null makes the next getInstance build a fresh
     * one with empty target fields.
     */
    public static void setInstance(ChatTopicCallUtils instance) {
        ChatTopicCallUtils.instance = instance;
    }

    /**
     * An empty string means "no target": every transmit method that reads this field returns early
     * on it. A null value would instead throw at the equals check.
     */
    private String targetUid = "";
    private String targetSex = "";
    /**
     * Stays 0 until set, and clearVoiceInfo sets it to -1. It becomes the first constructor
     * argument of every call entity built here.
     */
    private int customMessageType ;

    public String getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetSex() {
        return targetSex;
    }

    public void setTargetSex(String targetSex) {
        this.targetSex = targetSex;
    }

    public int getCustomMessageType() {
        return customMessageType;
    }

    public void setCustomMessageType(int customMessageType) {
        this.customMessageType = customMessageType;
    }

    /**
     * Sets all three target fields in one step; call it before any transmit method so the guard
     * and the posted targetuid/targetSex are filled.
     */
    public void setTargetUserInfo(String targetUid,String targetSex,int customMessageType){
        this.targetUid = targetUid;
        this.targetSex = targetSex;
        this.customMessageType = customMessageType;
    }

    /**
     * 申请语音通话->传递对象：被申请语音通话对象
     */
    public void transmitRequestCall(CustomMessageEntity customMessageEntity,TransmitCallMsgCallBack transmitCallMsgCallBack){
        // With no target set, a toast is shown and no request is sent, so the callback is never
        // invoked.
        if(targetUid.equals("")){
            MyToast.showShortMsg("目标对象为空");
            return;
        }
        // Unlike the other transmit methods, this one sends the caller's prebuilt entity
        // unchanged, under the "TRANSMIT_SPONNER" tag.
        sendMsg(GsonUtils.toJson(customMessageEntity),"TRANSMIT_SPONNER",transmitCallMsgCallBack);
    }

    /**
     * 申请语音通话->传递对象：主动申请语音通话对象
     */
    public void transmitRequestCancelCall(TransmitCallMsgCallBack transmitCallMsgCallBack){
        if(targetUid.equals("")){
            MyToast.showShortMsg("目标对象为空");
            return;
        }
        // Sender details are read from the logged-in user, so UserLoginUtils must already hold a
        // user entity.
        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                UserLoginUtils.getInstance().userInfoEntity.getHeadImg()
        );
        // Cancel is sent as CancelTheCall; the type tag "TRANSMIT_SPONNER_CLOSE" is what sendMsg
        // posts as the "type" field.
        CustomMessageEntity customMessageEntity = new CustomMessageEntity(customMessageType,"发起撩我通话",CustomMessageType.CancelTheCall,sendVoiceCallUserInfoEntity);
        sendMsg(GsonUtils.toJson(customMessageEntity),"TRANSMIT_SPONNER_CLOSE",transmitCallMsgCallBack);
    }

    /**
     * 申请语音通话->传递对象：接受语音通话对象
     */
    public void transmitAcceptRequestCall(TransmitCallMsgCallBack transmitCallMsgCallBack){
        if(targetUid.equals("")){
            MyToast.showShortMsg("目标对象为空");
            return;
        }
        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                UserLoginUtils.getInstance().userInfoEntity.getHeadImg()
        );
        // Acceptance is signalled as OtherAnswered under the "TRANSMIT_ACCEPT" tag.
        CustomMessageEntity customMessageEntity = new CustomMessageEntity(customMessageType,"接受语音通话",CustomMessageType.OtherAnswered,sendVoiceCallUserInfoEntity);
        sendMsg(GsonUtils.toJson(customMessageEntity),"TRANSMIT_ACCEPT",transmitCallMsgCallBack);
    }

    /**
     * 申请语音通话->传递对象：拒绝语音通话对象
     */
    public void transmitRefuseRequestCall(TransmitCallMsgCallBack transmitCallMsgCallBack){
        if(targetUid.equals("")){
            MyToast.showShortMsg("目标对象为空");
            return;
        }
        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                UserLoginUtils.getInstance().userInfoEntity.getHeadImg()
        );
        // Refusal reuses the cancel message text but carries OtherHangUp and the "TRANSMIT_REFUSE"
        // tag.
        CustomMessageEntity customMessageEntity = new CustomMessageEntity(customMessageType,"发起撩我通话",CustomMessageType.OtherHangUp,sendVoiceCallUserInfoEntity);
        sendMsg(GsonUtils.toJson(customMessageEntity),"TRANSMIT_REFUSE",transmitCallMsgCallBack);
    }

    /**
     * 申请抢聊通话->传递对象：抢接受语音通话对象
     */
    public void transmitChatTopicAcceptRequestCall(TransmitCallMsgCallBack transmitCallMsgCallBack){
        if(targetUid.equals("")){
            MyToast.showShortMsg("目标对象为空");
            return;
        }
        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                UserLoginUtils.getInstance().userInfoEntity.getHeadImg()
        );
        // Also sent as OtherAnswered, but this message additionally carries a price and channel
        // data that the plain accept does not.
        CustomMessageEntity customMessageEntity = new CustomMessageEntity(customMessageType,"接受抢聊语音通话",CustomMessageType.OtherAnswered,sendVoiceCallUserInfoEntity);
        // The price is fixed at 20 here, whatever the call.
        customMessageEntity.setPrice(20);
        af.e("我发起了请求：频道ID："+RuntimeVariableUtils.getInstace().currentVoiceChannelName);
        // The current voice channel name goes in extra and the current target token in
        // backupField. Both are read from RuntimeVariableUtils at send time, so they must be set
        // before this call.
        customMessageEntity.setExtra(RuntimeVariableUtils.getInstace().currentVoiceChannelName);
        customMessageEntity.setBackupField(RuntimeVariableUtils.getInstace().currentTargetToken);
        sendMsg(GsonUtils.toJson(customMessageEntity),"TRANSMIT_GRAB_ACCEPT",transmitCallMsgCallBack);
    }

    /**
     * 申请语音通话->传递对象：结束语音通话对象
     */
    public void transmitEndRequestCall(TransmitCallMsgCallBack transmitCallMsgCallBack){
        if(targetUid.equals("")){
            MyToast.showShortMsg("目标对象为空");
            return;
        }
        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                UserLoginUtils.getInstance().userInfoEntity.getHeadImg()
        );
        CustomMessageEntity customMessageEntity = new CustomMessageEntity(customMessageType,"结束通话",CustomMessageType.OtherEndTheCall,sendVoiceCallUserInfoEntity);
        // The entity is serialized twice: once for this log line and again for the request.
        af.e("结束通话参数："+GsonUtils.toJson(customMessageEntity));
        sendMsg(GsonUtils.toJson(customMessageEntity),"TRANSMIT_END",transmitCallMsgCallBack);
    }

    /**
     * 申请语音通话->传递对象：发送礼物对象
     */
    public void transmitSendGiftRequestCall(BaseDialogCallBack<CustomMessageEntity> baseDialogCallBack,TransmitCallMsgCallBack transmitCallMsgCallBack){
        if(targetUid.equals("")){
            MyToast.showShortMsg("目标对象为空");
            return;
        }

        // With no gift selected, the method returns silently: no toast and no callback.
        if(RuntimeVariableUtils.getInstace().sendGiftEntity == null){
            return;
        }

        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                UserLoginUtils.getInstance().userInfoEntity.getHeadImg()
        );
        CustomMessageEntity customMessageEntity = null;
        // A gift whose activity is "magic" is sent as MAGIC_GIFT, and any other as GIFT. In both
        // cases the third argument is -1 and the call message type is not used.
        if(RuntimeVariableUtils.getInstace().sendGiftEntity.getSoulGiftEntity().getActivity().equals("magic")){
            customMessageEntity = new CustomMessageEntity(CustomMessageType.MAGIC_GIFT,"魔法礼物赠送消息",-1,sendVoiceCallUserInfoEntity);
        }else {
            customMessageEntity = new CustomMessageEntity(CustomMessageType.GIFT,"礼物赠送消息",-1,sendVoiceCallUserInfoEntity);
        }
        // The whole selected gift entity is embedded as a JSON string in extra.
        customMessageEntity.setExtra(GsonUtils.toJson(RuntimeVariableUtils.getInstace().sendGiftEntity));
        // The caller gets the entity before the network send starts, so it receives it whether or
        // not the send later succeeds.
        baseDialogCallBack.callBack(customMessageEntity);
        sendMsg(GsonUtils.toJson(customMessageEntity),"TRANSMIT_GIFT",transmitCallMsgCallBack);
    }

    /**
     * 申请提示语消息通话->传递对象：提示语消息对象
     */
    public void transmitOthersMsgRequestCall(int msgType, String uid, TransmitCallMsgCallBack transmitCallMsgCallBack){
        // This checks the uid argument, not the stored targetUid, so it works without a call
        // target being set.
        if(uid.equals("")){
            MyToast.showShortMsg("目标对象为空");
            return;
        }
        SendVoiceCallUserInfoEntity sendVoiceCallUserInfoEntity = new SendVoiceCallUserInfoEntity(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                UserLoginUtils.getInstance().userInfoEntity.getNickname(),
                UserLoginUtils.getInstance().userInfoEntity.getHeadImg()
        );
        // The caller's msgType fills the sub-type slot, while the stored customMessageType still
        // fills the first argument.
        CustomMessageEntity customMessageEntity = new CustomMessageEntity(customMessageType,"其他类型消息",msgType,sendVoiceCallUserInfoEntity);
        // Goes through sendVeryBusyMsg so the explicit uid is posted as targetuid instead of the
        // stored field.
        sendVeryBusyMsg(GsonUtils.toJson(customMessageEntity),uid,"OTHERS",transmitCallMsgCallBack);
    }

    /**
     * Posts uid, targetuid, type, ext (the entity JSON), sex and targetSex as a form map. Each
     * target value comes from the stored fields at the moment of the call.
     */
    public void sendMsg(String ext,String type,TransmitCallMsgCallBack transmitCallMsgCallBack){
        Map<String,String> map = new HashMap();
        map.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetuid",targetUid);
        map.put("type",type);
        map.put("ext",ext);
        map.put("sex",UserLoginUtils.getInstance().userInfoEntity.getSex());
        map.put("targetSex",targetSex);
        ClientHttpUtils.httpPost(Constant.transmitChat,map,new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    af.e("消息转发成功："+ response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // A status of 200 reports success. Any other status reports the server's "msg"
                    // text; for example {"status":400,"msg":"x"} calls transmitFailed("x"). A
                    // missing field or a non-JSON body throws and falls into the generic failure
                    // below.
                    if(jsonObject.get("status").getAsInt() == 200){
                        transmitCallMsgCallBack.transmitSuccess(200);
                    }else if(jsonObject.get("status").getAsInt() == 400){
                        transmitCallMsgCallBack.transmitFailed(jsonObject.get("msg").getAsString());
                    }else {
                        transmitCallMsgCallBack.transmitFailed(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    transmitCallMsgCallBack.transmitFailed("消息发送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A transport-level error gives the same fixed message whatever the cause.
                transmitCallMsgCallBack.transmitFailed("服务器繁忙");
            }
        });
    }

    /**
     * 非特定类别消息发送
     */
    public void sendVeryBusyMsg(String ext, String targetUid, String type, TransmitCallMsgCallBack transmitCallMsgCallBack){
        Map<String,String> map = new HashMap();
        map.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetuid",targetUid);
        map.put("type",type);
        map.put("ext",ext);
        map.put("sex",UserLoginUtils.getInstance().userInfoEntity.getSex());
        map.put("targetSex",targetSex);
        ClientHttpUtils.httpPost(Constant.transmitChat,map,new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    af.e("消息转发成功："+ response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("status").getAsInt() == 200){
                        transmitCallMsgCallBack.transmitSuccess(200);
                    }else if(jsonObject.get("status").getAsInt() == 400){
                        transmitCallMsgCallBack.transmitFailed(jsonObject.get("msg").getAsString());
                    }else {
                        transmitCallMsgCallBack.transmitFailed(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    transmitCallMsgCallBack.transmitFailed("消息发送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                transmitCallMsgCallBack.transmitFailed("服务器繁忙");
            }
        });
    }

    /**
     * After this, every transmit method except transmitOthersMsgRequestCall stops at its
     * empty-target guard until a new target is set.
     */
    public void clearVoiceInfo(){
        targetUid = "";
        targetSex = "";
        customMessageType = -1;
    }
}
