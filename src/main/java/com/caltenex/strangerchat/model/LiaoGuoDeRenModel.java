/*
 * Loads the people the current user has chatted with, page by page, using the currentPage,
 * pageSize and dataList it inherits from BaseModel. Each successful reply carries, inside data, a
 * showMore flag, a msg tip and the list itself; the flag and tip go into fields that callers read
 * through the getters after onSuccess. A refresh resets the page to 1 and empties dataList before
 * the request, and the page advances only when rows arrive.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.ChattedEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiaoGuoDeRenModel extends BaseModel<ChattedEntity> {
    /**
     * Overwritten from data.showMore on each successful reply; false until the first one.
     */
    private Boolean isCanLoadMoreData = false;
    /**
     * Holds data.msg from the last successful reply; empty until then.
     */
    private String notVipTips = "";

    @Override
    public List<ChattedEntity> getDataList() {
        return super.getDataList();
    }

    public Boolean getCanLoadMoreData() {
        return isCanLoadMoreData;
    }

    public void setCanLoadMoreData(Boolean canLoadMoreData) {
        isCanLoadMoreData = canLoadMoreData;
    }

    public String getNotVipTips(){
        return notVipTips;
    }

    public void getFriendsData(final int refreshType, final BaseCallBack<List<ChattedEntity>> baseCallBack) {
        if (refreshType == Constant.REFLASH) {
            // Clearing here leaves the list empty while the refresh request is in flight; on
            // success it is replaced by the new list.
            currentPage = 1;
            dataList.clear();
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        paramsMap.put("page", "" + currentPage);
        paramsMap.put("rows", "" + pageSize);
        ClientHttpUtils.httpPost(Constant.chatedPeople, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK")) {
                        if (jsonObject.get("status").getAsInt() == 200) {
                            //先解析data中的分页与提示信息
                            JsonObject paramsJsonObject = jsonObject.get("data").getAsJsonObject();
                            // A missing showMore or msg throws before the list is parsed, so
                            // dataList keeps its old rows and the caller gets onError.
                            isCanLoadMoreData = paramsJsonObject.get("showMore").getAsBoolean();
                            notVipTips = paramsJsonObject.get("msg").getAsString();
                            //再解析data中的列表
                            List<ChattedEntity> newsItemEntityList = GsonUtils.gson.fromJson(paramsJsonObject.get("list").getAsJsonArray(),
                                    new TypeToken<List<ChattedEntity>>() {
                                    }.getType());
                            //如果是刷新数据
                            if (refreshType == Constant.REFLASH) {
                                dataList = newsItemEntityList;
                            }

                            //如果是加载更多
                            if (refreshType == Constant.LOADMORE) {
                                if (newsItemEntityList.size() > 0) {
                                    dataList.addAll(newsItemEntityList);
                                }
                                if (newsItemEntityList.size() <= 0) {
                                    baseCallBack.onComplete();
                                }
                            }
                            //页数更新
                            if (newsItemEntityList.size() > 0) {
                                currentPage++;
                            }
                            baseCallBack.onSuccess(dataList);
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
                af.e("抢聊数据接口异常：" + response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
