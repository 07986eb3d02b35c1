/*
 * Loads the paged list of users who liked the item identified by bid, by posting action "like" to
 * likesList along with the page, page size and the current latitude and longitude. A refresh
 * replaces the held list with the parsed response, and a load-more appends to it. The page counter
 * advances only after a non-empty page.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.AlreadyEnrollEntity;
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
 * Function: 已点赞的
 */
public class AlreadyDianZanModel {

    /**
     * The 1-based page sent as "page". REFLASH resets it to 1, and each non-empty response
     * increases it by one.
     */
    private int currentPage = 1;
    private int pageSize = 15;


    private String currentSex = "";

    private List<AlreadyEnrollEntity> alreadyEnrollEntityList = new ArrayList<>();

    public List<AlreadyEnrollEntity> getAlreadyEnrollEntityList(){
        return alreadyEnrollEntityList;
    }

    /**
     * A refresh with 15 results sets currentPage to 2. A following load-more that returns nothing
     * calls onComplete, then onSuccess with the same 15 entries.
     */
    public void getRankingData(final int reflashType,String bid,final BaseCallBack<List<AlreadyEnrollEntity>> baseCallBack){
        if (reflashType == Constant.REFLASH){
            currentPage = 1;
        }
        Map<String,String> params = new HashMap<>();
        params.put("bid",bid);
        params.put("action","like");
        params.put("page",String.valueOf(currentPage));
        params.put("rows",String.valueOf(pageSize));
        params.put("lat",String.valueOf(UserLoginUtils.getInstance().latitude));
        params.put("lng",String.valueOf(UserLoginUtils.getInstance().longitude));
        ClientHttpUtils.httpPost(Constant.likesList, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        List<AlreadyEnrollEntity> data = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<AlreadyEnrollEntity>>(){}.getType());

                        if (reflashType == Constant.REFLASH){
                            // The field is replaced with the parsed list instance. A list returned
                            // earlier by getAlreadyEnrollEntityList therefore does not receive
                            // later pages.
                            alreadyEnrollEntityList = data;
                        }
                        if (reflashType == Constant.LOADMORE){

                            if (data.size() <= 0){
                                baseCallBack.onComplete();
                            }else {
                                alreadyEnrollEntityList.addAll(data);
                            }
                        }
                        // Empty pages do not advance, so the next load-more asks for the same page
                        // again.
                        if (data.size() > 0){
                            currentPage++;
                        }
                        baseCallBack.onSuccess(alreadyEnrollEntityList);
                    }else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    // Parse exceptions are reported with onError, while a bad msg or status is
                    // reported with onFailure.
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
