/*
 * Fetches withdrawal records in two ways. getApplyCashList takes the URL, user and page from the
 * caller and converts the entries one by one into a new list on each call. getWallteData pages
 * internally against Constant.getApplyCash for the logged-in user and accumulates the results
 * across refresh and load-more calls. The two paths share no state apart from the class itself.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 提现记录列表
 */

public class WalletApplyCashListModel {
    /**
     * One parameter map is reused by every getApplyCashList call, and checkParams empties it
     * first.
     */
    private Map<String, String> params;
    /**
     * Page counter used only by getWallteData, which advances it after each non-empty page.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    //创建或清空请求参数
    private void checkParams() {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
    }

    /**
     * The caller controls paging here through page and line, and this class keeps no counter for
     * this path. Each successful reply produces a fresh list.
     */
    public void getApplyCashList(String url, int uid, int page, int line, String type, final BaseCallBack<ArrayList<WalletCashEntity>> baseCallback) {
        checkParams();
        params.put("uid", "" + uid);
        params.put("page", "" + page);
        params.put("rows", "" + line);
        params.put("type", "ALL");

        af.e(params.toString());
        ClientHttpUtils.httpPost(url, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject);
                    // Only msg is checked, and status is not read on this path.
                    if (jsonObject.get("msg").getAsString().equals("OK")) {
                        // If data is not an array, the cast throws, and the catch reports onError.
                        JsonArray jsonArray = (JsonArray) jsonObject.get("data");
                        ArrayList<WalletCashEntity> list = new ArrayList<>();
                        // An empty array gives onSuccess(null) rather than an empty list, so
                        // callers must handle null.
                        if (jsonArray.size() != 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each element is converted on its own through
                                // GsonUtils.returnEntity. An element that is not a JSON object
                                // makes the cast throw, and that ends in onError.
                                JsonObject object = (JsonObject) jsonArray.get(i);
                                if (object != null) {
                                    WalletCashEntity entity = GsonUtils.returnEntity(object, WalletCashEntity.class);
                                    list.add(entity);
                                }
                            }
                            af.e("提现表单长度：" + list.size());
                            baseCallback.onSuccess(list);
                        } else {
                            baseCallback.onSuccess(null);
                        }
                    } else {
                        baseCallback.onFailure("服务器错误，请稍候再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    baseCallback.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallback.onError("当前网络错误，请稍候再试");
            }
        });


    }

    /**
     * Records built up by getWallteData across pages. A refresh replaces this list, and a
     * load-more appends to it.
     */
    private List<WalletCashEntity> walletCashEntityList = new ArrayList<>();

    /**
     * A refresh resets to page 1 and clears the list before sending the request. Results arrive
     * through onSuccess with the whole accumulated list.
     */
    public void getWallteData(int reflashType, final BaseCallBack<List<WalletCashEntity>> baseCallback) {
        if (reflashType == Constant.REFLASH) {
            currentPage = 1;
            walletCashEntityList.clear();
        }
        Map<String, String> params = new HashMap<>();
        // The uid comes from the logged-in user's entity, which has to be loaded before this call.
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("page", "" + currentPage);
        params.put("rows", "" + pageSize);
        params.put("type", "ALL");
        ClientHttpUtils.httpPost(Constant.getApplyCash, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get
                            ("status").getAsInt() == 200) {
                        List<WalletCashEntity> data = GsonUtils.gson.fromJson(jsonObject.get("data"
                                ).getAsJsonArray(), new TypeToken<List<WalletCashEntity>>() {
                        }.getType());
                        if (reflashType == Constant.REFLASH) {
                            // The list becomes Gson's list itself, and later pages are appended to
                            // that object.
                            walletCashEntityList = data;
                        }
                        if (reflashType == Constant.LOADMORE) {
                            if (data.size() > 0) {
                                walletCashEntityList.addAll(data);
                            }
                            // An empty load-more page calls onComplete, and onSuccess below still
                            // fires with the unchanged list.
                            if (data.size() <= 0) {
                                baseCallback.onComplete();
                            }
                        }
                        // For example, after a refresh that returns 20 records the counter goes
                        // from 1 to 2. After an empty page it stays where it is, so the same page
                        // is requested again.
                        if (data.size() > 0) {
                            //页码加1
                            currentPage++;
                        }

                        //成功回调
                        baseCallback.onSuccess(walletCashEntityList);
                    } else {
                        // A reply without msg "OK" and status 200 ends in onFailure. A parse error
                        // ends in onError instead.
                        baseCallback.onFailure("获取数据失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallback.onError("获取数据失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                baseCallback.onError("请检查网络");
            }
        });
    }
}
