/*
 * Handles identity certification: it uploads a cover image and a video, registers the stored
 * results, and also fetches the current certification record and a configured contact value.
 * Upload runs in two stages, first QiNiuUtils and then an HTTP post started inside its success
 * callback, so the caller's callback fires only after both stages finish. All requests share one
 * params map, which checkParams empties before each fill. Replies count as success on msg "OK"
 * with status 200, and getCertifyImg also accepts one specific status 400 reply as a valid
 * uncertified result.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CertifyEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertifyModel {
    /**
     * Shared by all requests of this instance, including the delayed one that is built inside the
     * upload callback.
     */
    private Map<String, String> params;

    private void checkParams() {
        if (params == null)
            params = new HashMap<>();
        else
            params.clear();
    }


    /**
     * The caller's callback receives true only after both files are uploaded and the certify post
     * returns OK/200.
     */
    public void upload(String imgCover, String videoPath, int uid, BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        // Order matters: the cover goes in first and the video second, matching the indexes read
        // back in onSuccess.
        List<String> filePath = new ArrayList<>();
        filePath.add(imgCover);
        filePath.add(videoPath);
        qiNiuUtils.uploadMultipleFile(filePath, new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> entity) {
                // The map is cleared again here because the upload finishes later, and another
                // method of this instance may have filled it in the meantime.
                checkParams();
                params.put("uid", String.valueOf(uid));
                // Index 0 is sent as img and index 1 as video, the same order in which the paths
                // were added.
                params.put("img", entity.get(0));
                params.put("video", entity.get(1));
                ClientHttpUtils.httpPost(Constant.Cretify, params, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            af.e(jsonObject);
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                baseCallBack.onSuccess(true);
                            } else {
                                baseCallBack.onFailure("服务器异常");
                            }
                        } catch (Exception e) {
                            af.e(e.toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        baseCallBack.onError("当前网络错误");
                    }
                });
            }

            // Both kinds of upload failure reach the caller through onFailure, not onError.
            @Override
            public void onFailure(String errorMsg) {
                baseCallBack.onFailure("图片上传失败");
            }

            @Override
            public void onError(String errorMsg) {
                baseCallBack.onFailure("当前网络错误");
            }

            @Override
            public void onComplete() {
            }
        });


    }

    /**
     * Fetches a configured value by posting the fixed key "gfwx" and passes the data string to
     * onSuccess.
     */
    public void getWeixin(BaseCallBack<String> baseCallBack) {
        checkParams();
        params.put("key", "gfwx");
        ClientHttpUtils.httpPost(Constant.getGFWX, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").getAsString() != null) {
                            String weixin = jsonObject.get("data").getAsString();
                            baseCallBack.onSuccess(weixin);
                        } else {
                            baseCallBack.onComplete();
                        }
                    } else {
                        baseCallBack.onFailure("服务器错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    baseCallBack.onError("获取数据错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Looks up the logged-in user's certification record; onSuccess with null means the user is
     * not certified yet.
     */
    public void getCertifyImg(BaseCallBack<CertifyEntity> baseCallBack) {
        checkParams();
        // The uid is parsed and reformatted before any request, so a non-numeric uid throws
        // NumberFormatException straight to the caller; for example, "0042" is sent as "42".
        params.put("uid", "" + Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()));
        ClientHttpUtils.httpPost(Constant.getCertifyImg, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Logs data before the status check; a response with no data field is logged
                    // as null.
                    af.e(String.valueOf(jsonObject.get("data")));
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // Throws if data is not a JSON object, and the catch reports that through
                        // onFailure.
                        CertifyEntity certifyEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), CertifyEntity.class);
                        af.e(certifyEntity.getImg());
                        baseCallBack.onSuccess(certifyEntity);
                    } else if (jsonObject.get("msg").getAsString().equals("还未认证") && jsonObject.get("status").getAsInt() == 400) {
                        // not yet certified
                        baseCallBack.onSuccess(null);
                    } else {
                        baseCallBack.onFailure("服务器异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and conversion exceptions reach the caller as onFailure; only
                    // transport errors use onError.
                    baseCallBack.onFailure("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }
}
