/*
 * Loads a paged list of recommended users for the logged-in user and then looks up their online
 * status. getRankingData sends the page request, drops placeholder entries, and merges each page
 * into one list that it owns. It then calls getUserIsOnline with just the new page. That lookup
 * merges the statuses into the shared RuntimeVariableUtils map and sends a broadcast so listeners
 * can re-read them. Results reach the caller through BaseCallBack, and the page counter lives in
 * this model between calls.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLikeLadyOrManModel {
    /**
     * Number of the next page to request. It starts at 1, goes back to 1 on refresh and rises
     * after each accepted response; with pageSize 15, page 2 covers results 16 to 30.
     */
    private int currentPage =1;
    private int pageSize = 15;
    private Context context;
    private String currentSex = "";//表明当前的查询的性别
    /**
     * The single list instance passed to every onSuccess. It is cleared and appended to but never
     * replaced, so a caller holding it sees later pages appear in it.
     */
    private List<RecommendUserEntity> recommendUserEntityList;
    private Map<String, String> userStatusMap;

    public MyLikeLadyOrManModel() {
        recommendUserEntityList = new ArrayList<>();
    }

    public List<RecommendUserEntity> getRecommendUserEntityList() {
        return recommendUserEntityList;
    }

    /**
     * Reads the process-wide map that getUserIsOnline merges into, keyed by uid, rather than a
     * field of this model.
     */
    public Map<String, String> getUserStatusMap() {
        return RuntimeVariableUtils.getInstace().userStatusMap;
    }

    /**
     * This context is handed to the broadcast sent after the status lookup, so set it before
     * calling getRankingData.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取列表数据，判断类型，装载数据
     *
     * @param REFRESH_TYPE
     * @param queryAction
     * @param baseCallBack
     */
    public void getRankingData(final int REFRESH_TYPE, String queryAction,
                               final BaseCallBack<List<RecommendUserEntity>> baseCallBack) {

        //如果需要刷新，则清空当前的数据列表
        if (REFRESH_TYPE == Constant.REFLASH) {
            // The list is emptied before the request goes out, so if the refresh then fails the
            // caller is left with an empty list.
            recommendUserEntityList.clear();
            currentPage = 1;
        }

        // With no login info no request can be built. The caller gets the current list through
        // onSuccess (empty after a refresh) and no network call is made.
        if(UserLoginUtils.getInstance().userInfoEntity==null){
            baseCallBack.onSuccess(recommendUserEntityList);
            return;
        }

        //构建查询参数
        Map<String, String> params = new HashMap<>();
        // Latitude and longitude are the values UserLoginUtils holds when the request is built,
        // sent as strings.
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        params.put("action", queryAction);
        params.put("lat",String.valueOf(UserLoginUtils.getInstance().latitude));
        params.put("lng",String.valueOf(UserLoginUtils.getInstance().longitude));

        ClientHttpUtils.httpPost(Constant.queryByAction, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    // A response counts as success only when msg is "OK" and status is 200;
                    // anything else goes to onFailure. Malformed JSON or a missing field throws
                    // and is reported through onError by the catch below.
                    if (object.get("msg").getAsString().equals("OK")
                            && object.get("status").getAsInt() == 200) {
                        //解析出当前的用户列表
                        List<RecommendUserEntity> userList = GsonUtils.gson.fromJson(
                                object.get("data").getAsJsonArray(),
                                new TypeToken<List<RecommendUserEntity>>() {
                                }.getType()
                        );

                        //剔除无效的用户
                        List<RecommendUserEntity> needRemoveList = new ArrayList<>();

                        // Matches are collected first and removed afterwards with removeAll,
                        // because removing inside the for-each would throw
                        // ConcurrentModificationException.
                        for (RecommendUserEntity ent : userList) {
                            if (ent.getUid().equals("@TLS#NOT_FOUND") ) {
                                needRemoveList.add(ent);
                            }
                        }
                        userList.removeAll(needRemoveList);

                        // After a refresh the list was emptied before the request, so it now holds
                        // exactly this page.
                        if (REFRESH_TYPE == Constant.REFLASH) {
                            recommendUserEntityList.addAll(userList);
                        }

                        //上拉刷新，则追加数据，同时判断新加载的数据长度。
                        // 如果长度为0，则通知加载完毕。否者追加数据
                        if (REFRESH_TYPE == Constant.LOADMORE) {
                            // For an empty load-more page, onComplete is called and execution
                            // continues below: the page counter still rises and onSuccess still
                            // receives the unchanged list.
                            if (userList.size() <= 0) {
                                baseCallBack.onComplete();
                            } else {
                                recommendUserEntityList.addAll(userList);
                            }
                        }

                        //查询用户当前的在线状态
                        getUserIsOnline(userList);

                        // Advances after every accepted response of either type; for example, a
                        // refresh requests page 1 and leaves currentPage at 2.
                        currentPage++;
                        af.e("当前的长度：" + recommendUserEntityList.size(), userList.size());
                        //返回正确的数据
                        baseCallBack.onSuccess(recommendUserEntityList);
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
     * 查询指定用户是否在线
     *
     * @param userList
     */
    public void getUserIsOnline(List<RecommendUserEntity> userList) {
        // An empty page gives nothing to look up, so no request is sent.
        if (userList.size() <= 0) return;

        // Only the users of the page just fetched are queried, not the whole accumulated list.
        List<String> userIDList = new ArrayList<>();
        for (RecommendUserEntity ent : userList) {
            userIDList.add(String.valueOf(ent.getUid()));
        }

        Map<String, String> params = new HashMap<>();
        // All uids go in one request as a single JSON array string under the "json" key.
        params.put("json", GsonUtils.toJson(userIDList));

        ClientHttpUtils.httpPost(Constant.queryState, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    if (object.get("msg").getAsString().equals("OK")
                            && object.get("status").getAsInt() == 200) {
                        // The data object is parsed as a uid-to-status map of strings.
                        Map<String, String> statusMap = GsonUtils.gson.fromJson(
                                object.get("data").getAsJsonObject(),
                                new TypeToken<HashMap<String, String>>() {
                                }.getType()
                        );
                       // putAll overwrites existing uids and keeps the others. This request runs
                       // after onSuccess has already handed back the list, so the broadcast is
                       // what tells listeners that statuses have arrived.
                       RuntimeVariableUtils.getInstace().userStatusMap.putAll(statusMap);
                        //将广播发送出去
                        PublicFunction.getIstance().sendBordCast(context,
                                "com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS");

                        af.e("当前MAP长度"+statusMap.size());
                    }

                } catch (Exception e) {
                    af.e(e.toString());
                }
            }

            // Failures here reach no caller callback; the list keeps whatever statuses were
            // already in the shared map.
            @Override
            public void onError(Response<String> response) {
                af.e("查询用户在线状态失败：" + response.body());
            }
        });
    }
}
