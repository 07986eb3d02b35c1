/*
 * Fetches the full set of LiaoRenEntity records for the logged-in user in one request, with no
 * paging, and keeps them in liaoRenEntityList. The list is cleared before each request and filled
 * only on success, so between a call and its reply the getter returns an empty list. Network
 * errors, bad statuses and malformed replies all reach onFailure with the same message, and
 * onError is not called.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiaoRenFragmentModel extends BaseModel {
    private List<LiaoRenEntity> liaoRenEntityList = new ArrayList<>();


    public List<LiaoRenEntity> getLiaoRenEntityList() {
        return liaoRenEntityList;
    }

    public void getLiaoRenData(final BaseCallBack<List<LiaoRenEntity>> baseCallBack) {
        // With no user entity the method returns without calling any callback method.
        if (UserLoginUtils.getInstance().userInfoEntity == null) {
            return;
        }
        liaoRenEntityList.clear();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.chattalkquery, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK")){
                        if (jsonObject.get("status").getAsInt() == 200) {
                            List<LiaoRenEntity> tempLiaoRenEntityList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(),
                                    new TypeToken<List<LiaoRenEntity>>() {
                                    }.getType());
                            // onSuccess gets the freshly parsed list, a different object from
                            // liaoRenEntityList, so adding to or removing from it does not change
                            // the stored list.
                            if (tempLiaoRenEntityList != null) {
                                liaoRenEntityList.addAll(tempLiaoRenEntityList);
                                baseCallBack.onSuccess(tempLiaoRenEntityList);
                            } else {
                                baseCallBack.onFailure("数据获取失败");
                            }
                        } else {
                            baseCallBack.onFailure("数据获取失败");
                        }
                    } else {
                        baseCallBack.onFailure("数据获取失败");
                    }
                } catch (Exception e) {
                    af.e("撩人数据错误：" + e.toString());
                    baseCallBack.onFailure("数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onFailure("数据获取失败");
            }
        });
    }
}
