/*
 * Loads the notice list one page at a time and keeps the accumulated list between calls, so each
 * screen must reuse the same instance. A REFLASH call resets to page 1 and clears the list before
 * sending the request. A LOADMORE call asks for currentPage and appends the result. The page
 * counter moves forward only when a page returns items.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.GongGaoEntity;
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

public class NoticeDetailsModel {

    /**
     * The number of the next page to request. It starts at 1 and grows by one after each non-empty
     * page.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * On REFLASH this reference is replaced by the newly parsed list, so a reference taken earlier
     * from the getter will not see the new data.
     */
    private List<GongGaoEntity> gongGaoEntityList = new ArrayList<>();

    public List<GongGaoEntity> getGongGaoEntityList() {
        return gongGaoEntityList;
    }

    //获取公告列表
    public void getRankingData(final int reflashType, final BaseCallBack<List<GongGaoEntity>> baseCallBack) {
        // Clearing happens before the request, so while it is in flight the getter returns an
        // empty list.
        if (reflashType == Constant.REFLASH) {
            currentPage = 1;
            gongGaoEntityList.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        ClientHttpUtils.httpPost(Constant.queryNotice, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"公告信息：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success requires both msg "OK" and status 200. Anything else, or a parse
                    // exception, is reported through onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonArray jsonElements = jsonObject.get("data").getAsJsonArray();
                        List<GongGaoEntity> list = GsonUtils.gson.fromJson(jsonElements, new TypeToken<List<GongGaoEntity>>() {
                        }.getType());
                        // Trace: a refresh that returns 15 items replaces the list and moves
                        // currentPage from 1 to 2. A load-more that returns 3 items appends them
                        // and moves it to 3. A load-more that returns 0 items calls onComplete,
                        // then onSuccess with the list unchanged, and the page stays 3.
                        if (reflashType == Constant.REFLASH) {
                            gongGaoEntityList = list;
                            if (list.size() > 0) {
                                currentPage++;
                            }
                        }
                        if (reflashType == Constant.LOADMORE) {
                            if (list.size() > 0) {
                                currentPage++;
                            } else {
                                // onComplete fires before onSuccess, and only for LOADMORE; an
                                // empty refresh gives only onSuccess with an empty list.
                                baseCallBack.onComplete();
                            }
                            gongGaoEntityList.addAll(list);
                        }
                        baseCallBack.onSuccess(gongGaoEntityList);
                    } else {
                        baseCallBack.onError("获取数据失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

}
