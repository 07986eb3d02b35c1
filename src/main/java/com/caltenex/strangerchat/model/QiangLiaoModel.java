/*
 * Backs the quick-chat screen with two server calls. getQiangLiaoData fills the dataList and
 * currentPage inherited from BaseModel, replacing the list on REFLASH and appending on LOADMORE.
 * getToken requests a voice-call token pair for a channel and another user. It stores the caller's
 * own token in VoiceCallUtils and the other user's token in RuntimeVariableUtils, then passes the
 * own token to the callback.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiangLiaoModel extends BaseModel<QiangLiaoEntity> {

    /**
     * Simply returns the list held by BaseModel, which getQiangLiaoData fills or replaces.
     */
    @Override
    public List<QiangLiaoEntity> getDataList() {
        return super.getDataList();
    }

    /**
     * 获取抢聊男士数据
     */
    public void getQiangLiaoData(final int refreshType, final BaseCallBack<List<QiangLiaoEntity>> baseCallBack) {
        // The request body is this empty map; the page counter is not added to it.
        HashMap<String, String> map = new HashMap<>();
        // A refresh resets the inherited page counter and clears the shared list before the
        // request is sent.
        if (refreshType == Constant.REFLASH) {
            currentPage = 1;
            dataList.clear();
        }
        ClientHttpUtils.httpPost(Constant.queryMen, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"抢聊数据：", response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonArray jsonElements = jsonObject.get("data").getAsJsonArray();
                        List<QiangLiaoEntity> qiangLiaoEntities = GsonUtils.gson.fromJson(jsonElements, new TypeToken<List<QiangLiaoEntity>>() {
                        }.getType());
                        if (refreshType == Constant.REFLASH) {
                            // On refresh the list is replaced by the parsed one, so references to
                            // the old dataList stop updating.
                            dataList = qiangLiaoEntities;
                        }
                        if (refreshType == Constant.LOADMORE) {
                            if (qiangLiaoEntities.size() > 0) {
                                dataList.addAll(qiangLiaoEntities);
                            }
                            // An empty LOADMORE result calls onComplete before onSuccess; an empty
                            // REFLASH result does not.
                            if (qiangLiaoEntities.size() <= 0) {//这里表示没有网络数据了，需要及时回调
                                baseCallBack.onComplete();
                            }
                        }
                        // Applies to both refresh types: a non-empty page moves currentPage
                        // forward by one, for example from 1 to 2 after a refresh that returns
                        // items, and an empty page leaves it unchanged.
                        if (qiangLiaoEntities.size() > 0) {
                            currentPage++;
                        }
                        baseCallBack.onSuccess(dataList);
                    } else {
                        // A server rejection goes to onFailure; a parse exception goes to onError.
                        baseCallBack.onFailure("获取数据失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e(new Object[]{"抢聊数据接口异常：" + response.body()});
                baseCallBack.onError("请检查网络");
            }
        });

    }

    /**
     * Sends the channel name, the logged-in uid and the target uid. userInfoEntity must already be
     * set.
     */
    public void getToken(String channelName, String targetUid, BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("channelName", channelName);
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetuid", targetUid);
        ClientHttpUtils.httpPost(Constant.getShengWangToken, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        // The own token is written before the target token is read, so if
                        // "targetToken" is missing the exception reaches the catch after
                        // VoiceCallUtils.currentToken has already changed.
                        VoiceCallUtils.getInstance().currentToken = data.get("ownToken").getAsString();
                        RuntimeVariableUtils.getInstace().currentTargetToken = data.get("targetToken").getAsString();
                        baseCallBack.onSuccess(VoiceCallUtils.getInstance().currentToken);
                    } else {
                        // Rejection, parse failure and network failure all report the same message
                        // through onError.
                        baseCallBack.onError("连麦启动失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("连麦启动失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("连麦启动失败");
            }
        });
    }

}
