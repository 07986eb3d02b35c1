/*
 * Fetches and commits the registration gift for a given uid. Both requests reuse one params field,
 * emptied by checkParams before the uid is put, so each call's parameters replace the previous
 * call's. Responses count as successful only when msg is "OK" and status is 200. getRegistedGift
 * parses data into a RegistedGiftEntity, while commitRegistedGift returns data as a string.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到model
 */
public class SignModel {

    /**
     * A request map shared by both methods, created on first use and emptied at the start of each
     * request.
     */
    private Map<String,String> params;
    /**
     * Ensures params is non-null and empty: the first call creates it and later calls clear it, so
     * no key from an earlier request is sent again.
     */
    private void checkParams(){
        if(params==null){
            params = new HashMap<>();
        }else{
            params.clear();
        }
    }

    /**
     * 获取注册礼包
     * @param uid
     * @param baseCallBack
     */
    public void getRegistedGift(String uid, final BaseCallBack<RegistedGiftEntity> baseCallBack){
        checkParams();
        params.put("uid", uid);
        ClientHttpUtils.httpPost(Constant.getRegistedGift, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response){
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject);
                    // Any status or msg other than OK/200 gives a fixed server-error failure; the
                    // server's msg is not passed on.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // data must be a JSON object; otherwise getAsJsonObject throws and the
                        // catch reports a client error.
                        RegistedGiftEntity entity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), RegistedGiftEntity.class);
                        baseCallBack.onSuccess(entity);
                    } else {
                        baseCallBack.onFailure("服务器错误");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // Unlike SetModel, parse failures go to onFailure rather than onError.
                    baseCallBack.onFailure("客户端错误");
                }
            }
            @Override
            public void onError(Response<String> response) {
                // Only transport-level errors reach onError.
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * 提交注册礼包
     * @param uid
     * @param baseCallBack
     */
    public void commitRegistedGift(String uid, final BaseCallBack<String> baseCallBack){
        checkParams();
        params.put("uid", uid);
        ClientHttpUtils.httpPost(Constant.commitRegisted, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject);
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // data is read as plain text and handed to the caller as the success
                        // message.
                        String msg = jsonObject.get("data").getAsString();
                        baseCallBack.onSuccess(msg);
                    } else {
                        baseCallBack.onFailure("服务器错误");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onFailure("客户端错误");
                }
            }
            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }
}
