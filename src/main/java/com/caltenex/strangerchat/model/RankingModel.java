/*
 * Loads the paged list of users returned by the queryWatchMePerson endpoint for the logged-in
 * user, in pages of 30. A Constant.REFLASH call resets paging, and Constant.LOADMORE calls append
 * to the same list. After a status 200 response the whole accumulated list is passed back to
 * onSuccess.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CatMeUserEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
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

public class RankingModel {
    private int currentPage = 1;
    private int pageSize = 30;
    private String currentSex = "男";
    /**
     * Accumulated result list; a refresh replaces this reference with the parsed page instead of
     * filling the cleared list.
     */
    private List<CatMeUserEntity> recommendUserEntityList = new ArrayList<>();
    private RecommendUserEntity firstRecommendUserEntity;
    public List<CatMeUserEntity> getRecommendUserEntityList() {
        return recommendUserEntityList;
    }
    Context context;

    public RecommendUserEntity getFirstRecommendUserEntity() {
        return firstRecommendUserEntity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Fetches the next page for the current user. Only status is checked, not msg, so any 200
     * response with a data array is accepted.
     */
    public void getRankingData(final int reflashType, final BaseCallBack<List<CatMeUserEntity>> baseCallBack) {
        if (reflashType == Constant.REFLASH ) {
            currentPage = 1;
            recommendUserEntityList.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        ClientHttpUtils.httpPost(Constant.queryWatchMePerson, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {
                        List<CatMeUserEntity> list = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), (new TypeToken<List<CatMeUserEntity>>(){}).getType());
                        if (reflashType == Constant.REFLASH ) {
                            // Takes the parsed page as the new list, which drops whatever the
                            // clear above left behind.
                            recommendUserEntityList=list;
                        }
                        if (reflashType == Constant.LOADMORE) {
                            if (list.size() <= 0) {
                                // An empty load-more page signals the end of the data, yet
                                // onSuccess still runs afterwards with the existing list.
                                baseCallBack.onComplete();
                            } else {
                                recommendUserEntityList.addAll(list);
                            }
                        }
                        // The page advances after every 200 response, including an empty one. For
                        // example, a refresh moves it to 2, and an empty load-more then moves it
                        // to 3.
                        currentPage++;
                        baseCallBack.onSuccess(recommendUserEntityList);
                    } else {
                        baseCallBack.onFailure("获取数据失败");
                        af.e("当前不是json类型" + (firstRecommendUserEntity != null ? firstRecommendUserEntity.getNickname() : null));
                    }
                } catch (Exception e) {
                    // Missing fields or a non-array data value throw inside the try and are
                    // reported through onError rather than onFailure.
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("查看我的数据异常："+response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
