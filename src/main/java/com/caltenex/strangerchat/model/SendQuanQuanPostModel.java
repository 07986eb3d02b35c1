/*
 * Sends the posts the user publishes (text-only, media or voice) and queries a count for the
 * logged-in user. Each publish method builds the same base form parameters from the user held in
 * UserLoginUtils, adds address and topic when they are given, and posts them to
 * Constant.publishQuanQuan through ClientHttpUtils.httpPost. The reply body is parsed with
 * GsonUtils and turned into onSuccess, onFailure or onError on the caller's BaseCallBack, each
 * with a user-facing message. The class keeps no state of its own, but a null userInfoEntity in
 * UserLoginUtils throws before any request is made.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SendQuanQuanPostModel {

    /**
     * Publishes a text-only post: type is fixed to Constant.TEXT and resourceUrl is sent empty.
     * The outcome reaches baseCallBack only through the httpPost callback, not as a return value.
     */
    public void sendQuanQuanNoMedia(String textcontent, int select_sendpost_shelter, String canshowaddress, String current_selecttopic, BaseCallBack<String> baseCallBack) {

        Map<String, String> parmars = new HashMap<>();
        parmars.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        parmars.put("type", Constant.TEXT);
        parmars.put("resourceUrl", "");
        parmars.put("content", textcontent);
        // The int is sent as its decimal text, so for example 2 becomes "2".
        parmars.put("shelter", "" + select_sendpost_shelter);
        parmars.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());
        // An address or topic equal to "" leaves its key out of the request. A null one throws
        // NullPointerException here, before any request is sent.
        if (!canshowaddress.equals("")) {
            parmars.put("address", canshowaddress);
        }
        if (!current_selecttopic.equals("")) {
            parmars.put("topic", current_selecttopic);
        }
        ClientHttpUtils.httpPost(Constant.publishQuanQuan, parmars, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    // msg is checked before status. A reply with status 200 and a msg other than
                    // OK falls through to onFailure. A reply lacking msg makes get return null,
                    // which throws and ends in the catch as onError.
                    if (userInfo.get("msg").getAsString().equals("OK") && userInfo.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("发布成功");
                    } else if (userInfo.get("status").getAsInt() == 400) {
                        baseCallBack.onSuccess("你今天的次数已经用完了");
                    } else {
                        baseCallBack.onFailure("发布失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    // Any parse or field error, including a body that is not JSON, is reported as
                    // onError rather than onFailure.
                    baseCallBack.onError("发布失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures from httpPost map to onError with a generic retry message,
                // and the response is not inspected.
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });


    }

    /**
     * Request and reply handling match the text-only method, except that the caller supplies type
     * and resourceUrl. picType and finalPicStr must already hold the type and resource string to
     * publish.
     */
    public void sendQuanQuanHasMedia(String picType, String finalPicStr, String textcontent, int select_sendpost_shelter, String canshowaddress, String current_selecttopic, BaseCallBack<String> baseCallBack) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        parmars.put("type", picType);
        parmars.put("resourceUrl", finalPicStr);
        parmars.put("content", textcontent);
        parmars.put("shelter", "" + select_sendpost_shelter);
        parmars.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());
        if (!canshowaddress.equals("")) {
            parmars.put("address", canshowaddress);
        }
        if (!current_selecttopic.equals("")) {
            parmars.put("topic", current_selecttopic);
        }
        ClientHttpUtils.httpPost(Constant.publishQuanQuan, parmars, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"发布返回状态：" + response.body()});
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    if (userInfo.get("msg").getAsString().equals("OK") && userInfo.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("发布成功");
                    } else if (userInfo.get("status").getAsInt() == 400) {
                        baseCallBack.onSuccess("你今天的次数已经用完了");
                    } else {
                        baseCallBack.onFailure("发布失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("发布失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });

    }

    /**
     * This is the voice variant: on top of the media fields it adds audioTime from the recorded
     * entity and a generated audioId.
     */
    public void sendQuanQuanHasVoice(String picType, String finalPicStr, RecordVoiceEntity recordVoiceEntity, String textcontent, int select_sendpost_shelter, String canshowaddress, String current_selecttopic, BaseCallBack<String> baseCallBack) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        parmars.put("type", picType);
        parmars.put("resourceUrl", finalPicStr);
        parmars.put("content", textcontent);
        parmars.put("shelter", "" + select_sendpost_shelter);
        parmars.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex());
        // getVoiceTime() is joined with "" so its value is sent as text, whatever numeric type it
        // has.
        parmars.put("audioTime", recordVoiceEntity.getVoiceTime() + "");
        // audioId is the millisecond clock at request time, so two sends within the same
        // millisecond would carry the same id.
        parmars.put("audioId", System.currentTimeMillis() + "");
        if (!canshowaddress.equals("")) {
            parmars.put("address", canshowaddress);
        }
        if (!current_selecttopic.equals("")) {
            parmars.put("topic", current_selecttopic);
        }
        ClientHttpUtils.httpPost(Constant.publishQuanQuan, parmars, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"发布返回状态：" + response.body()});
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    if (userInfo.get("msg").getAsString().equals("OK") && userInfo.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("发布成功");
                    } else if (userInfo.get("status").getAsInt() == 400) {
                        baseCallBack.onSuccess("你今天的次数已经用完了");
                    } else {
                        baseCallBack.onFailure("发布失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("发布失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });

    }

    /**
     * Posts the logged-in uid to Constant.queryRestCount and passes the integer found in data
     * straight to onSuccess.
     */
    public void findPublishCount(BaseCallBack<Integer> baseCallBack) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryRestCount, parmars, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"发布返回状态：" + response.body()});
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    if (userInfo.get("msg").getAsString().equals("OK") && userInfo.get("status").getAsInt() == 200) {
                            // data must hold a number. If data is missing or not numeric, the call
                            // throws into the catch and the caller gets onError.
                            baseCallBack.onSuccess(userInfo.get("data").getAsInt());
                    } else {
                        baseCallBack.onFailure("查询失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("查询失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }
}
