/*
 * Posts an invitation-code application to the apply endpoint with the given uid, city, channel,
 * WeChat id and phone number. The result is reported through onSuccess, onFailure or onError.
 */
package com.caltenex.strangerchat.model;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 申请邀请码界面的Model
 */

public class ApplyInvitationCodeModel {

    /**
     * The weChat argument is sent as "weixin" and phoneNumber as "phone". On success the callback
     * receives the raw response body string, not a parsed value.
     */
    public void applyCode(String uid, String city, String channel, String weChat, String phoneNumber, final BaseCallBack<String> baseCallBack){

        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("city",city);
        params.put("channel",channel);
        params.put("weixin",weChat);
        params.put("phone",phoneNumber);

        ClientHttpUtils.httpPost(Constant.apply, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        baseCallBack.onSuccess(response.body());
                    }else {
                        // When msg is not "OK" or status is not 200, the server's msg text is
                        // passed to onFailure.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    // Any parse exception, including a missing msg or status, is reported through
                    // onError as a validation failure.
                    baseCallBack.onError("数据校验失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });

    }
}
