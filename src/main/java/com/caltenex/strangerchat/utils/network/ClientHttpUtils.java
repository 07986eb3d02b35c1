/*
 * Sends app API requests as encrypted JSON POSTs and hands the decrypted reply to a
 * caller-supplied callback. The three request methods share one sequence. They make sure a channel
 * value is known, add a fixed set of app and device fields to the caller's map, serialize and
 * encrypt the map, post it, and on success try to unwrap an encrypted envelope. Channel, IP and
 * version values are read from the RuntimeVariableUtils singleton. getIpInfo writes the IP into
 * that singleton for later requests to send. cancelRequest aborts requests that were started with
 * a tag.
 */
package com.caltenex.strangerchat.utils.network;

import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.caltenex.strangerchat.base.MyApplication;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.ClientTokenHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.HttpEncryptUtil;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ClientHttpUtils {
    /**
     * Static client handed to OkGo.cancelTag; cancelRequest does nothing while this is null.
     */
    public static OkHttpClient okHttpClient;

    /**
     * Untagged POST. The reply reaches the callback as a new Response holding the decrypted body
     * and the original raw response, or as the untouched response if it cannot be decrypted.
     */
    public static void httpPost(String url, Map<String, String> map, final ClientHttpUtilsCallBack clientHttpUtilsCallBack) {
        HttpParams params = new HttpParams();
     /* 封装默认参数 */
        if (map == null) {
            map = new HashMap<>();
        }
        // The channel is cached in the singleton, so AnalyticsConfig is consulted only while the
        // cached value is the empty string. If that lookup returns null, the cache is reset to ""
        // so later equals calls keep working.
        try {
            // If currentChannel is null here, equals throws and the catch swallows it. The channel
            // then stays null and is sent as null.
            if (RuntimeVariableUtils.getInstace().currentChannel.equals("")) {
                RuntimeVariableUtils.getInstace().currentChannel = AnalyticsConfig.getChannel(MyApplication.context);
            }
            if (RuntimeVariableUtils.getInstace().currentChannel == null) {
                RuntimeVariableUtils.getInstace().currentChannel = "";
            }
        } catch (Exception e) {
            af.e("渠道获取失败：" + e.toString());
        }
        // These puts write into the caller's own map and overwrite any caller entries with the
        // same keys. If the map rejects puts, for example an unmodifiable map, the first failure
        // skips every later default field.
        try {
            map.put("versionCode", RuntimeVariableUtils.getInstace().currentCode);
            map.put("versionName", RuntimeVariableUtils.getInstace().currentVersion);
            map.put("channel", RuntimeVariableUtils.getInstace().currentChannel);
            map.put("imei", RuntimeVariableUtils.getInstace().IMEI);
            map.put("phoneModel", RuntimeVariableUtils.getInstace().phoneModel);
            map.put("userCity", UserLoginUtils.getInstance().currentCity);
            map.put("OS", "Android");
            // The build flavour is sent as the literal "debug" or "release", chosen by c.b().
            map.put("useAppVersion", c.b() ? "debug" : "release");
            map.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        } catch (Exception e) {
            af.e("封装的请求参数异常：" + e.toString());
        }
        params.put(map);
        af.e("URL:" + url, "封装的请求参数：" + GsonUtils.toJson(map));
        // Only this encrypted string of the JSON map is sent as the request body. The plain map
        // above appears only in the output passed to af.e.
        String body = HttpEncryptUtil.appEncrypt(GsonUtils.toJson(map));
        OkGo.<String>post(url)
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The reply is expected to be a JSON object whose "requestData" and
                            // "encrypted" strings are both passed to appDecrypt. A missing field
                            // makes get return null, and the following getAsString then throws.
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            Response<String> origin = new Response<String>();
                            // Copying the raw OkHttp response keeps the status and headers
                            // available to callers even though the body is replaced.
                            origin.setRawResponse(response.getRawResponse());
                            origin.setBody(HttpEncryptUtil.appDecrypt(jsonObject.get("requestData").getAsString(), jsonObject.get("encrypted").getAsString()));
                            clientHttpUtilsCallBack.onSuccess(origin);
                        } catch (Exception e) {
                            // Any parse or decrypt failure still reports success, but with the
                            // original undecrypted body, so callers must cope with either form.
                            clientHttpUtilsCallBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        af.e("失败URL:" + url, response.body());
                        // Transport or HTTP errors are passed straight through without any
                        // decryption attempt.
                        clientHttpUtilsCallBack.onError(response);
                    }
                });
    }

    /**
     * Same flow as the untagged httpPost, except that the token is sent as a "token" request
     * header. A failed decrypt is also passed to af.e before falling back to the raw response.
     */
    public static void httpTokenPost(String token, String url, Map<String, String> map, final ClientTokenHttpUtilsCallBack clientTokenHttpUtilsCallBack) {
        HttpParams params = new HttpParams();
     /* 封装默认参数 */
        if (map == null) {
            map = new HashMap<>();
        }
        try {
            if (RuntimeVariableUtils.getInstace().currentChannel.equals("")) {
                RuntimeVariableUtils.getInstace().currentChannel = AnalyticsConfig.getChannel(MyApplication.context);
            }
            if (RuntimeVariableUtils.getInstace().currentChannel == null) {
                RuntimeVariableUtils.getInstace().currentChannel = "";
            }
        } catch (Exception e) {
            af.e("渠道获取失败：" + e.toString());
        }
        try {
            map.put("versionCode", RuntimeVariableUtils.getInstace().currentCode);
            map.put("versionName", RuntimeVariableUtils.getInstace().currentVersion);
            map.put("channel", RuntimeVariableUtils.getInstace().currentChannel);
            map.put("imei", RuntimeVariableUtils.getInstace().IMEI);
            map.put("phoneModel", RuntimeVariableUtils.getInstace().phoneModel);
            map.put("userCity", UserLoginUtils.getInstance().currentCity);
            map.put("OS", "Android");
            map.put("useAppVersion", c.b() ? "debug" : "release");
            map.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        } catch (Exception e) {
            af.e("封装的请求参数异常：" + e.toString());
        }
        params.put(map);
        af.e("URL:" + url, "封装的请求参数：" + GsonUtils.toJson(map));
        String body = HttpEncryptUtil.appEncrypt(GsonUtils.toJson(map));
        // The token travels only as a header; it is not added to the encrypted body.
        OkGo.<String>post(url)
                .headers("token", token)
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            Response<String> origin = new Response<String>();
                            origin.setRawResponse(response.getRawResponse());
                            origin.setBody(HttpEncryptUtil.appDecrypt(jsonObject.get("requestData").getAsString(), jsonObject.get("encrypted").getAsString()));
                            clientTokenHttpUtilsCallBack.onSuccess(origin);
                        } catch (Exception e) {
                            af.e("解密失败：" + e.toString());
                            clientTokenHttpUtilsCallBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        af.e("失败URL:" + url, response.body());
                        clientTokenHttpUtilsCallBack.onError(response);
                    }
                });
    }


    /**
     * Same flow as the untagged httpPost, except that the request carries a tag so cancelRequest
     * can abort it.
     */
    public static void httpPost(String tag, String url, Map<String, String> map, final ClientHttpUtilsCallBack clientHttpUtilsCallBack) {
        HttpParams params = new HttpParams();
     /* 封装默认参数 */
        if (map == null) {
            map = new HashMap<>();
        }
        try {
            if (RuntimeVariableUtils.getInstace().currentChannel.equals("")) {
                RuntimeVariableUtils.getInstace().currentChannel = AnalyticsConfig.getChannel(MyApplication.context);
            }
            if (RuntimeVariableUtils.getInstace().currentChannel == null) {
                RuntimeVariableUtils.getInstace().currentChannel = "";
            }
        } catch (Exception e) {
            af.e("渠道获取失败：" + e.toString());
        }
        try {
            map.put("versionCode", RuntimeVariableUtils.getInstace().currentCode);
            map.put("versionName", RuntimeVariableUtils.getInstace().currentVersion);
            map.put("channel", RuntimeVariableUtils.getInstace().currentChannel);
            map.put("imei", RuntimeVariableUtils.getInstace().IMEI);
            map.put("phoneModel", RuntimeVariableUtils.getInstace().phoneModel);
            map.put("userCity", UserLoginUtils.getInstance().currentCity);
            map.put("OS", "Android");
            map.put("useAppVersion", c.b() ? "debug" : "release");
            map.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        } catch (Exception e) {
            af.e("封装的请求参数异常：" + e.toString());
        }
        params.put(map);
        af.e("URL:" + url, "封装的请求参数：" + GsonUtils.toJson(map));
        String body = HttpEncryptUtil.appEncrypt(GsonUtils.toJson(map));
        // The tag passed here must be the same value later given to cancelRequest.
        OkGo.<String>post(url)
                .tag(tag)
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            Response<String> origin = new Response<String>();
                            // The Response built in this variant carries only the decrypted body;
                            // no raw response is set on it, unlike the other two methods.
                            origin.setBody(HttpEncryptUtil.appDecrypt(jsonObject.get("requestData").getAsString(), jsonObject.get("encrypted").getAsString()));
                            clientHttpUtilsCallBack.onSuccess(origin);
                        } catch (Exception e) {
                            clientHttpUtilsCallBack.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        af.e("失败URL:" + url, response.body());
                        clientHttpUtilsCallBack.onError(response);
                    }
                });
    }

    /**
     * Fetches the device's public IP asynchronously and caches it in the singleton. Requests sent
     * before this callback runs send whatever currentIp held at that moment.
     */
    public static void getIpInfo() {
        // The base URL can be replaced through the "strangerchat.server" system property;
        // otherwise the built-in host is used, with the path and query appended. The library's
        // default User-Agent header is removed and a desktop browser string is sent instead.
        OkGo.<String>post(System.getProperty("strangerchat.server", "http://ip.taobao.com") + "/service/getIpInfo2.php?ip=myip")
                .removeHeader("User-Agent")
                .headers("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            af.e("ip地址返回数据：" + response.body());
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            JsonObject data = jsonObject.get("data").getAsJsonObject();
                            // Expects a body such as {"data":{"ip":"..."}}. If data or ip is
                            // missing, an exception is thrown and caught below, and currentIp
                            // keeps its previous value.
                            RuntimeVariableUtils.getInstace().currentIp = data.get("ip").getAsString();
                            af.e("OkHttp---ip地址---------" + RuntimeVariableUtils.getInstace().currentIp);
                        } catch (Exception e) {
                            af.e("ip地址获取异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        af.e("ip地址获取失败：" + response.body());
                    }
                });
    }

    /**
     * Cancels requests started with the tagged httpPost. Any exception from the cancel is caught
     * and passed to af.e, so callers never see it fail.
     */
    public static void cancelRequest(String tag) {
        try {
            if (okHttpClient != null) {
                OkGo.cancelTag(okHttpClient, tag);
            }
        } catch (Exception e) {
            af.e("请求取消失败：" + e.toString());
        }
    }
}
