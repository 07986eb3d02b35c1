/*
 * Loads VIP price tiers with an empty-parameter request to queryByType and keeps them in two
 * lists, one from the "honorable" array and one from the "blackGold" array of the data object.
 * Success depends on status 200 alone. On success the reply's msg string is kept as
 * toDayFreeIcons; otherwise it becomes the failure text. Each success refills the lists in place,
 * sorts the first and marks one entry chosen before handing it to onSuccess.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VipPrivilegeModel {
    /**
     * Keeps "0" until a successful reply stores its msg string here.
     */
    private String toDayFreeIcons = "0";

    /**
     * Both lists are cleared and refilled in place, so references taken from the getters see each
     * new load.
     */
    ArrayList<VipPriceEntity> vipPriceEntityList = new ArrayList<>();//尊荣VIP
    ArrayList<VipPriceEntity> blackVipPriceEntityList = new ArrayList<>();//超级黑金VIP

    public ArrayList<VipPriceEntity> getVipPriceEntityList() {
        return vipPriceEntityList;
    }

    public ArrayList<VipPriceEntity> getBlackVipPriceEntityList() {
        return blackVipPriceEntityList;
    }

    public String getToDayFreeIcons() {
        return toDayFreeIcons;
    }

    /**
     * 获取当前网络VIP数据
     *
     * @param baseCallBack 　回调
     */
    public void getVipData(final BaseCallBack<ArrayList<VipPriceEntity>> baseCallBack) {
        HashMap<String, String> map = new HashMap<>();
        ClientHttpUtils.httpPost(Constant.queryByType, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.b("获取VIP价格数据：", response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    int state = jsonObject.get("status").getAsInt();
                    if (state == 200) {
                        // Cleared before parsing; if parsing then throws, both lists stay empty
                        // and onError is called.
                        vipPriceEntityList.clear();
                        blackVipPriceEntityList.clear();
                        toDayFreeIcons = jsonObject.get("msg").getAsString();
                        JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                        List<VipPriceEntity> vipPriceEntities = GsonUtils.gson.fromJson(dataObject.get("honorable").getAsJsonArray(), new TypeToken<List<VipPriceEntity>>() {
                        }.getType());
                        List<VipPriceEntity> blackVipPriceEntities = GsonUtils.gson.fromJson(dataObject.get("blackGold").getAsJsonArray(), new TypeToken<List<VipPriceEntity>>() {
                        }.getType());
                        blackVipPriceEntityList.addAll(blackVipPriceEntities);
                        vipPriceEntityList.addAll(vipPriceEntities);
                        // Ordered by VipPriceEntity's own compareTo.
                        Collections.sort(vipPriceEntityList);
                        // More than two tiers marks the second one, otherwise the first: 3 tiers
                        // mark index 1, 2 tiers mark index 0. An empty list makes get(0) throw,
                        // which ends in onError.
                        if (vipPriceEntityList.size() > 2) {
                            vipPriceEntityList.get(1).setChoice(true);
                        } else {
                            vipPriceEntityList.get(0).setChoice(true);
                        }
                        // Only the first list goes to the callback; the black-gold list is read
                        // through its getter.
                        baseCallBack.onSuccess(vipPriceEntityList);
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("获取价格信息失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("获取价格信息失败");
            }
        });
    }
}
