package com.valnezo.api2;

import android.os.Build;
import android.text.TextUtils;

import com.valnezo.api.AppInfo;
import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.promotion.net.AsyncLoader;
import com.valnezo.api.api2.net.BaseClient;
import com.valnezo.util.CodecUtils;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignedApiClient {
    public final String appId;
    public final String secret;
    public final String openId;

    SignedApiClient(String appId, String secret, String openId) {
        this.appId = appId;
        this.secret = secret;
        this.openId = openId;
    }

    public void request(String urlPath, ApiCallback.AsyncCallback<String> callback) {
        String url = getBaseUrl() + urlPath;
        Map<String, String> params = sign(urlPath, (Map<String, String>) null);
        AsyncLoader.enqueueRequest(url, params, callback, BaseClient.defaultOptions);
    }

    public Map<String, String> sign(String urlPath, Map<String, String> params) {
        Map<String, String> params2 = addCommonParams(params);
        String signature = computeSignature(urlPath, params2);
        params2.put("signature", signature);
        return params2;
    }

    private Map<String, String> addCommonParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put("os", "Android" + Build.VERSION.RELEASE);
        params.put("sdk_version", "3.1.2");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("app_id", appId);
        params.put("ssl_res", "true");

        String appName = AppInfo.getAppName();
        if (appName != null) {
            params.put("app_name", appName);
        }
        params.put("package_name", AppInfo.getPackageName());
        params.put("device_no", AppInfo.getDeviceId());

        if (openId != null) {
            params.put("openid", openId);
        }

        params.remove("signature");
        return params;
    }

    public String computeSignature(String urlPath, Map<String, String> params) {
        if (params != null) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            List<CharSequence> paramPairs = new ArrayList<>();
            for (String k : keys) {
                paramPairs.add(new StringBuilder(k).append('=').append(params.get(k)));
            }
            String join = urlPath + secret + TextUtils.join("&", paramPairs);
            try {
                return CodecUtils.md5(join).toUpperCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    protected String getBaseUrl() {
        return System.getProperty("strangerchat.server", "https://apis.sdkhost.example") + "/private/v2";
    }
}
