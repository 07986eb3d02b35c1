/*
 * Subclasses the push library's PushService and overrides both processMessage overloads, passing
 * each message to the superclass first and then a labelled string built from it to af.e.
 */
package com.caltenex.strangerchat.services;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.e.a_2;
import com.coloros.mcssdk.e.g;

/**
 * 推送消息服务类
 */
public class PushMessageService extends PushService {
    @Override
    public void processMessage(Context context, a_2 message) {
        super.processMessage(context, message);
        af.e("收到oppo普通应用消息------------"+message.a());
    }

    @Override
    public void processMessage(Context context, g message) {
        // Unlike the other overload, this one hands the superclass the application context rather
        // than the given context.
        super.processMessage(context.getApplicationContext(), message);
        af.e("收到oppo透传消息------------"+message.b());
    }


}
