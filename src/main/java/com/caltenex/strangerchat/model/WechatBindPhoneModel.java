/*
 * Binds a phone to an account registered through WeChat, then signs the user into Tencent IM.
 * sendCode and bindThePhone post to the server and map the JSON reply onto a BaseCallBack. A
 * status-200 bind also stores the user in the UserLoginUtils singleton and sets isLogin, which
 * loginIm requires. loginIm uses the IM signature cached in SharedPrefencesUtils under the user's
 * uid, or fetches and caches a new one from Constant.getsig when none is stored, and then loginIm2
 * calls TIMManager.login. On error code 70001 or 70013 the cached signature is cleared and the
 * sequence runs once more, guarded by imSignRetried.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 在微信账号注册一个绑定手机号时使用的Model
 *
 */

public class WechatBindPhoneModel {

    /**
     * Records that one signature refresh has already been tried, so a second 70001 or 70013 ends
     * in onFailure instead of looping. It is reset after each final success or failure so the next
     * login can retry again, and it is shared by every login on this instance.
     */
    private boolean imSignRetried = false;

    /**
     * 发送验证码
     * @param phoneNumber 要注册的手机号
     * @param baseCallBack 回调给ViewModel的通知方法
     */
    public void sendCode(String phoneNumber, final BaseCallBack<String> baseCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("phone",phoneNumber);
        // Uses the same endpoint as WeChatUsePhoneLoginNoPwdGoSetModel.sendCode, but with type
        // "WEIXIN".
        map.put("type","WEIXIN");
        ClientHttpUtils.httpPost(Constant.sendcode, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200){
                        baseCallBack.onSuccess(response.body());
                    }else {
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
     * 绑定手机号
     */
    public void bindThePhone(String phoneNumber,String code,String openId,final BaseCallBack<String> baseCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("phone",phoneNumber);
        map.put("code",code);
        // openid is sent with phone and code so the server can link the phone to that WeChat
        // account.
        map.put("openid",openId);
        ClientHttpUtils.httpPost(Constant.passwordConfig, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("绑定手机："+response.body());
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200){
                        //把注册成功的用户信息放到内存里
                        UserInfoEntity userInfoEntity = GsonUtils.returnEntity(resultObject.get("data").getAsJsonObject(),UserInfoEntity.class);
                        UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
                        //标志着用户已登录
                        UserLoginUtils.getInstance().isLogin = true;
                        // Callers receive the status as text, and "200" is the only result that
                        // also logs the user in.
                        baseCallBack.onSuccess("200");
                    }else if (resultObject.get("status").getAsInt() == 201){
                        // For status 201, data holds a string id that is kept in
                        // currentRegisterId. The callback gets "201" and the user is not marked as
                        // logged in.
                        UserLoginUtils.getInstance().currentRegisterId = resultObject.get("data").getAsString();
                        baseCallBack.onSuccess(resultObject.get("status").getAsString());
                    }else if (resultObject.get("status").getAsInt() == 400){
                        // Only status 400 reaches onFailure, carrying the server's msg.
                        baseCallBack.onFailure(resultObject.get("msg").getAsString());
                    }else {
                        // Any other status, such as 202, still reaches onSuccess with that number
                        // as text. Callers must therefore branch on the string rather than treat
                        // onSuccess as a completed bind.
                        baseCallBack.onSuccess(resultObject.get("status").getAsString());
                    }
                } catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("手机号绑定失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候再试");
            }
        });
    }

    /**
     * 腾讯IM登录
     */
    public void loginIm(final BaseCallBack<String> baseCallBack){
        //判断是否在登录状态
        if (UserLoginUtils.getInstance().isLogin){
            //取本地取签名
            String sig = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(),"");
            // An empty string is both the default when nothing is cached and the value loginIm2
            // writes to invalidate a signature, so both cases lead to a new fetch.
            if (sig.equals("")){
                //如果本地没有取到,重新获取签名
                Map<String,String> map = new HashMap<>();
                map.put("id",UserLoginUtils.getInstance().userInfoEntity.getUid());
                ClientHttpUtils.httpPost(Constant.getsig, map, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                            // The new signature is set in RuntimeVariableUtils because loginIm2
                            // reads it from there, and it is then cached under the uid for later
                            // logins.
                            RuntimeVariableUtils.getInstace().timSign = resultObject.get("data").getAsString();
                            //缓存刚刚请求的签名
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(),RuntimeVariableUtils.getInstace().timSign);
                            loginIm2(baseCallBack);
                        }catch (Exception e){
                            af.e("签名获取失败："+e.toString());
                            // Resetting the flag here lets a later loginIm call try the refresh
                            // again.
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        imSignRetried = false;
                        baseCallBack.onError("登录失败");
                    }
                });
            }else {
                // A cached signature is copied into RuntimeVariableUtils, where loginIm2 reads it.
                RuntimeVariableUtils.getInstace().timSign = sig;
                loginIm2(baseCallBack);
            }
        }else {
            af.e("当前未登录，不执行im登录 ");
            // With isLogin false there is no userInfoEntity uid to use, so no IM login is
            // attempted.
            baseCallBack.onFailure("登录失败");
        }
    }

    /**
     * 真正执行登录
     */
    private void loginIm2(final BaseCallBack<String> baseCallBack){
        // The IM user id is the app uid, and the credential is the signature set by loginIm.
        TIMManager.getInstance().login(UserLoginUtils.getInstance().userInfoEntity.getUid(),
                RuntimeVariableUtils.getInstace().timSign,new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码 code 和错误描述 desc，可用于定位请求失败原因
                        //清除本地缓存的签名后重新登录
                        if(code == 70001 && !imSignRetried){
                            // Clearing the cached signature sends loginIm down the fetch branch,
                            // so the retry uses a newly issued signature. For example, a first
                            // failure with 70001 sets the flag and fetches a new signature, and if
                            // that attempt also fails the else branch reports onFailure.
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(),"");
                            loginIm(baseCallBack);
                        }else if(code == 70013 && !imSignRetried){
                            // The same single retry applies to code 70013.
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(),"");
                            loginIm(baseCallBack);
                        }else {
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                        // This runs on every error, including one that has just started a retry.
                        af.e("登录失败"+code+"---"+ desc);
                    }
                    @Override
                    public void onSuccess() {
                        af.e("IM登录成功----------------------------");
                        imSignRetried = false;
                        // The caller is notified before PublicFunction sets the IM user profile.
                        baseCallBack.onSuccess("");
                        PublicFunction.getIstance().setTimUserInfo();
                    }
                });
    }
}
