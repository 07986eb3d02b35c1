/*
 * Fetches the current user's task list and the task-page banner by HTTP POST, and hands the parsed
 * entity to a BaseCallBack. Both requests build their form in one shared params map, which
 * checkParams empties first. Each reply is a JSON envelope: msg must be OK and status must be 200
 * before its data object is converted with GsonUtils.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.TaskListEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TaskModel {
    /**
     * Reused by every request this instance makes. Each request method calls checkParams before
     * putting its own keys, so values from an earlier request never carry into the next one.
     */
    private Map<String, String> params;

    /**
     * 校验参数
     */
    private void checkParams() {
        // Creates the map on first use and clears it on later calls, so after this returns params
        // is non-null and empty.
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
    }

    /**
     * 获取当前任务列表
     *
     * @param baseCallBack
     */
    public void getTask(final BaseCallBack<TaskListEntity> baseCallBack) {
        checkParams();

        // Requires a logged-in user: userInfoEntity must be set, or getUid throws here before any
        // request is sent.
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());

        ClientHttpUtils.httpPost(Constant.getTask, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    af.e(object);
                    // Both checks must pass, so status 200 with another msg (or the reverse) goes
                    // to onFailure. If msg, status or data is missing, Gson's get returns null and
                    // the resulting exception lands in the catch below.
                    if (object.get("msg").getAsString().equals("OK") && object.get("status").getAsInt() == 200) {
                        TaskListEntity taskListEntity = GsonUtils.returnEntity(object.get("data").getAsJsonObject(), TaskListEntity.class);
                        baseCallBack.onSuccess(taskListEntity);
                    } else {
                        baseCallBack.onFailure("服务器返回错误");
                    }

                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onFailure("客户端错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures go to onError, kept apart from onFailure, which covers bad or
                // unparsable replies.
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * 获取轮播图
     *
     * @param baseCallBack
     */
    public void getBanner(final BaseCallBack<OperationalLocationEntity> baseCallBack) {
        checkParams();
        // The position key is sent exactly as spelled here. sex is read from the logged-in user,
        // so userInfoEntity must be set.
        params.put("postion", "Task");
        params.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());
        ClientHttpUtils.httpPost(Constant.queryOperational, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    af.e("获取的运营位banner图的信息：" + object);
                    if (object.get("msg").getAsString().equals("OK") && object.get("status").getAsInt() == 200) {
                        OperationalLocationEntity operationalLocationEntity = GsonUtils.returnEntity(object.get("data").getAsJsonObject(), OperationalLocationEntity.class);
                        baseCallBack.onSuccess(operationalLocationEntity);
                    } else {
                        af.e("获取运营位banner图出错：" + object);
                    }

                } catch (Exception e) {
                    af.e("获取运营位banner图出错：" + e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }
}
