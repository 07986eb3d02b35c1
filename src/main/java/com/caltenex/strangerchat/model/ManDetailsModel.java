/*
 * Sends the network requests behind a user details screen, including profile loading, likes and
 * blocks, post lists, purchases, evaluations, party likes and enrollment, and comments. Each
 * request method resets the shared params field through checkParams, puts its own keys, posts them
 * with OkGo to a Constant endpoint and reports back asynchronously through the BaseCallBack it was
 * given. A response counts as accepted only when msg is "OK" and status is 200. Exceptions while
 * parsing are caught and reported, and failures reported by OkGo go to onError. baomingParty first
 * runs an upload through QiNiuUtils and posts only after that upload succeeds.
 */
package com.caltenex.strangerchat.model;

import android.util.Log;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.DetailsEvaluationEntity;
import com.caltenex.strangerchat.entity.GetDetailsEvalutionEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ManDetailsModel{
    /**
     * Shared by every request method of this instance. Each one resets it through checkParams
     * before putting its own keys, so keys from an earlier request do not carry over into the next
     * one.
     */
    private HttpParams params;

    /**
     * Loads a user's profile for the viewer myuid, sending lat and lng as given. A UserInfoEntity
     * is delivered only when the response passes the OK/200 check, data is a JSON object and
     * GsonUtils maps it to a non-null entity; every other answered case gets onFailure.
     */
    public void getRecommendUserDetailsInfo(int myuid, String targetuid, double lat, double lng, final BaseCallBack<UserInfoEntity> baseCallBack) {
        checkParams();
        params.put("myuid", myuid);
        params.put("targetuid", targetuid);
        params.put("lat", lat);
        params.put("lng", lng);
        OkGo.<String>post(Constant.detailInfo)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            // A missing msg or status key makes get return null and the chained
                            // call throw, which lands in the catch and becomes onError rather than
                            // onFailure.
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                // A data value that is an array, a primitive or a JSON null fails
                                // this test and is reported as onFailure without reaching
                                // returnEntity.
                                if (jsonObject.get("data").isJsonObject()){
                                    Log.i("当前用户信息：", jsonObject.get("data").toString());
                                    UserInfoEntity userInfoEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), UserInfoEntity.class);
                                    if (userInfoEntity!=null){
                                        baseCallBack.onSuccess(userInfoEntity);
                                    }else {
                                        baseCallBack.onFailure("数据返回错误，请稍候再试");
                                    }
                                }else {
                                    baseCallBack.onFailure("数据返回错误，请稍候再试");
                                }
                            } else {
                                baseCallBack.onFailure("数据返回错误，请稍候再试");
                            }
                        } catch (Exception e) {
                            baseCallBack.onError("数据获取错误");
                        }
                    }

                    // Request failures reported by OkGo map to onError with a fixed message, kept
                    // apart from server rejections, which use onFailure.
                    @Override
                    public void onError(Response<String> response) {
                        baseCallBack.onError("当前网络错误！");
                    }
                });
    }

    /**
     * 喜欢或者屏蔽用户
     *
     * @param uid
     * @param targuid
     * @param action
     * @param baseCallBack
     */
    public void setLikeorBlockorView(int uid, int targuid, String action, final BaseCallBack<Boolean> baseCallBack) {
        // The action string is forwarded unchanged and not checked here; any response passing the
        // OK/200 check yields onSuccess(true), so the caller learns only acceptance, not the
        // resulting state.
        checkParams();
        params.put("uid", uid);
        params.put("targuid", targuid);
        params.put("action", action);
        af.e(params.toString());
        OkGo.<String>post(Constant.setLikeorBlockorView)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                baseCallBack.onSuccess(true);
                            } else {
                                baseCallBack.onFailure("当前服务器错误");
                            }
                        } catch (Exception e) {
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
     * Same request shape as setLikeorBlockorView, but posted to detailsNorLikeorBlock with the
     * keys myid, uid and type; a rejection goes to onFailure and a parse exception to onError.
     */
    public void norLikeorBlock(int myid, int uid, String type, final BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        params.put("myid", myid);
        params.put("uid", uid);
        params.put("type", type);
        OkGo.<String>post(Constant.detailsNorLikeorBlock)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                baseCallBack.onSuccess(true);
                            } else {
                                baseCallBack.onFailure("服务器错误");
                            }
                        } catch (Exception e) {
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
     * Fetches one page of a user's posts; page and rows are passed straight through, and no paging
     * state is kept here, so the caller tracks which page comes next.
     */
    public void getApointMentList(String uid, int page, int rows, int myuid, final BaseCallBack<List<AppointmentEntity.AppointmentPost>> baseCallBack) {
        checkParams();
        params.put("uid", uid);
        params.put("page", page);
        params.put("rows", rows);
        params.put("myuid", myuid);
        OkGo.<String>post(Constant.detailsQueryList)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                Log.i("当前返回信息", jsonObject.toString());

                                // Only a missing data key gives null and yields onSuccess(null). A
                                // JSON null value is a JsonNull, so getAsJsonArray throws and the
                                // catch reports onError, as it does when any array element is not
                                // an object.
                                if (jsonObject.get("data") != null) {
                                    JsonArray array = jsonObject.getAsJsonArray("data");
                                    List<AppointmentEntity.AppointmentPost> entityList = new ArrayList<>();
                                    for (int i = 0; i < array.size(); i++) {
                                        // Elements keep the server's order, and each is mapped on
                                        // its own through GsonUtils.returnEntity.
                                        entityList.add(GsonUtils.returnEntity(array.get(i).getAsJsonObject(), AppointmentEntity.AppointmentPost.class));
                                    }
                                    baseCallBack.onSuccess(entityList);
                                } else {
                                    baseCallBack.onSuccess(null);
                                }

                            } else {
                                baseCallBack.onFailure("服务器错误");
                            }
                        } catch (Exception e) {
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
     * Posts a purchase with the item id, type, vip flag, target user and amount exactly as given;
     * nothing is validated locally, and the callback learns only whether the server accepted it.
     */
    public void buyGoods(int uid, int targetid, String type, boolean vip, int targuid, int money, final BaseCallBack<Boolean> baseCallBack) {
        checkParams();
        params.put("uid", uid);
        params.put("targetid", targetid);
        params.put("type", type);
        params.put("vip", vip);
        params.put("targuid", targuid);
        params.put("money", money);
        Log.i("购买物品信息", params.toString());
        OkGo.<String>post(Constant.buyGoods)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                baseCallBack.onSuccess(true);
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
     * Reads a user's evaluation summary: data.estimate becomes the entity's estimate flag, and
     * each key of the data.content object becomes one DetailsEvaluationEntity built from its
     * integer value and the key itself.
     */
    public void getEvalution(String uid, String sex, String myuid, final BaseCallBack<GetDetailsEvalutionEntity> baseCallBack) {
        checkParams();
        params.put("uid", uid);
        params.put("sex", sex);
        params.put("myuid", myuid);
        OkGo.<String>post(Constant.queryUEstimate)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                if (jsonObject.get("data") != null) {
                                    GetDetailsEvalutionEntity entity = new GetDetailsEvalutionEntity();
                                    entity.setEstimate(jsonObject.get("data").getAsJsonObject().get("estimate").getAsBoolean());
                                    List<DetailsEvaluationEntity> list = new ArrayList<>();
                                    // List order follows the insertion order Gson keeps for the
                                    // object's keys; for example, content {"a":3,"b":0} gives (3,
                                    // "a") and then (0, "b").
                                    Set<String> contentSet = jsonObject.get("data").getAsJsonObject().get("content").getAsJsonObject().keySet();
                                    for (String key : contentSet) {
                                        // A content value that cannot be read as an int makes
                                        // getAsInt throw, which drops the whole list and reports
                                        // onError.
                                        DetailsEvaluationEntity detailsEvaluationEntity = new DetailsEvaluationEntity(jsonObject.get("data").getAsJsonObject().get("content").getAsJsonObject().get(key).getAsInt(), key);
                                        list.add(detailsEvaluationEntity);
                                    }
                                    af.e(list.toString());
                                    entity.setContent(list);
                                    baseCallBack.onSuccess(entity);
                                }
                            } else {
                                // Unlike the other methods here, a rejection passes the server's
                                // own msg text to onFailure.
                                baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Submits the evaluation tags the user picked: count and list are parallel, and count.get(i)
     * == 1 marks list.get(i) as chosen. When nothing is chosen, no request is sent.
     */
    public void evalutionUser(List<Integer> count, List<DetailsEvaluationEntity> list, int uid, int taruid, final BaseCallBack<Boolean> baseCallBack) {
        int arraySize = count.size();

        StringBuilder stringBuilder = new StringBuilder();
        boolean hasTrue = false;
        // Joins the chosen descriptions with commas, adding a separator only once the builder is
        // non-empty; count [1, 0, 1] with descriptions A, B, C gives "A,C". A null entry in count,
        // or a count longer than list, throws here straight to the caller.
        for (int i = 0; i < arraySize; i++) {
            if (count.get(i) == 1) {
                if (stringBuilder.toString().equals("")) {
                    stringBuilder.append(list.get(i).getDescribe());
                } else {
                    stringBuilder.append("," + list.get(i).getDescribe());
                }
                hasTrue = true;
            }
        }

        af.e(stringBuilder.toString());

        if (hasTrue) {
            checkParams();
            params.put("uid", uid);
            params.put("taruid", taruid);
            params.put("name", stringBuilder.toString());
            // The score sent is always 0, so only the joined names carry the evaluation.
            params.put("score", 0);
            OkGo.<String>post(Constant.evalutionUser)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                                if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                    baseCallBack.onSuccess(true);
                                } else {
                                    baseCallBack.onFailure("服务器错误");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse exceptions here go to onFailure rather than onError.
                                baseCallBack.onFailure("获取数据错误");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            baseCallBack.onError("当前网络错误");
                        }
                    });
        } else {
            // No tag was chosen, so this is reported at once as onSuccess(false), and params is
            // left as the previous request set it.
            baseCallBack.onSuccess(false);
        }
    }

    /**
     * Creates the shared params on first use and empties it on later calls, so each request starts
     * without leftover keys.
     */
    private void checkParams() {
        if (params == null) {
            params = new HttpParams();
        } else {
            params.clear();
        }
    }

    /**
     * Sends a like for party bid. uid is parsed to an int first, so a non-numeric uid throws
     * NumberFormatException to the caller before any request. targuid and bid are sent as strings,
     * and success delivers null as the result.
     */
    public void likeTheParty(String bid, String uid, String targuid, final BaseCallBack<String> baseCallBack) {
        checkParams();
        params.put("uid", Integer.parseInt(uid));
        params.put("targuid", targuid);
        params.put("bid", bid);
        params.put("action", "like");
        af.e(params.toString());
        OkGo.<String>post(Constant.likeOrEnroll)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                baseCallBack.onSuccess(null);
                            } else {
                                baseCallBack.onFailure("数据获取错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse exceptions are reported through onFailure with the same
                            // message as a rejection, so the caller cannot tell the two apart.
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
     * Enrolls in a party in two steps: it uploads the image at path through QiNiuUtils, then posts
     * the enroll action with the upload's result as img. params is reset now but filled only
     * inside the upload callback, so nothing is posted when the upload fails (onFailure) or errors
     * (onError).
     */
    public void baomingParty(final String bid, final String uid, final int targuid, String path, final BaseCallBack<String> baseCallBack) {
        checkParams();
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadSingleFile(path, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Integer.parseInt runs here, after the upload, so a non-numeric uid throws inside
                // the upload callback rather than in baomingParty itself.
                params.put("uid", Integer.parseInt(uid));
                params.put("targuid", targuid);
                params.put("bid", bid);
                params.put("action", "enroll");
                params.put("img", result);
                af.e(params.toString());
                OkGo.<String>post(Constant.likeOrEnroll)
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                        baseCallBack.onSuccess(null);
                                    } else {
                                        baseCallBack.onFailure("数据获取错误");
                                    }
                                } catch (Exception e) {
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

            @Override
            public void onFailure(String info) {
                baseCallBack.onFailure("图片上传错误！");
            }

            @Override
            public void onError(String errorInfo) {
                baseCallBack.onError("当前网络错误");
            }

            // Nothing is needed on upload completion, and this method never calls
            // baseCallBack.onComplete.
            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Posts a comment on item bid addressed to taruid. A server rejection arrives as
     * onSuccess(false) rather than onFailure, so callers must check the Boolean; only parse
     * exceptions use onFailure.
     */
    public void sendComment(int uid, String content, int bid, int taruid, final BaseCallBack<Boolean> baseCallBack){
        checkParams();
        params.put("uid",uid);
        params.put("content", content);
        params.put("bid", bid);
        params.put("taruid", taruid);
        OkGo.<String>post(Constant.comment)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                            if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                                baseCallBack.onSuccess(true);
                            }else {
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
}
