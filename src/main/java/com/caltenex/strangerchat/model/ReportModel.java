/*
 * Submits a user report in two steps: it uploads the evidence images through QiNiuUtils, then
 * posts the reporter, target, reason, description and joined image urls to the report endpoint.
 * The second request starts only from the upload's success callback. Failures of the upload or the
 * network reach the caller as onError, and a report the server rejects reaches it as onFailure.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportModel {

    /**
     * One map per instance, reused by each report and emptied at its start.
     */
    private Map<String,String> params;

    /**
     * Creates the map on first use and clears it on later calls, so keys from a previous report
     * never carry over.
     */
    private void checkParams(){
        if (params == null)
            params = new HashMap<>();
        else
            params.clear();
    }

    public void upLoadReport(final String uid, final String targetId, final String reason, final String describe, List<String> images, final BaseCallBack<Boolean> baseCallBack){
        checkParams();
        new QiNiuUtils().uploadMultipleFile(images, new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                StringBuilder imgUrl = new StringBuilder();

                // Joins the urls with commas and no spaces: a, b, c gives a,b,c, and an empty list
                // gives an empty string.
                for (int i=0; i<urls.size(); i++){
                    if (i == 0){
                        imgUrl.append(urls.get(i));
                    }else {
                        imgUrl.append("," + urls.get(i));
                    }
                }

                params.put("uid", uid);
                // Keys targeid, resaon and miaosu are sent exactly as spelled.
                params.put("targeid", targetId);
                params.put("resaon", reason);
                params.put("miaosu", describe);
                params.put("img", imgUrl.toString());

                //提交数据
                ClientHttpUtils.httpPost(Constant.reportUser, params, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            String msg = jsonObject.get("msg").getAsString();
                            // Only msg OK with status 200 counts as a filed report.
                            if (msg.equals("OK") && jsonObject.get("status").getAsInt() == 200){
                                baseCallBack.onSuccess(true);
                            }else {
                                baseCallBack.onFailure("服务器错误，请稍候再试！");
                            }
                        } catch (Exception e) {
                            af.e(e.toString());
                            baseCallBack.onError("数据获取错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        baseCallBack.onError("当前网络错误");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // An upload rejection is surfaced as onError, not onFailure.
                baseCallBack.onError("服务器错误，请稍候再试");
            }

            @Override
            public void onError(String msg) {
                baseCallBack.onError("当前网络错误！");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
