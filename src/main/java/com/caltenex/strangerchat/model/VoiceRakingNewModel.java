/*
 * Fetches a paged user ranking from the server and, on a refresh, moves the first three entries
 * into their own list. It then asks the server which listed users are online, merges the answers
 * into the shared status map in RuntimeVariableUtils and sends a broadcast so the screens can
 * redraw. The page number, the current type and both lists are kept between calls, and a refresh
 * or a change of type resets them. The class also starts location tracking through LocationUtils
 * and uploads the stored coordinates.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.VoiceRankingEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.NotLocationCredentialCallBack;
import com.caltenex.strangerchat.presenter.MainPresenter;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.LocationUtils;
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

/**
 * Function: 语音排行榜页面
 */

public class VoiceRakingNewModel {

    /**
     * Number of the next page to request. It only moves forward after a page that returned
     * entries.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * The type used for the last request. A different type passed to getData resets the paging,
     * even on a load-more.
     */
    private String currentType = "";
    /**
     * Context used only to send the online-status broadcast, so setContext must have been called
     * for that broadcast to have a context.
     */
    private Context context;

    public int getCurrentPage() {
        return currentPage;
    }

    //推荐主播的实体
    //从第四位开始的主播
    private List<VoiceRankingEntity> recommendUserEntityList = new ArrayList<>();
    //前三
    private List<VoiceRankingEntity> threeEntityList = new ArrayList<>();

    public void setContext(Context context) {
        this.context = context;
    }

    public List<VoiceRankingEntity> getRecommendUserEntityList() {
        return recommendUserEntityList;
    }

    public List<VoiceRankingEntity> getThreeEntityList() {
        return threeEntityList;
    }

    /**
     * A refresh always starts again at page 1 with both lists empty. A load-more keeps the page
     * number and appends to recommendUserEntityList. Results reach the caller through onSuccess,
     * which gets the list without the top three. An empty load-more page calls onComplete, then
     * onSuccess. A non-OK reply calls onFailure, and a parse error calls onError.
     */
    public void getData(int reflashType, String currentType, final BaseCallBack<List<VoiceRankingEntity>> baseCallBack) {
        // The reset happens before the request is sent, so both lists are already empty while it
        // is in flight.
        if (reflashType == Constant.REFLASH || !this.currentType.equals(currentType)) {
            this.currentType = currentType;
            currentPage = 1;
            recommendUserEntityList.clear();
            threeEntityList.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        params.put("type", currentType);
        ClientHttpUtils.httpPost(Constant.userRanking, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Both msg "OK" and status 200 are required. A missing field throws, and the
                    // catch below turns that into onError instead of onFailure.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        List<VoiceRankingEntity> data = GsonUtils.gson.fromJson(jsonObject.get("data"
                                ).getAsJsonArray(), new TypeToken<List<VoiceRankingEntity>>() {
                        }.getType());

                        if (reflashType == Constant.REFLASH) {
                            // The top three are split off only when a refresh returns more than
                            // three entries. With 15 entries, 3 go into threeEntityList and 12
                            // stay in data. With 3 or fewer, threeEntityList stays empty and every
                            // entry stays in data.
                            if (data.size() > 3) {
                                threeEntityList.addAll(data.subList(0, 3));
                                af.e("前三名的长度：" + threeEntityList.size());
                                // removeAll matches by equals, so it drops the three entries just
                                // copied from data.
                                data.removeAll(threeEntityList);
                            }

                            // The list is replaced by Gson's list itself, and later load-more
                            // pages append to this same object.
                            recommendUserEntityList = data;
                        }
                        // An empty page still reaches onSuccess below after onComplete, with the
                        // list unchanged.
                        if (reflashType == Constant.LOADMORE) {
                            recommendUserEntityList.addAll(data);
                            if (data.size() <= 0) {
                                baseCallBack.onComplete();
                            }
                        }
                        //请求用户是否在线状态
                        getUserIsOnline(data);
                        // Because the page only advances on a non-empty result, the next load-more
                        // after an empty page asks for the same page again.
                        if (data.size() > 0) {
                            //页码加1
                            currentPage++;
                        }
                        //成功回调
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

    //用户是否在线 同时传入前三名的和其他主播列表
    public void getUserIsOnline(List<VoiceRankingEntity> data) {
        // An empty page skips the status query entirely, including the top three.
        if (data.size() <= 0) return;
        // The list holds the top three uids first, then the uids of data, all as strings. It is
        // sent as a JSON array such as ["12","34"].
        List<String> userList = new ArrayList<>();
        for (VoiceRankingEntity entity : threeEntityList) {
            userList.add(String.valueOf(entity.getUid()));
        }

        for (VoiceRankingEntity entity : data) {
            userList.add(String.valueOf(entity.getUid()));
        }

        Map<String, String> params = new HashMap<>();
        //将需要查询的用户编号转换成json字符串
        params.put("json", GsonUtils.toJson(userList));
        ClientHttpUtils.httpPost(Constant.queryState, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status"
                            ).getAsInt() == 200) {
                        // The reply's data object maps a uid to a status string. putAll overwrites
                        // entries for the same uid and never removes older ones.
                        Map<String, String> userState = GsonUtils.gson.fromJson(jsonObject.get("data"
                                ).getAsJsonObject(), new TypeToken<HashMap<String, String>>() {
                        }.getType());
                        af.e("获取在线状态：" + GsonUtils.toJson(userState));
                        RuntimeVariableUtils.getInstace().userStatusMap.putAll(userState);

                        // Receivers of this action re-read the shared status map. The broadcast is
                        // only sent after a successful merge.
                        PublicFunction.getIstance().sendBordCast(context,"com.caltenex.strangerchat" +
                                ".REFLASH_RANKING_ONLINE_STATUS");
                    }
                } catch (Exception e) {
                    // Failures here are only logged, and the caller of getData is not told.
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
     * 开始定位
     *
     * @param context
     * @param success
     */
    public void startLocation(Context context, MainPresenter.LocationCitySuccess success, NotLocationCredentialCallBack notLocationCredentialCallBack) {
        // Both callbacks are registered before startLocation so that an early result is not
        // missed. Any exception thrown while setting up is swallowed. The success callback always
        // reports true and ignores the location object.
        try {
            LocationUtils.getInstance().setLocationCallBack(bdLocation -> {
                if (success != null) {
                    success.onSuccess(true);
                }
            });
            //定位权限回调
            LocationUtils.getInstance().setNotLocationCredentialCallBack(msg -> notLocationCredentialCallBack.noLocationCredential(msg));
            LocationUtils.getInstance().startLocation();
        } catch (Exception e) {

        }

    }


    //定位更新位置
    public void uploadUserLocation() {
        try {
            // Double.MIN_VALUE is treated as "no position yet". Nothing is sent unless both
            // latitude and longitude differ from it.
            if (UserLoginUtils.getInstance().latitude != Double.MIN_VALUE &&
                    UserLoginUtils.getInstance().longitude != Double.MIN_VALUE) {
                Map<String, String> params = new HashMap<>();
                params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
                params.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));
                params.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));
                params.put("city", UserLoginUtils.getInstance().currentCity);
                // The result is only logged. Parse errors are swallowed, and no caller is notified
                // either way.
                ClientHttpUtils.httpPost(Constant.updateAddress, params, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status"
                            ).getAsInt() == 200) {
                                af.e("位置更新成功");
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        af.e("位置更新失败" + response.body());
                    }
                });
            }
        } catch (Exception e) {

        }
    }
}
