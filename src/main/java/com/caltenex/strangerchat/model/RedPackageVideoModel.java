/*
 * Asks the server whether the logged-in user has already bought a given video and reports the
 * answer as a Boolean through the callback.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class RedPackageVideoModel {
    /**
     * 判断当前用户是否已经购买了该视频
     * @param id
     * @param baseCallBack
     */
    public void checkIsBuy(String id, BaseCallBack<Boolean> baseCallBack){
        final Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("videoId", id);
        // Sends the user's uid together with the video id.
        ClientHttpUtils.httpPost(Constant.checkPayVIdeo, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    // Only msg OK with status 200 yields an answer; any other reply goes to
                    // onFailure.
                    if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        // data must be a JSON boolean: true means bought and false not bought,
                        // while any other form throws and ends in onError with the same message as
                        // a network failure.
                        if (jsonObject.get("data").getAsBoolean())
                            baseCallBack.onSuccess(true); // 查询结果返回true表示已购买
                        else
                            baseCallBack.onSuccess(false);
                    }else {
                        baseCallBack.onFailure("获取数据失败,请稍后再试");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("获取数据失败,请稍后再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("获取数据失败,请稍后再试");
            }
        });
    }
}
