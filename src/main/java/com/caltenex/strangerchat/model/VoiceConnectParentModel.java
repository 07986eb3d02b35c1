/*
 * Two server calls for the logged-in user's voice connection (mike) setting. Both post the uid
 * from UserLoginUtils through ClientHttpUtils and require msg "OK" with status 200. setWheatStatus
 * sends a new status and, once accepted, copies it into the cached user entity; findMySetting
 * fetches the stored setting as a MikeEntity.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class VoiceConnectParentModel {


    /**
     * 设置麦的状态
     *
     * @param action          操作状态
     * @param connectCallBack 回调函数
     */
    public void setWheatStatus(final String action, final BaseCallBack<String> connectCallBack) {
        // action must be an integer string such as "0" or "1"; it is sent as "mikeStatus" and
        // parsed after the reply.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        paramsMap.put("mikeStatus", action);
        ClientHttpUtils.httpPost(Constant.changeStatus, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int status = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && status == 200) {
                        // The cached entity changes only after the server accepts. A non-numeric
                        // action throws here and is reported through onError although the reply
                        // was OK.
                        UserLoginUtils.getInstance().userInfoEntity.setMikeStatus(Integer.parseInt(action));
                        // The callback gets the opposite of the value sent: "1" yields "0" and "0"
                        // yields "1". Any other number updates the entity but calls no callback
                        // method.
                        if (action.equals("1")) {
                            connectCallBack.onSuccess("0");
                        }
                        if (action.equals("0")) {
                            connectCallBack.onSuccess("1");
                        }
                    } else {
                        connectCallBack.onFailure("设置失败，请稍候再试");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    connectCallBack.onError("设置失败，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                connectCallBack.onError("请检查网络");
            }
        });
    }


    /**
     * 查询自己的语音聊天设置
     *
     * @param connectCallBack 　数据回调函数
     */
    public void findMySetting(final BaseCallBack<MikeEntity> connectCallBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryMike, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int status = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && status == 200) {
                        // A "data" that is present but not an object, for example JSON null,
                        // becomes onFailure asking the user to fill in the setting. A missing
                        // "data" makes get return null and ends in onError.
                        if (jsonObject.get("data").isJsonObject()) {
                            MikeEntity mikeEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), MikeEntity.class);
                            connectCallBack.onSuccess(mikeEntity);
                        } else {
                            connectCallBack.onFailure("您的连麦信息暂未填写，请先填写");
                        }
                    } else {
                        // A reply other than OK/200 is reported through onError here, not
                        // onFailure.
                        connectCallBack.onError("连麦信息查询失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    connectCallBack.onError("连麦信息查询失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures report the same text as a failed query.
                connectCallBack.onError("连麦信息查询失败");
            }
        });
    }

}
