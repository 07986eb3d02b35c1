/*
 * Serves the voice lobby screen through HTTP POSTs whose callbacks read a JSON envelope of status,
 * msg and data, covering a paged topic list, users' online status, a user's mike settings, the
 * current user's coin balance and operational slot entries. Topic pages collect in hotTopicData, a
 * single list instance that getData and getCacheData clear and refill and that callbacks receive
 * by reference. Online status is merged into the shared map in RuntimeVariableUtils and announced
 * by a broadcast that uses the Context from setContext. The coin balance is written both to
 * RuntimeVariableUtils and to SharedPreferences.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.DownLoadVoiceEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.WheatUserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.DownLoadUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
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
 * Function: 语音大厅首页的Model
 */
public class AllVoiceWheatModel {

    /**
     * Used only by the online-status broadcast in getUserIsOnline; it stays null until setContext
     * is called.
     */
    private Context context;
    public Map<String,String> getUserStatusMap(){
        // Returns the shared map itself, so statuses merged in by getUserIsOnline are visible
        // here.
        return RuntimeVariableUtils.getInstace().userStatusMap;
    }
    public void setContext(Context context){
        this.context = context;
    }
    /**
     * The 1-based page number sent as "page". A refresh resets it to 1, and each non-empty
     * response increases it by one.
     */
    private int currentPage = 1;
    /**
     * Sent as "rows", the number of topics asked for per request.
     */
    private int pageSize = 50;

    private String currentSex = "";

    /**
     * This instance is never reassigned. Callers and callbacks therefore hold the same list and
     * see every later clear and append.
     */
    private List<String> hotTopicData = new ArrayList<>();

    /**
     * Returns the topic string list hotTopicData itself, not a copy.
     */
    public List<String> getRecommendUserEntityList(){
        return hotTopicData;
    }
    public int getCurrentPage(){
        return currentPage;
    }

    /**
     * For REFLASH the method resets to page 1 and empties the list before the request; for
     * LOADMORE it appends to the list. For example, a refresh that returns 50 topics leaves
     * currentPage at 2. A following load-more that returns 0 topics calls onComplete, then
     * onSuccess with the same 50 topics, and currentPage stays at 2.
     */
    public void getData(final int reflashType, final BaseCallBack<List<String>> baseCallBack){
        if (reflashType == Constant.REFLASH){
            currentPage = 1;
            hotTopicData.clear();
            af.e("刷新执行--------------------");
        }
        Map<String,String> params = new HashMap<>();
        params.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("page",String.valueOf(currentPage));
        params.put("rows",String.valueOf(pageSize));
        ClientHttpUtils.httpPost(Constant.queryTopic, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("圈圈话题："+ response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());

                    // A status other than 200 reports onFailure. A body without status or with a
                    // malformed data field throws and is also reported as onFailure by the catch.
                    if (jsonObject.get("status").getAsInt() == 200){
                        List<String> data = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<String>>(){}.getType());

                        if (reflashType == Constant.REFLASH){
                            // Clearing again before addAll means only this response's topics
                            // remain, even if the list changed while the request was pending.
                            hotTopicData.clear();
                            hotTopicData.addAll(data);
                            
                            //缓存一份话题列表
                            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.QQ_TOPIC_CACHE,GsonUtils.toJson(hotTopicData));
                        }
                        if (reflashType == Constant.LOADMORE){
                            hotTopicData.addAll(data);

                            // An empty load-more page calls onComplete and then still falls
                            // through to onSuccess below.
                            if (data.size() <= 0){
                                baseCallBack.onComplete();
                            }
                        }
                        // Only non-empty pages move the page forward, so after an empty page the
                        // next load-more asks for the same page again.
                        if (data.size() > 0){
                            currentPage++;
                        }
                        baseCallBack.onSuccess(hotTopicData);
                    }else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("圈圈话题查询失败："+ response.body());
                // Transport failures use onError, which keeps them separate from the onFailure
                // used for a bad server status or bad JSON.
                baseCallBack.onError("请检查网络");
            }
        });
    }


    /**
     * 批量下载Mike列表的Audio
     */
    public void downloadVoiceFile(List<WheatUserInfoEntity> mikeUserList){
        // An entry is queued only when its audio is non-null and non-empty and its audioId is
        // non-empty. The downloader is called only when at least one entry qualifies.
        List<DownLoadVoiceEntity> mikeDownloadVoicelist = new ArrayList<>();
        for (WheatUserInfoEntity mike:mikeUserList){
            if (mike.getAudio() != null && !mike.getAudio().equals("") && !mike.getAudioId().equals("")){
                af.e("添加到下载任务的ID："+mike.getAudioId());
                mikeDownloadVoicelist.add(new DownLoadVoiceEntity(mike.getAudio(),mike.getAudioId()));
            }
        }
        if (mikeDownloadVoicelist.size() > 0){
            DownLoadUtils.getInstance().downLoadListVoiceFile(mikeDownloadVoicelist);
        }
    }

    /**
     * Replaces the topic list with the cached copy and always answers through onSuccess. An empty
     * cache value or one that cannot be parsed yields an empty list.
     */
    public void getCacheData(BaseCallBack<List<String>> baseCallBack){
        hotTopicData.clear();

        String result = SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.QQ_TOPIC_CACHE,"");
        if (result.equals("")){
            baseCallBack.onSuccess(hotTopicData);
        }else {
            try {
                List<String> data2 = GsonUtils.gson.fromJson(result, new TypeToken<List<String>>(){}.getType());
                hotTopicData.addAll(data2);
                baseCallBack.onSuccess(hotTopicData);
            }catch (Exception e){
                // addAll runs only after a successful parse, so a parse failure leaves the list
                // empty.
                baseCallBack.onSuccess(hotTopicData);
            }
        }
    }

    /**
     * 获取连麦用户的在线或离线状态
     */
    public void getUserIsOnline(List<WheatUserInfoEntity> data) {
        // An empty user list returns without sending a request or broadcasting.
        if (data.size() <= 0){
            return;
        }
        List<String> queryParams = new ArrayList<>();
        for (WheatUserInfoEntity user : data) {
            // Each uid is converted to a string and the list is sent as a JSON array string in the
            // single "json" parameter.
            queryParams.add(String.valueOf(user.getUid()));
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", GsonUtils.toJson(queryParams));
        ClientHttpUtils.httpPost(Constant.queryState, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // The response counts only when msg is "OK" and status is 200.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        Map<String, String> currentUserStatusMap = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonObject(), new TypeToken<HashMap<String, String>>(){}.getType());
                        // putAll merges the new statuses with the old ones. Uids missing from this
                        // response keep their earlier status.
                        RuntimeVariableUtils.getInstace().userStatusMap.putAll(currentUserStatusMap);

                        //刷新通知界面，广播
                        PublicFunction.getIstance().sendBordCast(context,"com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS");
                    }
                }catch (Exception e){
                    // Failures are only logged, with no callback and no broadcast.
                    af.e(e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("查询用户在线状态失败："+response.body());
            }
        });
    }

    /**
     * 查询我的连麦信息
     */
    public void findMySetting(String yourUid,final BaseCallBack<MikeEntity> baseCallBack){
        Map<String,String> params = new HashMap<>();
        params.put("uid",yourUid);

        ClientHttpUtils.httpPost(Constant.queryMike, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("我的连麦信息"+ response.body());
                    JsonObject data = GsonUtils.getJsonObject(response.body());
                    if (data.get("msg").getAsString().equals("OK") && data.get("status").getAsInt()==200){
                        if (data.get("data").isJsonObject()){
                            MikeEntity currentMike = GsonUtils.returnEntity(data.get("data").getAsJsonObject(), MikeEntity.class);
                            baseCallBack.onSuccess(currentMike);
                        }else {
                            baseCallBack.onFailure("对方连麦信息暂未设置");
                        }
                    }else {
                       baseCallBack.onError("对方连麦信息暂未设置");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                   baseCallBack.onError("连麦信息获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("连麦信息获取失败");
            }
        });
    }

    /**
     * 获取当前用户的金币数量
     */
    public void findMyCoins(final BaseCallBack<Double> baseCallBack){
        // On success the method stores the balance and sets myCoinsIsGetSuccess before calling
        // back. On failure neither value is touched.
        Map<String,String> params = new HashMap<>();
        params.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());

        ClientHttpUtils.httpPost(Constant.getIconByUid, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        RuntimeVariableUtils.getInstace().currentMyCoins = jsonObject.get("data").getAsDouble();
                        RuntimeVariableUtils.getInstace().myCoinsIsGetSuccess = true;
                        // The balance is saved through string concatenation, so 12.5 is stored as
                        // "12.5".
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.MY_COINS, RuntimeVariableUtils.getInstace().currentMyCoins+"");

                        baseCallBack.onSuccess(jsonObject.get("data").getAsDouble());
                    }else {
                        baseCallBack.onError("金币余额查询失败，请稍候再试");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("金币余额查询失败，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("金币余额查询失败，请稍候再试");
            }
        });
    }

    /**
     * 加载最新的运营位数据
     */
    public void loadOperationlData(String postion,final BaseCallBack<List<OperationalLocationEntity>> baseCallBack){
        // The outer try catches exceptions thrown while building the parameters or starting the
        // request, such as missing user info. Those exceptions are reported through onError like
        // the others.
        try {
            Map<String,String> params = new HashMap<>();
            params.put("postion",postion);
            params.put("sex",UserLoginUtils.getInstance().userInfoEntity.getSex());
            ClientHttpUtils.httpPost(Constant.queryOperational, params, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        af.e("运营为数据："+ response.body());
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt()==200){
                            List<OperationalLocationEntity> currentData = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<OperationalLocationEntity>>(){}.getType());

                            // An empty list is reported as onError with an empty message. To
                            // callers it looks the same as every failure path in this method.
                            if (currentData.size() > 0){
                                baseCallBack.onSuccess(currentData);
                            }else {
                                //无运营位数据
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
            baseCallBack.onError("");
            af.e("运营位数据异常："+e.toString());
        }
    }


}
