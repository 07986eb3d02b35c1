/*
 * Loads server-side lists for chat screens, namely rating tags by sex and coin prices, and stores
 * each successful result in the RuntimeVariableUtils singleton before passing it to the caller.
 * Both methods post once and parse the data array into a typed list with Gson, using an anonymous
 * TypeToken subclass so the element type survives erasure. Results are cached only on success, so
 * a failure leaves any earlier cached list in place.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatTopicVoiceCallingModel {
    /**
     * Accepts a reply whenever status is 200, whatever msg says, unlike the other calls here;
     * server and parse failures alike reach the caller as onError.
     */
    public void getTagData(String sex, BaseCallBack<List<String>> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);
        ClientHttpUtils.httpPost(Constant.chatcommentQuery, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("获取评分标签数据：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        List<String> tagData = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<String>>() {
                        }.getType());
                        // Only the exact value "女" fills the women cache and any other value fills
                        // the men cache; a null sex throws here and is reported by the catch.
                        if (sex.equals("女")) {
                            RuntimeVariableUtils.getInstace().commentTagDataWomen = tagData;
                        } else {
                            RuntimeVariableUtils.getInstace().commentTagDataMan = tagData;
                        }
                        // The cache is assigned before onSuccess runs, so code inside the callback
                        // already sees the new list.
                        baseCallBack.onSuccess(tagData);
                    } else {
                        baseCallBack.onError("请重试");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    public void getCoinPrice(BaseCallBack<List<CoinEntity>> baseCallBack) {
        // Sends no parameters, passing null in place of a map.
        ClientHttpUtils.httpPost(Constant.newGetCoinPrice, null, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject);
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        List<CoinEntity> coinEntityList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<CoinEntity>>() {
                        }.getType());
                        // Replaces the whole cached price list rather than merging into it.
                        RuntimeVariableUtils.getInstace().coinEntities = coinEntityList;
                        baseCallBack.onSuccess(coinEntityList);
                    } else {
                        baseCallBack.onFailure("数据获取失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // Parse failures share the non-OK reply's onFailure message; only transport
                    // errors use onError.
                    baseCallBack.onFailure("数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }
}
