/*
 * Loads the logged-in user's friend-application records page by page into the list inherited from
 * BaseModel. A refresh resets to page 1 and replaces the list, while a load-more appends to it.
 * The page counter advances only when a page returns items. The caller always receives the whole
 * accumulated list, and onComplete signals that a load-more found nothing.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.FriendEntity;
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

public class FriendsApplyModel extends BaseModel<FriendEntity>{

    @Override
    public List<FriendEntity> getDataList() {
        return super.getDataList();
    }



    /**
     * 获取申请数据
     */
    public void getFriendsData(final int refleshType, final BaseCallBack<List<FriendEntity>> baseCallBack){

        // The list is emptied before the reply arrives, so a failed refresh leaves it empty.
        if(refleshType == Constant.REFLASH){
            currentPage = 1;
            dataList.clear();
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        // page starts at 1 and rows takes pageSize from BaseModel.
        params.put("page", currentPage + "");
        params.put("rows", "" + pageSize);


        ClientHttpUtils.httpPost(Constant.queryFriendRecord, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    af.e("申请列表数据：" + response.body());


                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());

                    if(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        // This local list shadows the field, hence the FriendsApplyModel.this
                        // qualifier used below to reach the accumulated list.
                        List<FriendEntity> dataList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<FriendEntity>>(){}.getType());

                        if(refleshType == Constant.REFLASH){
                            // On refresh the parsed list itself becomes the field, replacing the
                            // cleared one.
                            FriendsApplyModel.this.dataList = dataList;
                        }
                        if(refleshType == Constant.LOADMORE){
                            if(dataList.size() > 0){
                                FriendsApplyModel.this.dataList.addAll(dataList);
                            }
                            // An empty load-more page calls onComplete and then still calls
                            // onSuccess with the unchanged list.
                            if(dataList.size() <= 0){
                                baseCallBack.onComplete();
                            }
                        }

                        // Example: a refresh that returns 10 records moves currentPage from 1 to
                        // 2; a later empty load-more leaves it at 2, so the same page is requested
                        // next time.
                        if(dataList.size() > 0){
                            currentPage += 1;
                        }

                        baseCallBack.onSuccess(FriendsApplyModel.this.dataList);
                    }else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {

                af.e("抢聊数据接口异常："+ response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
