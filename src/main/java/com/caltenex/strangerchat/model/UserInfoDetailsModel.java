/*
 * Wraps the server calls behind a user detail screen: paging through a user's quanquan posts,
 * liking and unliking a post, blacklist changes and their reversal, a "view" action, the VIP view
 * count and a VIP contact purchase. Each method builds a string map that includes the logged-in
 * user's uid from UserLoginUtils, posts it with ClientHttpUtils.httpPost and answers through its
 * BaseCallBack. It calls onSuccess only after msg "OK" with status 200, onFailure for other
 * replies, and onError when parsing throws or the request fails. State kept between calls is the
 * page counter and the accumulated post list used by getQuanQuanData, plus the target user the
 * caller stores.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoDetailsModel extends BaseModel {
    /**
     * Page number sent as "page". A refresh resets it to 1, and it advances only after a page
     * comes back with rows, so an empty load-more asks for the same page again next time.
     */
    private int currentPage = 1;
    /**
     * Rows per page, sent as "rows".
     */
    private int pageSize = 15;
    /**
     * Posts gathered across pages. A refresh replaces this reference with the newly parsed list
     * instead of refilling it, so a list obtained from the getter before a refresh no longer
     * tracks later pages.
     */
    private List<QuanQuanDynamicEntity> quanQuanDynamicEntities = new ArrayList<>();

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the live list itself, which getQuanQuanData later appends to or replaces.
     */
    public List<QuanQuanDynamicEntity> getQuanQuanDynamicEntities() {
        return quanQuanDynamicEntities;
    }

    /**
     * The user being viewed, stored by the caller; none of this class's requests read it.
     */
    public UserInfoEntity getTargetUserInfoEntity() {
        return targetUserInfoEntity;
    }

    /**
     * 当前查看的用户对象
     */
    private UserInfoEntity targetUserInfoEntity;


    public void setTargetUserInfoEntity(UserInfoEntity targetUserInfoEntity) {
        this.targetUserInfoEntity = targetUserInfoEntity;
    }


    /**
     * 获取当前用户的圈圈数据列表
     *
     * @param reflashType  刷新方式
     * @param targetUid    当前用户或对方用户ID
     * @param baseCallBack 回调函数
     */
    public void getQuanQuanData(final int reflashType, String targetUid, final BaseCallBack<List<QuanQuanDynamicEntity>> baseCallBack) {
        // A refresh starts over before the request is sent, with page 1 and an emptied list, so a
        // refresh that then fails leaves the list empty.
        if (reflashType == Constant.REFLASH) {
            currentPage = 1;
            quanQuanDynamicEntities.clear();
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("page", String.valueOf(currentPage));
        mapParams.put("rows", String.valueOf(pageSize));
        mapParams.put("uid", targetUid);
        // Dereferences the logged-in user entity, so it must be set before any call; the same
        // holds for every method below.
        mapParams.put("myuid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.queryOwnQuanquan, mapParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // msg and status are read before any check; if either is absent, get returns
                    // null and the call throws into the catch below, ending in onError.
                    String msg = jsonObject.get("msg").getAsString();
                    int status = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && status == 200) {
                        // Turns the "data" array into a typed list with a TypeToken; a missing or
                        // non-array "data" throws and is reported through onError.
                        List<QuanQuanDynamicEntity> data = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<QuanQuanDynamicEntity>>() {
                        }.getType());
                        // A refresh adopts the parsed list as the new accumulated list.
                        if (reflashType == Constant.REFLASH) {
                            quanQuanDynamicEntities = data;
                        }
                        // Load-more appends; an empty page calls onComplete and still falls
                        // through to onSuccess. Example with 15 rows per page: page 1 returns 15
                        // (page becomes 2), page 2 returns 7 (list 22, page 3), page 3 returns 0
                        // (onComplete, then onSuccess with the same 22, page stays 3).
                        if (reflashType == Constant.LOADMORE) {
                            if (data.size() > 0) {
                                quanQuanDynamicEntities.addAll(data);
                            }
                            if (data.size() <= 0) {
                                baseCallBack.onComplete();
                            }
                        }
                        // The page advances only when rows arrived, in either mode.
                        if (data.size() > 0) {
                            currentPage++;
                        }
                        // Both modes report the whole accumulated list, not just the new page.
                        baseCallBack.onSuccess(quanQuanDynamicEntities);
                    } else {
                        baseCallBack.onFailure("圈圈动态获取失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("圈圈动态获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures go to onError with a generic retry message, without reading
                // the body.
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }

    /**
     * 用户圈圈动态点赞
     *
     * @param quanquanId   动态ID
     * @param baseCallBack 回调函数
     */
    public void dianZanAction(String quanquanId, final BaseCallBack<String> baseCallBack) {
        // Posts the logged-in uid and the post id to dianZanQuan; the reply only needs msg "OK"
        // and status 200, and no data is read.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("quanquanId", quanquanId);
        ClientHttpUtils.httpPost(Constant.dianZanQuan, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int status = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && status == 200) {
                        // Records a fixed event in the default event group through PublicFunction
                        // before reporting success.
                        PublicFunction.getIstance().eventAdd("圈圈点赞成功", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        baseCallBack.onSuccess("成功");
                        af.e("点赞成功：" + response.body());
                    } else {
                        baseCallBack.onFailure("失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("点赞失败：" + response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param quanquanId   用户圈圈动态ID
     * @param baseCallBack 回调函数
     */
    public void cancelDianZanAction(String quanquanId, final BaseCallBack<String> baseCallBack) {
        // Same request shape as dianZanAction, sent to cancelDianzan, and no event is recorded on
        // success.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("quanquanId", quanquanId);
        ClientHttpUtils.httpPost(Constant.cancelDianzan, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int status = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && status == 200) {
                        baseCallBack.onSuccess("成功");
                        af.e("取消点赞成功：" + response.body());
                    } else {
                        baseCallBack.onFailure("失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("取消点赞失败：" + response.body());
                baseCallBack.onError("请检查网络");
            }
        });
    }


    /**
     * 黑名单操作
     *
     * @param targUid      目标用户的id
     * @param actionType   操作的类型
     * @param baseCallBack 回调函数
     */
    public void setBlackUser(String targUid, String actionType, final BaseCallBack<Boolean> baseCallBack) {
        // Posts the logged-in uid, the target as "targuid" and the caller's actionType as
        // "action". The endpoint is the same one sendCatMsg uses, so only the action value
        // distinguishes the two calls.
        Map<String, String> mapPrams = new HashMap<>();
        mapPrams.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        mapPrams.put("targuid", targUid);
        mapPrams.put("action", actionType);
        ClientHttpUtils.httpPost(Constant.setLikeorBlockorView, mapPrams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int state = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && state == 200) {
                        baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onFailure("操作失败，请重试");
                    }
                } catch (Exception e) {
                    // Parse errors are not logged here; the caller only sees the retry message
                    // through onError.
                    baseCallBack.onError("操作失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * 取消关注/取消黑名单
     *
     * @param targuid      目标用户的ID
     * @param type         操作类型
     * @param baseCallBack 回调函数
     */
    public void cancelBlackUser(String targuid, String type, final BaseCallBack<Boolean> baseCallBack) {
        // Unlike setBlackUser, the own uid goes under "myid" and the target under "uid", sent with
        // the caller's type to detailsNorLikeorBlock.
        Map<String, String> mapPrams = new HashMap<>();
        mapPrams.put("myid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        mapPrams.put("uid", targuid);
        mapPrams.put("type", type);
        ClientHttpUtils.httpPost(Constant.detailsNorLikeorBlock, mapPrams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int state = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && state == 200) {
                        baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onFailure("操作失败，请重试");
                    }
                } catch (Exception e) {
                    baseCallBack.onError("操作失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * 发送注视
     *
     * @param targetUid    目标用户id
     * @param baseCallBack 回调函数
     */
    public void sendCatMsg(String targetUid, final BaseCallBack<Boolean> baseCallBack) {
        Map<String, String> mapPrams = new HashMap<>();
        mapPrams.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        mapPrams.put("targuid", targetUid);
        // Fixed action "view" on setLikeorBlockorView, the endpoint setBlackUser posts to with a
        // caller-chosen action.
        mapPrams.put("action", "view");
        ClientHttpUtils.httpPost(Constant.setLikeorBlockorView, mapPrams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int state = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && state == 200) {
                        baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onFailure("消息发送失败");
                    }
                } catch (Exception e) {
                    baseCallBack.onError("消息发送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }


    /**
     * 获取VIP还能查看的次数
     */
    public void getVipCount(final BaseCallBack<Integer> baseCallBack) {
        // Sends only the logged-in uid; success passes the integer in "data" to onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.getVipRestTimes, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int status = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && status == 200) {
                        // A reply with no "data" member becomes onFailure; a "data" that is not a
                        // number throws in getAsInt and becomes onError.
                        if (jsonObject.get("data") != null) {
                            int count = jsonObject.get("data").getAsInt();
                            baseCallBack.onSuccess(count);
                        } else {
                            baseCallBack.onFailure("网络延迟，请稍候再试");
                        }
                    } else {
                        baseCallBack.onFailure("网络延迟，请稍候再试");
                    }
                } catch (Exception e) {
                    baseCallBack.onError("网络延迟，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("网络延迟，请稍候再试");
            }
        });
    }

    /**
     * 使用VIP查看对方的联系方式
     */
    public void vipPayContact(String uid, final BaseCallBack<Boolean> baseCallBack) {
        // Posts to buyGoods with type "watchYourContact", putting the target id under both
        // "targetid" and "targuid". Success is reported as true with nothing read from "data".
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetid", uid);
        map.put("type", "watchYourContact");
        map.put("targuid", uid);
        ClientHttpUtils.httpPost(Constant.buyGoods, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("查看联系方式" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    String msg = jsonObject.get("msg").getAsString();
                    int status = jsonObject.get("status").getAsInt();
                    if (msg.equals("OK") && status == 200) {
                        af.e("查看联系方式成功*----------------");
                        baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onFailure("网络延迟，请稍候再试");
                    }
                } catch (Exception e) {
                    baseCallBack.onError("网络延迟，请稍候再试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("查看联系方式失败" + response.body());
                baseCallBack.onError("网络延迟，请稍候再试");
            }
        });
    }

}
