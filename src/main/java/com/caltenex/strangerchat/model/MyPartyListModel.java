/*
 * Serves the logged-in user's own posts as a paged list and sends single-post actions for them:
 * end, delete, like and unlike. getData keeps a page counter and either replaces or extends the
 * cached list depending on the refresh type. Each action method posts one request and reports a
 * fixed message through BaseCallBack. A response is accepted only when msg is "OK" and status is
 * 200. Every method except finishTheParty reads the uid from UserLoginUtils without a null check,
 * so a user must be logged in first.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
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

public class MyPartyListModel {
    /**
     * Next page to request. It starts at 1, is reset on refresh and rises by one per accepted
     * response; with pageSize 10, page 3 is items 21 to 30.
     */
    private int currentPage ;
    private int pageSize;
    private String currentSex;
    /**
     * A refresh replaces this reference with the freshly parsed list instead of clearing it, while
     * a load-more appends to it.
     */
    private List<QuanQuanDynamicEntity> appointmentPostList;

    public MyPartyListModel() {
        currentPage =1;
        pageSize = 10;
        currentSex = "";
        appointmentPostList = new ArrayList<QuanQuanDynamicEntity>();
    }

    /**
     * After a refresh completes this returns a different object than before, so re-read it or use
     * the list passed to onSuccess.
     */
    public List<QuanQuanDynamicEntity> getAppointmentPostList() {
        return appointmentPostList;
    }

    /**
     * Refresh only resets the page number; the old list stays until a successful response replaces
     * it, so a failed refresh leaves the previous data visible.
     */
    public void getData(final int reflashType, final BaseCallBack<List<QuanQuanDynamicEntity>> baseCallBack) {
        //如果需要刷新，则从第一页开始查询
        if (reflashType == Constant.REFLASH) currentPage = 1;

        Map<String ,String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("page",String.valueOf(currentPage));
        map.put("rows",String.valueOf(pageSize));
        ClientHttpUtils.httpPost(Constant.queryOwnQuanquan, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    // Any other msg or status goes to onFailure. A parse error or missing field
                    // throws and becomes onError.
                    if (object.get("msg").getAsString().equals("OK")
                            && object.get("status").getAsInt() == 200) {
                        //解析出当前的派对列表
                        List<QuanQuanDynamicEntity> dataList = GsonUtils.gson.fromJson(
                                object.get("data").getAsJsonArray(),
                                new TypeToken<List<QuanQuanDynamicEntity>>() {
                                }.getType()
                        );

                        //下拉刷新和初次进入的时候，直接赋初值
                        if (reflashType == Constant.REFLASH) {
                            // The list is assigned directly rather than copied, so this model now
                            // owns the list Gson produced.
                            appointmentPostList = dataList;
                        }

                        //上拉刷新，则追加数据，同时判断新加载的数据长度。
                        // 如果长度为0，则通知加载完毕。否者追加数据
                        if (reflashType == Constant.LOADMORE) {
                            // An empty load-more page calls onComplete, then falls through to the
                            // page increment and onSuccess with the unchanged list.
                            if (dataList.size() <= 0) {
                                baseCallBack.onComplete();
                            } else {
                                appointmentPostList.addAll(dataList);
                            }
                        }

                        // Moves forward after every accepted response, including a refresh (page 1
                        // leaves the counter at 2) and an empty load-more.
                        currentPage++;
                        //返回正确的数据
                        baseCallBack.onSuccess(appointmentPostList);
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
     * 结束指定的派对
     * @param dynamicId
     * @param baseCallBack
     */
    public void finishTheParty(String dynamicId, final BaseCallBack<String> baseCallBack){
        // Only the post id is sent, under "bid", with no uid. The cached list is not changed, so
        // call getData to show the new state.
        Map<String ,String> map = new HashMap<>();
        map.put("bid",dynamicId);
        ClientHttpUtils.httpPost(Constant.endBroadcast, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    // The success text is fixed, and a non-OK response reuses the same failure
                    // text as the list fetch.
                    if (object.get("msg").getAsString().equals("OK")
                            && object.get("status").getAsInt() == 200) {
                       baseCallBack.onSuccess("结束成功");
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
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 删除指定的派对
     * @param id  派对ID
     */
    public void deleteTheParty(String id, final BaseCallBack<String> baseCallBack) {
        // Sends the uid together with the post id. The cached appointmentPostList is not modified,
        // so removing the row is left to the caller or a later refresh.
        Map<String ,String> map = new HashMap<>();
        map.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("quanquanId",id);

        ClientHttpUtils.httpPost(Constant.deleteByUser, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    if (object.get("msg").getAsString().equals("OK")
                            && object.get("status").getAsInt() == 200) {
                       baseCallBack.onSuccess("删除成功");
                    }else {
                       baseCallBack.onFailure("删除失败");
                    }
                }catch (Exception e){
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
     * Likes a post for the current user. It sends the same two parameters as cancelDianZanAction
     * and differs only in endpoint and log text.
     */
    public void dianZanAction(String id, final BaseCallBack<String> baseCallBack){
        Map<String ,String> map = new HashMap<>();
        map.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("quanquanId",id);

        ClientHttpUtils.httpPost(Constant.dianZanQuan, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    if (object.get("msg").getAsString().equals("OK")
                            && object.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("成功");
                        af.e("点赞成功：" + response.body());
                    }else {
                       baseCallBack.onFailure("失败");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The response body is written to the log before the generic network message is
                // passed on.
                af.e("点赞失败：" + response.body());
               baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Undoes a like by posting the same uid and post id to the cancelDianzan endpoint.
     */
    public void cancelDianZanAction(String id, final BaseCallBack<String> baseCallBack){
        Map<String ,String> map = new HashMap<>();
        map.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("quanquanId",id);

        ClientHttpUtils.httpPost(Constant.cancelDianzan, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    if (object.get("msg").getAsString().equals("OK")
                            && object.get("status").getAsInt() == 200) {
                       baseCallBack.onSuccess("成功");
                        af.e("取消点赞成功：" + response.body());
                    }else {
                       baseCallBack.onFailure("失败");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("取消点赞失败：" + response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }

}
