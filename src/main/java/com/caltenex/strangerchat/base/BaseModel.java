/*
 * Wraps the app's HTTP POST calls for paged lists, coin balance, friend actions, user profile,
 * online status and chat-marker lookups, and reports each outcome through a BaseCallBack. Every
 * request follows the same path: build a string map of params (mostly the logged-in uid from
 * UserLoginUtils plus a target uid), post it with ClientHttpUtils, parse the body as a JsonObject
 * and branch on its status field, often its msg field too. Paged loading keeps state across calls
 * in currentPage and dataList, so REFLASH resets both before a request and LOADMORE appends to
 * them. Several results are also written to shared singletons: the coin balance, friendship flags
 * and online states. A parse exception inside a success handler is caught and turned into a
 * callback failure or error instead of propagating.
 */
package com.caltenex.strangerchat.base;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.ChattedInfoEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseModel<T>{
    /**
     * A 1-based page counter, reset to 1 on refresh and advanced by one only after a non-empty
     * page arrives, so after a refresh that returns 20 items it is 2.
     */
    public int currentPage = 1;
    public int pageSize = 20;

    /**
     * Holds the items gathered across pages. A refresh replaces this instance with the parsed list
     * rather than filling the cleared one, so a caller holding the old reference sees that list
     * stay empty.
     */
    public List<T> dataList = new ArrayList<>();
    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Set only by getUserBaseInfo from the server response. It holds the profile of the last
     * targetUid fetched and is separate from the entity kept in UserLoginUtils.
     */
    UserInfoEntity userInfoEntity;
    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    /**
     * Takes the element type from the first type argument of the direct superclass, so a subclass
     * declared as extending BaseModel<Item> yields Item, and each array element is deserialized to
     * that type one at a time. Only the immediate superclass is inspected.
     */
    private List<T> parseDataList(JsonArray array) {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type itemType = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A type variable or wildcard argument, such as a generic subclass passing its own T
            // through, fails both checks and falls through to the erased-list path.
            if (itemType instanceof Class || itemType instanceof ParameterizedType) {
                List<T> items = new ArrayList<>();
                for (JsonElement element : array) {
                    items.add(GsonUtils.gson.<T>fromJson(element, itemType));
                }
                return items;
            }
        }
        // Reached when BaseModel itself is instantiated, because its superclass Object is not
        // parameterized.
        return GsonUtils.gson.fromJson(array, new TypeToken<List<T>>() {
        }.getType());
    }

    /**
     * Posts params to url and merges the returned data array into dataList according to
     * reflashType. The callback always gets the whole accumulated list, not just the new page.
     * currentPage is not added to params here.
     */
    public void getPagingData(int reflashType, String url, Map<String,String> params, BaseCallBack<List<T>> baseCallBack) {
        // The reset happens before the request is sent, so the list is already empty while the
        // refresh is in flight.
        if(reflashType == Constant.REFLASH){
            currentPage = 1;
            dataList.clear();
        }
        ClientHttpUtils.httpPost(url, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"抢聊数据：", response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Needs both msg equal to "OK" and status 200. A missing field makes get
                    // return null, and the call on it throws into the catch, which reports
                    // onError.
                    if(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        // The element type is taken from a subclass's declared type argument when
                        // present; otherwise T is erased at runtime and elements come back as
                        // Gson's default structures.
                        List<T> tempData = parseDataList(jsonObject.get("data").getAsJsonArray());
                        // A refresh swaps in the parsed list itself; for example, 20 items leave
                        // dataList holding those 20 and move currentPage from 1 to 2.
                        if(reflashType == Constant.REFLASH){
                            dataList = tempData;
                        }
                        // An empty load-more page calls onComplete and still reaches onSuccess
                        // below with the unchanged list, so callers receive both calls.
                        if(reflashType == Constant.LOADMORE){
                            if(tempData.size() > 0){
                                dataList.addAll(tempData);
                            }
                            if(tempData.size() <= 0){
                                baseCallBack.onComplete();
                            }
                        }
                        // only advance the page when this page returned data
                        if(tempData.size() > 0){
                            // This runs for any reflashType, including values other than REFLASH
                            // and LOADMORE, which store nothing in dataList yet still advance the
                            // page.
                            currentPage = currentPage+1;
                        }
                        baseCallBack.onSuccess(dataList);
                    }else{
                        // A well-formed response with another msg or status goes to onFailure,
                        // whereas exceptions go to onError.
                        baseCallBack.onFailure("获取数据失败");
                    }
                }catch (Exception e){
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e(new Object[]{"抢聊数据接口异常：" + response.body()});
                // Transport-level failures map to onError with a network message.
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Requires a logged-in user, because the uid is read from UserLoginUtils without a null check.
     * On success the balance is stored in RuntimeVariableUtils, flagged as fetched and persisted
     * to shared preferences before the callback runs.
     */
    public void findMyCoins(BaseCallBack<Double> baseCallBack){
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.getIconByUid, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"查询我的金币：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        RuntimeVariableUtils.getInstace().currentMyCoins = jsonObject.get("data").getAsDouble();
                        RuntimeVariableUtils.getInstace().myCoinsIsGetSuccess = true;
                        // The balance is saved as the string form of the double, so 12.5 is stored
                        // as "12.5".
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.MY_COINS, RuntimeVariableUtils.getInstace().currentMyCoins + "");
                        baseCallBack.onSuccess(RuntimeVariableUtils.getInstace().currentMyCoins);
                    }else{
                        // Every non-success path, transport errors included, reports the same
                        // message through onError.
                        baseCallBack.onError("当前网络延迟较高，请重试");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("当前网络延迟较高，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络延迟较高，请重试");
            }
        });
    }

    /**
     * Passes the boolean data field from the checkChatMoney endpoint to onSuccess, checking only
     * status here and not msg. With no logged-in user it fails at once with an empty message and
     * sends no request. All failure paths use onFailure.
     */
    public void checkMyCoins(BaseCallBack<Boolean> baseCallBack){
        if (UserLoginUtils.getInstance().userInfoEntity == null) {
            baseCallBack.onFailure("");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.checkChatMoney, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"检测金币是否足够发起：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(jsonObject.get("data").getAsBoolean());
                    }else{
                        baseCallBack.onFailure("数据获取失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"撩人数据错误：" + e.toString()});
                    baseCallBack.onFailure("数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onFailure("数据获取失败");
            }
        });
    }

    /**
     * The status code picks the callback: 200 goes to onSuccess, 400 to onFailure with the
     * server's msg, 401 to onError with the server's msg, and any other code or a parse error to
     * onError with a fixed message. A transport error, by contrast, goes to onFailure.
     */
    public void addFriendsAction(String targetUid, BaseCallBack<String> baseCallBack){
        if (UserLoginUtils.getInstance().userInfoEntity == null) {
            baseCallBack.onFailure("");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid", targetUid);
        ClientHttpUtils.httpPost(Constant.addFriend, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"添加好友：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("操作成功");
                    }else if(jsonObject.get("status").getAsInt() == 400){
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }else if(jsonObject.get("status").getAsInt() == 401){
                        baseCallBack.onError(jsonObject.get("msg").getAsString());
                    }else{
                        baseCallBack.onError("操作失败，请重试");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"撩人数据错误：" + e.toString()});
                    baseCallBack.onError("操作失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onFailure("操作失败，请重试");
            }
        });
    }

    /**
     * Only status 200 counts as success. Every other outcome, including transport and parse
     * errors, is onFailure with a fixed message.
     */
    public void deleteFriendsAction(String targetUid, BaseCallBack<String> baseCallBack){
        if (UserLoginUtils.getInstance().userInfoEntity == null) {
            baseCallBack.onFailure("");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid", targetUid);
        ClientHttpUtils.httpPost(Constant.deleteFriend, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"删除好友：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("操作成功");
                    }else{
                        baseCallBack.onFailure("操作失败，请重试");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"撩人数据错误：" + e.toString()});
                    baseCallBack.onFailure("操作失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onFailure("操作失败，请重试");
            }
        });
    }

    /**
     * Sends the friend record id and the status string to updateFriend exactly as given. Codes 400
     * and 401 both go to onFailure with the server's msg, other codes and parse errors go to
     * onError, and transport errors go to onFailure.
     */
    public void friendsApplyAction(String targetUid, String friendRecordId, String status, BaseCallBack<String> baseCallBack){
        if (UserLoginUtils.getInstance().userInfoEntity == null) {
            baseCallBack.onFailure("");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("friendRecordId", friendRecordId);
        params.put("status", status);
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid", targetUid);
        ClientHttpUtils.httpPost(Constant.updateFriend, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"同意或拒绝操作：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("操作成功");
                    }else if(jsonObject.get("status").getAsInt() == 400){
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }else if(jsonObject.get("status").getAsInt() == 401){
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }else{
                        baseCallBack.onError("操作失败，请重试");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"好友同意或拒绝：" + e.toString()});
                    baseCallBack.onError("操作失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onFailure("操作失败，请重试");
            }
        });
    }

    public void getUserBaseInfo(String targetUid, BaseCallBack<UserInfoEntity> baseCallBack){
        if (UserLoginUtils.getInstance().userInfoEntity == null) {
            baseCallBack.onFailure("");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("myuid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid", targetUid);
        // The coordinates are sent as the string form of whatever values UserLoginUtils currently
        // holds.
        params.put("lat", UserLoginUtils.getInstance().latitude+"");
        params.put("lng", UserLoginUtils.getInstance().longitude+"");
        ClientHttpUtils.httpPost(Constant.detailInfo, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"获取用户基础信息：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        // Overwrites the field returned by getUserInfoEntity, so when several
                        // requests are in flight, the last response to arrive wins.
                        userInfoEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UserInfoEntity.class);
                        if (userInfoEntity != null) {
                            baseCallBack.onSuccess(userInfoEntity);
                        } else {
                            baseCallBack.onFailure("用户资料获取失败");
                        }
                    }else{
                        // Non-200 responses pass the server's msg through to the caller.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"用户资料获取失败：" + e.toString()});
                    baseCallBack.onFailure("用户资料获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("用户资料获取失败");
            }
        });
    }

    /**
     * Needs a logged-in user, since the uid is read without a null check. The true or false answer
     * is cached in RuntimeVariableUtils.friendsMap under targetId before the callback runs,
     * overwriting any earlier value.
     */
    public void checkIsMyFriend(String targetId, BaseCallBack<Boolean> baseCallBack){
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid", targetId);
        ClientHttpUtils.httpPost(Constant.checkFriend, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"查询是否是我的好友" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        Boolean isFriends = jsonObject.get("data").getAsBoolean();
                        RuntimeVariableUtils.getInstace().friendsMap.put(targetId, isFriends);
                        baseCallBack.onSuccess(isFriends);
                    }else{
                        baseCallBack.onError("网络延迟，请稍后再试");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("网络延迟，请稍后再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("网络延迟，请稍后再试");
            }
        });
    }

    /**
     * A null or empty id returns without calling the callback at all. The single id is sent as a
     * JSON array, for example ["u1"], under the json key.
     */
    public void getUserIsOnline(String targetId,BaseCallBack<Boolean> baseCallBack){
        if(targetId == null || targetId.equals("")){
            return;
        }
        List<String> targets = new ArrayList<>();
        targets.add(targetId);
        Map<String,String> params = new HashMap<>();
        params.put("json", GsonUtils.toJson(targets));
        ClientHttpUtils.httpPost(Constant.queryState, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // The data object maps ids to status strings, and all of its entries, not
                        // only targetId, are merged into the shared userStatusMap.
                        Map<String, String> map = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonObject(),
                                new TypeToken<HashMap<String, String>>() {}.getType());
                        af.e(new Object[]{"获取用户在线状态：" + GsonUtils.toJson(map)});
                        RuntimeVariableUtils.getInstace().userStatusMap.putAll(map);
                        // Only an exact "Online" value yields true; a missing entry or any other
                        // value gives false, so {"u1":"Offline"} returns false.
                        if(map != null && map.get(targetId) != null && map.get(targetId).equals("Online")){
                            baseCallBack.onSuccess(true);
                        }else{
                            baseCallBack.onSuccess(false);
                        }
                    }else{
                        baseCallBack.onFailure("");
                    }
                }catch (Exception e){
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onFailure("");
                }
            }
            @Override
            public void onError(Response<String> response) {
                af.e(new Object[]{"查询用户在线状态失败：" + response.body()});
                baseCallBack.onFailure("");
            }
        });
    }

    /**
     * A null or empty targetUid returns without calling the callback. Only status is checked; the
     * data object is parsed into ChattedInfoEntity and passed on, and every failure path reports
     * onFailure with an empty message.
     */
    public void checkHeartOrTextIsShow(String targetUid, BaseCallBack<ChattedInfoEntity> baseCallBack){
        if(targetUid == null || targetUid.equals("")){
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid",targetUid);
        ClientHttpUtils.httpPost(Constant.getHeartInfo, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    af.e(new Object[]{"获取是否显示文字或者爱心：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("status").getAsInt() == 200){
                        ChattedInfoEntity chattedInfoEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),ChattedInfoEntity.class);
                       baseCallBack.onSuccess(chattedInfoEntity);
                    }else{
                        baseCallBack.onFailure("");
                    }
                }catch (Exception e){
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onFailure("");
                }
            }
            @Override
            public void onError(Response<String> response) {
                af.e(new Object[]{"获取是否显示文字或者爱心失败：" + response.body()});
                baseCallBack.onFailure("");
            }
        });
    }
}
