/*
 * Wraps the stranger-matching backend calls. Most public methods build a form map, usually keyed
 * by the signed-in user's uid from UserLoginUtils, post it with ClientHttpUtils.httpPost, and turn
 * the JSON reply into a BaseCallBack result. A reply counts as accepted only when msg is "OK" and
 * status is 200. A missing field or a parse exception is caught inside the callback, so callers
 * get the outcome through onSuccess, onFailure or onError and not as a thrown exception. Several
 * calls also write shared singletons before calling back: the call tokens, the matched user, and
 * the coin balance, which is also written to shared preferences.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.MatchingUserEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MatchVoiceUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state apart from the avatar list; every other result is either passed to the caller's
 * callback or written into the singletons.
 */
public class StartMatchingUserModel {

    //用户头像
    public List<String> userHead = new ArrayList<>();

    /**
     * Returns the same list instance that getUserHeadList fills, so it shows whatever the last
     * successful load left, or an empty list after a failed one.
     */
    public List<String> getUserHead() {
        return userHead;
    }

    /**
     * Loads up to 20 avatar URLs of users of the opposite sex and passes back the shared userHead
     * list, not a new one.
     */
    public void getUserHeadList(final BaseCallBack<List<String>> baseCallBack) {
        // Cleared before the request is sent, so the list stays empty while the request is pending
        // and after any failure; a success holds only this reply's entries.
        userHead.clear();
        Map<String, String> sp = new HashMap<>();
        // The requested sex is the inverse of the user's own: "男" gives "女", any other non-null
        // value gives "男", and a null sex gives "女".
        sp.put("sex", UserLoginUtils.getInstance().userInfoEntity.getSex() != null ? UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男") ? "女" : "男" : "女");
        sp.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        sp.put("count", "20");
        ClientHttpUtils.httpPost(Constant.getHeadImg, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // A "data" value that is not an array is treated the same as a rejected
                        // reply.
                        if (jsonObject.get("data").isJsonArray()) {
                            JsonArray jsonElements = jsonObject.get("data").getAsJsonArray();
                            List<String> list = GsonUtils.gson.fromJson(jsonElements, new TypeToken<List<String>>() {
                            }.getType());
                            // Because of the clear above, repeated calls replace the list instead
                            // of growing it.
                            userHead.addAll(list);
                            baseCallBack.onSuccess(userHead);
                        } else {
                            baseCallBack.onError("获取头像失败");
                        }
                    } else {
                        baseCallBack.onError("获取头像失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("获取头像失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("获取头像失败");
            }
        });
    }

    /**
     * Asks whether targetUid can start a voice link right now, and reports the answer as a text
     * message rather than a boolean.
     */
    public void checkConnect(String targetUid, final BaseCallBack<String> baseCallBack) {
        Map<String, String> sp = new HashMap<>();
        sp.put("uid", targetUid);
        ClientHttpUtils.httpPost(Constant.checkConnect, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // Both true and false arrive through onSuccess, with different messages,
                        // so callers must tell "available" from "busy" by the string.
                        if (jsonObject.get("data").getAsBoolean()) {
                            baseCallBack.onSuccess("可连麦");
                        } else {
                            baseCallBack.onSuccess("对方当前正忙");
                        }
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        baseCallBack.onSuccess(jsonObject.get("msg").getAsString());
                    } else {
                        baseCallBack.onFailure("连麦启动失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    // A parse problem goes to onError, while a rejected reply goes to onFailure,
                    // so the two cases reach different callback methods.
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
     * Fetches the pair of voice-channel tokens for the current user and targetId and passes the
     * caller's own token back.
     */
    public void getToken(String userUid, String targetId, final BaseCallBack<String> baseCallBack) {
        Map<String, String> sp = new HashMap<>();
        // The channel is named after the userUid argument; the current user's uid is sent
        // separately as "uid".
        sp.put("channelName", userUid);
        sp.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        sp.put("targetuid", targetId);
        ClientHttpUtils.httpPost(Constant.getShengWangToken, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        // The own token is assigned before the target token is read. If
                        // "targetToken" is missing, the exception path runs after currentToken has
                        // already been changed, and the old target token is kept.
                        VoiceCallUtils.getInstance().currentToken = data.get("ownToken").getAsString();
                        RuntimeVariableUtils.getInstace().currentTargetToken = data.get("targetToken").getAsString();
                        // Both singletons are filled before this callback runs, so the caller can
                        // read either token inside onSuccess.
                        baseCallBack.onSuccess(VoiceCallUtils.getInstance().currentToken);
                    } else {
                        baseCallBack.onError("连麦启动失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("连麦启动失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("连麦启动失败");
            }
        });
    }

    /**
     * Like getUserHeadList, a null sex here falls back to requesting "女".
     */
    public void startMatchingUser(final BaseCallBack<MatchingUserEntity> baseCallBack) {
        Map<String, String> sp = new HashMap<>();
        // Uses the same opposite-sex rule as getUserHeadList.
        String targetSex = UserLoginUtils.getInstance().userInfoEntity.getSex() != null ? UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男") ? "女" : "男" : "女";
        sp.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        sp.put("sex", targetSex);
        ClientHttpUtils.httpPost(Constant.blackHole, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("匹配用户数据:" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // Only an object "data" is mapped; an array, primitive or null value all
                        // end in onError("匹配失败").
                        if (jsonObject.get("data").isJsonObject()) {
                            JsonObject data = jsonObject.get("data").getAsJsonObject();
                            MatchingUserEntity entity = GsonUtils.returnEntity(data, MatchingUserEntity.class);
                            if (entity != null) {
                                // The matched user is stored in MatchVoiceUtils before the caller
                                // is notified, so code reached from onSuccess can read it from
                                // there.
                                MatchVoiceUtils.getInstance().setMatchingUserEntity(entity);
                                baseCallBack.onSuccess(entity);
                            } else {
                                baseCallBack.onError("匹配失败");
                            }
                        } else {
                            baseCallBack.onError("匹配失败");
                        }
                    } else {
                        baseCallBack.onError("匹配失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("匹配失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("匹配失败");
            }
        });
    }

    /**
     * Asks whether the current user has already paid for targetId, and reports the answer from the
     * data.isChat flag.
     */
    public void checkIsBuy(final String targetId, final BaseCallBack<Boolean> baseCallBack) {
        Map<String, String> sp = new HashMap<>();
        sp.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        sp.put("targetuid", targetId);
        ClientHttpUtils.httpPost(Constant.check, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("返回的结果：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        if (data.get("isChat").getAsBoolean()) {
                            baseCallBack.onSuccess(true);
                        } else {
                            baseCallBack.onSuccess(false);
                        }
                    } else {
                        // A rejected reply and a parse exception both go to onFailure; only a
                        // transport error reaches onError.
                        baseCallBack.onFailure("请重试");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onFailure("请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("查询用户是否买过" + response.body());
                baseCallBack.onError("服务器异常，请重试");

            }
        });
    }

    /**
     * Loads the voice-link settings of the user given by targetId, despite the "my" in the name,
     * and maps them to MikeEntity.
     */
    public void findMySetting(String targetId, final BaseCallBack<MikeEntity> baseCallBack) {
        Map<String, String> sp = new HashMap<>();
        sp.put("uid", targetId);
        ClientHttpUtils.httpPost(Constant.queryMike, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("用户连麦信息" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").isJsonObject()) {
                            MikeEntity entity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), MikeEntity.class);
                            baseCallBack.onSuccess(entity);
                        } else {
                            // A non-object "data" goes to onFailure, while a rejected reply goes
                            // to onError with the same text, so the caller's handling differs by
                            // path.
                            baseCallBack.onFailure("对方连麦信息暂未设置");
                        }
                    } else {
                        baseCallBack.onError("对方连麦信息暂未设置");
                    }
                } catch (Exception e) {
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
     * Fetches the current user's coin balance, caches it, and passes it back as an integer.
     */
    public void findMyCoins(final BaseCallBack<Integer> baseCallBack) {
        Map sp = new HashMap();
        sp.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.getIconByUid, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("查询我的金币：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // The balance is kept as a double in RuntimeVariableUtils and saved as its
                        // string form, while the callback receives the same value read as an int.
                        RuntimeVariableUtils.getInstace().currentMyCoins = jsonObject.get("data").getAsDouble();
                        // This flag is set only on this success path; failures leave it as it was.
                        RuntimeVariableUtils.getInstace().myCoinsIsGetSuccess = true;
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.MY_COINS, "" + RuntimeVariableUtils.getInstace().currentMyCoins);
                        // The callback runs after the preference write, so the stored value is
                        // already current when onSuccess runs.
                        baseCallBack.onSuccess(jsonObject.get("data").getAsInt());
                    } else {
                        baseCallBack.onError("金币余额查询失败，请稍候再试");
                    }
                } catch (Exception e) {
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

    /**
     * Returns the number of VIP views the current user has left, taken straight from the integer
     * "data" field.
     */
    public void getUserVipCatCount(final BaseCallBack<Integer> baseCallBack) {
        Map sp = new HashMap();
        sp.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        ClientHttpUtils.httpPost(Constant.getVipRestTimes, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e("查询vip剩余次数：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.onSuccess(jsonObject.get("data").getAsInt());
                    } else {
                        baseCallBack.onError("获取vip剩余查看次数失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("获取vip剩余查看次数失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("获取vip剩余查看次数失败");

            }
        });
    }

    /**
     * Sends a fixed purchase with money "10" and vip "true" for viewing targetId's contact. The
     * target id goes out under both "targetid" and "targuid".
     */
    public void bugGoods(String targetId, final BaseCallBack<Boolean> baseCallBack) {
        Map sp = new HashMap();
        sp.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        sp.put("targetid", "" + targetId);
        sp.put("type", "watchYourContact ");
        sp.put("vip", "true");
        sp.put("targuid", "" + targetId);
        sp.put("money", "10");
        ClientHttpUtils.httpPost(Constant.buyGoods, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // Success only confirms that the server accepted the request; nothing from
                        // "data" is read.
                        baseCallBack.onSuccess(true);
                    } else {
                        baseCallBack.onFailure("查看失败，请重试");
                    }
                } catch (Exception e) {
                    // Unlike the other methods, the exception is not passed to af.e before the
                    // callback.
                    baseCallBack.onError("查看失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("当前网络错误");
            }
        });
    }

    /**
     * Reports one use of a match count against targetId, without a callback. The caller cannot
     * tell the outcome; each path only passes the reply or the exception text to af.e.
     */
    public void subtractBlackCount(String targetId) {
        Map<String, String> sp = new HashMap<>();
        sp.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        sp.put("targetid", targetId);

        ClientHttpUtils.httpPost(Constant.useHoleCount, sp, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        af.e("消耗次数成功：" + response.body());
                    } else {
                        af.e("消耗次数是失败：" + response.body());
                    }
                } catch (Exception e) {
                    af.e("消耗次数是失败：" + e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("消耗次数是失败：" + response.body());
            }
        });
    }


}
