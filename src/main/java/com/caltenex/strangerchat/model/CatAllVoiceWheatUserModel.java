/*
 * Changes and reads the current user's voice link settings on the server. setWheatStatus posts a
 * new mikeStatus and, once the server accepts it, mirrors it into the cached user entity in
 * UserLoginUtils. findMySetting fetches the saved settings as a MikeEntity. Both read the uid from
 * that cached entity, so userInfoEntity must be set before either is called.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CatAllVoiceWheatUserModel {
    /**
     * status is a numeric string, and the callback receives the opposite value: after "1" is saved
     * onSuccess gets "0", after "0" it gets "1". A non-numeric string makes parseInt throw, which
     * ends in onError.
     */
    public void setWheatStatus(final String status, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("mikeStatus", status);

        ClientHttpUtils.httpPost(Constant.changeStatus, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") &&
                            jsonObject.get("status").getAsInt() == 200) {
                        // Updated only after the server accepts the change, so a rejected request
                        // leaves the cached status as it was.
                        UserLoginUtils.getInstance().userInfoEntity.setMikeStatus(Integer.parseInt(status));
                        if (status.equals("1")) {
                            baseCallBack.onSuccess("0");
                        }
                        if (status.equals("0")) {
                            baseCallBack.onSuccess("1");
                        }
                    } else {
                        baseCallBack.onFailure("设置失败，请稍候再试");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("设置失败，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * When data is a JSON object, it becomes a MikeEntity. Any other data value, such as JSON
     * null, means no settings are saved yet and goes to onFailure. A non-OK reply goes to onError.
     * A missing data member makes isJsonObject throw, which is also reported through onError.
     */
    public void findMySetting(final BaseCallBack<MikeEntity> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryMike, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") &&
                            jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").isJsonObject()) {
                            MikeEntity mikeEntity = GsonUtils.returnEntity(jsonObject.get("data")
                                    .getAsJsonObject(), MikeEntity.class);
                            baseCallBack.onSuccess(mikeEntity);
                        } else {
                            baseCallBack.onFailure("您的连麦信息暂未填写，请先填写");
                        }
                    } else {
                        baseCallBack.onError("连麦信息查询失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("连麦信息查询失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("连麦信息查询失败");
            }
        });
    }
}
