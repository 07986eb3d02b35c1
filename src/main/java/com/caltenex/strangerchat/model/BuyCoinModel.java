/*
 * Requests the coin price list and a user's wallet from the server and parses each reply into
 * entities for the caller's BaseCallBack. A reply counts as successful only when msg is "OK" and
 * status is 200. The price list is also stored on RuntimeVariableUtils for other code to read.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCoinModel {

    /**
     * This single map is reused by every getWalletInfo call, and checkParams empties it before
     * each use so no key from an earlier call is sent.
     */
    private Map<String, String> params;

    private void checkParams() {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
    }

    /**
     * Sends no parameters. Each element of the data array is converted on its own with
     * GsonUtils.returnEntity, keeping the server's order.
     */
    public void getCoinPrice(final BaseCallBack<List<CoinEntity>> baseCallBack) {
        ClientHttpUtils.httpPost(Constant.newGetCoinPrice, null, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject);
                    if (jsonObject.get("msg").getAsString().equals("OK") &&
                            jsonObject.get("status").getAsInt() == 200) {
                        List<CoinEntity> list = new ArrayList<>();
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        af.e(jsonArray);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            list.add(GsonUtils.returnEntity(jsonArray.get(i).getAsJsonObject(),
                                    CoinEntity.class));
                            af.e(list.get(i).getIcon());
                        }
                        // Stored before onSuccess, so code run from the callback already sees the
                        // new list; an empty data array stores an empty list.
                        RuntimeVariableUtils.getInstace().coinEntities = list;
                        baseCallBack.onSuccess(list);
                    } else {
                        baseCallBack.onFailure("服务器错误");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // In this class, parse exceptions are reported through onFailure rather than
                    // onError; only transport errors reach onError.
                    baseCallBack.onFailure("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * The int uid is sent as its decimal string, for example 42 becomes "42".
     */
    public void getWalletInfo(int uid, final BaseCallBack<WalletEntity> baseCallBack) {
        checkParams();
        params.put("uid", uid + "");
        ClientHttpUtils.httpPost(Constant.getWalletInfo, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") &&
                            jsonObject.get("status").getAsInt() == 200) {
                        // data must be a JSON object; JSON null or an array there throws, which
                        // ends in onFailure.
                        WalletEntity walletEntity = GsonUtils.returnEntity(jsonObject.get("data")
                                .getAsJsonObject(), WalletEntity.class);
                        baseCallBack.onSuccess(walletEntity);
                    } else {
                        baseCallBack.onFailure("服务器返回错误");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onFailure("程序运行错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }
}
