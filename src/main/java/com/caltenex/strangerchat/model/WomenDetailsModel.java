/*
 * Wraps the server calls behind a user detail screen: each public method builds a form map, posts
 * it with ClientHttpUtils.httpPost to an endpoint from Constant, parses the body with GsonUtils
 * and reports the outcome through a BaseCallBack. A response counts as successful only when "msg"
 * is "OK" and "status" is 200; anything else becomes onFailure or onError with a fixed message,
 * though a few methods map specific server answers to onSuccess values. Most methods reuse the
 * shared params field, which checkParams empties at the start of each call, while a few build
 * their own local map. The class also keeps paging state and an accumulated list that only
 * getQuanQuanList advances, and all results arrive later in the HTTP callbacks rather than as
 * return values.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.DetailsEvaluationEntity;
import com.caltenex.strangerchat.entity.GetDetailsEvalutionEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WomenDetailsModel {

    /**
     * Dynamics gathered so far across getQuanQuanList pages; it stays null until a first-page load
     * or the setter assigns it, and it is replaced on each first-page success and extended on
     * later ones.
     */
    private  List<QuanQuanDynamicEntity> quanQuanDynamicEntities;
    /**
     * Next page number getQuanQuanList will request; it is reset to 1 on a first-page load and
     * advanced only after a non-empty page arrives.
     */
    private  int currentPage = 1;
    /**
     * Page size sent as "rows" by getQuanQuanList; getApointMentList takes its own page and size
     * arguments instead.
     */
    private  int pageSize =10;
    /**
     * Form map shared by most request methods; checkParams empties it at the start of each call,
     * so its contents belong to whichever request was built most recently.
     */
    private Map<String,String> params;

    public List<QuanQuanDynamicEntity> getQuanQuanDynamicEntities() {
        return quanQuanDynamicEntities;
    }

    /**
     * Lets a caller seed or replace the accumulated list, which getQuanQuanList appends to when
     * isFirst is false.
     */
    public void setQuanQuanDynamicEntities(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
    }

    /**
     * Creates the shared map lazily on first use and clears it on later calls, so keys left over
     * from a previous request never leak into the next one.
     */
    private void checkParams(){
        if(params == null){
            params = new HashMap<>();
        }else{
            params.clear();
        }
    }

    /**
     * Fetches the target user's profile; the caller's uid, the target uid and the coordinates are
     * sent as strings, and the "data" object is mapped onto UserInfoEntity.
     */
    public void getRecommendUserDetailsInfo(int myuid,String targetUid, double lat, double lng,
                                            BaseCallBack<UserInfoEntity> baseCallBack){
        checkParams();
        params.put("myuid",""+myuid);
        params.put("targetuid",targetUid);
        params.put("lat",""+lat);
        params.put("lng",""+lng);
        // The position doubles are concatenated with their default Java string form, so lat 31.5
        // becomes "31.5".
        af.e(params.toString());
        ClientHttpUtils.httpPost(Constant.detailInfo,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        // "data" must be a JSON object; a JSON null or an array here takes the
                        // else branch and reports onFailure instead of attempting a mapping.
                        if(jsonObject.get("data").isJsonObject()){
                            af.e(jsonObject.get("data").toString());
                            UserInfoEntity userInfoEntity = GsonUtils.returnEntity(
                                    jsonObject.get("data").getAsJsonObject(),
                                    UserInfoEntity.class
                            );
                            // A null from returnEntity is treated the same way as a non-object
                            // payload.
                            if(userInfoEntity!=null){
                                baseCallBack.onSuccess(userInfoEntity);
                            }else{
                                baseCallBack.onFailure("数据返回错误，请稍候再试");
                            }
                        }else{
                            baseCallBack.onFailure("数据返回错误，请稍候再试");
                        }
                    }else{
                        // Only a 400 status forwards the server's own msg text to the caller;
                        // every other failing status gets the generic message.
                        if(jsonObject.get("status").getAsInt() == 400){
                            baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                        }else {
                            baseCallBack.onFailure("数据返回错误，请稍候再试");
                        }
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误！");
            }
        });

    }


    /**
     * Posts one action about the target user to setLikeorBlockorView; the action string comes from
     * the caller unchanged, and the keys are uid, targuid and action.
     */
    public void setLikeorBlockorView(int myuid , int targetId,String type,
                                     BaseCallBack<Boolean> baseCallBack)  {
        checkParams();
        params.put("uid",myuid+"");
        params.put("targuid",targetId+"");
        params.put("action",type);
        ClientHttpUtils.httpPost(Constant.setLikeorBlockorView,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e("设置拉黑、查看、喜欢的结果："+jsonObject);
                    // Only the OK/200 pair counts; the response body is not otherwise read, so
                    // success is reported as a fixed true.
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess(true);
                    }else{
                        baseCallBack.onFailure("当前服务器错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Similar to setLikeorBlockorView but posts to a different endpoint with different key names:
     * the caller goes under "myid", the target under "uid" and the action under "type", so the two
     * methods cannot share a parameter layout.
     */
    public void norLikeorBlock(int myuid , int targetId,String type,
                               BaseCallBack<Boolean> baseCallBack){
        checkParams();
        params.put("myid",myuid+"");
        params.put("uid",targetId+"");
        params.put("type",type);
        ClientHttpUtils.httpPost(Constant.detailsNorLikeorBlock,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess(true);
                    }else{
                        baseCallBack.onFailure("服务器错误");
                    }
                }catch (Exception e){
                    // Unlike most handlers in this class, this catch does not log the exception
                    // before reporting onError.
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }


    /**
     * The page and size arguments shadow the paging fields, so this method neither reads nor
     * advances currentPage or pageSize.
     */
    public void getApointMentList(String uid, int currentPage,
                                  int pageSize, int myUid,
                                  BaseCallBack< List<AppointmentEntity.AppointmentPost>> baseCallBack){
        checkParams();
        params.put("uid",uid);
        params.put("page",currentPage+"");
        params.put("rows",pageSize+"");
        params.put("myuid",""+myUid);
        ClientHttpUtils.httpPost(Constant.detailsQueryList,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if((jsonObject.get("msg").getAsString().equals("OK"))&&jsonObject.get("status").getAsInt()==200){
                        // get returns null only when the "data" key is absent; a JSON null value
                        // passes this check and makes getAsJsonArray throw, which the catch
                        // reports as onError.
                        if(jsonObject.get("data")!=null){
                            JsonArray jsonElements = jsonObject.getAsJsonArray("data");
                            List<AppointmentEntity.AppointmentPost> appointmentPosts = new ArrayList<>();
                            // Each array element is mapped separately and kept in server order; an
                            // element that is not an object throws and fails the whole page.
                            for(int i=0;i<jsonElements.size();i++){
                                appointmentPosts.add(GsonUtils.returnEntity(jsonElements.get(i).getAsJsonObject(),
                                        AppointmentEntity.AppointmentPost.class));

                            }
                            baseCallBack.onSuccess(appointmentPosts);
                        }else{
                            // A missing "data" key yields onSuccess(null), not an empty list, so
                            // callers must handle null.
                            baseCallBack.onSuccess(null);
                        }
                    }else{
                        baseCallBack.onFailure("服务器错误");
                    }
                }catch (Exception e){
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
     * Reads a single integer from "data" and hands it to onSuccess.
     */
    public void getVipCount(int uid,BaseCallBack<Integer> baseCallBack){
        checkParams();
        params.put("uid",uid+"");
        ClientHttpUtils.httpPost(Constant.getVipRestTimes,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        // When "data" is absent on an OK/200 response, neither onSuccess nor
                        // onFailure is called.
                        if(jsonObject.get("data")!=null){
                            int count = jsonObject.get("data").getAsInt();
                            baseCallBack.onSuccess(count);
                        }
                    }else{
                        baseCallBack.onFailure("当前服务器错误");
                    }
                }catch (Exception e){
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
     * Posts a purchase; targetId goes out under both "targetid" and "targuid", the VIP flag is
     * sent as "true" or "false", and "money" carries normalMoney.
     */
    public void buyGoods(int uid,int targetId,String type,boolean isVip,int vipMoney,int normalMoney,
                         BaseCallBack<Boolean> baseCallBack){
        checkParams();
        params.put("uid",""+uid);
        params.put("targetid",""+targetId);
        params.put("type",type);
        params.put("vip",""+isVip);
        params.put("targuid",targetId+"");
        params.put("money",normalMoney+"");

        ClientHttpUtils.httpPost(Constant.buyGoods,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess(true);
                    }else{
                        baseCallBack.onFailure("服务器错误");
                    }
                }catch (Exception e){
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Builds a GetDetailsEvalutionEntity from "data": the "estimate" boolean plus one
     * DetailsEvaluationEntity per key of the "content" object.
     */
    public void getEvalution(String uid,String sex,String myUid,
                             BaseCallBack<GetDetailsEvalutionEntity> baseCallBack){
        checkParams();
        params.put("uid",uid);
        params.put("sex",sex);
        params.put("myuid",myUid);
        ClientHttpUtils.httpPost(Constant.queryUEstimate,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        // On an OK/200 response without "data", neither callback is invoked.
                        if(jsonObject.get("data")!=null){
                            GetDetailsEvalutionEntity entity = new GetDetailsEvalutionEntity();
                            entity.setEstimate(jsonObject.get("data").getAsJsonObject().get("estimate").getAsBoolean());
                            List<DetailsEvaluationEntity> detailsEvaluationEntities = new ArrayList<>();
                            // Each key of "content" becomes the description and its value the
                            // integer count, in keySet order; for example {"A":3,"B":0} yields
                            // (3,"A") and (0,"B"). A non-integer value throws into the catch.
                            for(String key:jsonObject.get("data").getAsJsonObject()
                                    .get("content").getAsJsonObject().keySet()){
                                DetailsEvaluationEntity entity1 = new DetailsEvaluationEntity(
                                        jsonObject.get("data").getAsJsonObject().get("content").getAsJsonObject().get(key).getAsInt(),
                                        key
                                );
                                detailsEvaluationEntities.add(entity1);
                            }
                            af.e(detailsEvaluationEntities.toString());
                            entity.setContent(detailsEvaluationEntities);
                            baseCallBack.onSuccess(entity);
                        }
                    }else{
                        // Failing answers forward the server's msg text, unlike most methods in
                        // this class.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    af.e("");
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Joins the descriptions whose flag in isChooseds equals 1 into a comma-separated "name" and
     * posts it with score "0"; the two lists are matched by index, so detailsEvaluationEntities
     * must be at least as long as isChooseds.
     */
    public void evalutionUser(List<Integer> isChooseds,List<DetailsEvaluationEntity> detailsEvaluationEntities,
                              int myUid,int targetId,
                              BaseCallBack<Boolean> baseCallBack){
        StringBuilder stringBuilder = new StringBuilder("");
        int size = isChooseds.size();
        boolean isLongEnough = false;
        // For flags [1,0,1] and descriptions A, B, C the loop builds "A,C": the first chosen item
        // is appended bare and each later one gets a comma in front.
        for(int i=0;i<size;i++){
            // Comparing the Integer element with 1 unboxes it, so a null flag throws here, before
            // any request is made.
            if(isChooseds.get(i)==1){
                if(stringBuilder.toString().equals("")){
                    stringBuilder.append(detailsEvaluationEntities.get(i).getDescribe());
                }else{
                    stringBuilder.append(",");
                    stringBuilder.append(detailsEvaluationEntities.get(i).getDescribe());
                }
                isLongEnough=true;
            }
        }
        af.e(stringBuilder.toString());
        // With nothing selected, no request is sent and the caller gets onSuccess(false) straight
        // away, so false means "nothing to submit" rather than a server rejection.
        if(isLongEnough){
            checkParams();
            params.put("uid",""+myUid);
            params.put("taruid",""+targetId);
            params.put("name",stringBuilder.toString());
            // checkParams runs only here, after the string is built, so the shared map is touched
            // only when a request will actually be sent.
            params.put("score","0");
            ClientHttpUtils.httpPost(Constant.evalutionUser,params, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                        if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                            baseCallBack.onSuccess(true);

                        }else{
                            baseCallBack.onFailure("服务器错误");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        // A parse exception here is reported as onFailure rather than onError.
                        baseCallBack.onFailure("获取数据错误");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    baseCallBack.onError("当前网络错误");
                }
            });
        }else{
            baseCallBack.onSuccess(false);
        }


    }

    /**
     * Sends a "like" action for item bid to likeOrEnroll; success carries a null string.
     */
    public void likeTheParty(String bid,String uid,String targetUid,
                             BaseCallBack<String> baseCallBack){
        checkParams();
        // The uid round-trips through Integer.parseInt, which normalises it ("007" becomes "7")
        // and throws NumberFormatException to the caller, before any request, when it is not
        // numeric.
        params.put("uid",""+Integer.parseInt(uid));
        params.put("targuid",targetUid);
        params.put("bid",bid);
        params.put("action","like");
        af.e(params.toString());
        ClientHttpUtils.httpPost(Constant.likeOrEnroll,params,new ClientHttpUtilsCallBack(){

            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess(null);
                    }else{
                        baseCallBack.onFailure("数据获取错误");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    baseCallBack.onFailure("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Enrols in item bid in two steps: the image is uploaded first with QiNiuUtils, and only when
     * the upload succeeds is the returned URL posted to likeOrEnroll with action "enroll".
     */
    public void baomingParty(String bid,String uid,int targetUid,String imagePath,
                             BaseCallBack<String> baseCallBack){
        // The shared map is cleared now but filled only later, inside the upload callback, so its
        // contents are set when the upload finishes rather than when this method returns.
        checkParams();
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadSingleFile(imagePath, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String imageUrl) {
                // The uid is parsed here, inside the upload callback, so a non-numeric uid fails
                // only after the image has been uploaded.
                params.put("uid",""+Integer.parseInt(uid));
                params.put("targuid",targetUid+"");
                params.put("bid",bid);
                params.put("action","enroll");
                params.put("img",imageUrl);
                ClientHttpUtils.httpPost(Constant.likeOrEnroll,params,new ClientHttpUtilsCallBack(){
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                                baseCallBack.onSuccess(null);
                            }else{
                                baseCallBack.onFailure("服务器数据获取错误");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            baseCallBack.onFailure("数据获取错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        baseCallBack.onError("当前网络错误");
                    }
                });
            }

            // An upload failure is reported with a fixed message, and the upload's own message is
            // not passed on.
            @Override
            public void onFailure(String pee) {
                baseCallBack.onFailure("图片上传错误！");
            }

            @Override
            public void onError(String error) {
                baseCallBack.onError("当前网络错误");
            }

            // The upload's completion signal is not forwarded to the caller.
            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Posts a comment on item aid, which is sent under the key "bid".
     */
    public void sendComment(int myUid , String commentContent,int aid,int targetId,
                            BaseCallBack<Boolean> baseCallBack){
        checkParams();
        params.put("uid",""+myUid);
        params.put("content",commentContent);
        params.put("bid",""+aid);
        params.put("taruid",""+targetId);
        af.e(params.toString());
        ClientHttpUtils.httpPost(Constant.comment,params,new ClientHttpUtilsCallBack(){

            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess(true);
                    }else{
                        // A server refusal is reported as onSuccess(false) rather than onFailure;
                        // only parse errors reach onFailure.
                        baseCallBack.onSuccess(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    baseCallBack.onFailure("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }

        });

    }

    /**
     * Asks whether the caller may view the target and reports the outcome through onSuccess in
     * three forms: the remaining count from "data", null, or 0.
     */
    public void checkViewCount(int uid , int targerUid, BaseCallBack<Integer> baseCallBack){
        checkParams();
        params.put("uid",""+uid);
        params.put("targetuid",""+targerUid);
        ClientHttpUtils.httpPost(Constant.checkViewCount,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject= GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&
                    jsonObject.get("status").getAsInt() == 200){
                        baseCallBack.onSuccess(jsonObject.get("data").getAsInt());
                    }else{
                        // A 400 status together with one fixed server message maps to
                        // onSuccess(null), while a 201 status with another fixed message maps to
                        // onSuccess(0). The caller therefore tells null, 0 and a positive count
                        // apart, and any other combination becomes onFailure.
                        if(jsonObject.get("msg").getAsString().equals("次数已满") && jsonObject.get("status").getAsInt() == 400){
                            baseCallBack.onSuccess(null);
                        }else if(jsonObject.get("msg").getAsString().equals("已看过") && jsonObject.get("status").getAsInt() == 201){
                            baseCallBack.onSuccess(0);
                        }else{
                            baseCallBack.onFailure("服务器错误，请稍后再试");
                        }
                    }

                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误，请稍后再试");
            }
        });


    }

    /**
     * Reads a boolean from "data" and passes it through; a non-boolean value throws and is
     * reported as onFailure.
     */
    public void checkStatus(String uid,
                            BaseCallBack<Boolean> baseCallBack){
        checkParams();
        params.put("uid",uid);
        ClientHttpUtils.httpPost(Constant.checkConnect,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject.toString());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt() == 200){
                        boolean isConnecting = jsonObject.get("data").getAsBoolean();
                        baseCallBack.onSuccess(isConnecting);
                    }else{
                        baseCallBack.onFailure("服务器返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("程序错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });

    }

    //获取钱包信息
    public void getWalletInfo(int uid, BaseCallBack<WalletEntity> baseCallBack){
        // Maps "data" onto WalletEntity; a missing or non-object "data" throws into the catch and
        // is reported as onError.
        checkParams();
        params.put("uid",uid+"");
        ClientHttpUtils.httpPost(Constant.getWalletInfo,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&
                    jsonObject.get("status").getAsInt()==200){
                        WalletEntity walletEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),
                                WalletEntity.class);
                        baseCallBack.onSuccess(walletEntity);
                    }else{
                        af.e(jsonObject);
                        baseCallBack.onFailure("服务器返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("程序错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });

    }


    /**
     * Loads the target's voice settings from queryMike. A "data" value that is not an object gives
     * onSuccess(null), so an empty setting is not treated as an error.
     */
    public void getTargetVoiceInfo(String targetUid,BaseCallBack<MikeEntity> baseCallBack){
        checkParams();
        params.put("uid",targetUid);
        ClientHttpUtils.httpPost(Constant.queryMike,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&
                    jsonObject.get("status").getAsInt()==200){
                        if(jsonObject.get("data").isJsonObject()){
                            MikeEntity mikeEntity = GsonUtils.returnEntity(jsonObject.get("data")
                                    .getAsJsonObject(),
                                    MikeEntity.class);
                            baseCallBack.onSuccess(mikeEntity);
                        }else{
                            baseCallBack.onSuccess(null);
                        }
                    }else{
                        baseCallBack.onFailure("服务器返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("程序错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }


    /**
     * Uses the same endpoint as getTargetVoiceInfo but with a local map, so it does not disturb
     * the shared params. Its outcomes also differ: a non-object "data" is onFailure, and a non-OK
     * answer is onError.
     */
    public void findMySetting(String myUid,BaseCallBack<MikeEntity> baseCallBack){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("uid",myUid);
        ClientHttpUtils.httpPost(Constant.queryMike, paramsMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    af.e("我的连麦信息"+response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        if(jsonObject.get("data").isJsonObject()){
                            MikeEntity mikeEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),MikeEntity.class);
                            baseCallBack.onSuccess(mikeEntity);
                        }else{
                            baseCallBack.onFailure("对方连麦信息暂未设置");
                        }
                    }else{
                        baseCallBack.onError("对方连麦信息暂未设置");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("连麦信息获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("连麦信息获取失败");
            }
        });

    }

    /**
     * Fetches the logged-in user's coin balance, using a local map and the uid of UserLoginUtils'
     * current userInfoEntity, which must already be set.
     */
    public void findMyCoins(BaseCallBack<Integer> baseCallBack){
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.getIconByUid, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        // The balance is stored as a double in RuntimeVariableUtils, flagged as
                        // fetched and saved to shared preferences as its string form before the
                        // callback runs, so other readers see it even when the callback does
                        // nothing.
                        RuntimeVariableUtils.getInstace().currentMyCoins = jsonObject.get("data").getAsDouble();
                        RuntimeVariableUtils.getInstace().myCoinsIsGetSuccess = true;
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.MY_COINS,
                                ""+RuntimeVariableUtils.getInstace().currentMyCoins);
                        // The callback receives the same value read with getAsInt, so a fractional
                        // balance reaches it as a whole number while the stored copy keeps the
                        // fraction.
                        baseCallBack.onSuccess(jsonObject.get("data").getAsInt());
                    }else{
                        baseCallBack.onError("金币余额查询失败，请稍候再试");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("金币余额查询失败，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("金币余额查询失败，请稍候再试");
            }
        });
    }

    //获取vip价格数据
    public void getVipData(BaseCallBack<ArrayList<VipPriceEntity>> baseCallBack){

        // No parameters are sent; a fresh empty map is posted.
        HashMap<String,String> params = new HashMap<>();
        ClientHttpUtils.httpPost(Constant.getVipMoney,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    af.b("获取VIP价格数据："+response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        ArrayList<VipPriceEntity> priceList = new ArrayList<>();
                        // The JSON array is deserialised into VipPriceEntity objects through a
                        // TypeToken and copied into a new list.
                        priceList.addAll((ArrayList)GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(),
                                new TypeToken< ArrayList<VipPriceEntity>>(){}.getType()));
                        // Sorting relies on VipPriceEntity's own compareTo; the entry that ends up
                        // at index 1 is then flagged as chosen.
                        Collections.sort(priceList);
                        // With fewer than two prices, get(1) throws and the catch reports onError.
                        priceList.get(1).setChoice(true);
                        baseCallBack.onSuccess(priceList);
                    }else{
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("获取价格信息失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("获取价格信息失败");
            }
        });

    }

    //获取免费查看余额次数
    public void getCheckCount(BaseCallBack<String> baseCallBack){
        // Sends the fixed key "useDetailCount" and returns "data" as a string without parsing it
        // into a number.
        checkParams();
        params.put("key","useDetailCount");
        ClientHttpUtils.httpPost(Constant.getGFWX,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e(jsonObject.toString());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        String count = jsonObject.get("data").getAsString();
                        baseCallBack.onSuccess(count);
                    }else{
                        baseCallBack.onFailure("服务器返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("数据获取错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });

    }

    //检查是否弹出付费窗口，出错时一律不弹
    public void checkPopWindow(BaseCallBack<Boolean> baseCallBack){
        // Posts with a null parameter map. Every failure path, including server errors, parse
        // exceptions and network errors, resolves to onSuccess(false), so the caller never sees
        // onFailure or onError from this method.
        ClientHttpUtils.httpPost(Constant.checkPayPopWindow,null, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        boolean isCanPopWindow = jsonObject.get("data").getAsBoolean();
                        baseCallBack.onSuccess(isCanPopWindow);
                    }else{
                        af.e("服务端返回错误");
                        baseCallBack.onSuccess(false);
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    af.e("客户端数据错误");
                    baseCallBack.onSuccess(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("当前网络错误");
                baseCallBack.onSuccess(false);
            }
        });

    }


    /**
     * Buys with coins; uid comes from the logged-in user. The sent "money" is coinCount multiplied
     * by 10, for example 5 becomes "50".
     */
    public void buyGoodByCoin(int targetUid,
                              int coinCount,String type,Integer targetId,
                              BaseCallBack<Boolean> baseCallBack){
        checkParams();
        params.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetid",targetId+"");
        params.put("money",""+(coinCount*10));
        params.put("targuid",""+targetUid);
        params.put("type",type);
        ClientHttpUtils.httpPost(Constant.buyGoodByCoin,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // The same OK/200 test is evaluated twice, once for logging and once to decide
                    // the branch.
                    af.e("OK".equals(jsonObject.get("msg").getAsString())&&200 ==jsonObject.get("status").getAsInt());
                    if("OK".equals(jsonObject.get("msg").getAsString())&&200 ==jsonObject.get("status").getAsInt()){
                        baseCallBack.onSuccess(true);
                    }else{
                        af.e(jsonObject);
                        baseCallBack.onFailure("服务器返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("程序错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Posts to the same endpoint as buyGoodByCoin but adds way "silver" and multiplies by 1000
     * instead of 10, for example 5 becomes "5000".
     */
    public void buyGoodBySilver(int targetUid,
                              int coinCount,String type,Integer targetId,
                              BaseCallBack<Boolean> baseCallBack){
        checkParams();
        params.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetid",targetId+"");
        params.put("money",""+(coinCount*1000));
        params.put("targuid",""+targetUid);
        params.put("type",type);
        params.put("way","silver");
        ClientHttpUtils.httpPost(Constant.buyGoodByCoin,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e("OK".equals(jsonObject.get("msg").getAsString())&&200 ==jsonObject.get("status").getAsInt());
                    if("OK".equals(jsonObject.get("msg").getAsString())&&200 ==jsonObject.get("status").getAsInt()){
                        baseCallBack.onSuccess(true);
                    }else{
                        af.e(jsonObject);
                        baseCallBack.onFailure("服务器返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("程序错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }


    /**
     * Reads an integer count for the given user's uid from checkWomenTalkCount; the entity must be
     * non-null and its uid is sent as is.
     */
    public void getNorRzTalkCount(UserInfoEntity shouliPeople,
                                  BaseCallBack<Integer> baseCallBack){
        checkParams();
        params.put("uid",shouliPeople.getUid());
        ClientHttpUtils.httpPost(Constant.checkWomenTalkCount,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e("获取未认证女性还剩余私聊次数"+jsonObject);
                    if(jsonObject.get("status").getAsInt()==200 && jsonObject.get("msg").getAsString().equals("OK")){
                        baseCallBack.onSuccess(jsonObject.get("data").getAsInt());
                    }else{
                        baseCallBack.onFailure("服务端返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("客户端错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Posts the given user's uid to addWomemTalkCount. The first log line runs before the response
     * is checked, so it appears even when the server then reports a failure.
     */
    public void addWomenNorRzTalkCount(UserInfoEntity shouli,
                                  BaseCallBack<Boolean> baseCallBack){
        checkParams();
        params.put("uid",shouli.getUid());
        ClientHttpUtils.httpPost(Constant.addWomemTalkCount,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                af.e("增加用户私聊次数成功");

                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("status").getAsInt()==200 && jsonObject.get("msg").getAsString().equals("OK")){
                        baseCallBack.onSuccess(true);
                    }else{
                        baseCallBack.onFailure("服务器返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("客户端错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("增加用户私聊次数失败");
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    //分页获取该用户的圈圈动态，isFirst为true时从第一页重新加载
    public void getQuanQuanList(boolean isFirst,RecommendUserEntity recommendUserEntity,
                                int myuid,BaseCallBack<List<QuanQuanDynamicEntity>> baseCallBack){
        // The shared map is cleared before the first-page reset, so paging state and request
        // parameters are both prepared before the request is built.
        checkParams();
        // Call with isFirst true first, or seed the list with the setter first: otherwise the list
        // is still null, the later addAll throws, and the catch reports onFailure.
        if(isFirst){
            currentPage=1;
            quanQuanDynamicEntities = new ArrayList<>();
        }

        params.put("uid",recommendUserEntity.getUid());
        params.put("page",String.valueOf(currentPage));
        params.put("rows",String.valueOf(pageSize));
        // "shelter" is always sent as "0", and "myuid" comes from the logged-in user rather than
        // from the myuid argument.
        params.put("shelter",String.valueOf(0));
        params.put("myuid",UserLoginUtils.getInstance().userInfoEntity.getUid());

        ClientHttpUtils.httpPost(Constant.queryOwnQuanquan,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e("获取当前圈圈信息："+jsonObject);
                    if(jsonObject.get("status").getAsInt()==200 && jsonObject.get("msg").getAsString().equals("OK")){
                        List<QuanQuanDynamicEntity> entityList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(),
                                new TypeToken<List<QuanQuanDynamicEntity>>(){}.getType());
                        if(isFirst){
                            quanQuanDynamicEntities= entityList;
                        }else{
                            // Later pages are appended to the same list instance, and onSuccess
                            // returns that whole accumulated list rather than just the new page.
                            quanQuanDynamicEntities.addAll(entityList);
                        }
                        // An empty page signals onComplete and leaves currentPage unchanged, and
                        // onSuccess still follows. For example, pages of 10 and 3 items move
                        // currentPage from 1 to 3 with 13 items held; a following empty page keeps
                        // it at 3.
                        if(entityList.size()<=0){
                            baseCallBack.onComplete();
                        }else{
                            currentPage++;
                        }
                        baseCallBack.onSuccess(quanQuanDynamicEntities);
                    }else{
                        baseCallBack.onFailure("服务器返回错误");
                    }
                } catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onFailure("客户端错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Removes the current user's like from dynamic quanquanId, using the shared map. The caller
     * gets fixed strings rather than server data.
     */
    public void cancelDianZanAction( String quanquanId,BaseCallBack<String> baseCallBack){
        checkParams();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("quanquanId",quanquanId);
        ClientHttpUtils.httpPost(Constant.cancelDianzan,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e("获取圈圈列表："+jsonObject);
                    if(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess("成功");
                        af.e("取消点赞成功："+response.body());
                    }else{
                        baseCallBack.onFailure("失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // Parse errors here are reported through onError, the same channel as network
                    // errors.
                    baseCallBack.onError("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("取消点赞失败："+response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * Likes dynamic quanquanId through a separate endpoint, using a local map, so it can overlap
     * with requests that use the shared params without either changing the other's parameters.
     */
    public void dianZanAction( String quanquanId,BaseCallBack<String> baseCallBack){
        Map<String,String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("quanquanId",quanquanId);
        ClientHttpUtils.httpPost(Constant.dianZanQuan,params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if(jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt()==200){
                        baseCallBack.onSuccess("成功");
                        af.e("点赞成功："+response.body());
                    }else{
                        baseCallBack.onFailure("失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The error response's body is logged before the fixed network message is passed
                // on.
                af.e("点赞失败："+response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }

}
