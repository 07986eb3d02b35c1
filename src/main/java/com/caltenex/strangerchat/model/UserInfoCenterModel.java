/*
 * Reloads the logged-in user's profile from the server and replaces the cached UserInfoEntity in
 * UserLoginUtils with the result before passing it to the caller.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class UserInfoCenterModel extends BaseModel {

    /**
     * 刷新个人资料
     */
    public void reflashUserInfo(final BaseCallBack<UserInfoEntity> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        // myuid is sent as the fixed string 0, and targetuid is the current user's own uid, read
        // from userInfoEntity, which must therefore be set. The current coordinates are sent along
        // as strings.
        params.put("myuid", "0");
        params.put("targetuid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));
        params.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));
        ClientHttpUtils.httpPost(Constant.detailInfo, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.b("刷新的个人数据：" + response.body());
                    JsonObject object = GsonUtils.getJsonObject(response.body());

                    if (object.get("msg").getAsString().equals("OK") && object.get("status").getAsInt() == 200) {
                        UserInfoEntity userInfoEntity = GsonUtils.returnEntity(object.get("data").getAsJsonObject(), UserInfoEntity.class);
                        // Replaced before onSuccess, so any code the callback runs already sees
                        // the fresh profile through UserLoginUtils.
                        UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
                        baseCallBack.onSuccess(userInfoEntity);
                    } else {
                        baseCallBack.onFailure(object.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // Parse failures and network failures both reach onError with the same
                    // message, while a non-OK reply goes to onFailure with the server's msg.
                    baseCallBack.onError("刷新失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("刷新失败");
            }
        });
    }
}
