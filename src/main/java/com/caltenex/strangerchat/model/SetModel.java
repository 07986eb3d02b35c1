/*
 * Backs the settings screen: it fetches the user's invite code, logs out of the IM SDK and clears
 * local session state, loads the share configuration and the user agreement URL, and checks for an
 * app update. Each request posts a string map through ClientHttpUtils.httpPost and parses the body
 * into a JsonObject with msg, status and data fields. Results reach the caller through
 * BaseCallBack as onSuccess, onFailure or onError. getSharedConfigInfo and getUserAgreement take
 * no callback and only write fields on the RuntimeVariableUtils singleton. Those fields change
 * only once the asynchronous response arrives, so readers must not expect them right after the
 * call.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.SharedEntity;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多设置页面的请求数据model
 */
public class SetModel {

    /**
     * 获取邀请码
     * @param baseCallBack
     */
    public void applyInvitationCode(final BaseCallBack<String> baseCallBack){
        // The request carries only the current user's uid, so a user must be logged in: if
        // userInfoEntity is null, the call throws before any request is sent.
        Map<String,String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        HttpParams params = new HttpParams();
        if(map!=null){
            params.put(map);
        }
        ClientHttpUtils.httpPost(Constant.getInviteCode, map, new ClientHttpUtilsCallBack(){
            @Override
            public void onSuccess(Response<String> response){
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs both msg equal to "OK" and status 200. Otherwise the server's
                    // own msg is passed on as the failure reason. A missing field makes
                    // getAsString throw, which lands in the catch below.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(jsonObject.get("data").getAsString());
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    // Any parse failure, including a non-JSON body or absent keys, is reported
                    // through onError with a fixed message rather than through onFailure.
                    af.e(e.toString());
                    baseCallBack.onError("申请失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport-level failures map to onError with a fixed network message; the
                // response is not inspected.
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 退出登录
     * @param baseCallBack
     */
    public void loginOut(final BaseCallBack<String> baseCallBack){
        // Local state is cleared only after the IM logout succeeds. On failure the SDK's error
        // text is passed through and the local login stays in place.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                baseCallBack.onError(s);
            }

            @Override
            public void onSuccess() {
                // Clears per-session values held in the process-wide singleton so the logged-out
                // user's gift data and chat counts are not left behind.
                RuntimeVariableUtils.getInstace().registedGiftEntity = null;
                RuntimeVariableUtils.getInstace().chatCountWithUserEntityList.clear();
                // The persisted token is overwritten with an empty string, not removed, before the
                // in-memory login info is cleared.
                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_TOKEN, "");
                UserLoginUtils.getInstance().clearLoginInfo();
                // Success carries an empty string; the caller only needs the signal.
                baseCallBack.onSuccess("");
            }
        });
    }

    /**
     * 获取分享配置信息
     */
    public void getSharedConfigInfo(){
        // The share-config request is sent with an empty parameter map.
        HashMap<String, String> sharedParams = new HashMap<>();
        ClientHttpUtils.httpPost(Constant.getSharedInfo, sharedParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response){
                try {
                    JsonObject sharedObj = GsonUtils.getJsonObject(response.body());
                    if (sharedObj.get("msg").getAsString().equals("OK") && sharedObj.get("status").getAsInt() == 200) {
                        // The parsed entity is stored on the singleton instead of being returned.
                        // A non-OK response, a parse failure or a network error leaves the
                        // previous value untouched.
                        RuntimeVariableUtils.getInstace().sharedEntity = GsonUtils.returnEntity(sharedObj.get("data").getAsJsonObject(), SharedEntity.class);
                        af.e("获取分享信息成功："+RuntimeVariableUtils.getInstace().sharedEntity.getSubheading());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                }
            }

            // Network errors are ignored, so sharedEntity keeps whatever value it had before.
            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * 获取用户协议的url
     */
    public void getUserAgreement(){
        Map<String,String> params = new HashMap<>();
        // The "key" parameter selects which configuration entry the endpoint returns, here the
        // user agreement.
        params.put("key", "userAgreement");
        ClientHttpUtils.httpPost(Constant.getGFWX, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject userAgreementObject = GsonUtils.getJsonObject(response.body());
                    if (userAgreementObject.get("msg").getAsString().equals("OK") && userAgreementObject.get("status").getAsInt() == 200) {
                        // data is read as a plain string and kept as the agreement URL for later
                        // screens.
                        RuntimeVariableUtils.getInstace().userAgreementUrl = userAgreementObject.get("data").getAsString();
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * 获取最新app版本
     * @param baseCallBack
     */
    public void getUpdateVersion(final BaseCallBack<UpdateEntity> baseCallBack){
        Map<String,String> params = new HashMap<>();
        params.put("channel", RuntimeVariableUtils.getInstace().currentChannel);
        // The numeric version code is sent as text, for example 12 becomes "12".
        params.put("version", RuntimeVariableUtils.getInstace().currentCode+"");
        ClientHttpUtils.httpPost(Constant.checkUpdateApp, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("版本更新："+response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Only status decides the outcome here; msg is not checked, unlike the other
                    // requests in this class.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        UpdateEntity entity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UpdateEntity.class);
                        // When parsing yields a null entity, no callback method is invoked at all.
                        if (entity != null) {
                            baseCallBack.onSuccess(entity);
                        }
                    } else if(jsonObject.get("status").getAsInt() == 400){
                        baseCallBack.onFailure("已是最新版本");
                    }else{
                        baseCallBack.onFailure("版本信息获取失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // Parse exceptions are reported with the same network message as transport
                    // errors, so callers cannot tell the two apart.
                    baseCallBack.onError("请检查网络");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
