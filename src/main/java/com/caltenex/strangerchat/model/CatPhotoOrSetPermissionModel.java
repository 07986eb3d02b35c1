/*
 * Sends photo-setting changes and photo deletions to the server, building a fresh local map on
 * each call so no state is shared between calls. Three methods post to the same updatePhoto
 * endpoint and differ only in their fields: a position plus an amount, a position alone given as
 * an int, or a position alone given as a string. Deletion posts an ids string to its own endpoint.
 * A JSON reply with msg "OK" and status 200 yields a fixed success text, and any other parsed
 * reply forwards the server's own msg to onFailure, so it can be shown as is.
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

public class CatPhotoOrSetPermissionModel {
    /**
     * mid identifies the record being changed and position picks the photo slot; the amount string
     * is passed through without conversion.
     */
    public void setRedPackageMoney(String mid, String photoMoney, int position, BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid);
        map.put("photoType", String.valueOf(position)); //图片位置
        map.put("photoMoney", photoMoney); //红包金额
        ClientHttpUtils.httpPost(Constant.updatePhoto, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Logs the raw body before parsing, so replies that fail to parse still appear
                    // in the log.
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("设置成功");
                    } else {
                        // If msg itself is absent this throws, and the catch reports a fixed
                        // failure text through onError.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("设置失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Sends the same request as setRedPackageMoney, minus the photoMoney key.
     */
    public void cancelRedPackageMoney(String mid, int position, BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid);
        map.put("photoType", String.valueOf(position)); //图片位置
        ClientHttpUtils.httpPost(Constant.updatePhoto, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("设置成功");
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("设置失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Works like cancelRedPackageMoney but takes the position as a ready-made string, which is
     * passed on without conversion or checking.
     */
    public void setYueHouJiFen(String mid, String position, BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid);
        map.put("photoType", position); //图片位置
        ClientHttpUtils.httpPost(Constant.updatePhoto, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("设置成功");
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("设置失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * ids is sent as one string exactly as given; nothing here splits or joins it.
     */
    public void deletePhoto(String ids, BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        ClientHttpUtils.httpPost(Constant.deletePhoto, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("删除成功");
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    // Parse errors and missing fields end up here and reach the caller as onError
                    // with a fixed message.
                    af.e(e.toString());
                    baseCallBack.onError("删除失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");

            }
        });
    }
}
