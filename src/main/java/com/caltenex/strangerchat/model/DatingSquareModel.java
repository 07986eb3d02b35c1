/*
 * Wraps the dating-square server calls: a paged nickname search that collects results in a list
 * kept on the instance, signing up for a party, liking it, ending it, commenting on it and loading
 * an operational slot. Each request builds a form map, posts it with ClientHttpUtils.httpPost and
 * parses the body with Gson. The outcome goes back on a BaseCallBack: onSuccess for an accepted
 * answer, and onFailure or onError otherwise. Signing up takes two steps: baoMing uploads an image
 * first and passes the returned string to baoMingNext. The search keeps currentPage and the result
 * list between calls, so its pages only add up when every request goes through the same instance.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatingSquareModel {

    /** 分页page */
    private int currentPage = 1;
    /** 每页多少条数据 */
    private int pageSize = 30;

    private String currentSex = "";

    /**
     * The accumulated search results. The same list object is passed to every search onSuccess, so
     * callers see later pages appended to it, and a refresh empties it in place.
     */
    private List<HallSerachUserEntity> hallSerachUserEntities = new ArrayList<>();


    /**
     * Returns the live list, so anything a caller adds to it or removes from it changes the list
     * that serachUser keeps appending to.
     */
    public List<HallSerachUserEntity> getHallSerachUserEntities() {
        return hallSerachUserEntities;
    }

    /**
     * Requests one page of users whose nickname matches. Constant.REFLASH resets the cursor to
     * page 1 and empties the list first; Constant.LOADMORE asks for whatever page currentPage now
     * points to. Example: a refresh sends page 1 with rows 30, and its success moves currentPage
     * to 2, so the next load-more asks for page 2.
     */
    public void serachUser(final int reflashType, String nickName,
                           final BaseCallBack<List<HallSerachUserEntity>> baseCallBack) {

        // The list is cleared before the request is sent, so the old results are gone from the
        // shared list even if this request then fails.
        if (reflashType == Constant.REFLASH){
            currentPage = 1;
            hallSerachUserEntities.clear();
        }

        Map<String,String> map = new HashMap<>();
        map.put("nickname",nickName);
        map.put("page",String.valueOf(currentPage));
        map.put("rows",String.valueOf(pageSize));

        // The nickname, page and rows are sent as strings.
        ClientHttpUtils.httpPost(Constant.searchByNickname, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Only status is checked here, while the other calls also require msg "OK". A
                    // body with no status or no array under data throws, and the catch turns that
                    // into onError.
                    if (jsonObject.get("status").getAsInt() == 200){

                        List<HallSerachUserEntity> currtentList = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<HallSerachUserEntity>>(){}.getType());
                        // A refresh fills the list it just cleared. A reflashType that is neither
                        // REFLASH nor LOADMORE adds nothing, but it still advances the page and
                        // calls onSuccess.
                        if (reflashType == Constant.REFLASH){
                            hallSerachUserEntities.addAll(currtentList);
                        }
                        if (reflashType == Constant.LOADMORE){
                            // An empty load-more page calls onComplete, and control then still
                            // goes on to advance currentPage and call onSuccess with the unchanged
                            // list.
                            if (currtentList.size() == 0){
                                baseCallBack.onComplete();
                            }else {
                                hallSerachUserEntities.addAll(currtentList);
                            }
                        }

                        // The cursor moves forward after every parsed 200 answer, empty ones
                        // included, so it names the next page to ask for.
                        currentPage++;

                        baseCallBack.onSuccess(hallSerachUserEntities);

                    }else {
                        // Any status other than 200 is reported as a failure, not as an error, and
                        // the page does not advance.
                        baseCallBack.onFailure("获取数据失败");
                    }

                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("获取数据失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A network error gives an empty message and leaves currentPage where it was, so a
                // retry asks for the same page.
                baseCallBack.onError("");
            }
        });


    }

    /**
     * Step one of signing up: uploads the local file with QiNiuUtils and then passes its success
     * string to baoMingNext as img. If the upload fails or errors, its message is passed on
     * unchanged and no sign-up request is posted.
     */
    public void baoMing(String filePath,final String targuid,final String postId,final BaseCallBack<String> baseCallBack){
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadSingleFile(filePath, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String success) {
                baoMingNext(success,targuid,postId,baseCallBack);
            }

            @Override
            public void onFailure(String failure) {
                baseCallBack.onFailure(failure);
            }

            @Override
            public void onError(String error) {
                baseCallBack.onError(error);
            }

            // onComplete from the upload is ignored; the caller hears back only through
            // baoMingNext or through a failure passed on from the upload.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the enroll action to Constant.likeOrEnroll for the logged-in user; the postId given to
     * baoMing arrives here as bid. Success needs both msg "OK" and status 200.
     */
    public void baoMingNext(String img,String targuid,String bid,final BaseCallBack<String> baseCallBack){
        Map<String,String> map = new HashMap<>();
        // userInfoEntity must already be set. If it is null, the call throws here, before any
        // request is made and outside the callback's try.
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("bid", bid);
        map.put("targuid", targuid);
        map.put("action", "enroll");
        map.put("img", img);

        ClientHttpUtils.httpPost(Constant.likeOrEnroll, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // msg is read first, so a body without msg throws inside the try and is
                    // reported through onError, not onFailure.
                    if (jsonObject.get("msg").getAsString().equals("OK")
                    && jsonObject.get("status").getAsInt() == 200){
                        baseCallBack.onSuccess("报名成功");
                    }else {
                        baseCallBack.onFailure("获取数据失败");
                    }

                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("获取数据失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Transport errors get a fixed network message, unlike the search, which passes an
                // empty one.
                baseCallBack.onError("请检查网络");
            }
        });

    }

    /**
     * Sends the like action to the same endpoint as baoMingNext; it differs only in its action
     * value and in having no img field.
     */
    public void likeTheParty(final String bid, String targuid, final BaseCallBack<String> baseCallBack){

        Map<String,String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("bid", bid);
        map.put("targuid", targuid);
        map.put("action", "like");

        ClientHttpUtils.httpPost(Constant.likeOrEnroll, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK")
                            && jsonObject.get("status").getAsInt() == 200){
                        baseCallBack.onSuccess("点赞成功");
                    }else {
                        baseCallBack.onFailure("获取数据失败");
                    }

                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });

    }

    /**
     * Ends a party by posting only its bid to Constant.endBroadcast; unlike the other actions it
     * sends no uid.
     */
    public void finishTheParty(String bid,final BaseCallBack<String> baseCallBack){

        Map<String,String> map = new HashMap<>();
        map.put("bid", bid);
        ClientHttpUtils.httpPost(Constant.endBroadcast, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK")
                            && jsonObject.get("status").getAsInt() == 200){
                        baseCallBack.onSuccess("结束成功");
                    }else {
                        baseCallBack.onFailure("获取数据失败");
                    }

                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });

    }

    /**
     * Posts a comment on party partyNum to Constant.comment. content passes through
     * PublicFunction.getString first, and the target user's key is taruid, not targuid as in the
     * like and enroll calls.
     */
    public void sendComment(String content ,String partyNum,String taruid,final BaseCallBack<String> baseCallBack){

        Map<String,String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("bid",partyNum);
        map.put("content", PublicFunction.getString(content));
        map.put("taruid",taruid);

        ClientHttpUtils.httpPost(Constant.comment, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK")
                            && jsonObject.get("status").getAsInt() == 200){
                        baseCallBack.onSuccess("评论成功");
                    }else {
                        baseCallBack.onFailure("当前评论失败");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    baseCallBack.onError("当前评论失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("请检查网络");
            }
        });

    }

    /**
     * Loads the operational slot for the given position and the current user's sex from
     * Constant.queryOperational. Every way this call can fail ends in onError with an empty
     * message; onFailure is never called here.
     */
    public void loadOperationlData(String postion,final BaseCallBack<OperationalLocationEntity> baseCallBack){
        // The outer try also covers building the map and starting the request, so an exception
        // thrown there, such as a null user entity, reaches the callback as onError.
        try {
            Map<String,String> map = new HashMap<>();
            map.put("postion",postion);
            map.put("sex",UserLoginUtils.getInstance().userInfoEntity.getSex());
            ClientHttpUtils.httpPost(Constant.queryOperational, map, new ClientHttpUtilsCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        af.e("运营为数据：" + response.body());
                        JsonObject jsonObject = GsonUtils
                                .getJsonObject(response.body());
                        if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                            // data must be a JSON object. If it is an array or a primitive, the
                            // call reports an error; if it is absent, get returns null, the call
                            // throws, and the catch reports an error.
                            if (jsonObject.get("data").isJsonObject())
                            {
                                OperationalLocationEntity operationalLocationEntity = GsonUtils.returnEntity(
                                        jsonObject.get("data").getAsJsonObject(), OperationalLocationEntity.class);
                                baseCallBack.onSuccess(operationalLocationEntity);
                            }else {
                                baseCallBack.onError("");
                            }
                        }
                        else
                        {
                            baseCallBack.onError("");
                        }
                    }
                    catch (Exception e)
                    {
                        baseCallBack.onError("");
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    baseCallBack.onError("");
                }
            });
        }catch (Exception e){
            baseCallBack.onError("");
            af.e("运营位数据异常："+e.toString());
        }
    }

}
