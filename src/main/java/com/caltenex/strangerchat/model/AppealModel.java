/*
 * Covers the help-and-appeal flow with two independent calls. uploadPhoto sends local files
 * through QiNiuUtils, and checkIsCanSendDating posts an appeal to createAppeal with the user's
 * uid, a reason and an image name string. The result of each is delivered through its
 * BaseCallBack.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 帮助与申诉模块
 */
public class AppealModel {

    /**
     * Each call creates a new QiNiuUtils and hands the caller's callback straight to it, so upload
     * results come from QiNiuUtils and not from this class.
     */
    public void uploadPhoto(List<String> files,BaseCallBack<List<String>> baseCallBack){
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadMultipleFile(files,baseCallBack);
    }

    /**
     * The same reason text is sent twice, as "resaon" and as "miaosu". A rejected submission
     * passes the server's msg text to onFailure.
     */
    public void checkIsCanSendDating(String imageName,String resaon,final BaseCallBack<String> baseCallBack){
        Map<String,String> parmas = new HashMap<>();
        parmas.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        parmas.put("resaon",resaon);
        parmas.put("miaosu",resaon);
        parmas.put("img",imageName);

        ClientHttpUtils.httpPost(Constant.createAppeal, parmas, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess("提交成功");
                    }else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    // A body that is not JSON, or that lacks msg or status, is reported as a
                    // failed submission through onError.
                    baseCallBack.onError("提交失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e(response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
