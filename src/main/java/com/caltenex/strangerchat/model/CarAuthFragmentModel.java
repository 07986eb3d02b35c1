/*
 * Submits an authentication request in two steps. uploadAuthPhotoInfo sends local image files
 * through QiNiuUtils. sendAuthInfo then posts a list of uploaded image paths, together with the
 * auth type and the user's uid, to the server.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.d.a.g.i;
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

public class CarAuthFragmentModel {

    /**
     * A new QiNiuUtils is made on each call, and the paths and callback are passed straight to
     * uploadMultipleFile, so results reach baseCallBack from there.
     */
    public void uploadAuthPhotoInfo(List<String> localPathList, String authType, BaseCallBack<List<String>> baseCallBack) {
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadMultipleFile(localPathList, baseCallBack);
    }


    public void sendAuthInfo(List<String> netPathList, String type, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("type", type);
        // Copied into an array for the joining call below; an empty list gives a zero-length
        // array.
        String[] urls = new String[netPathList.size()];
        for (int index = 0; index < netPathList.size(); index++) {
            urls[index] = netPathList.get(index);
        }
        // Join the uploaded image urls with commas
        String url = i.a(urls, ",");

        map.put("img", url);

        ClientHttpUtils.httpPost(Constant.createAuth, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") &&
                            jsonObject.get("status").getAsInt() == 200) {
                        // Success carries no data, only an empty string.
                        baseCallBack.onSuccess("");
                    } else {
                        // The server's own msg is passed on so the caller can show the reason.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("提交资料失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
