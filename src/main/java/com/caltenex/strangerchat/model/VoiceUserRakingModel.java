/*
 * Loads a paged ranking filtered by a sex value and a separate list of banner entries for the same
 * screen. The ranking pages share the page number and the accumulated list between calls, and only
 * a refresh resets them. The banner list is rebuilt on every getBannerData call and is read back
 * through getRecommendUserEntityList.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.VoiceRankingEntity;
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

/**
 * Function: 语音排行榜页面
 */

public class VoiceUserRakingModel {

    /**
     * Next page to request. It advances only after a non-empty page.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    private String currentSex = "";
    private Context context;

    public int getCurrentPage() {
        return currentPage;
    }

    //推荐主播的实体列表
    private List<VoiceRankingEntity> recommendUserEntityList = new ArrayList<>();
    //用于存放轮播图的实体
    private List<OperationalLocationEntity> operationalLocationEntities = new ArrayList<>();

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the banner list filled by getBannerData, not the ranking list.
     */
    public List<OperationalLocationEntity> getRecommendUserEntityList() {
        return operationalLocationEntities;
    }

    /**
     * No sex value is remembered, so changing the sex without a refresh keeps paging from the
     * current page number. An empty load-more page calls onComplete and then still calls
     * onSuccess.
     */
    public void getData(int reflashType, String sex, final BaseCallBack<List<VoiceRankingEntity>> baseCallBack){
        if (reflashType == Constant.REFLASH) {
            currentPage = 1;
            recommendUserEntityList.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        params.put("type", sex);

        ClientHttpUtils.httpPost(Constant.userRanking, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get
                            ("status").getAsInt() == 200) {
                        List<VoiceRankingEntity> data = GsonUtils.gson.fromJson(jsonObject.get("data"
                                ).getAsJsonArray(), new TypeToken<List<VoiceRankingEntity>>() {
                        }.getType());

                        if (reflashType == Constant.REFLASH) {
                            // The list is replaced by Gson's list, which later load-more pages
                            // append to.
                            recommendUserEntityList = data;
                        }
                        if (reflashType == Constant.LOADMORE) {
                            recommendUserEntityList.addAll(data);
                            if (data.size() <= 0) {
                                baseCallBack.onComplete();
                            }
                        }
                        // An empty page leaves the number unchanged, so the same page is asked for
                        // next time.
                        if (data.size() > 0) {
                            //页码加1
                            currentPage++;
                        }

                        //成功回调
                        baseCallBack.onSuccess(recommendUserEntityList);
                    } else {
                        // A reply without msg "OK" and status 200 ends in onFailure. A missing
                        // field throws and ends in onError below.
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
     * 获取轮播图的数据
     */
    public void getBannerData(final BaseCallBack<List<OperationalLocationEntity>> baseCallBack) {
        // The list is cleared before the request, so it stays empty while the request is in flight
        // and after any failure.
        operationalLocationEntities.clear();
        Map<String, String> params = new HashMap<>();
        params.put("postion", "Activity");
        // These values come from the logged-in user's entity, which has to be loaded before this
        // call.
        params.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryMore, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("活动数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Only the status is checked here, and msg is ignored, unlike the ranking
                    // request.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        List<OperationalLocationEntity> data = GsonUtils.gson.fromJson(jsonObject.get("data"
                                ).getAsJsonArray(), new TypeToken<List<OperationalLocationEntity>>() {
                        }.getType());
                        // A null or empty data array still reaches onSuccess, with an empty list.
                        if (data != null && data.size() > 0) {
                            operationalLocationEntities.addAll(data);
                        }
                        baseCallBack.onSuccess(operationalLocationEntities);
                    } else {
                        baseCallBack.onError("获取数据失败");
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
}
