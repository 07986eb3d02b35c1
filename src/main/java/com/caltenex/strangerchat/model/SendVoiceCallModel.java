/*
 * Wraps the requests around a voice call: rating a user, checking whether a uid can be connected,
 * fetching call tokens, loading coin entities, liking a user, checking a like and cancelling one,
 * and loading rating tags. Each method posts form parameters through ClientHttpUtils.httpPost to
 * an endpoint in Constant, parses the reply with GsonUtils and reports through the caller's
 * BaseCallBack. Several methods also write their results into shared singletons before calling
 * onSuccess: tokens go into VoiceCallUtils and RuntimeVariableUtils, and coin and tag lists go
 * into RuntimeVariableUtils. Other code can then read those results later without asking again.
 * The class itself holds no state.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendVoiceCallModel {
    /**
     * The uid argument is the rated user and is sent as targetuid. The rater is always the
     * logged-in user from UserLoginUtils. On success the callback receives an empty string.
     */
    public void uploadTheScore(String uid, String score, BaseCallBack<String> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid", uid);
        params.put("score", score);
        ClientHttpUtils.httpPost(Constant.commentScore, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    // A 200 status with a msg other than OK goes to onFailure. A missing msg or
                    // status field throws into the catch and is reported as onError.
                    if (userInfo.get("msg").getAsString().equals("OK") && userInfo.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("");
                    } else {
                        baseCallBack.onFailure("评分失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("评分失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure here reports the same message as a parse failure, so the two
                // cannot be told apart by text.
                baseCallBack.onError("评分失败");
            }
        });
    }

    /**
     * Here uid is sent as given rather than taken from the logged-in user. Three distinct outcomes
     * all arrive through onSuccess, so a caller must compare the message text to know whether the
     * call may go ahead.
     */
    public void checkConnect(String uid, BaseCallBack<String> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        ClientHttpUtils.httpPost(Constant.checkConnect, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"检查是否可连接：" + response.body()});
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    if (userInfo.get("msg").getAsString().equals("OK") && userInfo.get("status").getAsInt() == 200) {
                        // data true yields the connectable message and false yields the busy
                        // message. A data value that is not boolean throws into the catch.
                        if (userInfo.get("data").getAsBoolean()) {
                            baseCallBack.onSuccess("可连麦");
                        } else {
                            baseCallBack.onSuccess("对方当前正忙");
                        }
                    } else if (userInfo.get("status").getAsInt() == 400) {
                        // For status 400 the server's own msg is passed unchanged as the success
                        // value. Such a reply never reaches the first branch, because that branch
                        // needs status 200.
                        baseCallBack.onSuccess(userInfo.get("msg").getAsString());
                    } else {
                        baseCallBack.onFailure("连麦启动失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("连麦启动失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器异常，请稍候重试");
            }
        });
    }

    /**
     * Fetches tokens for channelName between the logged-in user and targetUid.
     */
    public void getToken(String channelName, String targetUid, BaseCallBack<String> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("channelName", channelName);
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid", targetUid);
        ClientHttpUtils.httpPost(Constant.getShengWangToken, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    if (userInfo.get("msg").getAsString().equals("OK") && userInfo.get("status").getAsInt() == 200) {
                        JsonObject tokenData = userInfo.get("data").getAsJsonObject();
                        // Both tokens are stored in shared singletons before onSuccess fires. A
                        // caller's success handler can therefore already read currentToken and
                        // currentTargetToken. The own token is also passed as the success value.
                        VoiceCallUtils.getInstance().currentToken = tokenData.get("ownToken").getAsString();
                        RuntimeVariableUtils.getInstace().currentTargetToken = tokenData.get("targetToken").getAsString();
                        baseCallBack.onSuccess(VoiceCallUtils.getInstance().currentToken);
                    } else {
                        // A non-OK reply reports onError here rather than onFailure, so every
                        // token failure reaches the caller on the same path.
                        baseCallBack.onError("连麦启动失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("连麦启动失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("连麦启动失败");
            }
        });
    }

    public void getCoinPrice(BaseCallBack<List<CoinEntity>> baseCallBack) {
        // The request has no parameters, so null is passed in place of the map.
        ClientHttpUtils.httpPost(Constant.newGetCoinPrice, null, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject paymenyData = GsonUtils.getJsonObject(response.body());
                    af.e(new Object[]{paymenyData});
                    if (paymenyData.get("msg").getAsString().equals("OK") && paymenyData.get("status").getAsInt() == 200) {
                        // A TypeToken carries the generic List<CoinEntity> type to Gson, because a
                        // generic list type cannot be written as a class literal.
                        List<CoinEntity> coinEntities = GsonUtils.gson.fromJson(paymenyData.get("data").getAsJsonArray(), new TypeToken<List<CoinEntity>>() {
                        }.getType());
                        // The same list instance is cached in RuntimeVariableUtils and handed to
                        // the caller, so changes made through either reference show in both.
                        RuntimeVariableUtils.getInstace().coinEntities = coinEntities;
                        baseCallBack.onSuccess(coinEntities);
                    } else {
                        baseCallBack.onFailure("数据获取失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    // Unlike the other methods, parse errors here go to onFailure. Only transport
                    // errors use onError.
                    baseCallBack.onFailure("数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }

    /**
     * Sends the action like from the logged-in user to the given uid. The target goes under the
     * key targuid, whereas the other requests in this class use targetuid.
     */
    public void clickLikeUser(String uid, BaseCallBack<String> baseCallBack) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        parmars.put("targuid", uid);
        parmars.put("action", "like");
        ClientHttpUtils.httpPost(Constant.setLikeorBlockorView, parmars, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject coinEntities = GsonUtils.getJsonObject(response.body());
                    af.e(new Object[]{coinEntities});
                    if (coinEntities.get("msg").getAsString().equals("OK") && coinEntities.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("");
                    } else {
                        // Both a non-OK reply and a parse error go to onError, so callers of this
                        // method never receive onFailure.
                        baseCallBack.onError("获取数据失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }

    /**
     * Asks whether the logged-in user has liked selectUid and passes data's boolean to onSuccess.
     * As with liking, every failure goes to onError.
     */
    public void findLikeUser(String selectUid, BaseCallBack<Boolean> baseCallBack) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        parmars.put("targetuid", selectUid);
        ClientHttpUtils.httpPost(Constant.checkIsLike, parmars, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject coinEntities = GsonUtils.getJsonObject(response.body());
                    af.e(new Object[]{coinEntities});
                    if (coinEntities.get("msg").getAsString().equals("OK") && coinEntities.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(coinEntities.get("data").getAsBoolean());
                    } else {
                        baseCallBack.onError("获取数据失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }

    /**
     * Key roles differ from the other requests: the logged-in user goes under myid, the target
     * under uid, and type is like.
     */
    public void cancelLikeUser( String uid ,BaseCallBack<String> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("myid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("uid", uid);
        params.put("type", "like");
        ClientHttpUtils.httpPost(Constant.detailsNorLikeorBlock, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    if (userInfo.get("msg").getAsString().equals("OK") && userInfo.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess("");
                    } else {
                        baseCallBack.onError("服务器开小差儿了，请稍候重试");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("服务器开小差儿了，请稍候重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("服务器开小差儿了，请稍候重试");
            }
        });
    }

    public void getTagData(String sex, BaseCallBack<List<String>> baseCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        ClientHttpUtils.httpPost(Constant.chatcommentQuery, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"获取评分标签数据：" + response.body()});
                    JsonObject userInfo = GsonUtils.getJsonObject(response.body());
                    // Only status is checked here and msg is ignored, so a 200 reply with any msg
                    // counts as success.
                    if (userInfo.get("status").getAsInt() == 200) {
                        List<String> tagData = GsonUtils.gson.fromJson(userInfo.get("data").getAsJsonArray(), new TypeToken<List<String>>() {
                        }.getType());
                        // The exact string 女 selects the women cache, and every other non-null sex
                        // value fills the men cache. A null sex throws into the catch and reports
                        // onError, even though the request has already been made.
                        if (sex.equals("女")) {
                            RuntimeVariableUtils.getInstace().commentTagDataWomen = tagData;
                        } else {
                            RuntimeVariableUtils.getInstace().commentTagDataMan = tagData;
                        }
                        baseCallBack.onSuccess(tagData);
                    } else {
                        baseCallBack.onError("请重试");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onError("请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures ask the user to check the network, a different message from
                // the retry shown on parse errors.
                baseCallBack.onError("请检查网络");
            }
        });
    }
}
