/*
 * Handles the profile step of registration and the IM login. uploadUserHead passes a picked image
 * and the cached qiNiuToken to MyApplication.uploadManager.a and returns the key read from the
 * response. uploadUserInfo posts a head image value with the other profile fields to
 * Constant.regist and, on success, saves the credentials of the current signup method. loginIm
 * takes an IM signature from the SharedPrefencesUtils cache under the user's uid, or fetches it
 * from Constant.getsig, and loginIm2 logs into TIMManager with it. When the signature is rejected,
 * the cache is blanked and the flow runs once more.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.d.a.e.k;
import com.d.a.f.h;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.MyApplication;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.TagSelectListener;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.LocationUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FillInUserInfoModel {

    /**
     * Guards the single retry that loginIm2 allows after codes 70001 and 70013. It is set before
     * the retry and cleared when login succeeds or when the chain ends in failure.
     */
    private boolean imSignRetried = false;

    /** 上传图片地址 */
    private String uploadImagPath = "";

    /**
     * Location comes from the LocationUtils singleton. uploadUserInfo later reads lng and lat from
     * UserLoginUtils, not from anything this call returns.
     */
    public void startLocation(Context context){
        LocationUtils.getInstance().startLocation();
    }

    /**
     * Offers the R.array.nanshi_zhiye entries in DialogUtils' tag-flow dialog and passes the
     * selected list on unchanged to the caller's tagSelectListener.
     */
    public void showPersonInfoDialog(Context context,final TagSelectListener tagSelectListener){
        String[] careerArray = context.getResources()
                .getStringArray(R.array.nanshi_zhiye);
        DialogUtils.getInstance().showMyTagFlowDialog(context, true,
                "选择职业", careerArray, 1,null, new TagSelectListener() {
                    @Override
                    public void selectTag(List<String> select) {
                        tagSelectListener.selectTag(select);
                    }
                });
    }

    /**
     * Passes the file and RuntimeVariableUtils' qiNiuToken to MyApplication.uploadManager.a. The
     * completion callback reads key from the JSON response, stores it in uploadImagPath and
     * returns it through onSuccess.
     */
    public void uploadUserHead(String filePath,final BaseCallBack<String> baseCallBack){
        MyApplication.uploadManager.a(new File(filePath), null, RuntimeVariableUtils.getInstace().qiNiuToken, new h(){
            @Override
            public void complete(String key, k info, JSONObject response) {
                try {
                    // When info.b() is false, the code requests a new token through
                    // PublicFunction.getQiNiuToken and reports onFailure with an empty message,
                    // whatever value info.l holds. The file is not sent again here, so the caller
                    // has to repeat the upload.
                    if (info.b()){
                        uploadImagPath = response.getString("key");
                        baseCallBack.onSuccess(uploadImagPath);
                    }else {
                        if (info.l == -5){
                            PublicFunction.getIstance().getQiNiuToken();
                            baseCallBack.onFailure("");
                        }else {
                            PublicFunction.getIstance().getQiNiuToken();
                            baseCallBack.onFailure("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    baseCallBack.onError("");
                }
            }
        },null);
    }

    /**
     * Registers the profile for UserLoginUtils.currentRegisterId through Constant.regist. The
     * parameters map to server fields by position, not by name: dateCondition is sent as age and
     * dateContent as introduction. datingCondition, datingContent and the body and contact fields
     * are sent as empty strings.
     */
    public void uploadUserInfo(String headImg,String nickname,String career,
    String dateArea,String dateCondition,String dateContent, final BaseCallBack<UserInfoEntity> baseCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().currentRegisterId);
        map.put("headImg", headImg);
        map.put("nickname", nickname);
        map.put("sex", RuntimeVariableUtils.getInstace().currentRegisterSex);
        map.put("age", dateCondition);
        map.put("career", career);
        map.put("introduction", dateContent);
        map.put("dateArea", dateArea);
        map.put("datingCondition","");
        map.put("datingContent","");
        map.put("style","");
        map.put("feeling","");
        map.put("height","");
        map.put("weight","");
        map.put("bust","");
        map.put("weixin","");
        map.put("qq","");
        // The coordinates are read when the request is built, so a location fix that arrives after
        // this call is not sent.
        map.put("lng",String.valueOf(UserLoginUtils.getInstance().longitude));
        map.put("lat",String.valueOf(UserLoginUtils.getInstance().latitude));

        ClientHttpUtils.httpPost(Constant.regist, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs msg "OK" and status 200; otherwise the server's own msg text
                    // is passed to onFailure.
                    if (jsonObject.get("msg").getAsString()
                            .equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        UserInfoEntity entity = GsonUtils.returnEntity(
                                jsonObject.get("data").getAsJsonObject(),
                                UserInfoEntity.class);
                        // Saving credentials for the next login is best-effort, because any
                        // exception here is swallowed and onSuccess still runs. Phone signups
                        // store the phone number, password and login type, Wechat signups store
                        // the open id and login type, and any other registerLoginType stores
                        // nothing.
                        try{
                            if (RuntimeVariableUtils.getInstace().registerLoginType.equals("Phone")){
                                SharedPrefencesUtils.getInstance()
                                        .saveData(SharedPrefencesConstant.PhoneNum, RuntimeVariableUtils.getInstace().currentRegisterPhone);
                                SharedPrefencesUtils.getInstance()
                                        .saveData(SharedPrefencesConstant.PassWord, RuntimeVariableUtils.getInstace().registerPWD);
                                SharedPrefencesUtils.getInstance()
                                        .saveData(SharedPrefencesConstant.LastLoginType, "Phone");
                            }else if (RuntimeVariableUtils.getInstace().registerLoginType.equals("Wechat")){
                                SharedPrefencesUtils.getInstance()
                                        .saveData(SharedPrefencesConstant.OpenId, RuntimeVariableUtils.getInstace().registerOpenID);
                                SharedPrefencesUtils.getInstance()
                                        .saveData(SharedPrefencesConstant.LastLoginType, "Wechat");
                            }
                        }catch (Exception e){}

                        baseCallBack.onSuccess(entity);
                    } else {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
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



    /**
     * Logs the current user into the IM SDK. On a cache miss, the signature is fetched from
     * Constant.getsig, and its data string is stored in RuntimeVariableUtils.timSign and in the
     * cache before loginIm2 runs. If the user is not logged in, the call reports onFailure and
     * makes no request.
     */
    public void loginIm(final BaseCallBack<String> baseCallBack){
        if (UserLoginUtils.getInstance().isLogin){


            String sign = SharedPrefencesUtils.getInstance().getValue(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");

            // loginIm2 blanks this entry when the server rejects the signature, so the retry goes
            // down this fetch branch.
            if (sign.equals("")){

                Map<String,String> map = new HashMap<>();
                map.put("id",UserLoginUtils.getInstance().userInfoEntity.getUid());

                ClientHttpUtils.httpPost(Constant.getsig, map, new ClientHttpUtilsCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            // A body without a string data field throws here, so the retry flag is
                            // cleared and the caller gets onFailure.
                            RuntimeVariableUtils.getInstace().timSign = jsonObject.get("data").getAsString();

                            SharedPrefencesUtils.getInstance()
                                    .saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), RuntimeVariableUtils.getInstace().timSign);

                            loginIm2(baseCallBack);

                        }catch (Exception e){
                            af.e("签名获取失败："+e.toString());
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

            }else {
                RuntimeVariableUtils.getInstace().timSign = sign;
                loginIm2(baseCallBack);
            }


        }else{
            af.e("当前未登录，不执行im登录 ");
            baseCallBack.onFailure("登录失败");
        }
    }

    /**
     * Calls the TIMManager login with the uid and the RuntimeVariableUtils.timSign value that
     * loginIm set just before.
     */
    private void loginIm2(final BaseCallBack<String> baseCallBack){
        //登录
        TIMManager.getInstance().login(
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                RuntimeVariableUtils.getInstace().timSign,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // For code 70001 or 70013, on the first error only, the cached signature
                        // is blanked and loginIm runs again, fetching a fresh signature and
                        // calling back into this method. A second such error, or any other code,
                        // clears the flag and reports onFailure. Example: 70001 followed by
                        // success gives one onSuccess; 70001 twice gives one onFailure.
                        if (code == 70001 && !imSignRetried){
                            imSignRetried = true;
                            // clear the cached signature so loginIm fetches a new one
                            SharedPrefencesUtils.getInstance()
                                    .saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
                            loginIm(baseCallBack);
                        }else if (code == 70013 && !imSignRetried){
                            imSignRetried = true;
                            SharedPrefencesUtils.getInstance()
                                    .saveData(UserLoginUtils.getInstance().userInfoEntity.getUid(), "");
                            loginIm(baseCallBack);
                        }else {
                            imSignRetried = false;
                            baseCallBack.onFailure("登录失败");
                        }
                        af.e("登录失败"+code+"---"+desc);
                    }

                    @Override
                    public void onSuccess() {
                        af.e("IM登录成功----------------------------");
                        imSignRetried = false;
                        // The flag is cleared before the caller hears of success, and
                        // PublicFunction.setTimUserInfo runs only after onSuccess returns.
                        baseCallBack.onSuccess("");
                        PublicFunction.getIstance().setTimUserInfo();
                    }
                });
    }


}
