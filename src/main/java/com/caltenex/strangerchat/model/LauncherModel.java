/*
 * Signs a user in by phone code, by WeChat openid or by stored token, each time posting to a
 * server endpoint and reading a JSON reply with "status" and "msg" fields, then signs the same
 * user into the IM SDK. A successful account login writes the parsed user entity and the isLogin
 * flag into the UserLoginUtils singleton, and loginIm reads both, so an account login must succeed
 * before loginIm can do anything. loginIm takes the IM signature from shared preferences keyed by
 * the user's uid, fetches it from the server when none is stored, and hands off to loginIm2.
 * loginIm2 can call loginIm once more, guarded by the shared imSignRetried flag.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.ClientTokenHttpUtilsCallBack;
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

public class LauncherModel {
    /**
     * Set to true when loginIm2 makes its one signature-refresh retry; IM success, a failed
     * signature fetch and the final failure report in loginIm2 put it back to false so the next
     * login attempt can retry again.
     */
    private boolean imSignRetried = false;

    /**
     * Posts phone and code; the callback gets onSuccess with the entity, onFailure with a
     * status-specific message, or onError for network failures and replies that cannot be parsed.
     */
    public void loginByPhone(String phoneNum, String code, final BaseCallBack<UserInfoEntity> baseCallBack) {
        final String currentPhoneNum = phoneNum;
        final String currentCode = code;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phoneNum);
        paramsMap.put("code", code);
        af.e("自动登录参数：phone=" + phoneNum);
        ClientHttpUtils.httpPost(Constant.phonelogin, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs both msg "OK" and status 200; a reply with status 200 but
                    // another msg misses every branch below and ends in the generic "登录失败"
                    // failure.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        final UserInfoEntity entity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),
                                UserInfoEntity.class);
                        // The phone number, the code (stored under LOCAL_TOKEN) and the login type
                        // "Phone" are written to preferences only on this success path.
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PhoneNum, currentPhoneNum);
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_TOKEN, currentCode);
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Phone");
                        // These two singleton fields are where loginIm and the list models read
                        // the uid from.
                        UserLoginUtils.getInstance().userInfoEntity = entity;
                        UserLoginUtils.getInstance().isLogin = true;
                        baseCallBack.onSuccess(entity);
                    } else if (jsonObject.get("status").getAsInt() == 400){
                        baseCallBack.onFailure("账号或密码错误");
                    } else if (jsonObject.get("status").getAsInt() == 401){
                        baseCallBack.onFailure("账号被封禁");
                    } else if (jsonObject.get("status").getAsInt() == 202){
                        baseCallBack.onFailure("完善资料");
                    } else {
                        baseCallBack.onFailure("登录失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("登录失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("登录失败：" + response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Same flow as loginByPhone but keyed by openid, with two extra statuses, 203 and 204, that
     * store the openid in RuntimeVariableUtils for other code to read.
     */
    public void loginByWechat(String OpenID, final BaseCallBack<UserInfoEntity> baseCallBack){
        final String Openid = OpenID;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", OpenID);
        af.e("自动登录参数：" + paramsMap);
        ClientHttpUtils.httpPost(Constant.checkWx, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        final UserInfoEntity entity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),
                                UserInfoEntity.class);
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.OpenId, Openid);
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Wechat");
                        UserLoginUtils.getInstance().userInfoEntity = entity;
                        UserLoginUtils.getInstance().isLogin = true;
                        baseCallBack.onSuccess(entity);
                    } else if (jsonObject.get("status").getAsInt() == 400){
                        baseCallBack.onFailure("账号或密码错误");
                    } else if (jsonObject.get("status").getAsInt() == 401){
                        baseCallBack.onFailure("账号被封禁");
                    } else if (jsonObject.get("status").getAsInt() == 202){
                        baseCallBack.onFailure("完善资料");
                    } else if (jsonObject.get("status").getAsInt() == 203){
                        // For 203 the reply's data is read as a plain string into
                        // currentRegisterPhone; if data is an object, getAsString throws after
                        // registerOpenID is already set, and the caller gets onError.
                        RuntimeVariableUtils.getInstace().registerOpenID = Openid;
                        af.e("自动登录的OpenID：" + RuntimeVariableUtils.getInstace().registerOpenID);
                        RuntimeVariableUtils.getInstace().currentRegisterPhone = jsonObject.get("data").getAsString();
                        baseCallBack.onFailure("未设置密码");
                    } else if (jsonObject.get("status").getAsInt() == 204){
                        RuntimeVariableUtils.getInstace().registerOpenID = Openid;
                        af.e("自动登录的OpenID：" + RuntimeVariableUtils.getInstace().registerOpenID);
                        baseCallBack.onFailure("未绑定手机");
                    } else {
                        baseCallBack.onFailure("登录失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("登录失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("登录失败：" + response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Requires isLogin; otherwise onFailure("") is called without contacting the server. The
     * cached signature lives in shared preferences under the uid itself as key, an empty string
     * means none is cached, and only then is the server asked.
     */
    public void loginIm(final BaseCallBack<String> baseCallBack) {
        if (UserLoginUtils.getInstance().isLogin) {
            String tencentSign = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
            if (tencentSign.equals("")) {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("id", UserLoginUtils.getInstance().userInfoEntity.getUid());
                ClientHttpUtils.httpPost(Constant.getsig, paramsMap, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            af.e("签名获取成功");
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            // The fetched signature goes to RuntimeVariableUtils.timSign, which
                            // loginIm2 reads, and to the uid-keyed preference, so the next loginIm
                            // skips the request.
                            RuntimeVariableUtils.getInstace().timSign = jsonObject.get("data").getAsString();
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign);
                            loginIm2(baseCallBack);
                        } catch (Exception e) {
                            // A failed fetch ends this login attempt, so the retry flag is cleared
                            // for the next one.
                            imSignRetried = false;
                            baseCallBack.onFailure("");
                            af.e("签名获取失败：" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        imSignRetried = false;
                        baseCallBack.onError("");
                    }
                });
            } else {
                // Copied into timSign because loginIm2 reads the signature only from there.
                RuntimeVariableUtils.getInstace().timSign = tencentSign;
                loginIm2(baseCallBack);
            }
        } else {
            baseCallBack.onFailure("");
            af.e("当前未登录，不执行im登录 ");
        }
    }

    /**
     * Logs into the IM SDK with the uid and RuntimeVariableUtils.timSign; on success it calls
     * onSuccess first and then PublicFunction.setTimUserInfo.
     */
    private void loginIm2(final BaseCallBack<String> baseCallBack) {
        TIMManager.getInstance().login(
                UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // For codes 70001 and 70013 the cached signature is cleared and loginIm is
                        // called again, which fetches a new one. Only one such retry is made per
                        // login; if these codes come back again, the failure is reported.
                        if (code == 70001 && !imSignRetried){
                            // Trace: a first 70013 sets the flag and blanks the cache, the
                            // repeated loginIm sees "" and fetches anew, and if that login also
                            // returns 70013 the flag is already true, so the else branch clears it
                            // and reports "未知登录错误".
                            imSignRetried = true;
                            // Writing "" rather than removing the key makes tencentSign.equals("")
                            // true in loginIm, which forces a fresh signature request.
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
                            loginIm(baseCallBack);
                        } else if (code == 70013 && !imSignRetried){
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
                            loginIm(baseCallBack);
                        } else {
                            imSignRetried = false;
                            baseCallBack.onFailure("未知登录错误");
                        }
                        af.e("登录失败" + code + "---" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        af.e("IM登录成功----------------------------");
                        // Cleared before onSuccess so a later login can make its own retry.
                        imSignRetried = false;
                        baseCallBack.onSuccess("");
                        //登录成功后更新腾讯云信息
                        PublicFunction.getIstance().setTimUserInfo();
                    }
                });
    }

    public void startLocation(Context context) {
        LocationUtils.getInstance().startLocation();
    }

    /**
     * Sends an empty parameter map with the token passed to httpTokenPost; unlike the other
     * logins, success needs only status 200 (msg is not checked), and nothing is written to
     * preferences on success.
     */
    public void loginByToken(String token, final BaseCallBack<UserInfoEntity> baseCallBack){
        HashMap<String, String> paramsMap = new HashMap<>();
        af.e("执行token登录");
        ClientHttpUtils.httpTokenPost(token, Constant.autoTokenLogin, paramsMap, new ClientTokenHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                af.b("当前token登录信息：" + response.body());
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.b("当前登录信息：" + jsonObject);
                    if (jsonObject.get("status").getAsInt() == 200) {
                        UserInfoEntity entity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),
                                UserInfoEntity.class);
                        UserLoginUtils.getInstance().isLogin = true;
                        UserLoginUtils.getInstance().userInfoEntity = entity;
                        baseCallBack.onSuccess(entity);
                    } else if (jsonObject.get("status").getAsInt() == 401){
                        baseCallBack.onFailure("账号被封禁");
                    } else if (jsonObject.get("status").getAsInt() == 400){
                        // Status 400 clears the stored LOCAL_TOKEN before the failure is reported.
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_TOKEN, "");
                        baseCallBack.onFailure("token已失效");
                    } else {
                        // Statuses with no branch of their own pass the server's msg text to
                        // onFailure; a reply without msg throws here and is reported through
                        // onError.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e("token登录异常：" + e.toString());
                    baseCallBack.onError("登录失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("token登录失败：" + response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
