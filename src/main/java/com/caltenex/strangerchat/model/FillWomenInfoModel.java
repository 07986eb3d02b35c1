/*
 * Backs a profile form submitted after registration: it starts location updates, shows a tag
 * dialog, uploads a head image, posts the profile to the registration endpoint, and logs into the
 * Tencent IM SDK. Profile submission takes the pending uid, sex and login type from the
 * UserLoginUtils and RuntimeVariableUtils singletons. If the server accepts it, the credentials
 * for that login type are saved to shared preferences. IM login uses a signature cached under the
 * user's uid, or fetches one from the server first. loginIm2 can clear that cache and call loginIm
 * again, and imSignRetried, shared by both methods, limits this to one retry.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.TagSelectListener;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.LocationUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillWomenInfoModel {

    /**
     * Set when loginIm2 clears the cached signature and retries, so a second rejection ends in
     * onFailure rather than looping; success and every terminal failure reset it to false so the
     * next login attempt gets its own single retry.
     */
    private boolean imSignRetried = false;

    private String uploadImagPath = "";

    /**
     * The context argument is not used; updates are started on the LocationUtils singleton.
     */
    public void startLocation(Context context){
        LocationUtils.getInstance().startLocation();
    }

    public void showPersonInfoDialog(Context context, final TagSelectListener tagSelectListener){
        String[] items = context.getResources().getStringArray(R.array.man_jieshao);

        // The inner listener only forwards the chosen tags to the caller's listener; the tag texts
        // come from the string-array resource loaded above.
        DialogUtils.getInstance().showMyTagFlowDialog(context, "个人介绍", items, 5, null, new TagSelectListener() {
            @Override
            public void selectTag(List<String> tag) {
                tagSelectListener.selectTag(tag);
            }
        });
    }

    /**
     * 上传头像
     */
    public void uploadUserHead(String path, BaseCallBack<String> baseCallBack){

        // A new uploader is made per call and the caller's callback is handed straight to it, so
        // QiNiuUtils reports the result, not this model.
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadSingleFile(path, baseCallBack);
    }


    /**
     * 提交资料
     */
    public void uploadUserInfo(String headPortrait,
                               String nickName,
                               String age,
                               String career,
                               String height,
                               String weight,
                               String anticipate,
                               String haunt,
                               final BaseCallBack<UserInfoEntity> baseCallBack){
        // Every value goes as a string; uid and sex are read from registration state rather than
        // taken as parameters, so that state must be set before this call, and introduction is
        // always sent empty.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().currentRegisterId);//用户uid
        params.put("headImg", headPortrait);//头像
        params.put("nickname", nickName);//昵称
        params.put("sex", RuntimeVariableUtils.getInstace().currentRegisterSex);
        params.put("age", age);//年龄
        params.put("career", career);//职业
        params.put("introduction", "");//个人介绍
        params.put("dateArea", anticipate);//约会地区
        params.put("haunt", haunt);
        params.put("height", height);
        params.put("weight", weight);
        // String.valueOf already gives text, so the empty prefix changes nothing; a longitude of
        // 116.4 is sent as "116.4".
        params.put("lng", "" + String.valueOf(UserLoginUtils.getInstance().longitude));//经度
        params.put("lat", "" + String.valueOf(UserLoginUtils.getInstance().latitude));//纬度


        af.e("女性提交资料参数：" + params);

        ClientHttpUtils.httpPost(Constant.regist, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());

                    // Accepted only when msg is exactly "OK" and status is 200; a missing or
                    // non-primitive field throws, and the catch below turns that into onError
                    // rather than onFailure.
                    if(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200){
                        UserInfoEntity userInfoEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UserInfoEntity.class);

                        // This inner catch swallows any failure while saving, so a null or unknown
                        // registerLoginType never stops onSuccess; only "Phone" and "Wechat" save
                        // anything, each also storing LastLoginType.
                        try {
                            if(RuntimeVariableUtils.getInstace().registerLoginType.equals("Phone")){
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PhoneNum, RuntimeVariableUtils.getInstace().currentRegisterPhone);
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.PassWord, RuntimeVariableUtils.getInstace().registerPWD);
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Phone");
                            }else if(RuntimeVariableUtils.getInstace().registerLoginType.equals("Wechat")){
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.OpenId, RuntimeVariableUtils.getInstace().registerOpenID);
                                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Wechat");
                            }
                        }catch (Exception e){

                        }
                        baseCallBack.onSuccess(userInfoEntity);
                    }else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    // Reached when the body is not JSON or data is not an object; the caller gets
                    // a fixed message.
                    baseCallBack.onError("提交资料失败");
                }
            }
            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 登录IM
     */
    public void loginIm(final BaseCallBack<String> baseCallBack){


        // Without a logged-in user there is no uid to key the cache, so the call fails at once
        // with no network request.
        if(UserLoginUtils.getInstance().isLogin){

            // The cache key is the uid itself; an empty value means nothing is cached, which is
            // also what loginIm2 writes to force a refetch.
            final String timSign = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");

            if(timSign.equals("")){
                Map<String, String> params = new HashMap<>();
                params.put("id", UserLoginUtils.getInstance().userInfoEntity.getUid());
                ClientHttpUtils.httpPost(Constant.getsig, params, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            // loginIm2 reads the signature from RuntimeVariableUtils, so it is
                            // stored there and also cached so the next login skips this request.
                            RuntimeVariableUtils.getInstace().timSign = jsonObject.get("data").getAsString();


                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign);

                            loginIm2(baseCallBack);
                        }catch (Exception e){
                            af.e("签名获取失败：" + e.toString());
                            // Resetting here lets a later loginIm call retry once even if this
                            // refetch happened during a retry.
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                        imSignRetried = false;
                        baseCallBack.onError("登录失败");
                    }
                });
            }else{

                // Copied into RuntimeVariableUtils because loginIm2 reads the signature from
                // there, not from a parameter.
                RuntimeVariableUtils.getInstace().timSign = timSign;
                loginIm2(baseCallBack);
            }

        }else{
            af.e("当前未登录，不执行im登录 ");

            baseCallBack.onFailure("登录失败");
        }



    }

    private void loginIm2(final BaseCallBack<String> baseCallBack){
        TIMManager.getInstance().login(UserLoginUtils.getInstance().userInfoEntity.getUid(),
                RuntimeVariableUtils.getInstace().timSign,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                        // On a first failure with either of these two codes the cache is emptied
                        // and loginIm refetches; e.g. 70001 sets imSignRetried to true, and if the
                        // new signature fails with 70001 again the else branch reports onFailure.
                        if(code == 70001 && !imSignRetried){//签名失效，清除缓存的签名后重新获取
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");

                            loginIm(baseCallBack);
                        }else if(code == 70013 && !imSignRetried){//签名失效，清除缓存的签名后重新获取
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");

                            loginIm(baseCallBack);
                        }else{
                            // Any other code, or a repeat after the one retry, fails and clears
                            // the flag for later attempts.
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                        af.e("登录失败"+ code + "---" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        af.e("IM登录成功----------------------------");

                        imSignRetried = false;
                        baseCallBack.onSuccess("");


                        PublicFunction.getIstance().setTimUserInfo();
                    }

                });
    }
}
