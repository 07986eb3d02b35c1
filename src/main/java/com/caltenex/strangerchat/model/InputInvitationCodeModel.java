/*
 * Posts invitation-code requests to the server: fetching the code tied to a uid, and checking
 * whether an entered code is valid. Both report through BaseCallBack, with parse exceptions and
 * transport errors going to onError.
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
 * 邀请码
 */
public class InputInvitationCodeModel {

    /**
     * Succeeds only when msg is OK and status is 200, returning data as a string. Otherwise the
     * server's msg is passed to onFailure, and a missing field throws into the catch.
     */
    public void getCode(String uid, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        ClientHttpUtils.httpPost(Constant.getCodeByUid, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(jsonObject.get("data").getAsString());
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    baseCallBack.onError("数据校验失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Validity rests only on the boolean data field; msg and status are not checked. True gives
     * onSuccess with OK, and false gives a fixed invalid-code message. A missing or non-boolean
     * data field ends in onError.
     */
    public void checkInvitationCode(String invitationCode, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("code", invitationCode);
        ClientHttpUtils.httpPost(Constant.checkInviteCode, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("data").getAsBoolean()) {
                        baseCallBack.onSuccess("OK");
                    } else {
                        baseCallBack.onFailure("邀请码失效或错误");
                    }
                } catch (Exception e) {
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
