/*
 * Handles the last steps of registration and the instant-messaging login. uploadHead hands an
 * image to an upload helper. uploadUserInfo posts the collected registration fields and, on
 * success, stores what the next automatic login needs. loginIm takes the IM signature cached in
 * SharedPreferences under the user's uid, or fetches and caches one, then loginIm2 logs in through
 * TIMManager. On two specific error codes, loginIm2 clears that cache and calls loginIm once more,
 * guarded by imSignRetried.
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
import com.caltenex.strangerchat.utils.QiNiuUtils;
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

public class UpLoadUserHeadModel {
    /**
     * True while the single allowed signature-refresh retry is under way. Each success or failure
     * reported from the signature request or from the IM login resets it to false, so a later
     * login attempt may retry again.
     */
    private boolean imSignRetried = false;

    /**
     * 上传头像操作
     */
    public void uploadHead(String imgUrl, BaseCallBack<String> baseCallBack) {
        // The outcome goes straight from a fresh upload helper to baseCallBack; nothing is parsed
        // here.
        new QiNiuUtils().uploadSingleFile(imgUrl, baseCallBack);
    }

    /**
     * 注册提交资料接口
     */
    public void uploadUserInfo(String headImgName, final BaseCallBack<UserInfoEntity> baseCallBack) {
        // Every field but headImgName comes from registration state in RuntimeVariableUtils and
        // UserLoginUtils, which must be filled before this is called. uid is the pending
        // registration id, not a logged-in user's uid.
        Map params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().currentRegisterId);
        params.put("headImg", headImgName);
        params.put("nickname", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserNickName());
        params.put("sex", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserSex());
        params.put("age", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserAge());
        params.put("dateArea", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserDatingRound());
        params.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));
        params.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));
        af.e("注册提交资料参数：" + params);
        ClientHttpUtils.httpPost(Constant.regist, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> responseBody) {
                try {
                    af.e(responseBody.body());
                    JsonObject object = GsonUtils.getJsonObject(responseBody.body());
                    // Same envelope check as the other models, but here a non-OK reply passes the
                    // server's own msg to onFailure.
                    if (object.get("msg").getAsString().equals("OK") && object.get("status").getAsInt() == 200) {
                        UserInfoEntity userInfoEntity = GsonUtils.returnEntity(object.get("data").getAsJsonObject(), UserInfoEntity.class);
                        // 保存登录方式以供下次登录
                        try {
                            // Only Phone and Wechat are handled. Any other type saves nothing,
                            // leaving the earlier LastLoginType in place.
                            if (RuntimeVariableUtils.getInstace().registerLoginType.equals("Phone")) {// 注册登录方式
                                // 保存登录手机号
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PhoneNum, RuntimeVariableUtils.getInstace().currentRegisterPhone);
                                // 保存登录密码
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PassWord, RuntimeVariableUtils.getInstace().registerPWD);
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Phone");
                            } else if (RuntimeVariableUtils.getInstace().registerLoginType.equals("Wechat")) {
                                // 保存微信登录的OpenId
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.OpenId, RuntimeVariableUtils.getInstace().registerOpenID);
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Wechat");
                            }
                        } catch (Exception e) {
                            // do nothing;
                        }
                        baseCallBack.onSuccess(userInfoEntity);
                    } else {
                        baseCallBack.onFailure(object.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // Unlike TaskModel, a parse failure here is reported through onError rather
                    // than onFailure.
                    baseCallBack.onError("提交资料失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 登录IM操作
     */
    public void loginIm(final BaseCallBack<String> baseCallBack) {
        // Without a logged-in user, no request is made and the caller gets onFailure at once.
        if (UserLoginUtils.getInstance().isLogin) {
            String target = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
            // An empty value means no cached signature, either never fetched or cleared by
            // loginIm2 after a rejected login, so a fresh one is requested.
            if (target.equals("")) {
                Map<String, String> params = new HashMap<>();
                params.put("id", UserLoginUtils.getInstance().userInfoEntity.getUid());
                ClientHttpUtils.httpPost(Constant.getsig, params, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> responseBody) {
                        try {
                            JsonObject responseData = GsonUtils.getJsonObject(responseBody.body());
                            // The signature is kept both in runtime state, which loginIm2 reads,
                            // and in SharedPreferences under the uid, so later calls can skip the
                            // request.
                            RuntimeVariableUtils.getInstace().timSign = responseData.get("data").getAsString();
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign);
                            loginIm2(baseCallBack);
                        } catch (Exception e) {
                            af.e("签名获取失败：" + e.toString());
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
                // Cache hit: the stored signature is loaded into runtime state and login proceeds
                // without a network call.
                RuntimeVariableUtils.getInstace().timSign = target;
                loginIm2(baseCallBack);
            }
        } else {
            af.e("当前未登录，不执行im登录 ");
            baseCallBack.onFailure("登录失败");
        }
    }

    /**
     * 获取到签名后的登录操作
     *
     * @param baseCallBack
     */
    private void loginIm2(final BaseCallBack<String> baseCallBack) {
        TIMManager.getInstance().login(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                RuntimeVariableUtils.getInstace().timSign,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // Example: the first login returns 70001, so the flag becomes true, the
                        // cached signature is set to empty and loginIm fetches a new one. If that
                        // login fails with 70001 again, the flag is already true, so the else
                        // branch resets it and reports onFailure. 70013 follows the same path.
                        if (code == 70001 && !imSignRetried) {
                            imSignRetried = true;
                            // 清除缓存的签名后重新登录
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
                            loginIm(baseCallBack);
                        } else if (code == 70013 && !imSignRetried) {
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
                            loginIm(baseCallBack);
                        } else {
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                        af.e("登录失败" + code + "---" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        af.e("IM登录成功----------------------------");
                        imSignRetried = false;
                        baseCallBack.onSuccess("");
                        // Runs after the caller's onSuccess, so the caller is notified before
                        // setTimUserInfo starts.
                        PublicFunction.getIstance().setTimUserInfo();
                    }
                });
    }
}
