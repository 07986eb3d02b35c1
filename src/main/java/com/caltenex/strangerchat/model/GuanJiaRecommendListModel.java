/*
 * Client-side model for a paged list of appointment posts and for the actions taken on a single
 * post: enrolling with a photo, liking, ending and commenting. Every call posts a form map through
 * ClientHttpUtils and reports back through a BaseCallBack. A reply counts as successful only when
 * msg is "OK" and status is 200; any other reply goes to onFailure, a parse exception goes to
 * onError, and a transport error goes to onError with a network message. getData keeps the current
 * page and the accumulated list between calls. Enrolling takes two steps: the photo is uploaded
 * first, then the enrollment is posted with the upload result.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.AppointmentEntity.AppointmentPost;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuanJiaRecommendListModel {
    /**
     * Next page to request, counted from 1; a refresh resets it, and it advances only after a
     * non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Rows requested per page, sent as the rows parameter.
     */
    private int pageSize = 15;
    private String currentSex = "";

    /**
     * Accumulated posts for the list. A refresh replaces this object outright, so a reference
     * taken earlier from the getter no longer follows it afterwards.
     */
    private List<AppointmentPost> appointmentPostList = new ArrayList<>();

    public List<AppointmentPost> getAppointmentPostList() {
        return appointmentPostList;
    }

    /**
     * Loads one page: REFLASH restarts at page 1 and replaces the list, while LOADMORE appends the
     * next page. For example, a refresh that returns 15 posts leaves 15 in the list and
     * currentPage at 2. A following load-more that returns 10 makes it 25 and page 3. One that
     * returns nothing calls onComplete, leaves page 3, and still calls onSuccess with the
     * unchanged 25.
     */
    public void getData(final int reflashType, final BaseCallBack<List<AppointmentPost>> baseCallBack) {
        if (reflashType == Constant.REFLASH) {
            currentPage = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("page", String.valueOf(currentPage));
        map.put("rows", String.valueOf(pageSize));
        map.put("dateCity", RuntimeVariableUtils.getInstace().currentPostCity);
        // The sex filter is sent as ALL on every request, whatever currentSex holds.
        map.put("sex", "ALL");
        ClientHttpUtils.httpPost(Constant.queryGJList, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // A missing msg, status or data field, or a data field that is not an array,
                    // throws and ends in the catch below as onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        List<AppointmentPost> list = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<AppointmentPost>>() {
                        }.getType());

                        if (reflashType == Constant.REFLASH) {
                            appointmentPostList = list;
                        }
                        // An empty load-more page signals the end through onComplete; onSuccess is
                        // still called below with the existing list.
                        if (reflashType == Constant.LOADMORE) {
                            if (list.size() <= 0) {
                                baseCallBack.onComplete();
                            } else {
                                appointmentPostList.addAll(list);
                            }
                        }
                        // Because the page advances only on a non-empty page, a load-more after
                        // the end asks for the same page again.
                        if (list.size() > 0) {
                            currentPage++;
                        }

                        // Called for both refresh and load-more, always with the whole accumulated
                        // list rather than only the new page.
                        baseCallBack.onSuccess(appointmentPostList);
                    } else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                } catch (Exception e) {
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
     * Uploads the local photo first and calls baoMingNext only when the upload succeeds, passing
     * the string the upload returns. Upload failures and errors are forwarded unchanged, and the
     * upload's onComplete is ignored.
     */
    public void baoMing(String photoPath, final String targuid, final String postId, final BaseCallBack<String> baseCallBack) {
        QiNiuUtils qiNiuUtils = new QiNiuUtils();
        qiNiuUtils.uploadSingleFile(photoPath, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                baoMingNext(data, targuid, postId, baseCallBack);
            }

            @Override
            public void onFailure(String message) {
                baseCallBack.onFailure(message);
            }

            @Override
            public void onError(String message) {
                baseCallBack.onError(message);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts an enrollment for post postId owned by targuid, with the uploaded photo reference as
     * img. It shares the likeOrEnroll endpoint with likeTheParty and is told apart by
     * action=enroll.
     */
    public void baoMingNext(String photoPath, String targuid, String postId, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("bid", postId);
        map.put("targuid", targuid);
        map.put("action", "enroll");
        map.put("img", photoPath);
        ClientHttpUtils.httpPost(Constant.likeOrEnroll, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("报名成功");
                    } else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                } catch (Exception e) {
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
     * Same endpoint as enrollment, but with action=like and no image.
     */
    public void likeTheParty(String bid, String targuid, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("bid", bid);
        map.put("targuid", targuid);
        map.put("action", "like");
        ClientHttpUtils.httpPost(Constant.likeOrEnroll, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("点赞成功");
                    } else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                } catch (Exception e) {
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
     * Sends only the post id; unlike the other actions, no uid is included.
     */
    public void finishTheParty(String bid, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("bid", bid);
        ClientHttpUtils.httpPost(Constant.endBroadcast, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("结束成功");
                    } else {
                        baseCallBack.onFailure("获取数据失败");
                    }
                } catch (Exception e) {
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
     * Posts a comment on post bid. The comment text goes through PublicFunction.getString first,
     * and the target user is sent under the key taruid rather than the targuid used by the like
     * and enroll calls.
     */
    public void sendComment(String comment, String bid, String targuid, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("bid", bid);
        map.put("content", PublicFunction.getString(comment));
        map.put("taruid", targuid);
        ClientHttpUtils.httpPost(Constant.comment, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("评论成功");
                    } else {
                        baseCallBack.onFailure("当前评论失败");
                    }
                } catch (Exception e) {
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
}
