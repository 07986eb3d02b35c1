/*
 * Fetches paged user lists for the recommendation tab and the online or nearby tabs, parses each
 * response on a cached thread pool, and posts list changes and callbacks through a Handler bound
 * to the constructing thread's Looper. getRankingData and getOnlineOrNearbyData share currentPage,
 * currentSex and recommendUserEntityList: a REFLASH call or a new sex value resets paging, and
 * each non-empty page advances currentPage. After every parsed page, getUserIsOnline asks the
 * server for those users' online states, merges them into the shared RuntimeVariableUtils map and
 * sends a refresh broadcast. loadOperationlData separately fetches operational slot entries and
 * hands them straight to its callback.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.BaseDataModelEntity;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecommendModel {
    /**
     * 1-based page number sent as the page parameter; reset to 1 on refresh or sex change, and
     * advanced only after a page that added at least one item.
     */
    private int currentPage = 1;
    /**
     * Fixed number of rows asked for per request, sent as the rows parameter.
     */
    private int pageSize = 15;
    /**
     * Sex filter of the last request; it starts empty, so the first call with any non-empty sex
     * resets paging.
     */
    private String currentSex = "";
    /**
     * Used only as the broadcast context in getUserIsOnline, so set it through setContext before a
     * page loads.
     */
    private Context context;

    //存放推荐用户的集合
    private List<Object> recommendUserEntityList = new ArrayList<>();
    //线程池
    ExecutorService cachedThreadPool= Executors.newCachedThreadPool();
    /**
     * Bound to the Looper of the thread that creates the model, so posted list updates and
     * callbacks run there; the model must be created on a thread that has a Looper, normally the
     * main thread.
     */
    Handler handler = new Handler(Looper.myLooper());

    /**
     * Returns the process-wide status map that getUserIsOnline merges server results into; read it
     * again after the refresh broadcast.
     */
    public Map<String, String> getUserStatusMap() {
        return RuntimeVariableUtils.getInstace().userStatusMap;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list itself, not a copy, so the handler-posted updates keep changing what
     * the caller holds.
     */
    public List<Object> getRecommendUserEntityList() {
        return recommendUserEntityList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 获取推荐数据
     * @param type
     * @param sex
     * @param baseCallBack
     */
    public void getRankingData(final int type, String sex, final BaseCallBack<List<Object>> baseCallBack){
        // Resets paging on refresh or when the sex filter changes: after two loaded pages
        // currentPage is 3, and switching sex sends page 1 again and empties the list at once, on
        // the calling thread.
        if (type == Constant.REFLASH || !currentSex.equals(sex)){
            currentPage = 1;
            currentSex = sex;
            recommendUserEntityList.clear();
        }

        // page is the current 1-based page, rows the fixed size of 15, and type is fixed for the
        // recommendation list.
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        params.put("type", "TUIJIAN");
        params.put("sex", currentSex);
        //经纬度
        params.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));
        params.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));

        // City comes from the home-page selection; getOnlineOrNearbyData uses the online-page
        // selection instead.
        params.put("city", RuntimeVariableUtils.getInstace().currentHomePageSelectCity);
        //首页筛选条件（年龄、体型、会员、认证），设置了才带上
        if (RuntimeVariableUtils.getInstace().screenEntity != null)
            params.put("screen", GsonUtils.toJson(RuntimeVariableUtils.getInstace().screenEntity));

        ClientHttpUtils.httpPost(Constant.userinfoList, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(final Response<String> response) {
                af.e("推荐数据：" + response.body());
                // Recreates the pool if the package-visible field has been set to null.
                if (cachedThreadPool == null)
                    cachedThreadPool = Executors.newCachedThreadPool();

                // Parsing runs off the HTTP callback thread; the shared list is changed here only
                // inside handler posts, so those changes run on the handler's thread in the order
                // they are posted.
                cachedThreadPool.execute(() -> {
                    try {
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        // A missing status or data field throws, and the catch below turns that
                        // into onFailure.
                        int status = jsonObject.get("status").getAsInt();
                        if (status == 200){
                            BaseDataModelEntity baseDataModelEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), BaseDataModelEntity.class);
                            if (baseDataModelEntity != null){
                                List<Object> tempList = new ArrayList<>();
                                // Refresh builds the whole page in tempList first and then
                                // replaces the list in a single post.
                                if (type == Constant.REFLASH){
                                    tempList.addAll(baseDataModelEntity.getUserList());

                                    if (baseDataModelEntity.getBannerList() != null){
                                        // Inserts the banner at its requested position clamped to
                                        // the list end: with 15 users, pos 3 puts it at index 3
                                        // and shifts the rest down one, while pos 20 appends it at
                                        // index 15; a negative pos throws and ends in onFailure.
                                        tempList.add(Math.min(baseDataModelEntity.getBannerList().getPos(), tempList.size()), baseDataModelEntity.getBannerList());
                                    }
                                    handler.post(() -> {
                                        recommendUserEntityList.clear();
                                        recommendUserEntityList.addAll(tempList);
                                    });
                                }
                                // Load more appends to the list; an empty page, with no users and
                                // no banner, posts onComplete and leaves the list as it is.
                                if (type == Constant.LOADMORE){
                                    tempList.addAll(baseDataModelEntity.getUserList());
                                    if (baseDataModelEntity.getBannerList() != null)
                                        tempList.add(Math.min(baseDataModelEntity.getBannerList().getPos(), tempList.size()), baseDataModelEntity.getBannerList());

                                    if (tempList.size() <= 0)
                                        handler.post(baseCallBack::onComplete);
                                    else
                                        handler.post(() -> recommendUserEntityList.addAll(tempList));

                                }

                                //判断用户是否在线
                                getUserIsOnline(baseDataModelEntity.getUserList());
                                // Counts the page as consumed only when it added something, a lone
                                // banner included; for a type that is neither REFLASH nor LOADMORE
                                // tempList stays empty, so the page does not advance but onSuccess
                                // is still posted. currentPage is changed here on the pool thread.
                                if (tempList.size() > 0)
                                    currentPage ++;
                                // Posted after the list-update post, so the Handler's in-order
                                // queue hands callers the already updated list; on an empty
                                // load-more this runs right after onComplete.
                                handler.post(() -> baseCallBack.onSuccess(recommendUserEntityList));
                            }else {
                                // A data object that parses to null reports failure with the same
                                // fixed message as a non-200 status.
                                handler.post(() -> baseCallBack.onFailure("获取数据失败"));
                            }
                        }else {
                            handler.post(() -> baseCallBack.onFailure("获取数据失败"));
                        }
                    } catch (Exception e){
                        af.e("推荐数据异常：" + e.toString());
                        handler.post(() -> baseCallBack.onFailure("获取数据失败"));
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors skip both the pool and the handler, reaching the callback on
                // whichever thread ClientHttpUtils calls onError on.
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 获取用户在线状态
     */
    public void getUserIsOnline(List<RecommendUserEntity> recommendUserList){
        // An empty page sends no status query.
        if (recommendUserList.size() <= 0){
            return;
        }
        // Collects each user's uid as a string; the list goes out as a JSON array in the json
        // parameter.
        List<String> uidlist = new ArrayList<String>();
        for (RecommendUserEntity recommendUserEntity :  recommendUserList) {
            uidlist.add(String.valueOf(recommendUserEntity.getUid()));
        }

        Map<String, String> params = new HashMap<>();
        params.put("json", GsonUtils.toJson(uidlist));
        ClientHttpUtils.httpPost(Constant.queryState, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    // The result is used only when msg is OK and status is 200; any other reply,
                    // or an exception, is dropped without telling the caller.
                    if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        // Parses data as a string-to-string map and merges it with putAll, so
                        // entries from earlier pages stay and a repeated key takes the newest
                        // value.
                        Map<String, String> userstatusMap = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonObject(), new TypeToken<HashMap<String, String>>() {}.getType());
                        RuntimeVariableUtils.getInstace().userStatusMap.putAll(userstatusMap);
                        // The broadcast tells listeners to re-read getUserStatusMap; it relies on
                        // the context set through setContext.
                        PublicFunction.getIstance().sendBordCast(context, "com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("查询用户在线状态失败：" + response.body());
            }
        });
    }

    /**
     * 获取在线、附近数据
     * @param reflashType
     * @param sex
     * @param type
     */
    public void getOnlineOrNearbyData(final int reflashType, String sex, String type, final BaseCallBack<List<Object>> baseCallBack){
        // Same reset rule as getRankingData on the same shared fields, so one instance holds the
        // paging state of one list at a time; using both loaders on it makes them share page
        // numbers and the list.
        if (reflashType == Constant.REFLASH || !currentSex.equals(sex)){
            currentPage = 1;
            currentSex = sex;
            recommendUserEntityList.clear();
        }

        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());

        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        // type is passed through from the caller, unlike the fixed recommendation type.
        params.put("type", type);
        params.put("sex", currentSex);
        params.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));
        params.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));

        // City comes from the online-page selection.
        params.put("city", RuntimeVariableUtils.getInstace().currentOnLineSelectCity);
        //首页筛选条件（年龄、体型、会员、认证），设置了才带上
        if (RuntimeVariableUtils.getInstace().screenEntity != null)
            params.put("screen", GsonUtils.toJson(RuntimeVariableUtils.getInstace().screenEntity));

        ClientHttpUtils.httpPost(Constant.userinfoList, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(final Response<String> response) {
                af.b("在线数据：" + response.body());
                if (cachedThreadPool == null)
                    cachedThreadPool = Executors.newCachedThreadPool();

                // From here the flow matches getRankingData: parse off-thread, refresh replaces or
                // load-more appends through handler posts, banner clamped to the list end, status
                // query, page advance on a non-empty page, then onSuccess.
                cachedThreadPool.execute(() -> {
                    try {
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        int status = jsonObject.get("status").getAsInt();
                        if (status == 200){
                            BaseDataModelEntity baseDataModelEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), BaseDataModelEntity.class);
                            if (baseDataModelEntity != null){
                                List<Object> tempList = new ArrayList<>();
                                if (reflashType == Constant.REFLASH){
                                    tempList.addAll(baseDataModelEntity.getUserList());

                                    if (baseDataModelEntity.getBannerList() != null){
                                        tempList.add(Math.min(baseDataModelEntity.getBannerList().getPos(), tempList.size()), baseDataModelEntity.getBannerList());
                                    }
                                    handler.post(() -> {
                                        recommendUserEntityList.clear();
                                        recommendUserEntityList.addAll(tempList);
                                    });
                                }
                                if (reflashType == Constant.LOADMORE){
                                    tempList.addAll(baseDataModelEntity.getUserList());
                                    if (baseDataModelEntity.getBannerList() != null)
                                        tempList.add(Math.min(baseDataModelEntity.getBannerList().getPos(), tempList.size()), baseDataModelEntity.getBannerList());

                                    if (tempList.size() <= 0)
                                        handler.post(baseCallBack::onComplete);
                                    else
                                        handler.post(() -> recommendUserEntityList.addAll(tempList));

                                }

                                //判断用户是否在线
                                getUserIsOnline(baseDataModelEntity.getUserList());
                                if (tempList.size() > 0)
                                    currentPage ++;
                                handler.post(() -> baseCallBack.onSuccess(recommendUserEntityList));
                            }else {
                                handler.post(() -> baseCallBack.onFailure("获取数据失败"));
                            }
                        }else {
                            handler.post(() -> baseCallBack.onFailure("获取数据失败"));
                        }
                    } catch (Exception e){
                        af.e("推荐数据转换异常：" + e.toString());
                        handler.post(() -> baseCallBack.onFailure("获取数据失败"));
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 获取运营位数据
     * @param postion 运营位
     * @param baseCallBack
     */
    public void loadOperationlData(String postion, final BaseCallBack<List<OperationalLocationEntity>> baseCallBack){
        // The outer try catches exceptions raised while building params or starting the request,
        // such as userInfoEntity being null, and reports them as onError with an empty message.
        try{
            Map<String, String> params = new HashMap<>();
            // The key is spelled postion, exactly as sent.
            params.put("postion", postion);
            // Slots are filtered by the logged-in user's own sex.
            params.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());

            ClientHttpUtils.httpPost(Constant.queryMore, params, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        String msg = jsonObject.get("msg").getAsString();
                        // Every failure path here, whether a bad msg or status, an empty list or a
                        // parse error, goes to onError with an empty message and onFailure is
                        // never used; callbacks run on the HTTP callback thread, not through the
                        // handler.
                        if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200){
                            List<OperationalLocationEntity> operationalLocationEntityList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<OperationalLocationEntity>>(){}.getType());
                            // An empty slot list counts as an error, so onSuccess always receives
                            // at least one entry.
                            if (operationalLocationEntityList.size() > 0){
                                baseCallBack.onSuccess(operationalLocationEntityList);
                            }else {
                                baseCallBack.onError("");
                            }
                        }else {
                            baseCallBack.onError("");
                        }
                    }catch (Exception e){
                        baseCallBack.onError("");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    baseCallBack.onError("");
                }
            });
        }catch (Exception e){
            af.e("运营位数据异常：" + e.toString());
            baseCallBack.onError("");
        }

    }
}
