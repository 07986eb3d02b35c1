/*
 * Loads the current user's friend list page by page and gathers it in the dataList inherited from
 * BaseModel. getFriendsData resets paging on a refresh, posts uid, page and rows through
 * ClientHttpUtils, appends the returned friends and advances currentPage. It also stores the
 * showMore flag and the non-VIP message from the same response in fields read through getLoadMore
 * and getNotVipTips. These fields hold the latest response's values, so they are meaningful only
 * after the callback fires.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.FriendsEntity;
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

public class MyFriendsListModel extends BaseModel<FriendsEntity> {

    private Boolean isLoadMore = false;
    private String notVipTips = "";

    @Override
    public List<FriendsEntity> getDataList() {
        return super.getDataList();
    }

    public Boolean getLoadMore() {
        return isLoadMore;
    }

    public String getNotVipTips() {
        return notVipTips;
    }

    /**
     * REFLASH restarts from page 1 with an emptied list before the request is sent, while LOADMORE
     * keeps both. The page advances only on a non-empty response, so a first refresh returning 10
     * friends leaves currentPage at 2. An empty load-more calls onComplete and still calls
     * onSuccess with the unchanged list.
     */
    public void getFriendsData(int type, final BaseCallBack<List<FriendsEntity>> baseCallBack) {
        if (type == Constant.REFLASH) {
            this.currentPage = 1;
            dataList.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("page", currentPage + "");
        params.put("rows", pageSize + "");
        ClientHttpUtils.httpPost(Constant.queryMyFriend, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("好友列表数据：", response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Only status is checked here, not msg, and a missing data, showMore, msg or
                    // list key throws and is reported through onError.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        isLoadMore = data.get("showMore").getAsBoolean();
                        notVipTips = data.get("msg").getAsString();
                        List<FriendsEntity> getList = GsonUtils.gson.fromJson(data.get("list").getAsJsonArray(), new TypeToken<List<FriendsEntity>>() {
                        }.getType());
                        if (type == Constant.REFLASH) {
                            dataList.addAll(getList);
                        }
                        if (type == Constant.LOADMORE) {
                            if (getList.size() > 0) {
                                dataList.addAll(getList);
                            }
                            if (getList.size() <= 0) {
                                baseCallBack.onComplete();
                            }
                        }
                        if (getList.size() > 0) {
                            currentPage++;
                        }
                        baseCallBack.onSuccess(dataList);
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
