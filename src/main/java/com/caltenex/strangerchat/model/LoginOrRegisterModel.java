/*
 * Handles phone login, sending and checking a verification code, and the IM login that follows an
 * app login. Phone login and code check choose their result from the JSON status: success, a
 * failure whose message is the status text or the server msg, or an error for network or parsing
 * problems. Statuses 201 and 202 also save the response data as UserLoginUtils.currentRegisterId.
 * IM login runs loginIm, which finds a signature either cached under the user's uid or fetched
 * from the server, and then loginIm2, which logs in with it. Both share the imSignRetried flag,
 * which allows one signature refresh per attempt.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.LocationUtils;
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

public class LoginOrRegisterModel {

    /**
     * True only while a retry after a signature error is pending. Every final outcome, success or
     * failure, sets it back to false so the next loginIm call may retry once again.
     */
    private boolean imSignRetried = false;



    public void loginByPhone(String phone, String code, String regCode, final BaseCallBack<UserInfoEntity> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        ClientHttpUtils.httpPost(Constant.phonelogin, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.b("当前登录信息："+jsonObject);
                    // Success needs msg OK and status 200 together. The login token is then read
                    // from the response headers, not from the body.
                    if (jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        af.b("头部参数："+ response.getRawResponse().headers().names());
                        // The token comes from the HTTP header named token. If that header is
                        // absent, OkHttp's headers().get returns null, and null is what gets
                        // stored in memory and passed to the preferences.
                        RuntimeVariableUtils.getInstace().curentLoginToken = response.getRawResponse().headers().get("token");
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_TOKEN, RuntimeVariableUtils.getInstace().curentLoginToken);
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Phone");

                        // The entity is parsed only after the token and login type are saved. A
                        // parse failure here therefore leaves them stored and reports onError.
                        UserInfoEntity userInfo = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UserInfoEntity.class);
                        baseCallBack.onSuccess(userInfo);
                    }else if (jsonObject.get("status").getAsInt()==202){
                        UserLoginUtils.getInstance().currentRegisterId = jsonObject.get("data").getAsString();
                        baseCallBack.onFailure(jsonObject.get("status").getAsString());
                    }else if (jsonObject.get("status").getAsInt()==201){
                        UserLoginUtils.getInstance().currentRegisterId = jsonObject.get("data").getAsString();
                        baseCallBack.onFailure(jsonObject.get("status").getAsString());
                    }else {
                        // Any other status also reports its number as text, not the server msg.
                        baseCallBack.onFailure(jsonObject.get("status").getAsString());
                    }

                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("登录失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("网络延迟，请稍候再试");
            }
        });
    }

    public void sendCode(String phone, final BaseCallBack baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "PHONE");
        ClientHttpUtils.httpPost(Constant.sendcode, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("验证码发送：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        // A sent code is reported with an empty string as the result.
                        baseCallBack.onSuccess("");
                    }else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    // Unlike the other handlers in this class, this one does not log the parse
                    // failure.
                    baseCallBack.onError("验证码发送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    public void startLocation(Context context){
        // Starts location through the LocationUtils singleton.
        LocationUtils.getInstance().startLocation();
    }

    public void loginIm(final BaseCallBack<String> baseCallBack) {
        //查看是否已经获取签名
        if(UserLoginUtils.getInstance().isLogin){
            // The signature is cached under a preference key equal to the uid. The default empty
            // string means none is cached and one must be fetched.
            String sign = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(),"");
            if (sign.equals("")){
                Map<String,String> stringMap = new HashMap<>();
                stringMap.put("id",UserLoginUtils.getInstance().userInfoEntity.getUid());
                ClientHttpUtils.httpPost(Constant.getsig, stringMap, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            // The signature is set in RuntimeVariableUtils for loginIm2 to read.
                            // It is also saved under the uid key so later calls skip this request.
                            RuntimeVariableUtils.getInstace().timSign =  jsonObject.get("data").getAsString();
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(),RuntimeVariableUtils.getInstace().timSign);
                            loginIm2(baseCallBack);
                        } catch (Exception e) {
                            af.e("签名获取失败："+e.toString());
                            // A fetch failure ends the attempt, so the retry flag is cleared
                            // before reporting.
                            imSignRetried = false;
                            baseCallBack.onFailure("IM登录失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        imSignRetried = false;
                        baseCallBack.onError("IM登录失败");
                    }
                });
            }else {
                // A cached signature is used directly. If IM rejects it with 70001 or 70013,
                // loginIm2 clears the cache and calls back here for a fresh one.
                RuntimeVariableUtils.getInstace().timSign = sign;
                loginIm2(baseCallBack);
            }
        }else {
            af.e("当前未登录，不执行im登录 ");
            baseCallBack.onFailure("IM登录失败");
        }


    }

    /**
     * Performs the IM login with the current uid and signature. Error codes 70001 and 70013 clear
     * both cached signature keys and restart loginIm. Because the uid entry is now empty, loginIm
     * fetches a new signature. For those two codes the caller gets no failure here; the outcome
     * comes from the retried login, which is made once: a second such code is reported as failure.
     */
    private void loginIm2(final BaseCallBack<String> baseCallBack) {
        // Reads timSign, which loginIm sets before every call to this method.
        TIMManager.getInstance().login(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (i==70001 && !imSignRetried){
                    imSignRetried = true;
                    SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.tencentSign,"");
                    SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(),"");
                    loginIm(baseCallBack);
                }else if (i==70013 && !imSignRetried){
                    imSignRetried = true;
                    SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.tencentSign,"");
                    SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(),"");
                    loginIm(baseCallBack);
                }else {
                    imSignRetried = false;
                    baseCallBack.onFailure("IM登录失败");
                }
                // Runs on every error path, including after a retry has been started.
                af.e("登录失败"+i+"---" + s);
            }

            @Override
            public void onSuccess() {
                af.e("IM登录成功----------------------------");
                imSignRetried = false;
                baseCallBack.onSuccess("");
                // User info is pushed to IM after the caller has already been told of success.
                PublicFunction.getIstance().setTimUserInfo();


            }
        });
    }

    public void checkCode(String phone, String code, final BaseCallBack<String> baseCallBack) {

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        ClientHttpUtils.httpPost(Constant.checkPhoneCode, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Status 200 succeeds with an empty string. Status 201 stores data as the
                    // registration id and fails with the literal "201". Status 400 and any other
                    // status fail with the server msg.
                    if (jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess("");
                    }else if (jsonObject.get("status").getAsInt()==400){
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }else if (jsonObject.get("status").getAsInt()==201){
                        UserLoginUtils.getInstance().currentRegisterId = jsonObject.get("data").getAsString();
                        baseCallBack.onFailure("201");
                    }else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }

                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("网络延迟，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("网络延迟，请稍候再试");
            }
        });
    }
}
