/*
 * Saves the user's editable profile in two steps. checkInfomation validates the form values, stops
 * with onFailure at the first missing required value, and copies the values into the caller's
 * params map under the server's field names. It sets perfect to 1 or 0 depending on whether three
 * descriptive fields are filled. updateUserInfo then posts a map to Constant.updateInfo; when
 * headImg is given, it first uploads it through QiNiuUtils and adds the returned URL as headImg.
 * On both paths only msg OK with status 200 counts as success.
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
import java.util.Map;

public class ManDataEditorModel {
    /**
     * This is the map that checkParams creates or empties. Inside updateUserInfo the params
     * argument hides this field, so the requests there use the caller's map.
     */
    private Map<String, String> params;

    public ManDataEditorModel() {
    }

    /**
     * A non-null headImg is passed to uploadSingleFile first. If the upload fails or errors,
     * onFailure is reported and no profile request is sent. A null headImg posts at once.
     */
    public void updateUserInfo(String headImg, Map<String, String> params, final BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        final QiNiuUtils qiNiuUtils = new QiNiuUtils();
        if (headImg != null) {
            qiNiuUtils.uploadSingleFile(headImg, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String imgUrl) {
                    try {
                        // The uploaded URL is put into the caller's map, so the map passed in is
                        // changed.
                        params.put("headImg", imgUrl);
                        ClientHttpUtils.httpPost(Constant.updateInfo, params, new ClientHttpUtilsCallBack() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                                    af.e(jsonObject);
                                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                        baseCallBack.onSuccess(true);
                                    } else {
                                        baseCallBack.onFailure("服务器错误，请稍候再试");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    baseCallBack.onError("数据获取错误");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                baseCallBack.onError("当前网络错误，请稍候再试");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        baseCallBack.onError("数据获取错误");
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Upload failure and upload error both reach the caller as onFailure with the
                    // same message, so the two cannot be told apart.
                    baseCallBack.onFailure("上传图片失败");
                }

                @Override
                public void onError(String message) {
                    baseCallBack.onFailure("上传图片失败");
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Without a new image the map is posted as given, and headImg is included only if the
            // caller put it there.
            ClientHttpUtils.httpPost(Constant.updateInfo, params, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        af.e(jsonObject);
                        if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                            baseCallBack.onSuccess(true);
                        } else {
                            baseCallBack.onFailure("服务器错误，请稍候再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        baseCallBack.onError("数据获取错误");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    baseCallBack.onError("当前网络错误，请稍候再试");
                }
            });
        }
    }

    /**
     * Checks run in a fixed order and the first problem returns: head image, nickName, career,
     * age, shenGao, tiZhong, then weixin. Values are written into the caller's params as each
     * check passes. zodic, weixin and qq are optional and are sent as empty strings when missing.
     */
    public void checkInfomation(String nickName, int age, String career, String zodic, String intro, String shenGao, String tiZhong, String headImg, String weixin, String lastChatTime, String diZhi, Map<String, String> params, String qq, BaseCallBack<String> baseCallBack) {
        String errorMsg = "";
        // A null headImg passes only when the stored user entity already has a non-empty head
        // image.
        if (headImg == null  && (UserLoginUtils.getInstance().userInfoEntity.getHeadImg() == null || UserLoginUtils.getInstance().userInfoEntity.getHeadImg().equals(""))) {
            baseCallBack.onFailure("请选择头像");
            return;
        }
        // uid is put in before the remaining checks, so a later failure leaves params partly
        // filled.
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());

        // Rejects an empty nickname, and any nickname containing the default pattern made from the
        // fixed prefix plus the uid. The two cases get different messages.
        if (nickName==null||nickName.equals("")||nickName.contains("用户_"+UserLoginUtils.getInstance().userInfoEntity.getUid())){
            if (nickName!=null&&nickName.contains("用户_"+UserLoginUtils.getInstance().userInfoEntity.getUid())){
                baseCallBack.onFailure("请修改昵称（昵称不能为默认昵称或包含默认昵称）");

            }else {
                baseCallBack.onFailure("请输入昵称！");

            }
            return;
        }else {
            params.put("nickname", nickName);
        }
        if (zodic==null||zodic.equals("")){
            params.put("dateArea", "");
        }else {
            params.put("dateArea", zodic);
        }

        if (career==null||career.equals("")){
            baseCallBack.onFailure("请选择职业！");
            return;
        }else {
            params.put("career", career);
        }
        // 0 means no age was chosen. Any other value, negatives included, is sent as text.
        if (age==0){
            baseCallBack.onFailure("请选择年龄！");
            return;
        }else {
            params.put("age", age + "");
        }
        if (shenGao==null||shenGao.equals("")){
            baseCallBack.onFailure("请选择身高！");
            return;
        }else {
            params.put("height", shenGao);
        }
        if (tiZhong==null||tiZhong.equals("")){
            baseCallBack.onFailure("请选择体重！");
            return;
        }else {
            params.put("weight", tiZhong);
        }
        if (weixin==null||weixin.equals("")){
            params.put("weixin", "");
        }else {
            // A non-empty weixin shorter than 6 characters, for example 5, is rejected. An empty
            // one is allowed and sent as an empty string.
            if (weixin.length()<6){
                baseCallBack.onFailure("请输入正确的微信号");
                return;
            }
            params.put("weixin", weixin);
        }
        // isAllPerfact tracks only intro, lastChatTime and diZhi, and errorMsg keeps the message
        // for the first of them that is empty. Example: intro filled and the other two empty gives
        // perfect 0 and the haunt message.
        boolean isAllPerfact =true;
        if (intro==null||intro.equals("")){
            isAllPerfact = false;
            params.put("introduction", "");
            if (errorMsg.equals("")){
                errorMsg = "个人简介未填写";
            }
        }else {
            params.put("introduction", intro);

        }
        if (lastChatTime==null||lastChatTime.equals("")){
            isAllPerfact = false;
            params.put("haunt", "");
            if (errorMsg.equals("")){
                errorMsg = "出没地点未填写";
            }
        }else {
            params.put("haunt", lastChatTime);

        }
        if (diZhi==null||diZhi.equals("")){
            isAllPerfact = false;
            params.put("characterTags", "");
            if (errorMsg.equals("")){
                errorMsg = "个性标签未填写";
            }
        }else {
            params.put("characterTags", diZhi);

        }
        if (qq==null||qq.equals("")){
            params.put("qq", "");
        }else {
            params.put("qq", qq);

        }

        // Valid input always ends in onSuccess: an empty string when all three fields are filled,
        // otherwise the first missing-field message. Callers must read the text to tell the two
        // apart.
        if (isAllPerfact){
            params.put("perfect","1");
            baseCallBack.onSuccess("");
        }else {
            params.put("perfect","0");
            baseCallBack.onSuccess(errorMsg);
        }
    }


    /**
     * Creates the field map on first use and empties it on later calls.
     */
    private void checkParams() {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
    }
}
