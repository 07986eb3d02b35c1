// Stand-in for Umeng share's UMShareAPI (WeChat sign-in; the served SDK needs the WeChat app).
// WeChat counts as installed only when the Java system property strangerchat.wechat.account
// names an account; sign-in then answers, on the main thread, with that account as uid/openid/name,
// and otherwise with Umeng's "app not installed" error (2008).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    private static String account() {
        String a = System.getProperty("strangerchat.wechat.account", "");
        return a.isEmpty() ? null : a;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return account() != null;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String account = account();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (account == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("2008 WeChat is not installed"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("uid", account);
            data.put("openid", account);
            data.put("name", account);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /** Sign-in answers come straight from getPlatformInfo here, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
