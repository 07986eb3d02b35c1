/*
 * Pages through a server list of LianMaiDianTaiEntity records for the current user, 15 rows at a
 * time, keeping the accumulated rows in gongGaoEntityList. After each successful page it reports
 * the ids of every record in that list to a second endpoint. currentPage is the only paging state:
 * refresh restarts it at 1, and the page advances only when rows arrive. The uid comes from
 * UserLoginUtils, so a logged-in user entity must exist before the first call.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.LianMaiDianTaiEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyStringUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LianMaiUnreadModel {
    /**
     * Next page to request, 1-based.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    private List<LianMaiDianTaiEntity> gongGaoEntityList = new ArrayList<>();

    public List<LianMaiDianTaiEntity> getGongGaoEntityList() {
        return gongGaoEntityList;
    }

    /**
     * Example: refresh gets 15 rows, so the list is replaced and currentPage becomes 2; load-more
     * gets 15, they are appended and the page becomes 3; load-more gets 0, so onComplete fires,
     * onSuccess gets the unchanged list, and the page stays 3.
     */
    public void getRankingData(final int reflashType, final BaseCallBack<List<LianMaiDianTaiEntity>> baseCallBack) {
        if (reflashType == Constant.REFLASH) {
            currentPage = 1;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        paramsMap.put("page", String.valueOf(currentPage));
        paramsMap.put("rows", String.valueOf(pageSize));

        ClientHttpUtils.httpPost(Constant.queryUnReceiveCallingRecord, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK")) {
                        if (jsonObject.get("status").getAsInt() == 200) {
                            List<LianMaiDianTaiEntity> newsItemEntityList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(),
                                    new TypeToken<List<LianMaiDianTaiEntity>>() {
                                    }.getType());
                            //如果是刷新数据
                            if (reflashType == Constant.REFLASH) {
                                // Refresh replaces the list object instead of clearing it, so a
                                // reference obtained earlier from getGongGaoEntityList still holds
                                // the old rows.
                                gongGaoEntityList = newsItemEntityList;
                                if (newsItemEntityList.size() > 0) {
                                    currentPage = 2;
                                }
                            }

                            //如果是加载更多
                            if (reflashType == Constant.LOADMORE) {
                                // The page only moves on when load-more gets rows. Refresh moves
                                // currentPage past page 1 when it gets rows.
                                if (newsItemEntityList.size() > 0) {
                                    currentPage++;
                                } else {
                                    // On an empty load-more both onComplete and then onSuccess are
                                    // called.
                                    baseCallBack.onComplete();
                                }

                                gongGaoEntityList.addAll(newsItemEntityList);
                            }
                            // The read report is sent before onSuccess on every successful page,
                            // including empty load-more pages.
                            uploadMyRead();

                            baseCallBack.onSuccess(gongGaoEntityList);
                        } else {
                            baseCallBack.onFailure("获取数据失败");
                        }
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
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Joins the ids of the whole current list with commas, so records from earlier pages are sent
     * again on every call; an empty list sends nothing. The reply is only passed to af, and no
     * caller hears about failures.
     */
    public void uploadMyRead() {
        Map<String, String> paramsMap = new HashMap<>();
        List<String> newsIDList = new ArrayList<>();
        for (LianMaiDianTaiEntity callNewsEntity : gongGaoEntityList) {
            newsIDList.add(callNewsEntity.getUncallingId());
        }
        if (newsIDList.size() <= 0) {
            return;
        }
        paramsMap.put("ids", MyStringUtils.join(newsIDList, ","));
        ClientHttpUtils.httpPost(Constant.readCallingRecord, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("上报成功：" + response.body());
                } catch (Exception e) {
                    af.e(e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("上报失败：" + response.body());
            }
        });
    }
}
