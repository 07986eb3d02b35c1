/*
 * Sends a profile edit to the server and passes a head image file to the upload helper.
 * uploadNewUserInfo puts the form fields into a string map, along with the uid and the coordinates
 * held by the UserLoginUtils singleton. It posts the map to Constant.updateInfo. On an accepted
 * reply it replaces the singleton's userInfoEntity, marks it logged in, and then reports to the
 * caller.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class WomenDataEditorModel {

    private String uploadImagPath = "";


    /**
     * Makes a new QiNiuUtils for each call and hands over the path and callback unchanged, so any
     * result reaches the caller only through that callback.
     */
    public void uploadUserHead(String headImagePath, BaseCallBack<String> baseCallBack) {
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadSingleFile(headImagePath, baseCallBack);
    }


    public void uploadNewUserInfo(Boolean isHeadImgChanged, String upladHeadUrl, String nickName, String Weixin, String QQ, String age, String career, String height, String weight, String introduction, String haunt, String characterTags, String style, String feeling, String datingContent, String datingCondition, String dateArea, String bust, String cup, final BaseCallBack<UserInfoEntity> baseCallBack) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid()); //用户ID
        // isHeadImgChanged is a Boolean object, so null would throw on unboxing before any request
        // is made; when false, headImg is left out of the map rather than sent empty.
        if (isHeadImgChanged) { //头像有改动时才提交头像地址
            data.put("headImg", upladHeadUrl); //头像上传的URL
        }
        data.put("nickname", nickName);//用户名
        data.put("age", age);//用户年龄
        data.put("career", career);//用户职业
        data.put("introduction", introduction);//个人简介

        data.put("height", height);//用户身高
        data.put("weight", weight);//用户体重
        data.put("haunt", haunt);//用户常出没地址
        data.put("weixin", Weixin);//用户微信号
        data.put("qq", QQ);//用户QQ号码
        data.put("characterTags", characterTags);//个性标签
        data.put("style", style);//穿衣风格
        data.put("feeling", feeling);//感情状态
        data.put("datingContent", datingContent);//约会节目
        data.put("datingCondition", datingCondition);//约会条件
        data.put("dateArea", dateArea);//约会范围
        data.put("bust", bust);//胸围
        data.put("cup", cup);//罩杯
        // These are read from the singleton at call time, so the request carries whatever position
        // it holds at that moment.
        data.put("lng", String.valueOf(UserLoginUtils.getInstance().longitude));//提交当前的经度
        data.put("lat", String.valueOf(UserLoginUtils.getInstance().latitude));//提交当前的纬度

        af.e("修改资料参数：" + data);

        ClientHttpUtils.httpPost(Constant.updateInfo, data, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Both checks must pass: a reply with status 200 but msg "fail" goes to
                    // onFailure with "fail". A missing msg or status field makes get return null,
                    // which throws into the catch.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        UserInfoEntity userInfoEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UserInfoEntity.class);
                        // The singleton is updated before baseCallBack.onSuccess runs, so the
                        // callback already sees the new entity.
                        UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
                        UserLoginUtils.getInstance().isLogin = true;
                        af.e("当前保存成功后的操作：" + UserLoginUtils.getInstance().userInfoEntity.getOperate());
                        af.b(GsonUtils.toJson(userInfoEntity));
                        baseCallBack.onSuccess(userInfoEntity);
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }

                } catch (Exception e) {
                    af.e(e.toString());
                    // This also catches exceptions thrown from the caller's own onSuccess, which
                    // are then reported as this submit error.
                    baseCallBack.onError("提交资料失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport errors always give this fixed network message, and the response is not
                // read.
                baseCallBack.onError("请检查网络");
            }
        });


    }

}
