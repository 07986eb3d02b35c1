/*
 * Wraps the HTTP POST calls behind a voice chat screen: paging recommended users, checking their
 * online state, mic settings, coin balance, mic and black-hole status, and remaining matching
 * count. Each request method builds a form map, posts it through ClientHttpUtils and accepts the
 * JSON envelope only when msg is "OK" and status is 200, then answers through a BaseCallBack.
 * getData keeps its paging state in this instance and passes each fetched page to
 * downloadVoiceFile. getUserIsOnline merges results into the shared RuntimeVariableUtils map and
 * broadcasts with the context from setContext, so setContext should come first. Several calls also
 * write results into the UserLoginUtils and RuntimeVariableUtils singletons.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.DownLoadVoiceEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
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
 * The paging cache lives in the instance, so load-more only continues from the last page if the
 * same instance is reused across getData calls.
 */
public class VoiceContainerNewModel {


    /**
     * Returns the map held by the runtime singleton, not a field of this class; getUserIsOnline
     * merges server states into it, keyed by uid string.
     */
    public Map<String, String> getUserStatusMap() {
        return RuntimeVariableUtils.getInstace().userStatusMap;
    }

    /**
     * The stored context is handed to the broadcast sent after an online-status query succeeds, so
     * it must be set before that response arrives.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    //用于发送广播的上下文
    private Context context;

    //内存数据缓存相关数据
    private List<WheatUserInfoEntity> recommendUserEntityList=new ArrayList<>();//缓存的推荐用户数据
    /**
     * Set true only after getData parses a successful response, and false on a bad envelope, a
     * parse exception or a network error; it stays false until the first response.
     */
    private Boolean isLoadUserSuccess=false;//服务器上推荐用户结果是否加载成功

    //缓存变量数据，注意初始化
    private int currentPage=1;//当前页
    /**
     * Sent as the "rows" parameter, while currentPage is sent as "page", starting from 1.
     */
    private int pageSize=6; //当前每页展示的条目数
    /**
     * Starts empty, so the first getData call with a non-empty sex resets paging even for a
     * load-more; with sex "" it does not.
     */
    private String currentSex="";//当前筛选界面选中的性别

    public VoiceContainerNewModel() {
    }

    /**
     * Returns the live list, not a copy; getData clears and appends to it, so a caller holding it
     * sees later changes.
     */
    public List<WheatUserInfoEntity> getRecommendUserEntityList() {
        return recommendUserEntityList;
    }

    public Boolean getLoadUserSuccess() {
        return isLoadUserSuccess;
    }

    /**
     * The page the next request will ask for, which is one past the last page that returned any
     * users.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /*---------------------------------------Http数据相关---------------------------------------*/

    /**
     * 根据筛选条件获取推荐用户列表
     * @param refalshType
     * @param center
     * @param sex
     * @param baseCallBack
     */
    public void getData(final int refalshType, String center, final String sex, final BaseCallBack<List<WheatUserInfoEntity>> baseCallBack){
        // A refresh or a change of sex filter starts over. Example: after pages 1 and 2
        // (currentPage 3), a load-more with sex changed from "1" to "2" resets to page 1 and
        // empties the list before sending.
        if(refalshType== Constant.REFLASH||!currentSex.equals(sex)){
            currentPage=1;
            currentSex=sex;
            recommendUserEntityList.clear();
            af.e("刷新执行--------------------");
        }
        // Sends the logged-in user's uid and sex, the paging values, the caller's type, the sex
        // filter as screenSex, and the stored coordinates as strings.
        Map<String,String> map=new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("page",String.valueOf(currentPage));
        map.put("rows",String.valueOf(pageSize));
        map.put("type",center);
        map.put("sex",UserLoginUtils.getInstance().userInfoEntity.getSex());
        map.put("screenSex",currentSex);
        map.put("lat",String.valueOf(UserLoginUtils.getInstance().latitude));
        map.put("lng",String.valueOf(UserLoginUtils.getInstance().longitude));

        // The response arrives later, and whichever response arrives writes to the shared list,
        // page counter and success flag.
        ClientHttpUtils.httpPost(Constant.userWheatList, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Both checks must pass; if msg or status is absent, get returns null and the
                    // resulting exception lands in the catch below as a failure.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // data must be a JSON array; anything else makes getAsJsonArray throw,
                        // which is also reported through onFailure.
                        List<WheatUserInfoEntity> list= GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(),new TypeToken<List<WheatUserInfoEntity>>() {}.getType());
                        // Clearing again here means the list holds only this response's page after
                        // a refresh, even if entries were added between sending and receiving.
                        if(refalshType==Constant.REFLASH){
                            recommendUserEntityList.clear();
                            recommendUserEntityList.addAll(list);
                        }

                        // An empty load-more page triggers onComplete, and onSuccess still follows
                        // below with the unchanged list, so callers receive both.
                        if(refalshType==Constant.LOADMORE){
                            recommendUserEntityList.addAll(list);
                            if(list.size()<=0){
                                baseCallBack.onComplete();
                            }
                        }
                        // Only this page's users are queued for voice download, not the whole
                        // cached list.
                        downloadVoiceFile(list);
                        // The page advances only on a non-empty result. Example: page 2 returns 6
                        // users, so currentPage becomes 3; page 3 returns none, so the next
                        // load-more asks for page 3 again.
                        if(list.size()>0){
                            currentPage++;//给页数加一,为了正确的加载更多
                        }
                        isLoadUserSuccess=true;
                        // Passes the cached list itself, so the callback sees every page loaded
                        // since the last reset.
                        baseCallBack.onSuccess(recommendUserEntityList);
                    } else {
                        // onFailure is used for a rejected envelope or a parse error, while
                        // onError below is used when the request itself fails.
                        isLoadUserSuccess=false;
                        baseCallBack.onFailure("获取数据失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    isLoadUserSuccess=false;
                    baseCallBack.onFailure("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                isLoadUserSuccess=false;
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 下载语音文件
     * @param list
     */
    public void downloadVoiceFile(List<WheatUserInfoEntity> list) {
        // Collects one download task per user that has both an audio address and an audio id.
        List<DownLoadVoiceEntity> downLoadVoiceEntityList=new ArrayList<>();
        for(WheatUserInfoEntity u:list){
            // Only users with a non-empty audio address and audio id are queued; a null audio id
            // is skipped like an empty one.
            if(u.getAudio()!=null&&!u.getAudio().equals("")&&u.getAudioId()!=null&&!u.getAudioId().equals("")){
                af.e("添加到下载任务的ID："+u.getAudioId());
                downLoadVoiceEntityList.add(new DownLoadVoiceEntity(u.getAudio(),u.getAudioId()));
            }
        }
        // With no qualifying users, DownLoadUtils is not called at all.
        if(downLoadVoiceEntityList.size()>0){//只有当下载任务大于0的时候才进行下载
            DownLoadUtils.getInstance().downLoadListVoiceFile(downLoadVoiceEntityList);
        }
    }

    /**
     * 获取用户在线状态
     * @param recommendUserEntityList
     */
    public void getUserIsOnline(List<WheatUserInfoEntity> recommendUserEntityList){
        // An empty list returns without any request or broadcast.
        if(recommendUserEntityList.size()<=0){
            return;
        }
        List<String> idList=new ArrayList<>();
        for(WheatUserInfoEntity m:recommendUserEntityList){
            // Each uid is converted with String.valueOf so the ids match the string keys of the
            // status map.
            idList.add(String.valueOf(m.getUid()));
        }
        Map<String, String> map = new HashMap<String, String>();
        // All ids go in one "json" form field holding a JSON array.
        map.put("json", GsonUtils.toJson(idList));
        ClientHttpUtils.httpPost(Constant.queryState, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // data must be an object mapping uid to status; putAll overwrites entries
                        // for uids in the reply and keeps all others.
                        Map<String,String> map= GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonObject(),new TypeToken<HashMap<String, String>>() {}.getType());
                        RuntimeVariableUtils.getInstace().userStatusMap.putAll(map);
                        // The broadcast follows the merge so receivers reading getUserStatusMap
                        // see the new states; on any failure the error is only logged, with no
                        // callback and no broadcast.
                        PublicFunction.getIstance().sendBordCast(context,"com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS");
                    }
                } catch (Exception e) {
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
     * 查询连麦信息
     * @param uid
     * @param baseCallBack
     */
    public void findMySetting(String uid, final BaseCallBack<MikeEntity> baseCallBack){
        // Looks up mic settings for the uid passed in, and its messages speak of the other party's
        // settings.
        Map<String,String> map=new HashMap<>();
        map.put("uid",uid);
        ClientHttpUtils.httpPost(Constant.queryMike, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("我的连麦信息"+response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // A successful envelope whose data is not an object means no settings
                        // exist and goes to onFailure; a rejected envelope goes to onError
                        // instead.
                        if(jsonObject.get("data").isJsonObject()){
                            MikeEntity mikeEntity=GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),MikeEntity.class);
                            baseCallBack.onSuccess(mikeEntity);
                        }else{
                            baseCallBack.onFailure("对方连麦信息暂未设置");
                        }
                    } else {
                        baseCallBack.onError("对方连麦信息暂未设置");
                    }
                } catch (Exception e) {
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
     * 获取我的金币
     * @param baseCallBack
     */
    public void findMyCoins(final BaseCallBack<Integer> baseCallBack){
        // Queries the balance of the logged-in user.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.getIconByUid, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // The balance is kept as a double in the runtime singleton, marked as
                        // fetched and saved as a string in shared preferences before the callback
                        // receives the int form of the same value.
                        RuntimeVariableUtils.getInstace().currentMyCoins=jsonObject.get("data").getAsDouble();
                        RuntimeVariableUtils.getInstace().myCoinsIsGetSuccess=true;
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.MY_COINS,RuntimeVariableUtils.getInstace().currentMyCoins+"");
                        baseCallBack.onSuccess(jsonObject.get("data").getAsInt());
                    } else {
                        baseCallBack.onError("金币余额查询失败，请稍候再试");
                    }
                } catch (Exception e) {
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
     * 设置麦位状态
     * @param status
     * @param baseCallBack
     */
    public void setWheatStatus(final String status, final BaseCallBack<String> baseCallBack){
        // status must be a numeric string, because it is parsed after the server accepts it; a
        // non-numeric value throws there and is reported through onError.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("mikeStatus",status);
        ClientHttpUtils.httpPost(Constant.changeStatus, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        UserLoginUtils.getInstance().userInfoEntity.setMikeStatus(Integer.parseInt(status));
                        // The callback receives the opposite value, "0" for "1" and "1" for "0";
                        // any other status sends no success callback even though the user entity
                        // was updated.
                        if(status.equals("1")){
                            baseCallBack.onSuccess("0");
                        }
                        if(status.equals("0")){
                            baseCallBack.onSuccess("1");
                        }
                    } else {
                        baseCallBack.onFailure("设置失败，请稍候再试");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("设置失败，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 设置黑洞状态
     */
    public void setBlackHoleStatus(final String status, final BaseCallBack<String> baseCallBack){
        // Same flow as setWheatStatus, but status is sent as "status" and echoed unchanged to the
        // callback for "1" or "0".
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("status",status);
        ClientHttpUtils.httpPost(Constant.changeHoleStatus, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        UserLoginUtils.getInstance().userInfoEntity.setBlackhole(Integer.parseInt(status));
                            if(status.equals("1")){
                                baseCallBack.onSuccess("1");

                            }
                            if(status.equals("0")){
                                baseCallBack.onSuccess("0");
                            }
                    } else {
                        baseCallBack.onFailure("设置失败，请稍候再试");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("设置失败，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 查询连麦信息
     * @param baseCallBack
     */
    public void findMySetting(final BaseCallBack<MikeEntity> baseCallBack){
        // Uses the logged-in user's uid, so its messages ask the user to fill in their own mic
        // settings.
        Map<String,String> map=new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryMike, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if(jsonObject.get("data").isJsonObject()){
                            MikeEntity mikeEntity=GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),MikeEntity.class);
                            baseCallBack.onSuccess(mikeEntity);
                        }else{
                            baseCallBack.onFailure("您的连麦信息暂未填写，请先填写");
                        }
                    } else {
                        baseCallBack.onError("连麦信息查询失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("连麦信息查询失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("连麦信息查询失败");
            }
        });
    }


    /**
     * 查询我的剩余匹配次数
     */
    public void getMyMatchingCount(final BaseCallBack<Integer> baseCallBack){
        // The remaining count is stored in the runtime singleton before the callback receives it,
        // so other screens reading that field see the same number.
        Map<String,String> map=new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.holeRestCount, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        RuntimeVariableUtils.getInstace().MY_MATCHING_COUNT=jsonObject.get("data").getAsInt();
                        baseCallBack.onSuccess(jsonObject.get("data").getAsInt());
                    } else {
                        baseCallBack.onError("剩余次数查询失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("剩余次数查询失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("剩余次数查询失败");
            }
        });
    }
}
