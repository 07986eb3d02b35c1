/*
 * API client that keeps an access token for signed requests. getToken() checks the in-memory
 * cache, then the token stored in preferences, and otherwise requests a new one. It reads the
 * result from one-element arrays that TokenResponseHandler fills, stores it, and copies token,
 * status and error into the current instance. authorize() waits up to 15 s for TokenCallback to
 * deliver openId and then calls getToken(). buildParams() adds device and app fields, openId and
 * the cached token, then a signature from sign().
 */
package com.valnezo.store;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.valnezo.api.AppInfo;
import com.valnezo.common.api.http.ApiClient;
import com.valnezo.promotion.net.AsyncLoader;
import com.valnezo.util.CodecUtils;
import com.valnezo.util.PrefStore;
import com.valnezo.sdk.Analytics;
import com.valnezo.store.api.model.AccessToken;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AccessTokenManager extends ApiClient {

    /**
     * getInstance() replaces this instance when it is null or no longer alive.
     */
    private static AccessTokenManager instance;

    private int lastStatus;
    private String lastError;

    String openId;

    private AccessToken tokenCache;

    public static synchronized AccessTokenManager getInstance() {
        AccessTokenManager result = instance;
        if (result == null || !result.isAlive()) {
            result = new AccessTokenManager();
            instance = result;
        }
        return result;
    }

    /**
     * Clears the reference before release, so the next getInstance() builds a new manager.
     */
    static void reset() {
        AccessTokenManager manager = instance;
        instance = null;
        if (manager != null)
            manager.release();
    }

    public static synchronized AccessToken getToken() {
        AccessTokenManager manager = instance;
        // One-element arrays let TokenResponseHandler write its results back into this method.
        AccessToken[] tokenHolder = new AccessToken[1];
        tokenHolder[0] = manager != null ? manager.tokenCache : null;
        int[] statusHolder = new int[1];
        statusHolder[0] = -1;
        String[] errorHolder = new String[1];
        errorHolder[0] = null;

        long now = System.currentTimeMillis();
        String token = tokenHolder[0] != null ? tokenHolder[0].token : null;
        long expire = tokenHolder[0] != null ? tokenHolder[0].expire : -1;
        // A cached token is dropped when it has expired or has no token string.
        if (expire < now || token == null) {
            if (tokenHolder[0] != null)
                tokenHolder[0] = null;
        }

        if (tokenHolder[0] == null) {
            PrefStore pref = new PrefStore("accessToken", ShopStatistics.getContext());
            token = pref.getString(TokenKey.TOKEN, null);
            // The default is 10 s in the past, so a missing stored expiry counts as expired.
            expire = pref.getLong(TokenKey.EXPIRE_TIME, (now - 10_000));

            if (now > expire || token == null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("op", "refresh");
                params.put("appid", Analytics.appId);
                params.put("secret", Analytics.appSecret);
                String url = System.getProperty("strangerchat.server", "https://api.service.example:1443") + "/api/v1/token";
                AsyncLoader.executeRequest(url, params, new TokenResponseHandler(statusHolder, tokenHolder, errorHolder));
                String newToken = null;
                long newExpire = -1;
                if (tokenHolder[0] != null) {
                    newToken = tokenHolder[0].token;
                    // lifetimes of a week or more fall back to one day
                    newExpire = now + (tokenHolder[0].expire * 1000L < 604_800_000L ? tokenHolder[0].expire * 1000L : 86_400_000L) - 60_000L;
                    pref.putString(TokenKey.TOKEN, newToken);
                    pref.putLong(TokenKey.EXPIRE_TIME, newExpire);
                }
                token = newToken;
                expire = newExpire;
            } else {
                // A stored token that is still valid counts as status 0.
                statusHolder[0] = 0;
            }

            // On a failed refresh the status is non-zero, so the token stays null.
            if (statusHolder[0] == 0) {
                tokenHolder[0] = new AccessToken(token, expire);
            }
        }

        // Results are recorded only on the current singleton, and only when one exists.
        if (manager != null) {
            manager.tokenCache = tokenHolder[0];
            manager.lastStatus = statusHolder[0];
            manager.lastError = errorHolder[0];
        }
        return tokenHolder[0];
    }

    public static String sign(String path, Map<String, String> params) throws NoSuchAlgorithmException {
        if (params != null) {
            // Keys are sorted, joined as key=value with "&", and appended right after the path to
            // the base URL with https switched to http. The whole string is hashed with MD5 and
            // upper-cased. Null params give an empty string.
            List<String> keys = new ArrayList<String>(params.keySet());
            Collections.sort(keys);
            List<String> pairs = new ArrayList<String>();
            for (String key : keys)
                pairs.add(key + "=" + params.get(key));
            String toHash = (System.getProperty("strangerchat.server", "https://api.service.example:1443") + "/api/v1").replaceAll("^https:", "http:") + path + TextUtils.join("&", pairs);
            String hashed = CodecUtils.md5(toHash);
            return hashed.toUpperCase();
        }
        return "";
    }

    @Override
    protected void onResponse(int responseCode, Message message) {
        // Message code 1001 clears the cached token and overwrites the stored expiry, so the next
        // getToken() refreshes.
        if (message.what == 1001) {
            tokenCache = null;
            PrefStore pref = new PrefStore("accessToken", ShopStatistics.getContext());
            pref.putInt(TokenKey.EXPIRE_TIME, -1);
        }
        super.onResponse(responseCode, message);
    }

    @Override
    protected String getErrorMessage(int responseCode) {
        // 500 is the code that authorize() returns for its own failures.
        if (responseCode == 500)
            return "Grant AccessToken failed. Error was in the library.";
        else
            return "Grant AccessToken failed. Status code was " + lastStatus + " and message was " + lastError;
    }

    @Override
    protected Map<String, String> buildParams(String path, Map<String, String> params) throws NoSuchAlgorithmException {
        if (params == null)
            params = new HashMap<String, String>();
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("ssl_res", "true");
        params.put("device_no", AppInfo.getDeviceId());
        params.put("os", "Android" + Build.VERSION.RELEASE);
        params.put("app_id", Analytics.appId);
        params.put("sdk_version", "3.1.2");
        String appName = AppInfo.getAppName();
        if (appName != null)
            params.put("app_name", appName);
        params.put("package_name", AppInfo.getPackageName());
        params.put("provider", "sdk");
        params.put("openid", openId);
        // Requires tokenCache to be non-null, that is, a successful authorize(); otherwise this
        // throws NullPointerException.
        params.put("access_token", tokenCache.token);
        // The timestamp written here, just before signing, is the one that gets signed.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The signature covers every param above, because it is not yet in the map while hashing.
        params.put("signature", AccessTokenManager.sign(path, params));
        return params;
    }

    @Override
    protected int authorize() {
        // The flag covers a callback that arrives before the lock is taken: the flag is then
        // already true and the wait is skipped.
        final AtomicBoolean flag = new AtomicBoolean(false);
        Analytics.requestOpenId(new TokenCallback(this, flag));

        synchronized (this) {
            if (!flag.get()) {
                try {
                    wait(15_000); // Set a timeout for waiting.
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (!flag.get())
                return 500;
        }

        // getToken() is static and updates only the current singleton, so this instance sees a
        // token only if it is that singleton.
        AccessTokenManager.getToken();
        if (tokenCache != null)
            return 0;
        else
            return 500;
    }

    @Override
    protected String getBaseUrl() {
        return System.getProperty("strangerchat.server", "https://api.service.example:1443") + "/api/v1";
    }

    /**
     * Keys inside the "accessToken" preference store.
     */
    private enum TokenKey implements PrefStore.PrefKey {

        TOKEN("token"),
        EXPIRE_TIME("expiretime");

        private final String value;

        private TokenKey(String key) {
            this.value = key;
        }

        @Override
        public String key() {
            return value;
        }
    }

}
