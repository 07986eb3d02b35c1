/*
 * Uploads a photo file through QiNiuUtils and, in a separate call, registers a photo url with its
 * price for the logged-in user. sendPhoto reports a server rejection through onFailure and parse
 * or network problems through onError.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class RedPackageSettingModel {

    /**
     * Delegates the whole upload and its callbacks to a new QiNiuUtils instance.
     */
    public void uploadPhoto(String filePath, BaseCallBack<String> uploadBaseCallBack){
        new QiNiuUtils().uploadSingleFile(filePath, uploadBaseCallBack);
    }

    public void sendPhoto(String payPrice, String url,  BaseCallBack<String> uploadBaseCallBack){
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        // Photo type is read from the runtime selection at call time, so it must be set before
        // sendPhoto runs.
        params.put("photoType", String.valueOf(RuntimeVariableUtils.getInstace().currentSelectPhotoType));
        params.put("photoUrl", url);
        // payPrice is sent exactly as given, with no parsing or range check here.
        params.put("photoMoney", payPrice);

        ClientHttpUtils.httpPost(Constant.upload, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs both msg OK and status 200; otherwise the server's msg goes to
                    // onFailure, and a missing field throws into the catch, which reports onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        uploadBaseCallBack.onSuccess("上传成功");
                    }else {
                        uploadBaseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }

                } catch (Exception e) {
                    af.e(e.toString());
                    uploadBaseCallBack.onError("上传失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                uploadBaseCallBack.onError("上传失败");
            }
        });
    }
}
