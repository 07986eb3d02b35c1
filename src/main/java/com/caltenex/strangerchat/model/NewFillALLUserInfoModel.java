/*
 * Registers a new user and then logs that user into the Tencent IM service. uploadHead sends the
 * avatar image through QiNiuUtils. uploadUserInfo posts the profile held in RuntimeVariableUtils
 * and the location held in UserLoginUtils; on success it records the returned user, the login flag
 * and the session token. loginIm needs that state, because it reads isLogin and userInfoEntity. It
 * takes the IM signature from a preferences entry keyed by the user's uid, or fetches one from the
 * server, and then hands off to loginIm2. The imSignRetried flag is shared across these
 * asynchronous callbacks and allows at most one signature refresh per login attempt.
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

public class NewFillALLUserInfoModel {

    /**
     * True only while a retry is in progress, meaning loginIm2 has cleared the cached signature
     * and restarted loginIm. Every final outcome (IM success, a reported failure, or a failed
     * signature fetch) sets it back to false, so the next login attempt may retry again.
     */
    private boolean imSignRetried = false;

    public void uploadHead(String imgPath, BaseCallBack<String> baseCallBack) {
        // QiNiuUtils does the upload and calls the callback itself; this model keeps no state for
        // it.
        new QiNiuUtils().uploadSingleFile(imgPath, baseCallBack);
    }

    //提交用户信息
    public void uploadUserInfo(String headimg, BaseCallBack<UserInfoEntity> baseCallBack) {
        // The map is raw, so values of mixed types go in: lng and lat are turned into Strings
        // here, while sex and age are passed as whatever the entity getters return.
        Map data = new HashMap<>();
        data.put("uid", UserLoginUtils.getInstance().currentRegisterId);//用户ID
        data.put("headImg", headimg);//头像地址
        data.put("nickname", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserNickName());//昵称
        data.put("sex", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserSex());
        data.put("age", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserAge());//年龄
        data.put("dateArea", RuntimeVariableUtils.getInstace().registerManInfoEntity.getUserDatingRound());//交友区域
        data.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));//经度
        data.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));//纬度
        af.e(new Object[]{"注册提交资料参数：" + data});
        ClientHttpUtils.httpPost(Constant.regist, data, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Only status 200 counts as success, and any other status passes the server's
                    // "msg" to onFailure. A body that is not JSON, or has missing fields, throws
                    // and ends in the catch, which reports onError.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        UserInfoEntity userInfoEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UserInfoEntity.class);
                        UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
                        UserLoginUtils.getInstance().isLogin = true;
                        // The session token comes from the raw HTTP "token" response header, not
                        // from the JSON body. It is kept in memory and also saved under
                        // LOCAL_TOKEN.
                        RuntimeVariableUtils.getInstace().curentLoginToken = response.getRawResponse().headers().get("token");
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_TOKEN, RuntimeVariableUtils.getInstace().curentLoginToken);
                        // The user entity and isLogin are set before this callback runs, so a
                        // caller may start loginIm directly from onSuccess.
                        baseCallBack.onSuccess(userInfoEntity);
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("提交资料失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures go to onError, while a server rejection goes to onFailure, so
                // callers can tell the two apart.
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 登录IM服务器
     */
    public void loginIm(final BaseCallBack<String> baseCallBack) {
        // Without a completed registration or login there is no uid to log in with, so the call
        // fails at once without any network traffic.
        if (UserLoginUtils.getInstance().isLogin) {
            //取缓存
            String sig = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");//获取缓存的sign
            if (sig.equals("")) {
                Map<String, String> params = new HashMap<>();
                params.put("id", UserLoginUtils.getInstance().userInfoEntity.getUid());
                ClientHttpUtils.httpPost(Constant.getsig, params, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            // The signature is read as a plain string from "data"; if that read
                            // throws, the catch reports onFailure.
                            RuntimeVariableUtils.getInstace().timSign = jsonObject.get("data").getAsString();
                            // timSign must be set before loginIm2, which reads it from
                            // RuntimeVariableUtils. Caching it under the uid lets later calls skip
                            // this request.
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign);
                            loginIm2(baseCallBack);
                        } catch (Exception e) {
                            af.e(new Object[]{"签名获取失败：" + e.toString()});
                            // The flag is reset here so that a fetch that fails during a retry
                            // does not leave the retry used up for later logins.
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The flag is reset for the same reason when the fetch fails at the
                        // network level.
                        imSignRetried = false;
                        baseCallBack.onError("登录失败");
                    }
                });
            } else {
                // Cached path: the stored signature is used as is, with no network request.
                RuntimeVariableUtils.getInstace().timSign = sig;
                loginIm2(baseCallBack);
            }
        } else {
            af.e(new Object[]{"当前未登录，不执行im登录 "});
            baseCallBack.onFailure("登录失败");
        }
    }

    /**
     * Trace: the first login returns 70001 while the flag is false, so the flag becomes true, the
     * cache is cleared, and loginIm finds an empty entry, fetches a new signature and calls this
     * method again. If 70001 comes back again, the flag is now true, so the else branch resets it
     * and reports onFailure.
     */
    private void loginIm2(final BaseCallBack<String> baseCallBack) {
        //登录IM服务器
        TIMManager.getInstance().login(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // For these two error codes the cached signature is cleared and the whole flow
                // restarts, which fetches a new signature. Only one such retry is made per
                // login; if these codes come back again, the failure is reported.
                if (i == 70001 && !imSignRetried) {//表示过期
                    imSignRetried = true;
                    SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");//清空缓存sign,重来一次
                    loginIm(baseCallBack);
                } else if (i == 70013 && !imSignRetried) {
                    imSignRetried = true;
                    SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");//清空缓存sign,重来一次
                    loginIm(baseCallBack);
                } else {
                    imSignRetried = false;
                    baseCallBack.onFailure("登录失败");
                }
                // The error is logged after branching, so it is also logged for the codes that
                // trigger a retry.
                af.e(new Object[]{"登录失败" + i + "---" + s});
            }

            @Override
            public void onSuccess() {
                af.e(new Object[]{"IM登录成功----------------------------"});
                imSignRetried = false;
                baseCallBack.onSuccess("");
                // The IM user info is set only after the caller has been told of success.
                PublicFunction.getIstance().setTimUserInfo();
            }
        });
    }

}
