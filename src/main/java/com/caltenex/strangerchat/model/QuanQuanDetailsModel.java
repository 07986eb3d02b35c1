/*
 * Pages through the likes list of one quanquanId, 10 rows per page, and keeps the accumulated list
 * between calls. A REFLASH call resets to page 1 and clears the list before the request; LOADMORE
 * appends. The counter moves forward only when a page returns items.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.DianZanEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuanQuanDetailsModel {
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * On REFLASH this list is replaced by the parsed one, so a reference taken earlier from the
     * getter goes stale.
     */
    private List<DianZanEntity> dianZanEntities = new ArrayList<>();

    public List<DianZanEntity> getDianZanEntities() {
        return dianZanEntities;
    }

    /**
     * 获取圈圈动态
     */
    public void getQuanQuanData(final int reflashType, String quanquanId, final BaseCallBack<List<DianZanEntity>> baseCallBack) {
        // Only this branch resets the page state; quanquanId is not stored. When switching to
        // another id, the caller should use REFLASH, or the next request carries the previous id's
        // page number.
        if (reflashType == Constant.REFLASH) {
            currentPage = 1;
            dianZanEntities.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(pageSize));
        params.put("quanquanId", quanquanId);
        ClientHttpUtils.httpPost(Constant.dianzanList, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonArray jsonElements = jsonObject.get("data").getAsJsonArray();
                        List<DianZanEntity> list = GsonUtils.gson.fromJson(jsonElements, new TypeToken<List<DianZanEntity>>() {
                        }.getType());
                        // Trace: a refresh that returns 10 items replaces the list and moves the
                        // page from 1 to 2. A load-more that returns 4 items appends them and
                        // moves it to 3. A load-more that returns 0 items calls onComplete and
                        // then onSuccess, and the page stays at 3.
                        if (reflashType == Constant.REFLASH) {
                            dianZanEntities = list;
                        }
                        if (reflashType == Constant.LOADMORE) {
                            if (list.size() > 0) {
                                dianZanEntities.addAll(list);
                            }
                            if (list.size() <= 0) {//这里表示没有网络数据了，需要及时回调
                                baseCallBack.onComplete();
                            }
                        }

                        if (list.size() > 0) {
                            currentPage++;
                        }
                        baseCallBack.onSuccess(dianZanEntities);
                    } else {
                        // A server rejection goes to onFailure, while parse exceptions and network
                        // errors go to onError.
                        baseCallBack.onFailure("圈圈动态获取失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("圈圈动态获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }

}
