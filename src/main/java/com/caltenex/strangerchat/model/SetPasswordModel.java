/*
 * Completes phone registration by posting the phone number, the verification code and an MD5 hash
 * of the password. On status 201 it records the login type, the hashed password and the
 * server-issued registration id in singletons for later steps, then signals success with an empty
 * string. Other statuses and errors map to onFailure or onError.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册并设置密码
 */

public class SetPasswordModel {

    /**
     * 注册完信息并设置密码
     * @param phoneNumber
     * @param code
     * @param password
     * @param callBack
     */
    public void register(String phoneNumber, String code, String password, final BaseCallBack callBack) {
        Map<String, String> registParams = new HashMap<>();
        registParams.put("phone", phoneNumber);
        registParams.put("code", code);
        // The password is sent only as the PublicFunction.toMd5 hash. The same hash is stored
        // again on success.
        registParams.put("password", PublicFunction.toMd5(password));
        ClientHttpUtils.httpPost(Constant.passwordConfig, registParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("当前注册数据：" + response.body());
                    JsonObject obj = GsonUtils.getJsonObject(response.body());
                    // Success here is status 201, not the 200 checked by the other models.
                    if (obj.get("status").getAsInt() == 201) {
                        RuntimeVariableUtils.getInstace().registerLoginType = "Phone";
                        // Hashing the same captured password again yields the value that was sent.
                        RuntimeVariableUtils.getInstace().registerPWD = PublicFunction.toMd5(password);
                        // data holds the new registration id as a string and is kept on
                        // UserLoginUtils for the steps that follow.
                        UserLoginUtils.getInstance().currentRegisterId = obj.get("data").getAsString();
                        callBack.onSuccess("");
                    } else if (obj.get("status").getAsInt() == 400) {
                        callBack.onFailure("验证码错误");
                    } else {
                        callBack.onFailure(obj.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a missing data or status field, is reported as
                    // onError with a fixed message.
                    callBack.onError("数据校验失败");
                }
            }
            @Override
            public void onError(Response<String> response) {
                callBack.onError("请检查网络");
            }
        });
    }
}
