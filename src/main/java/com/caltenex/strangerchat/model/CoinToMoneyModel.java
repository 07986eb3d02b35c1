/*
 * Wraps two wallet requests: fetching wallet info for a given uid and submitting a coin exchange
 * for the logged-in user. Both fill one shared parameter map, which checkParams empties first.
 * Each then POSTs the map and parses the reply's data object into an entity for the callback. A
 * reply counts as OK only when msg is "OK" and status is 200, and network failures and parse
 * errors both go to onError with different messages.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.ApplyCashReturnEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CoinToMoneyModel {

    /**
     * Created lazily on the first request and kept for the model's lifetime. Each request method
     * calls checkParams before putting values, so keys from an earlier call are not sent again.
     */
    private Map<String, String> params;

    // Reuses a single parameter map, clearing it before each request
    private void checkParams() {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
    }

    public void getWalletInfo(int uid, BaseCallBack<WalletEntity> baseCallBack) {
        checkParams();
        // The int uid is sent as its decimal string, so 1024 becomes "1024".
        params.put("uid", uid + "");
        ClientHttpUtils.httpPost(Constant.getWalletInfo, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        WalletEntity walletEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), WalletEntity.class);
                        baseCallBack.onSuccess(walletEntity);
                    } else {
                        baseCallBack.onFailure("服务器返回错误");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("程序错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Sends a cash application with type iconExchange for the current login's uid, not a uid
     * passed by the caller.
     */
    public void ExchangeCoin(long money, String zfbcount, String zfbname, BaseCallBack<ApplyCashReturnEntity> baseCallBack) {
        checkParams();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        // money is sent as a whole-number string, so 500 becomes "500" with no decimal places.
        params.put("money", money + "");
        // The zfb pair is added only when the account is non-null and non-empty. zfbname goes with
        // it unchecked, and with no account neither key is sent.
        if (zfbcount != null && !zfbcount.equals("")) {
            params.put("zfbcount", zfbcount);
            params.put("zfbname", zfbname);
        }
        params.put("type", "iconExchange");
        ClientHttpUtils.httpPost(Constant.postApplyCash, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        ApplyCashReturnEntity applyCashReturnEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), ApplyCashReturnEntity.class);
                        baseCallBack.onSuccess(applyCashReturnEntity);
                    } else {
                        // A non-OK reply comes back through onSuccess with null instead of
                        // onFailure, so callers must check the entity for null.
                        baseCallBack.onSuccess(null);
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }
}
