/*
 * Posts the logged-in user's uid to the gift query endpoint and checks that msg is "OK" and status
 * is 200, parsing the data array into a list of RecommendUserEntity in that case. Any other status
 * calls onFailure, an exception while reading the reply calls onError with a fixed message, and a
 * transport error calls onError with a network message.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFragmentModel {


    /**
     * 获取礼物列表
     */
    public void getGiftConfig(final BaseCallBack<SoulGiftEntity> baseCallBack){


        Map<String, String> params = new HashMap<>();
        // The uid is read from the current userInfoEntity, so a user must be set before this is
        // called.
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());


        ClientHttpUtils.httpPost(Constant.queryGift, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());

                    if(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){

                        List<RecommendUserEntity> dataList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<RecommendUserEntity>>(){}.getType());
                    }else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    // Covers a body that is not JSON, a missing msg or status, and a data field
                    // that is not an array.
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

}
