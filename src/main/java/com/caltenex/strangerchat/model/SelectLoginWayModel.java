/*
 * Runs the login steps that talk to the server and to the Tencent IM SDK. loginByWechat posts the
 * WeChat openid. Depending on the returned status, it either hands back the parsed user or stores
 * registration data in the UserLoginUtils and RuntimeVariableUtils singletons, then reports the
 * status code as a failure string. checkPhoneIsRegister relays the server's status number. loginIm
 * needs a logged-in user whose userInfoEntity is set; it takes the IM signature from the per-uid
 * preference entry, or fetches and caches one, and then loginIm2 signs in through TIMManager, with
 * the imSignRetried field bounding the re-fetch loop between the two methods.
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

/**
 * 快捷选择登录业务层
 */

public class SelectLoginWayModel {

    /**
     * Set when loginIm2 has already cleared the cached signature and restarted loginIm. Every
     * final outcome resets it to false (IM success, signature fetch error, or a final IM error),
     * so the next login attempt gets its own retry.
     */
    private boolean imSignRetried = false;

    //微信登录
    public void loginByWechat(String weChatCode, final String openID, final BaseCallBack<UserInfoEntity> baseCallBack) {

        // Only the openid is sent to the server. The result reaches the caller through
        // baseCallBack on the HTTP callback, not as a return value.
        Map<String, String> params = new HashMap<>();
        params.put("openid", openID);
        ClientHttpUtils.httpPost(Constant.checkWx, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    UserInfoEntity userInfoEntity = null;
                    af.e("当前微信登录值：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs both msg "OK" and status 200; any other pair, including status
                    // 200 with another msg, goes to the else branch. A missing msg or status field
                    // throws and ends in the catch as onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        /**
                         * 保存当前微信登录的OPENID
                         */
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.OpenId, openID);
                        // The openid and the login type "Wechat" are written to preferences before
                        // the user data is parsed, so they stay saved even if parsing then throws.
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Wechat");
                        af.e("当前登录类型为：Wechat" + openID);
                        userInfoEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UserInfoEntity.class);
                        //当前登录人的信息已经拿到

                        baseCallBack.onSuccess(userInfoEntity);
                    } else {
                        //登录失败，按状态码记录后续流程需要的数据
                        int status = jsonObject.get("status").getAsInt();

                        // For status 202, data is a string id kept in
                        // UserLoginUtils.currentRegisterId for the next step.
                        if (status == 202) {
                            UserLoginUtils.getInstance().currentRegisterId = jsonObject.get("data").getAsString();
                        } else if (status == 201 || status == 401) {
                            //201、401 无需额外处理，直接回调状态码
                        } else if (status == 204) {
                            //当前需要直接注册
                            RuntimeVariableUtils.getInstace().registerOpenID = openID;
                        } else if (status == 203) {
                            // Status 203 keeps both the openid and the phone string from data,
                            // while 204 keeps only the openid.
                            RuntimeVariableUtils.getInstace().registerOpenID = openID;
                            af.e("微信OPENID：" + RuntimeVariableUtils.getInstace().registerOpenID);
                            RuntimeVariableUtils.getInstace().currentRegisterPhone = jsonObject.get("data").getAsString();

                        }
                        // The status is passed as text, so 203 arrives as "203" and callers branch
                        // on the string. For 202 and 203, data is read first; if that read throws,
                        // the catch sends onError and no status is reported.
                        baseCallBack.onFailure(status + "");


                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("登录失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures come back as onError with a network message, kept apart from
                // the onFailure used for server status codes.
                baseCallBack.onError("请检查网络");
            }
        });
    }

    //手机号验证
    public void checkPhoneIsRegister(String phone, final BaseCallBack<Integer> baseCallBack) {

        // The server's status code is passed through unchanged as the success value, so every
        // parsed reply, non-200 statuses included, arrives as onSuccess and the caller interprets
        // the number.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        ClientHttpUtils.httpPost(Constant.checkPhone, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("手机号验证：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    baseCallBack.onSuccess(jsonObject.get("status").getAsInt());
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("手机号验证失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差了，请一会儿再试");

            }
        });


    }

    /**
     * 5.登录IM即时通讯账号
     */
    public void loginIm(final BaseCallBack<String> baseCallBack) {
        // IM login relies on userInfoEntity having been filled by an earlier account login;
        // without isLogin it fails at once.
        if (UserLoginUtils.getInstance().isLogin) {
            //如果当前用户已经登录，则登录im
            //判断本地是否已经缓存签名，有则使用本地的，无则生成新的
            String signLocal = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
            // The uid itself is the preference key, and an empty stored value means no signature
            // is cached for this user.
            if (signLocal.equals("")) {
                Map<String, String> params = new HashMap<>();
                params.put("id", UserLoginUtils.getInstance().userInfoEntity.getUid());
                ClientHttpUtils.httpPost(Constant.getsig, params, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            af.e(response.body());
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            // data holds the signature. It goes into RuntimeVariableUtils.timSign,
                            // which loginIm2 reads, and is also cached under the uid so the next
                            // loginIm skips this request.
                            RuntimeVariableUtils.getInstace().timSign = jsonObject.get("data").getAsString();
                            //缓存签名
                            SharedPrefencesUtils
                                    .getInstance()
                                    .saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign);
                            loginIm2(baseCallBack);

                        } catch (Exception e) {
                            af.e("签名获取失败：" + e.toString());
                            // Clearing the flag here ends any retry cycle, so a later call may
                            // retry again.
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
                // A cached signature goes through the same timSign field that loginIm2 reads, so
                // both paths log in the same way.
                RuntimeVariableUtils.getInstace().timSign=signLocal;
                loginIm2(baseCallBack);
            }
        } else {
            af.e("当前未登录，不执行im登录 ");
            baseCallBack.onFailure("登录失败");
        }

    }

    //创建im登录流程
    private void loginIm2(final BaseCallBack<String> baseCallBack) {
        // Uses the uid as the IM identifier and timSign as the signature. The result arrives
        // asynchronously through the TIMCallBack below.
        TIMManager.getInstance().login(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                RuntimeVariableUtils.getInstace().timSign,
                new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // For these two error codes both the shared sign key and the per-uid
                        // cached signature are cleared, which forces loginIm to fetch a fresh one.
                        // Only one such retry is made per login; if these codes come back again,
                        // the failure is reported.
                        if (i == 70001 && !imSignRetried) {
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.tencentSign, "");
                            //清除本地缓存的签名，重新获取
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
                            loginIm(baseCallBack);
                        } else if (i == 70013 && !imSignRetried) {
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.tencentSign, "");
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
                            loginIm(baseCallBack);
                        } else {
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                        af.e("登录失败" + i + "---" + s);
                    }

                    @Override
                    public void onSuccess() {
                        af.e("IM登录成功----------------------------");
                        imSignRetried = false;
                        // The caller's success callback runs before PublicFunction.setTimUserInfo
                        // is invoked.
                        baseCallBack.onSuccess("");
                        PublicFunction.getIstance().setTimUserInfo();
                    }
                });
    }
}
