/*
 * Registers the account from a WeChat sign-in by posting its openid with an MD5 digest of the
 * chosen password. It then stores the returned user as the logged-in user. loginIm logs that user
 * into the Tencent IM SDK. It takes the IM signature cached under the uid, or fetches one from the
 * server and caches it, then hands off to loginIm2. If the SDK rejects the signature with either
 * of two codes, loginIm2 blanks the cache and reruns loginIm once, guarded by imSignRetried.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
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

// 微信登陆手机号绑定账号模式
public class WechatBindPhoneNoPasswordModel {

    /**
     * Allows one signature refetch per login attempt; set before the retry and cleared on every
     * final success or failure, so the next loginIm call may retry again.
     */
    private boolean imSignRetried = false;


    //通过发送微信密码将微信账号注册
    public void setWechatPwd(String pwd, final BaseCallBack<String> baseCallBack) {

        Map<String, String> data = new HashMap<>();
        // The openid is read from RuntimeVariableUtils, so it has to be filled before this call.
        data.put("openid", RuntimeVariableUtils.getInstace().registerOpenID);
        data.put("password", PublicFunction.toMd5(pwd));

        ClientHttpUtils.httpPost(Constant.wxPasswordConfig, data, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs both msg "OK" and status 200; anything else reports the
                    // server's msg through onFailure. A missing field or a non-JSON body throws
                    // into the catch and reports onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        UserInfoEntity userInfoEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UserInfoEntity.class);
                        // Sets the logged-in state that loginIm checks before doing anything.
                        UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
                        UserLoginUtils.getInstance().isLogin = true;
                        baseCallBack.onSuccess("");
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }

                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("密码设置失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差了，请稍候再试");
            }
        });


    }

    //登陆到IM
    public void loginIm(final BaseCallBack<String> baseCallBack) {
        // Without a logged-in user there is no uid to key the signature or log in with, so it
        // fails at once.
        if (UserLoginUtils.getInstance().isLogin) {

            String sign = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
            // An empty string means no cached signature; loginIm2 writes it on purpose to force
            // this refetch.
            if (sign.equals("")) { //如果本地缓存签名为空就向服务器请求新的签名

                Map<String, String> data = new HashMap<>();
                data.put("id", UserLoginUtils.getInstance().userInfoEntity.getUid());
                ClientHttpUtils.httpPost(Constant.getsig, data, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            // Kept in memory for loginIm2 and on disk under the uid, so later
                            // logins skip the request.
                            RuntimeVariableUtils.getInstace().timSign = jsonObject.get("data").getAsString();
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign); //保存签名到本地中
                            loginIm2(baseCallBack);
                        } catch (Exception e) {
                            af.e("签名获取失败：" + e.toString());
                            // The retry guard is reset because this may be the refetch started by
                            // loginIm2, and the attempt ends here.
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

            } else {
                RuntimeVariableUtils.getInstace().timSign = sign;
                loginIm2(baseCallBack);

            }

        } else {
            af.e("当前未登录，不执行im登录 ");
            baseCallBack.onFailure("登录失败");

        }

    }

    /**
     * Logs into the IM SDK with the uid and the timSign that loginIm has just set.
     */
    private void loginIm2(final BaseCallBack<String> baseCallBack) {

        TIMManager.getInstance().login(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                RuntimeVariableUtils.getInstace().timSign,
                new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // Codes 70001 and 70013 are handled alike. The first time, the cached
                        // signature is blanked and loginIm runs again, now missing the cache and
                        // fetching a fresh one. A second rejection with the flag already set falls
                        // to the else branch and fails.
                        if (i == 70001 && !imSignRetried) {
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");//清除本地的无效签名，然后调用登录失败 走从网络获取签名的逻辑
                            loginIm(baseCallBack);
                        } else if (i == 70013 && !imSignRetried) {
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");//清除本地的无效签名，然后调用登录失败 走从网络获取签名的逻辑
                            loginIm(baseCallBack);
                        } else {
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }

                        // Logged after whichever branch ran, including after a retry has been
                        // started.
                        af.e("登录失败" + i + "---" + s);
                    }

                    @Override
                    public void onSuccess() {
                        af.e("IM登录成功----------------------------");
                        imSignRetried = false;
                        // The caller hears of success before setTimUserInfo runs.
                        baseCallBack.onSuccess("");
                        PublicFunction.getIstance().setTimUserInfo();
                    }
                });
    }
}
