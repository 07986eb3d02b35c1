/*
 * Drives the last registration step and the IM login for the current user. Registration is two
 * calls. upLoadUserInfo uploads the head photo held in RuntimeVariableUtils. uploadInfo posts the
 * profile fields from the same shared registration entity together with the uploaded photo
 * reference, then stores login credentials. loginIm gets a signature, either from
 * SharedPreferences under the user's uid or from the server, and hands it to loginIm2. loginIm2
 * logs into the IM SDK; on two specific error codes it clears the cached signature and goes back
 * through loginIm once, with imSignRetried carrying that one-retry state between the two methods.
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

/**
 * 身份认证
 */
public class IdentityAuthenticationModel {

    /**
     * Set while one signature refresh is under way, so a second 70001 or 70013 error reports
     * failure instead of looping. It is reset on every final outcome and is shared by all login
     * calls on this instance.
     */
    private boolean imSignRetried = false;

    /**
     * Passes the caller's callback straight to the upload, so the caller receives the upload's own
     * success string and its failure and error messages.
     */
    public void upLoadUserInfo(BaseCallBack<String> baseCallBack) {
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadSingleFile(RuntimeVariableUtils.getInstace().registerManInfoEntity.getHeadPath(), baseCallBack);
    }

    /**
     * Registers the profile under the id in currentRegisterId, not the logged-in user's id. Sex is
     * always sent as 男, and the location comes from UserLoginUtils longitude and latitude. On
     * success the data object becomes a UserInfoEntity passed to onSuccess; a rejected reply
     * passes the server's msg to onFailure.
     */
    public void uploadInfo(String photoPath, final BaseCallBack<UserInfoEntity> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().currentRegisterId);
        map.put("headImg", photoPath);
        map.put("nickname", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserNickName());
        map.put("sex", "男");
        map.put("age", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserAge());
        map.put("career", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserOcco());
        map.put("introduction", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserIntroduction());
        map.put("dateArea", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserDatingRound());
        map.put("height", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserHeight());
        map.put("weight", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserWeight());
        map.put("weixin", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserWeChat());
        map.put("haunt", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserChuMoDian());
        map.put("characterTags", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserGeXingBiaoQian());
        map.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));
        map.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));
        ClientHttpUtils.httpPost(Constant.regist, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                        UserInfoEntity userInfoEntity = GsonUtils.returnEntity(jsonObject1, UserInfoEntity.class);
                        //储存记录
                        try {
                            // A Phone login saves number, password and login type; a Wechat login
                            // saves the open id and the type; any other login type saves nothing.
                            // Errors here are swallowed, so saving never stops the success
                            // callback below.
                            if (RuntimeVariableUtils.getInstace().registerLoginType.equals("Phone")) {
                                //保存手机号密码
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PhoneNum, RuntimeVariableUtils.getInstace().currentRegisterPhone);
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PassWord, RuntimeVariableUtils.getInstace().registerPWD);
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Phone");
                            } else if (RuntimeVariableUtils.getInstace().registerLoginType.equals("Wechat")) {
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.OpenId, RuntimeVariableUtils.getInstace().registerOpenID);
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Wechat");
                            }
                        } catch (Exception e) {

                        }
                        baseCallBack.onSuccess(userInfoEntity);
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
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
     * Requires UserLoginUtils.isLogin; otherwise it fails at once without touching the network. A
     * non-empty cached signature under the uid key is used directly. An empty one triggers a
     * getsig request, whose data string is cached under the uid and in timSign before loginIm2
     * runs.
     */
    public void loginIm(final BaseCallBack<String> baseCallBack) {
        if (!UserLoginUtils.getInstance().isLogin) {
            af.e("当前未登录，不执行im登录 ");
            baseCallBack.onFailure("登录失败");
            return;
        }
        String sig = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
        if (sig.equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("id", UserLoginUtils.getInstance().userInfoEntity.getUid());
            ClientHttpUtils.httpPost(Constant.getsig, map, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // This reply is not checked for msg or status; any body whose data field
                        // reads as a string is taken as the signature.
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        RuntimeVariableUtils.getInstace().timSign = jsonObject.get("data").getAsString();
                        SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign);
                        loginIm2(baseCallBack);
                    } catch (Exception e) {
                        af.e("签名获取失败：" + e.toString());
                        // Clearing the flag on failure lets a later login attempt use its single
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
            RuntimeVariableUtils.getInstace().timSign = sig;
            loginIm2(baseCallBack);
        }
    }

    /**
     * Logs into the IM SDK with the uid and timSign. Trace: the cached signature fails with 70001,
     * so the flag is set, the cache is cleared and loginIm fetches a fresh one. If that also fails
     * with 70001 or 70013, the flag is already set, so onFailure is reported and the flag is
     * cleared.
     */
    private void loginIm2(final BaseCallBack<String> baseCallBack) {
        TIMManager.getInstance().login(UserLoginUtils.getInstance().userInfoEntity.getUid(),
                RuntimeVariableUtils.getInstace().timSign, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        if (i == 70001 && !imSignRetried) {
                            imSignRetried = true;
                            // Emptying the cached value sends loginIm down the server-fetch path
                            // instead of reusing the rejected signature.
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(),"");
                            loginIm(baseCallBack);
                        }else if (i == 70013 && !imSignRetried) {
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(),"");
                            loginIm(baseCallBack);
                        } else {
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                        // Runs after every error branch, including the retry ones.
                        af.e("登录失败" + i + "---" + s);
                    }

                    @Override
                    public void onSuccess() {
                        af.e("IM登录成功----------------------------");
                        imSignRetried = false;
                        baseCallBack.onSuccess("");
                        // Runs after the caller has already been told of success.
                        PublicFunction.getIstance().setTimUserInfo();
                    }
                });
    }
}
