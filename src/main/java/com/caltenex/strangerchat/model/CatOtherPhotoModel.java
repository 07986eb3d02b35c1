/*
 * Wraps form-encoded POST calls for viewing and buying another user's photos, plus wallet and
 * VIP-count lookups, and reports each result through a BaseCallBack. Every public method first
 * resets the one shared params map through checkParams, fills it with string values, and hands it
 * to ClientHttpUtils.httpPost with an anonymous callback. A reply counts as success only when its
 * JSON has msg equal to "OK" and status equal to 200. Other parsed replies go to onFailure and
 * HTTP errors go to onError. Exceptions while reading the reply go to onError or onFailure,
 * depending on the method.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CatOtherPhotoModel {
    /**
     * Reused by every request of this instance, so it only ever holds the most recent call's
     * values; it is created lazily on first use.
     */
    private Map<String, String> params;

    /**
     * Creates the map on first use and empties it afterwards, so keys from an earlier request,
     * such as "way" or "type", never carry into the next one.
     */
    private void checkParams() {
        if (params == null)
            params = new HashMap<>();
        else
            params.clear();
    }

    /**
     * Posts the viewer uid, the owner uid as taruid and the photo id as pid, and resolves true on
     * an OK/200 reply.
     */
    public void setPhotoisView(int uid, int uid1, int pid, BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        // Ints become strings by concatenation; for example, uid 42 is sent as "42".
        params.put("uid", uid + "");
        params.put("taruid", uid1 + "");
        params.put("pid", pid + "");

        ClientHttpUtils.httpPost(Constant.setPhotoisView, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // If msg or status is missing, get returns null and the chained call throws, so
                // the catch reports it as a data error through onError.
                try {
                    JsonObject jsonObject=GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess(true);
                    }else{
                        baseCallBack.onFailure("服务器错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }


    /**
     * Posts a purchase to buyGoods with money sent unchanged, whereas the coin and silver variants
     * below scale the price first.
     */
    public void buyPhoto(int uid, int id, int targuid, int money, int type, boolean hidden, BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        params.put("uid", uid + "");
        params.put("targetid", id + "");
        // Maps the numeric media type to the server's word: 4 or 5 send "video", and every other
        // value, including 1, sends "img".
        if (type == 4 || type == 5) {
            params.put("type", "video");
        } else {
            params.put("type", "img");
        }
        // The boolean is sent under the key vip as "true" or "false".
        params.put("vip", hidden + "");
        params.put("targuid", targuid + "");
        params.put("money", money + "");

        // Logs the full request map before it is posted.
        af.e(params);
        ClientHttpUtils.httpPost(Constant.buyGoods, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onFailure("服务器错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }


    /**
     * Fetches the wallet for uid and converts the data object into a WalletEntity for onSuccess.
     */
    public void getWalletInfo(int uid, BaseCallBack<WalletEntity> baseCallBack) {
        checkParams();

        params.put("uid", uid + "");
        ClientHttpUtils.httpPost(Constant.getWalletInfo, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // Throws if data is absent or is not an object, and the catch turns that
                        // into onError.
                        WalletEntity entity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), WalletEntity.class);
                        baseCallBack.onSuccess(entity);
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
     * Spends coins on another user's image or video; the uid comes from the logged-in user instead
     * of a parameter, so a user has to be logged in first.
     */
    public void buyGoodByCoin(int targetUid, int price, Integer type, Integer id, BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        // getUid already yields a string here, and it goes into the map unchanged.
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetid", id + "");
        // The price is scaled by 10 before sending; for example, price 3 sends money "30", and
        // very large prices overflow int.
        params.put("money", (price * 10) + "");
        params.put("targuid", targetUid + "");
        // type is an Integer, so a null value throws NullPointerException on unboxing here, and
        // values other than 1 and 5 send no type key at all.
        if (type == 1) {
            params.put("type", "img");
        } else if (type == 5) {
            params.put("type", "video");
        }
        ClientHttpUtils.httpPost(Constant.buyGoodByCoin, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200);
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(true);
                    } else {
                        af.e(jsonObject);
                        baseCallBack.onFailure("服务器返回错误");
                    }
                } catch (Exception e) {
                    // Unlike getWalletInfo and the earlier purchase call, an exception while
                    // reading the reply reaches the caller through onFailure rather than onError.
                    af.e(e.toString());
                    baseCallBack.onFailure("程序错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Posts to the same endpoint as buyGoodByCoin but adds way set to "silver" and scales the
     * price by 1000 instead of 10.
     */
    public void buyGoodBySilver(int targetUid, int price, Integer type, Integer id, BaseCallBack<Boolean> baseCallBack) {

        checkParams();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetid", id + "");
        // For example, price 3 sends money "3000"; any price above 2147483 overflows int.
        params.put("money", (price * 1000) + "");
        params.put("targuid", targetUid + "");
        params.put("way", "silver");
        if (type == 1) {
            params.put("type", "img");
        } else if (type == 5) {
            params.put("type", "video");
        }
        ClientHttpUtils.httpPost(Constant.buyGoodByCoin, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200);
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(true);
                    } else {
                        af.e(jsonObject);
                        baseCallBack.onFailure("服务器返回错误");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onFailure("程序错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Asks for the remaining VIP count for uid and passes the integer in data to onSuccess.
     */
    public void getVipCount(int uid, BaseCallBack<Integer> baseCallBack) {
        checkParams();
        params.put("uid", uid + "");

        ClientHttpUtils.httpPost(Constant.getVipRestTimes, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // Only an OK reply that carries data reaches onSuccess; without data,
                        // neither onSuccess nor onFailure is called.
                        if (jsonObject.get("data") != null) {
                            int count = jsonObject.get("data").getAsInt();
                            baseCallBack.onSuccess(count);
                        }
                    } else {
                        baseCallBack.onFailure("当前服务器错误");
                    }
                } catch (Exception e) {
                    // Any parse or conversion exception, such as a data value that is not a
                    // number, is reported through onError.
                    baseCallBack.onError("获取数据错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }
}
