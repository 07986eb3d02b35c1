/*
 * Sends a phone number, an MD5 hash of the new password and a code to the password endpoint, and
 * maps the reply onto the callback.
 */
package com.caltenex.strangerchat.model;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordModel {

    public void changePwd(String phone, String pwd, String id, final BaseCallBack baseCallBack){
        Map<String,String> params = new HashMap<>();
        params.put("phone", phone);
        // The plain password is not sent; only its PublicFunction.toMd5 hash is.
        params.put("password", PublicFunction.toMd5(pwd));
        // The id argument is sent under the key code.
        params.put("code", id);
        ClientHttpUtils.httpPost(Constant.passwordConfig, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    int status = jsonObject.get("status").getAsInt();
                    // Success here is status 202, not the 200 other models check; onSuccess gets
                    // the raw body, any other status passes the server's msg to onFailure, and a
                    // parse error ends in onError.
                    if (status == 202) {
                        baseCallBack.onSuccess(response.body());
                    }else {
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
}
