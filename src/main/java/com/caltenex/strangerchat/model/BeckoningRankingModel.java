/*
 * Fetches two lists from the server and keeps them in fields that the getters hand out as live
 * objects. One is a ranking, split into its first three entries and the rest. The other is the
 * current user's love-value rows, paged through currentPage and pageSize. Each request posts a
 * form map through ClientHttpUtils, parses the JSON reply, refills the lists in place and then
 * reports through the given BaseCallBack.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.BeckoningRankingEntity;
import com.caltenex.strangerchat.entity.MyLoveValueEntity;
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

public class BeckoningRankingModel {

    /**
     * 1-based page sent as "page"; a REFLASH call resets it to 1, and it advances only after a
     * reply that returned rows.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Holds the first three ranking entries, or nothing when the server returns fewer than three.
     */
    private List<BeckoningRankingEntity> topRankingList = new ArrayList<>();
    private List<BeckoningRankingEntity> beckoningRankingEntityList = new ArrayList<>();
    private List<MyLoveValueEntity> myLoveValueEntityList = new ArrayList<>();

    /**
     * Each getter returns the field itself, so a caller holding it sees later refills.
     */
    public List<BeckoningRankingEntity> getTopRankingList() {
        return topRankingList;
    }

    public List<BeckoningRankingEntity> getBeckoningRankingEntityList() {
        return beckoningRankingEntityList;
    }

    public List<MyLoveValueEntity> getMyLoveValueEntityList() {
        return myLoveValueEntityList;
    }

    /**
     * Posts an empty map and splits a status-200 data array: 10 entries give 3 in topRankingList
     * and 7 in beckoningRankingEntityList, while 2 entries give none on top and 2 below. Only the
     * lower list goes to onSuccess. Other status codes forward the server msg to onFailure.
     */
    public void getRankingData(BaseCallBack<List<BeckoningRankingEntity>>
                                       baseCallBack) {
        Map<String, String> map = new HashMap<>();
        ClientHttpUtils.httpPost(Constant.seventhList, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("七夕活动数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        List<BeckoningRankingEntity> list = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<BeckoningRankingEntity>>() {
                        }.getType());
                        topRankingList.clear();
                        // The first three entries are shown separately at the top
                        if (list.size() >= 3) {
                            topRankingList.addAll(list.subList(0, 3));
                            af.e("顶部三条数据：" + topRankingList.size());
                            // removeAll compares with equals, so it strips the three top entries
                            // and any other entry equal to one of them.
                            list.removeAll(topRankingList);
                        }
                        // Cleared only on a successful reply, so a failed request leaves the
                        // previous rows in place.
                        beckoningRankingEntityList.clear();
                        beckoningRankingEntityList.addAll(list);
                        baseCallBack.onSuccess(beckoningRankingEntityList);
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("排行榜查询失败，请刷新重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("排行榜查询失败，请刷新重试");
            }
        });
    }

    /**
     * REFLASH restarts at page 1 and replaces the rows, while LOADMORE appends the next page. For
     * example, a refresh whose page 1 returns 20 rows leaves 20 rows and currentPage 2. A
     * load-more that then returns 0 rows calls onComplete, leaves currentPage at 2 and still calls
     * onSuccess with the unchanged list.
     */
    public void getMyLoveValueData(final int reflashType, final BaseCallBack<List<MyLoveValueEntity>>
            baseCallBack) {

        // Emptied before the request goes out, so during a refresh the list stays empty until the
        // reply arrives, and stays empty if it fails.
        if (reflashType == Constant.REFLASH) {
            currentPage = 1;
            myLoveValueEntityList.clear();
        }

        Map<String, String> map = new HashMap<>();
        // userInfoEntity must already be set, because this lookup runs before the request and
        // outside any try.
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("page", String.valueOf(currentPage));
        map.put("rows", String.valueOf(pageSize));

        ClientHttpUtils.httpPost(Constant.ownerScore, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e("情动值数据：" + response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        List<MyLoveValueEntity> list = GsonUtils.gson.fromJson(jsonObject.get("data")
                                .getAsJsonArray(), new TypeToken<List<MyLoveValueEntity>>() {
                        }.getType());
                        if (reflashType == Constant.REFLASH) {
                            // Refills the same list object, so a reference taken earlier
                            // from getMyLoveValueEntityList sees the new rows.
                            myLoveValueEntityList.clear();
                            myLoveValueEntityList.addAll(list);
                        }
                        if (reflashType == Constant.LOADMORE) {
                            if (list.size() > 0) {
                                myLoveValueEntityList.addAll(list);
                            }
                            if (list.size() <= 0) {
                                baseCallBack.onComplete();
                            }
                        }
                        // The page advances only on a non-empty reply, so a load-more after the
                        // last page asks for the same page again.
                        if (list.size() > 0) {
                            currentPage++;
                        }
                        baseCallBack.onSuccess(myLoveValueEntityList);
                    } else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("情动值访问失败：" + response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
