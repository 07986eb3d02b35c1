/*
 * Builds form parameters for the wallet endpoints, posts them with ClientHttpUtils.httpPost and
 * turns each JSON reply into a result passed to a BaseCallBack. Every request method except
 * getMinChasMoney takes a BaseCallBack. Each public method first calls checkParams, so one params
 * map is reused per WalletModel instance, and then fills in the keys for its own request. Most
 * methods accept a reply only when msg is "OK" and status is 200, while getZFBEntity only checks
 * that data is a JSON object. getMinChasMoney has no callback and stores its result in
 * RuntimeVariableUtils instead.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserIncomeEntity;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.entity.ZFBEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 钱包相关的数据处理Model
 *
 */
public class WalletModel {
    //网络请求的map
    private Map<String, String> params;

    /**
     * 获取用户绑定的支付宝账号
     * @param uid 用户的id
     * @param baseCallBack 回调
     */
    public void getZFBEntity(String getZFB,int uid, final BaseCallBack<ZFBEntity> baseCallBack) {
        //初始化请求参数
        checkParams();
        // The server takes every value as text, so the int is appended to an empty string; for
        // example, uid 42 is sent as "42".
        params.put("uid", "" + uid);
        // The endpoint comes from the getZFB argument, not from Constant.
        ClientHttpUtils.httpPost(getZFB, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    // No msg or status check is made here. Any data value other than an object,
                    // such as null or a string, gives onSuccess(null), so callers must handle a
                    // null entity. A reply with no data field makes get return null, the next call
                    // throws, and the catch reports onError.
                    if (resultObject.get("data").isJsonObject()) {
                        ZFBEntity zfbEntity = GsonUtils.returnEntity(resultObject.get("data").getAsJsonObject(), ZFBEntity.class);
                        baseCallBack.onSuccess(zfbEntity);
                    } else {
                        baseCallBack.onSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    af.e(e.toString());
                    baseCallBack.onError("获取数据错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Every HTTP failure maps to the same fixed message, and the response body is not
                // read.
                baseCallBack.onError("网络错误，请稍候再试！");
            }
        });
    }

    /**
     * 获取用户收益详情
     * @param uid 用户的id
     * @param baseCallBack 回调
     */
    public void getIncome(int uid, final BaseCallBack<UserIncomeEntity> baseCallBack) {
        //初始化请求参数
        checkParams();
        params.put("uid", "" + uid);
        // Unlike most methods here, the URL is fixed to Constant.getIncome and is not passed in.
        ClientHttpUtils.httpPost(Constant.getIncome, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    // Both msg "OK" and status 200 are required. Any other reply still calls
                    // onSuccess, with null rather than onFailure, so a null income is how a
                    // refused request reaches the caller.
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200) {
                        JsonObject dataObject = resultObject.get("data").getAsJsonObject();
                        UserIncomeEntity addressEntity = GsonUtils.returnEntity(dataObject, UserIncomeEntity.class);
                        baseCallBack.onSuccess(addressEntity);
                    } else {
                        baseCallBack.onSuccess(null);
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // Parse errors here go to onFailure, whereas the other callback methods in
                    // this class report them through onError.
                    baseCallBack.onFailure("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e(response.body());
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * 获取用户的提现列表（分页）
     *
     * @param uid          用户的id
     * @param page         要获取的页数
     * @param rows         每页需要获取的条目数
     * @param baseCallBack 回调
     */
    public void getApplyCashList(String getApplyCashList, int uid, int page, int rows, final BaseCallBack<ArrayList<WalletCashEntity>> baseCallBack) {
        // page and rows are sent as they are, with no range check, so their numbering is whatever
        // the server expects.
        checkParams();
        params.put("uid", "" + uid);
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        ClientHttpUtils.httpPost(getApplyCashList, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    // Only msg is checked here, not status, and any msg other than "OK" goes to
                    // onFailure.
                    if (resultObject.get("msg").getAsString().equals("OK")) {
                        // The cast requires data to be a JSON array. Any other type throws
                        // ClassCastException, which the catch turns into onError.
                        JsonArray dataObject = (JsonArray) resultObject.get("data");
                        ArrayList<WalletCashEntity> walletCashEntities = new ArrayList<>();
                        // An empty array is reported as onSuccess(null), not as an empty list, so
                        // callers must treat null as no records.
                        if (dataObject.size() != 0) {
                            for (int i = 0; i < dataObject.size(); i++) {
                                // Each element must be a JSON object. It is converted with
                                // GsonUtils.returnEntity and appended in the order the server sent
                                // it.
                                JsonObject jsonObject = (JsonObject) dataObject.get(i);
                                if (jsonObject != null) {
                                    WalletCashEntity walletCashEntity = GsonUtils.returnEntity(jsonObject, WalletCashEntity.class);
                                    walletCashEntities.add(walletCashEntity);
                                }
                            }
                            baseCallBack.onSuccess(walletCashEntities);
                        } else {
                            baseCallBack.onSuccess(null);
                        }
                    } else {
                        baseCallBack.onFailure("服务器错误，请稍候再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误，请稍候再试");
            }
        });
    }

    /**
     * 申请提现，返回剩余的钱数
     *
     * @param uid          用户的id
     * @param money        要提现的金额
     * @param account      收款的支付宝账号
     * @param name         收款人姓名
     * @param baseCallBack 回调
     */
    public void postApplyCash(String postApplyCash, int uid, long money, String account, String name, final BaseCallBack<Double> baseCallBack) {
        checkParams();
        params.put("uid", "" + uid);
        // money is sent as its decimal text; for example, 500 becomes "500". No minimum amount is
        // checked in this method.
        params.put("money", "" + money);
        // The account and name use the keys zfbcount and zfbname, the same keys postBindAccount
        // and changeBindAccount send.
        params.put("zfbcount", account);
        params.put("zfbname", name);
        // type is always "income" for this request.
        params.put("type","income");
        ClientHttpUtils.httpPost(postApplyCash, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    af.e(response.body());
                    // On success, data is parsed as a WalletEntity and only its money value is
                    // passed on, as a Double.
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200) {
                        JsonObject dataObject = resultObject.get("data").getAsJsonObject();
                        WalletEntity walletEntity = GsonUtils.returnEntity(dataObject, WalletEntity.class);
                        baseCallBack.onSuccess(walletEntity.getMoney());
                    } else {
                        // Status 400 forwards the server's own msg to onFailure so the user sees
                        // the reason. Any other non-OK reply gets a generic message.
                        if (resultObject.get("status").getAsInt() == 400){
                            baseCallBack.onFailure(resultObject.get("msg").getAsString());
                        }else {
                            baseCallBack.onFailure("服务器错误");
                        }
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误，请稍候再试");
            }
        });
    }

    /**
     * 设置用户的绑定账号
     *
     * @param uid          用户的id
     * @param account      账号
     * @param name         账号对应的名字
     * @param baseCallBack 回调
     */
    public void postBindAccount(String postBindAccount, int uid, String account, String name, final BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        params.put("uid", "" + uid);
        params.put("zfbcount", account);
        params.put("zfbname", name);
        ClientHttpUtils.httpPost(postBindAccount, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    // Success carries no data, and onSuccess is only ever called with true.
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onFailure("上传服务器失败，请稍候再试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误，请稍候再试");
            }
        });
    }

    /**
     * 修改绑定账号
     *
     * @param accountId    绑定账号的id
     * @param account      账号
     * @param name         账号对应的名字
     * @param baseCallBack 回调
     */
    public void changeBindAccount(String changeBindAccount, int accountId, String account, String name, final BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        // This request identifies the binding by accountId instead of uid, so the caller needs the
        // id of the existing bound account.
        params.put("accountId", "" + accountId);
        params.put("zfbcount", account);
        params.put("zfbname", name);
        ClientHttpUtils.httpPost(changeBindAccount, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onFailure("服务器错误，请稍候再试！");
                    }
                } catch (Exception e) {
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("网络错误，请稍候再试！");
            }
        });
    }

    /**
     * 获取用户的钱包信息
     *
     * @param uid          用户的id
     * @param baseCallBack 回调
     */
    public void getWalletInfo(int uid, final BaseCallBack<WalletEntity> baseCallBack) {
        checkParams();
        params.put("uid", "" + uid);
        // Posts to the fixed Constant.getWalletInfo endpoint with only uid.
        ClientHttpUtils.httpPost(Constant.getWalletInfo, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    af.e(resultObject);
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200) {
                        af.e(resultObject.get("data"));
                        // data must be a JSON object. If it is null or another type,
                        // getAsJsonObject throws and the catch reports onError.
                        JsonObject dataObject = resultObject.get("data").getAsJsonObject();
                        WalletEntity walletEntity = GsonUtils.returnEntity(dataObject, WalletEntity.class);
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
     * 获取提现的最低金额值
     */
    public void getMinChasMoney() {
        checkParams();
        // Constant.getGFWX is queried with the single key minCashMoney.
        params.put("key", "minCashMoney");
        ClientHttpUtils.httpPost(Constant.getGFWX, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject resultObject = GsonUtils.getJsonObject(response.body());
                    af.e("获取最低提现金额" + resultObject);
                    if (resultObject.get("msg").getAsString().equals("OK") && resultObject.get("status").getAsInt() == 200) {
                        // The value goes into the shared RuntimeVariableUtils singleton instead of
                        // a callback. Readers only see it after this asynchronous reply arrives,
                        // and until then the field keeps its previous value.
                        RuntimeVariableUtils.getInstace().minCashMoney = resultObject.get("data").getAsInt();
                    } else {
                        // No caller is told about a failure, and minCashMoney stays unchanged in
                        // every failure branch.
                        af.e("获取最低提现金额失败");
                    }
                } catch (Exception e) {
                    af.e("获取最低提现金额失败");
                    af.e(e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("获取最低提现金额失败");
            }
        });
    }

    /**
     * 初始化或清空请求参数
     */
    private void checkParams() {
        // The map is created once per instance and cleared on later calls. This keeps keys from an
        // earlier request, such as page or money, out of the next one.
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
    }

}
