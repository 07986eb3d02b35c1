package com.valnezo.api2;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.valnezo.api.AppInfo;
import com.valnezo.api.Session;
import com.valnezo.api.user.GenderType;
import com.valnezo.api.event.EventUploader;
import com.valnezo.promotion.net.AsyncLoader;
import com.valnezo.api.api2.net.BaseClient;
import com.valnezo.util.CodecUtils;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountClient extends BaseClient {

    // Keeps open accounts in current process. Maintains a reference count to
    // allow multiple openings of the same account.
    private final static HashMap<String, Pair<AccountClient, Integer>> instances
            = new HashMap<>();

    final AppInfo config;

    private AccountClient(String appId, String appKey) {
        this.config = new AppInfo(appId, appKey);
    }

    public synchronized static AccountClient getInstance(String appId, String appKey) {
        if (instances.containsKey(appId)) {
            Pair<AccountClient, Integer> pair = instances.get(appId);
            instances.put(appId, new Pair<>(pair.first, pair.second + 1));
            return pair.first;
        } else {
            AccountClient instance = new AccountClient(appId, appKey);
            instances.put(appId, new Pair<>(instance, 1));
            return instance;
        }
    }

    public synchronized void close() {
        String appId = config.getAppId();
        Pair<AccountClient, Integer> instance = instances.get(appId);
        if (instance != null) {
            int count = instance.second - 1;
            if (count == 0) {
                instances.remove(appId);
                super.close();
            } else {
                instances.put(appId, new Pair<>(this, count));
            }
        }
    }

    public void updateProfile(Session session) {
        config.setSession(session);
        if (config.getOpenId() == null) {
            scheduleStart();
        }
    }

    public void requestOpenId(OpenIdCallback callback) {
        handler.obtainMessage(1001, callback).sendToTarget();
    }

    @Override
    protected Map<String, String> sign(String urlPath, Map<String, String> params)
            throws NoSuchAlgorithmException {
        return signParams(config, urlPath, params);
    }

    @Override
    protected String getBaseUrl() {
        return System.getProperty("strangerchat.server", "https://apis.sdkhost.example") + "/private/v2";
    }

    @Override
    protected String getErrorMessage(int errCode) {
        return "User auth failure.";
    }

    @Override
    protected void handleMessage(int opCode, Message message) {
        if (message.what == 1001) {
            OpenIdCallback callback = (OpenIdCallback) message.obj;
            if (opCode == 0) {
                callback.onResult(config.getOpenId());
            } else {
                callback.onResult(null);
            }
        } else {
            super.handleMessage(opCode, message);
        }
    }

    private String signRequest(String urlPath, Map<String, String> params) throws NoSuchAlgorithmException {
        return sign(urlPath, config.getAppKey(), params);
    }

    @Override
    public synchronized int process() {
        if (config.getOpenId() == null) {
            return submitAuth();
        }
        return 0;
    }

    private int submitAuth() {
        try {
            HashMap<String, String> dataParams = new HashMap<>();

            String accessToken = config.getAccessToken();
            if (accessToken != null) {
                dataParams.put("third_key", accessToken);
            }

            String accountName = config.getSessionOpenId();
            if (accountName != null) {
                dataParams.put("name", accountName);
            }

            GenderType gender = config.getUserProfile();
            if (gender != null) {
                dataParams.put("gender", String.valueOf(gender.getValue()));
            }

            Session session = config.getSession();
            if (session != null) {
                JSONObject sessionExtra = session.getExtra();
                if (sessionExtra == null) {
                    sessionExtra = new JSONObject();
                }

                String userAddr = config.getNickname();
                if (userAddr != null) {
                    sessionExtra.put("user_address", userAddr);
                }

                String userEmail = config.getAvatar();
                if (userEmail != null) {
                    sessionExtra.put("user_email", userEmail);
                }

                String userPhone = config.getLocale();
                if (userPhone != null) {
                    sessionExtra.put("user_phone", userPhone);
                }

                dataParams.put("info", sessionExtra.toString());
            }

            Map<String, String> params = commonParams();
            Map<String, String> signingParams = new HashMap<>(dataParams.size() + params.size());
            signingParams.putAll(dataParams);
            signingParams.putAll(params);

            String signature = signRequest("/user/auth", signingParams);
            params.put("signature", signature);

            List<CharSequence> paramList = new ArrayList<>();
            for (String key : dataParams.keySet()) {
                paramList.add(key + "=" + URLEncoder.encode(dataParams.get(key), "UTF-8")
                        .replace("+", "%20"));
            }
            byte[] body = TextUtils.join("&", paramList).getBytes();

            String url = getBaseUrl() + "/user/auth";
            AsyncLoader.executePostRequest(url, params, body, new AuthResponseParser(this));

            if (config.getOpenId() != null) {
                EventUploader.INSTANCE.uploadNow(
                        new EventUploader.Credentials(config.getAppId(), config.getAppKey()));
                return 0;
            } else {
                return 40001;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 500;
        }
    }

    /**
     * @return params common to all API requests, without a signature
     */
    private Map<String, String> commonParams() {
        HashMap<String, String> params = new HashMap<>();
        addCommonParams(params, config.getAppId(), config.getOpenId());
        return params;
    }

    public static Map<String, String> signParams(AppInfo config, String urlPath,
                                                 Map<String, String> params)
            throws NoSuchAlgorithmException{
        String signature = sign(urlPath, config.getAppKey(), params = buildParams(config, params));
        params.put("signature", signature);
        return params;
    }

    public static void addCommonParams(Map<String, String> params, String appId, String openId) {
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
    }

    public static String sign(String path, String key, Map<String, String> params)
            throws NoSuchAlgorithmException {
        String signature = "";
        if (params != null) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            List<CharSequence> paramPairs = new ArrayList<>();
            for (String k : keys) {
                paramPairs.add(new StringBuilder(k).append('=').append(params.get(k)));
            }
            String join = path + key + TextUtils.join("&", paramPairs);
            signature = CodecUtils.md5(join).toUpperCase();
        }

        return signature;
    }

    private static Map<String, String> buildParams(AppInfo config, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String appId = config.getAppId();
        String openId = config.getOpenId();
        addCommonParams(params, appId, openId);
        return params;
    }

    private void reportEvent(String eventTitle, String eventType, JSONObject eventParams) {
        requestOpenId(new EventReporter(this, eventTitle, eventType, eventParams));
    }

    public void trackEvent(String eventTitle, String eventType, Map<String, Object> eventParams) {
        if (TextUtils.equals(eventType, "count")) {
            if (!eventParams.containsKey("count")) {
                eventParams.put("count", 1);
            }
        }
        reportEvent(eventTitle, eventType, new JSONObject(eventParams));
    }
}
