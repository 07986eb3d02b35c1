/*
 * Posts call-billing settlements to the balanceWalletAccount endpoint and writes the returned
 * balances into RuntimeVariableUtils. VoiceCallUtils supplies the channel id and, for periodic
 * settlements, receives the current price. Both methods build the same request from the logged-in
 * uid, the peer id and the direction of the call, and report through a BaseCallBack. They share
 * one retry counter and one isException flag on the singleton. A failed request or an unparsable
 * body reschedules the same call after one second. Once retries run out, or once any settlement
 * has already succeeded, a VOICE_To_Break_Off event is posted on EventBus instead.
 */
package com.caltenex.strangerchat.utils;

import android.os.Handler;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BalanceUtils {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; there
     * is only one BalanceUtils, so the retry state below is shared by every caller of both
     * methods.
     */
    private static volatile BalanceUtils instance;
    public static BalanceUtils getInstance() {
        if (instance == null) {
            synchronized (BalanceUtils.class) {
                if (instance == null)
                    instance = new BalanceUtils();
            }
        }
        return instance;
    }

    /**
     * Counts retries after the first attempt: failures seen at currentCount 0, 1 and 2 reschedule,
     * and a failure seen at 3 gives up, so at most four requests go out per run.
     */
    private int retryCount=3;//重试三次
    private int currentCount=0;//当前重连次数
    /**
     * Set to true after any successful settlement and never cleared in this class, so from then on
     * every failure in either method goes straight to the give-up path with no retry.
     */
    boolean isException=false;

    private BalanceUtils() {}

    /**
     * Periodic settlement: time and flag pass through unchanged as duringTime and flag; the
     * callback gets true on status 200, false on status 400, and onFailure for any other status or
     * when retries end.
     */
    public void sendBalanceAdd(String time,String flag, BaseCallBack<Boolean> baseDialogCallBack){
        Map<String,String>data=new HashMap<>();
        data.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        // Both VOICE_TYPE branches put the same type and targetuid and differ only in their af
        // calls, so the request body does not depend on VOICE_TYPE.
        if (RuntimeVariableUtils.getInstace().VOICE_TYPE==0){
            // The receiving side sends GAIN and any other SendOrReceive value sends PAY; targetuid
            // is the peer id in both cases.
            if(RuntimeVariableUtils.getInstace().SendOrReceive==CustomMessageType.ReceiveTheCall){//我方接收
                data.put("type","GAIN");
                af.e("正常语音加钱方的ID："+RuntimeVariableUtils.getInstace().currentVoiceId);
                data.put("targetuid",RuntimeVariableUtils.getInstace().currentVoiceId);
            }else {//我方发送
                data.put("type","PAY");
                af.e("正常语音扣钱方的ID："+RuntimeVariableUtils.getInstace().currentVoiceId);
                data.put("targetuid",RuntimeVariableUtils.getInstace().currentVoiceId);
            }
        }else {
            if(RuntimeVariableUtils.getInstace().SendOrReceive==CustomMessageType.ReceiveTheCall){//我方接收
                data.put("type","GAIN");
                data.put("targetuid",RuntimeVariableUtils.getInstace().currentVoiceId);
            }else {//我方发送
                data.put("type","PAY");
                data.put("targetuid",RuntimeVariableUtils.getInstace().currentVoiceId);
            }
        }

        data.put("duringTime",time);
        data.put("flag",flag);

        data.put("callingId",VoiceCallUtils.getInstance().currentChannel);
        af.e("一分钟回调事件参数："+ GsonUtils.toJson(data));
        // The request is tagged "balance", the same tag the give-up path passes to cancelRequest.
        ClientHttpUtils.httpPost("balance", Constant.balanceWalletAccount, data, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Any exception in this block counts as a failed attempt and lands in the catch
                // below, including a non-JSON body, a missing field or an exception thrown by the
                // caller's callback.
                try {
                    af.e("一分钟回调事件："+ response.body());
                    JsonObject jsObj = GsonUtils.getJsonObject(response.body());
                    if (jsObj.get("status").getAsInt() == 200) {
                        // The format is created lazily and cached on RuntimeVariableUtils, so both
                        // methods round with the same instance.
                        if (RuntimeVariableUtils.getInstace().decimalFormat==null)
                            RuntimeVariableUtils.getInstace().decimalFormat=new DecimalFormat("#.00");
                        JsonObject jsd = jsObj.get("data").getAsJsonObject();
                        try {
                            // Rounds to two decimals by formatting and reparsing: 12.3456 formats
                            // as "12.35" and parses back to 12.35.
                            RuntimeVariableUtils.getInstace().currentMyCoins=Double.parseDouble(RuntimeVariableUtils.getInstace().decimalFormat.format(jsd.get("rest").getAsDouble()));
                            RuntimeVariableUtils.getInstace().currentJieSuanMyCoins=Double.parseDouble(RuntimeVariableUtils.getInstace().decimalFormat.format(jsd.get("result").getAsDouble()));
                            RuntimeVariableUtils.getInstace().currentBuTieCoins=Double.parseDouble(RuntimeVariableUtils.getInstace().decimalFormat.format(jsd.get("resultExr").getAsDouble()));
                            af.e("当前结算成功:"+(RuntimeVariableUtils.getInstace().currentMyCoins));
                            VoiceCallUtils.getInstance().currentCallPrice=jsd.get("currentPrice").getAsInt();
                        }catch (Exception e){
                            VoiceCallUtils.getInstance().currentCallPrice=jsd.get("currentPrice").getAsInt();
                            RuntimeVariableUtils.getInstace().currentMyCoins=jsd.get("rest").getAsDouble();
                            RuntimeVariableUtils.getInstace().currentJieSuanMyCoins=jsd.get("result").getAsDouble();
                            RuntimeVariableUtils.getInstace().currentBuTieCoins=jsd.get("resultExr").getAsDouble();
                            af.e("当前结算成功2:"+(RuntimeVariableUtils.getInstace().currentMyCoins));
                        }

                        // The retry count is reset on success and on giving up, so a later failure starts
                        // again from 0 retries (unless isException now blocks retries).
                        currentCount=0;
                        isException=true;
                        baseDialogCallBack.onSuccess(true);
                    } else if (jsObj.get("status").getAsInt() == 400){
                        af.e("余额不足执行结束-------------------------------");
                        baseDialogCallBack.onSuccess(false);
                    }else {
                        baseDialogCallBack.onFailure("其他情况");
                    }

                }catch (Exception e){
                    // Give-up path: it tells EventBus listeners to break off the call, resets the
                    // counter so the next run starts from 0, and drops any request still tagged
                    // "balance".
                    if(isException || currentCount>=retryCount){
                        af.e("尝试次数已达到最大值："+currentCount);
                        EventBus.getDefault().post(new MyMessageEvent( "VOICE_To_Break_Off","offline"));
                        currentCount=0;
                        ClientHttpUtils.cancelRequest("balance");
                        baseDialogCallBack.onFailure("其它情况");
                        return;
                    }

                    af.e("正在尝试执行重新结算--------------------当前重试次数："+currentCount);
                    // The Handler binds to the looper of the thread running this callback, and
                    // currentCount rises only when the retry actually runs one second later.
                    new Handler().postDelayed(()->{
                        currentCount++;
                        // Each retry calls the method again, so it rebuilds the request from the
                        // current RuntimeVariableUtils and VoiceCallUtils values rather than
                        // resending the first body.
                        sendBalanceAdd( time, flag, baseDialogCallBack);
                    },1000);
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures follow the same retry and give-up rules as a failure to
                // parse, but pass an empty message to onFailure.
                if(isException || currentCount>=retryCount){
                    af.e("尝试次数已达到最大值："+currentCount);
                    EventBus.getDefault().post(new MyMessageEvent( "VOICE_To_Break_Off","offline"));
                    currentCount=0;
                    ClientHttpUtils.cancelRequest("balance");
                    baseDialogCallBack.onFailure("");
                    return;
                }

                af.e("正在尝试执行重新结算--------------------当前重试次数："+currentCount);
                new Handler().postDelayed(()->{
                    currentCount++;
                    sendBalanceAdd( time, flag, baseDialogCallBack);
                },1000);
            }
        });
    }


    //发送结束通知
    public void uploadEndBalance(String time,String flag, BaseCallBack<Boolean> baseCallBack) {
        Map<String,String>data=new HashMap<>();
        data.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        if (RuntimeVariableUtils.getInstace().VOICE_TYPE==0){
            if(RuntimeVariableUtils.getInstace().SendOrReceive==CustomMessageType.ReceiveTheCall){//我方接收
                data.put("type","GAIN");
                af.e("正常语音加钱方的ID："+RuntimeVariableUtils.getInstace().currentVoiceId);
                data.put("targetuid",RuntimeVariableUtils.getInstace().currentVoiceId);
            }else {//我方发送
                data.put("type","PAY");
                af.e("正常语音扣钱方的ID："+RuntimeVariableUtils.getInstace().currentVoiceId);
                data.put("targetuid",RuntimeVariableUtils.getInstace().currentVoiceId);
            }
        }else {
            if(RuntimeVariableUtils.getInstace().SendOrReceive==CustomMessageType.ReceiveTheCall){//我方接收
                data.put("type","GAIN");
                af.e("抢聊加钱方的ID："+RuntimeVariableUtils.getInstace().currentVoiceId);
                data.put("targetuid",RuntimeVariableUtils.getInstace().currentVoiceId);
            }else {//我方发送
                data.put("type","PAY");
                af.e("抢聊扣钱方的ID："+RuntimeVariableUtils.getInstace().currentVoiceId);
                data.put("targetuid",RuntimeVariableUtils.getInstace().currentVoiceId);
            }
        }

        data.put("duringTime",time);
        data.put("flag",flag);

        data.put("callingId",VoiceCallUtils.getInstance().currentChannel);
        af.e("一分钟回调事件参数："+ GsonUtils.toJson(data));


        ClientHttpUtils.httpPost("balance", Constant.balanceWalletAccount, data, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("一分钟回调事件："+ response.body());
                    JsonObject jsObj = GsonUtils.getJsonObject(response.body());
                    // Both conditions must hold; any other status or message ends with false and
                    // no retry.
                    if (jsObj.get("msg").getAsString().equals("OK") && jsObj.get("status").getAsInt() == 200) {
                            if (RuntimeVariableUtils.getInstace().decimalFormat==null)
                                RuntimeVariableUtils.getInstace().decimalFormat=new DecimalFormat("#.00");
                            JsonObject jsd = jsObj.get("data").getAsJsonObject();
                            try {
                                RuntimeVariableUtils.getInstace().currentMyCoins=Double.parseDouble(RuntimeVariableUtils.getInstace().decimalFormat.format(jsd.get("rest").getAsDouble()));
                                RuntimeVariableUtils.getInstace().currentJieSuanMyCoins=Double.parseDouble(RuntimeVariableUtils.getInstace().decimalFormat.format(jsd.get("result").getAsDouble()));
                                RuntimeVariableUtils.getInstace().currentBuTieCoins=Double.parseDouble(RuntimeVariableUtils.getInstace().decimalFormat.format(jsd.get("resultExr").getAsDouble()));
                                af.e("当前结算成功:"+(RuntimeVariableUtils.getInstace().currentMyCoins));
                            }catch (Exception e){
                                RuntimeVariableUtils.getInstace().currentMyCoins=jsd.get("rest").getAsDouble();
                                RuntimeVariableUtils.getInstace().currentJieSuanMyCoins=jsd.get("result").getAsDouble();
                                RuntimeVariableUtils.getInstace().currentBuTieCoins=jsd.get("resultExr").getAsDouble();
                                af.e("当前结算成功2:"+(RuntimeVariableUtils.getInstace().currentMyCoins));
                            }


                            currentCount = 0;
                            isException=true;
                            baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onSuccess(false);
                    }



                } catch (Exception e) {
                    // Unlike sendBalanceAdd, this give-up path does not cancel the "balance"
                    // request and reports false through onSuccess.
                    if (isException || currentCount >= retryCount) {
                        af.e("尝试次数已达到最大值：" + currentCount);
                        EventBus.getDefault().post(new MyMessageEvent("VOICE_To_Break_Off", "offline"));
                        currentCount = 0;
                        baseCallBack.onSuccess(false);
                        return;
                    }

                    af.e("正在尝试执行重新结算--------------------当前重试次数：" + currentCount);
                    new Handler().postDelayed(() -> {
                        currentCount++;
                        uploadEndBalance(time, flag,baseCallBack);
                    }, 1000);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (isException || currentCount >= retryCount) {
                    af.e("尝试次数已达到最大值：" + currentCount);
                    currentCount = 0;
                    EventBus.getDefault().post(new MyMessageEvent("VOICE_To_Break_Off", "offline"));
                    baseCallBack.onSuccess(false);
                    return;
                }

                af.e("正在尝试执行重新结算--------------------当前重试次数：" + currentCount);
                new Handler().postDelayed(() -> {
                    currentCount++;
                    uploadEndBalance(time, flag,baseCallBack);
                }, 1000);
            }
        });

    }
}
