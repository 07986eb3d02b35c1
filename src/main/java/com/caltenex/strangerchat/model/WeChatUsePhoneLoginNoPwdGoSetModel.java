/*
 * Requests a verification code for a phone and then sets a password for that phone, each through
 * one ClientHttpUtils.httpPost whose JSON reply is mapped onto a BaseCallBack. The code the user
 * receives after sendCode is what bindThePhone posts as code. Each method builds its own new map,
 * so the two calls share no state.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信注册号使用手机登录后没有设置密码的数据处理Model
 *
 * 1.发送验证码
 * 2.绑定和设置密码
 *
 *
 */
public class WeChatUsePhoneLoginNoPwdGoSetModel {
    //发送验证码
    public void sendCode(String phoneNumber,final BaseCallBack<String> baseCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("phone",phoneNumber);
        // The type value "forgive" is sent as it is. WechatBindPhoneModel calls the same endpoint
        // with type "WEIXIN".
        map.put("type","forgive");
        ClientHttpUtils.httpPost(Constant.sendcode, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200){
                        // On success the raw reply body is handed back, not a parsed field.
                        baseCallBack.onSuccess(response.body());
                    }else {
                        // The server's msg text is forwarded so its wording reaches the user.
                        baseCallBack.onFailure(resultObject.get("msg").getAsString());
                    }
                } catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("验证码发送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 绑定手机号并设置密码
     */
    public void bindThePhone(String phoneNumber,String password,String code,String openId,final BaseCallBack<String> baseCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("phone",phoneNumber);
        // Only the PublicFunction.toMd5 result of the password is sent, never the plain text.
        map.put("password",PublicFunction.toMd5(password));
        map.put("code",code);
        ClientHttpUtils.httpPost(Constant.passwordConfig, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("手机号登录绑定密码："+response.body());
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    // Success here is status 202, not the 200 used by sendCode, and msg is not
                    // checked. Status 400 is reported as a missing or expired code, and any other
                    // status gets a generic failure.
                    if (resultObject.get("status").getAsInt() == 202){
                        baseCallBack.onSuccess(response.body());
                    }else if (resultObject.get("status").getAsInt() == 400){
                        baseCallBack.onFailure("验证码不存在或已失效");
                    }else {
                        baseCallBack.onFailure("手机号设置密码失败");
                    }
                } catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("手机号设置密码失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候再试");
            }
        });
    }



}
