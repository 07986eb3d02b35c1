// Stand-in for Umeng push's UmengNotificationClickHandler: what a tap on a push notification with
// a custom action does; the app overrides it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
