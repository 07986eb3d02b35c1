/*
 * Keeps one shared instance that remembers an IM id and sends custom messages over one-to-one
 * Tencent IM conversations. initIm only stores the id and getCurrentVoiceImId returns it.
 * sendMessage turns the entity into JSON with GsonUtils, puts its bytes in a custom element and
 * sends it asynchronously. Send results are only logged; the caller gets no return value and no
 * callback.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public class VoiceImUtils {
    private Context context;
    private String currentVoiceImId = "";
    private static volatile VoiceImUtils instance;

    private VoiceImUtils() {
    }

    /**
     * Double-checked locking: the volatile field makes a second thread see a fully built instance.
     * The lock is taken only while the instance is still null.
     */
    public static VoiceImUtils getInstance() {
        if (instance == null) {
            synchronized (VoiceImUtils.class) {
                if (instance == null) {
                    instance = new VoiceImUtils();
                }
            }
        }
        return instance;
    }

    public String getCurrentVoiceImId() {
        return currentVoiceImId;
    }

    public void initIm(String imID) {
        currentVoiceImId = imID;

    }

    public void sendMessage(String sendToId, CustomMessageEntity customMessageEntity) {
        // A null or empty target sends nothing and shows a short toast instead.
        if (sendToId != null && !sendToId.equals("")) {
            TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sendToId);
            TIMMessage msg = new TIMMessage();
            String data = GsonUtils.toJson(customMessageEntity);
            TIMCustomElem elem = new TIMCustomElem();
            // getBytes() with no argument encodes the JSON in the platform default charset.
            elem.setData(data.getBytes());
            // A non-zero result from addElement means the element was not attached, so the method
            // stops before anything is sent.
            if (msg.addElement(elem) != 0) {
                af.e("自定义消息发送失败---------------------");
                return;
            }
            // The send is asynchronous. Failure and success are only written to the log, and a
            // failed send is not retried.
            c2cConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    af.e("send message failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    af.e("自定义消息发送成功" + GsonUtils.toJson(customMessageEntity));
                }
            });
        } else {
            MyToast.showShortMsg("消息发送失败，没有目标ID");
        }
    }
}
