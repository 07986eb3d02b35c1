/*
 * Runs the two server calls of password recovery: sending a verification code to a phone and
 * checking the code entered. Both post a form through ClientHttpUtils and read the same reply
 * shape. When msg is "OK" and status is 200, the raw body goes to onSuccess; otherwise the
 * server's msg goes to onFailure. An unreadable body gives a fixed message through onError, and a
 * transport failure gives a network message through onError.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordModel {


    /**
     *校验验证码是否正确
     */
    public void checkCode(String phoneNum, String checkNum, final BaseCallBack<String> baseCallBack){

        // Phone and code are sent as given; no format or emptiness check is made here.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("code", checkNum);

        ClientHttpUtils.httpPost(Constant.checkPhoneCode, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());

                    if(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        // The caller receives the whole response body, not a parsed field.
                        baseCallBack.onSuccess(response.body());
                    }else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("验证码校验失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phoneNum, final BaseCallBack<String> baseCallBack){
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        // The type is always "forgive", so this method cannot request any other kind of code.
        params.put("type", "forgive");

        ClientHttpUtils.httpPost(Constant.sendcode, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        baseCallBack.onSuccess(response.body());
                    }else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("验证码发送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

}
