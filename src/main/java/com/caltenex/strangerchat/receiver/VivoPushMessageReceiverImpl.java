/*
 * Subclasses the vivo push SDK's client receiver, handling the registration id callback and the
 * notification click callback. Each one only passes TAG and a short text to af.e, and nothing else
 * happens.
 */
package com.caltenex.strangerchat.receiver;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    private static final String TAG = "VIVOPushMessageReceiver";

    /**
     * TOKEN注册成功回调, 应用从服务器收到regid
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The regId goes only to af.e, so it is not kept anywhere by this class.
        af.e(TAG, "onReceiveRegId = " + regId);
    }

    /**
     * 打开通知栏消息回调
     * @param msg 消息内容
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // The contents of msg are not read, so a click takes no action beyond this call.
        af.e(TAG, "onNotificationMessageClicked");
    }
}
