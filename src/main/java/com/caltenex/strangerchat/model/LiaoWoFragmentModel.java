/*
 * Wraps three POST requests keyed by the logged-in user's uid, each reporting back through a
 * BaseCallBack: joining the list at Constant.chatMe, leaving it at Constant.closeChat, and
 * fetching a batch of head image URLs. Each response body is parsed as JSON and judged by its
 * status field, and sometimes its msg field. A network error or any parsing exception becomes
 * onError with a fixed message. Only the head-image call keeps state: it empties stringList,
 * appends the parsed URLs to it, and publishes that same list object as homePageUserHead in
 * RuntimeVariableUtils.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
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

public class LiaoWoFragmentModel extends BaseModel {
    /**
     * Holds the URLs gathered by getGirlHead. The reference is never reassigned, so the object
     * given to RuntimeVariableUtils stays the same across calls and reflects each later clear and
     * addAll.
     */
    private List<String> stringList = new ArrayList<>();

    public List<String> getStringList() {
        return stringList;
    }

    public LiaoWoFragmentModel() {
    }

    public void enterToQiangLiaoList(final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.chatMe, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("加入抢聊：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Status chooses among three results. 200 gives onSuccess with a fixed text,
                    // 400 gives onFailure with the server's msg, and any other status gives
                    // onError with msg. A missing field that the chosen branch reads throws and
                    // ends in the catch.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("加入成功，请等待");
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    } else {
                        baseCallBack.onError(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("网络延迟，请稍后再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("网络延迟，请稍后再试");
            }
        });
    }

    public void stopToQiangLiaoList(final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.closeChat, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("停止抢聊：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs msg equal to OK and status 200 together. Status 200 with any
                    // other msg is reported through onError with the same text as a network
                    // failure.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("停止聊天成功");
                    } else {
                        baseCallBack.onError("网络延迟，请稍后再试");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("网络延迟，请稍后再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("网络延迟，请稍后再试");
            }
        });
    }

    public void getGirlHead(final BaseCallBack<List<String>> baseCallBack) {
        // The list is cleared before the request is sent, not when the response arrives. If two
        // calls overlap, both clear first and then both responses are appended.
        stringList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("sex", "女");
        // Asks for a count of 15, with the sex filter set to the value shown.
        map.put("count", "15");
        ClientHttpUtils.httpPost(Constant.getHeadHomeImg, map, new ClientHttpUtilsCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("头像数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        // getAsJsonArray throws if data is not an array, and the catch reports
                        // that. Gson returns a raw List, which is added to the String list without
                        // a type check.
                        List stringList2 = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<String>>() {
                        }.getType());
                        if (stringList2 != null) {
                            stringList.addAll(stringList2);
                            // This publishes a reference, not a copy. The next getGirlHead call
                            // clears the same object that homePageUserHead points to.
                            RuntimeVariableUtils.getInstace().homePageUserHead = stringList;
                            // The callback gets only this response's parsed list, not the
                            // accumulated stringList.
                            baseCallBack.onSuccess(stringList2);
                        } else {
                            baseCallBack.onError("头像获取失败");
                        }
                    } else {
                        baseCallBack.onError("头像获取失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("头像获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("头像获取失败");
            }
        });
    }
}
