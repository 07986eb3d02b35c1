/*
 * Loads the signed-in user's gift catalogs and sends or buys gifts by posting form parameters to
 * server endpoints, then caches what the server returns. Each public method builds a parameter map
 * that starts with the current user's uid and posts it through ClientHttpUtils. Its callback
 * parses a JSON envelope of status, msg and data, and writes balances and gift lists into the
 * RuntimeVariableUtils singleton before reporting to the BaseCallBack. The instance list fields
 * hold the same list objects that are put into that global cache. Server rejections go to
 * onFailure, with status 400 passing the server's msg through in the send and buy methods. Parse
 * exceptions and transport errors go to onError.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物面板Model
 */
public class GiftSendToUserDialogModel {

    //普通礼物列表
    private List<SoulGiftEntity> soulGiftEntityList = new ArrayList<>();

    /**
     * 获取该用户的礼物列表
     *
     * @param baseCallBack
     */
    public void getGiftConfig(final BaseCallBack<List<SoulGiftEntity>> baseCallBack) {
        // Requires a logged-in user, because the uid is read straight from userInfoEntity before
        // the request is built.
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());

        ClientHttpUtils.httpPost(Constant.queryGift, param, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"礼物数据：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Both conditions must hold. If the response lacks "msg" or "status", Gson's
                    // get returns null, the chained call throws, and control lands in the catch,
                    // so onError is called rather than onFailure.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        // A data value that is JSON null, an array or a primitive goes to
                        // onFailure instead of being parsed.
                        if (jsonObject.get("data").isJsonObject()) {
                            // The arrays giftStores, giftBacks and giftMagic are parsed, then icon
                            // and silver. A missing key throws at that point. Because the magic
                            // list field is assigned before the balances are read, a missing icon
                            // key leaves that field updated while the other lists and the global
                            // cache keep their old values.
                            JsonObject jsonObjectGiftList = jsonObject.get("data").getAsJsonObject();
                            //普通礼物列表
                            List<SoulGiftEntity> soulGiftEntityLists = GsonUtils.gson.fromJson(jsonObjectGiftList.get("giftStores").getAsJsonArray(), new TypeToken<List<SoulGiftEntity>>() {
                            }.getType());
                            //背包礼物列表
                            List<SoulGiftEntity> packageGiftEntityList = GsonUtils.gson.fromJson(jsonObjectGiftList.get("giftBacks").getAsJsonArray(), new TypeToken<List<SoulGiftEntity>>() {
                            }.getType());

                            //魔法礼物列表
                            magicGiftEntityList = GsonUtils.gson.fromJson(jsonObjectGiftList.get("giftMagic").getAsJsonArray(), new TypeToken<List<SoulGiftEntity>>() {
                            }.getType());

                            //获取该用户当前的金钱 点数
                            RuntimeVariableUtils.getInstace().currentMyCoins = jsonObjectGiftList.get("icon").getAsDouble();
                            RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObjectGiftList.get("silver").getAsDouble();

                            // The instance fields are swapped in only after every key above was
                            // read. The same list objects then go into the global cache, so
                            // in-place edits made through either reference are visible through
                            // both.
                            soulGiftEntityList = soulGiftEntityLists;
                            // The qualified form is needed because a local variable of the same
                            // name shadows the field.
                            GiftSendToUserDialogModel.this.packageGiftEntityList = packageGiftEntityList;
                            //用个全局缓存，记录普通礼物、背包礼物和魔法礼物数据
                            RuntimeVariableUtils.getInstace().soulGiftEntityList = soulGiftEntityList;
                            RuntimeVariableUtils.getInstace().packageGiftEntityList = packageGiftEntityList;
                            RuntimeVariableUtils.getInstace().magicGiftEntityList = magicGiftEntityList;
                            // Only the ordinary list reaches the caller. The package and magic
                            // lists are reachable afterwards only through the fields and the
                            // global cache.
                            baseCallBack.onSuccess(soulGiftEntityList);
                        } else {
                            af.e(new Object[]{"礼物数据：不是json"});
                            baseCallBack.onFailure("礼物数据获取失败");
                        }
                    } else {
                        // Any other combination, including status 400, gets the generic message
                        // here. The send methods instead pass the server's msg through on 400.
                        baseCallBack.onFailure("礼物数据获取失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"礼物数据异常" + e.toString()});
                    // Parse and shape errors are reported through onError with the same text that
                    // onFailure uses above, so callers can tell the two paths apart only by which
                    // method fires.
                    baseCallBack.onError("礼物数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A transport-level error gets its own message, distinct from the parse-failure
                // text.
                baseCallBack.onError("礼物系统维护中");
            }
        });
    }


    //聊天大厅礼物列表
    private List<SoulGiftEntity> hallGiftEntityList = new ArrayList<>();

    /**
     * 获取该用户的大厅礼物列表
     *
     * @param baseCallBack
     */
    public void getHallGiftConfig(final BaseCallBack<List<SoulGiftEntity>> baseCallBack) {
        Map<String, String> param = new HashMap<>();
        // Same uid-only request as getGiftConfig, but posted to the hall endpoint.
        param.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());

        ClientHttpUtils.httpPost(Constant.queryHall, param, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"礼物数据：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Unlike getGiftConfig, only status is checked. A response without "msg" does
                    // not throw here, and a 200 with any msg counts as success.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").isJsonObject()) {
                            // Reads data.hall plus the icon and silver balances. The coin balance
                            // is written before silver is read, so a missing silver key leaves
                            // coins updated and the hall list unchanged.
                            JsonObject jsonObjectGiftList = jsonObject.get("data").getAsJsonObject();
                            //大厅礼物列表
                            List<SoulGiftEntity> soulGiftEntityLists = GsonUtils.gson.fromJson(jsonObjectGiftList.get("hall").getAsJsonArray(), new TypeToken<List<SoulGiftEntity>>() {
                            }.getType());
                            //获取该用户当前的金钱 点数
                            RuntimeVariableUtils.getInstace().currentMyCoins = jsonObjectGiftList.get("icon").getAsDouble();
                            RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObjectGiftList.get("silver").getAsDouble();
                            // The field and the global cache share one list instance, which is
                            // also the one handed to the callback.
                            hallGiftEntityList = soulGiftEntityLists;
                            //用个全局缓存，记录大厅礼物数据
                            RuntimeVariableUtils.getInstace().hallGiftEntityList = hallGiftEntityList;
                            baseCallBack.onSuccess(hallGiftEntityList);
                        } else {
                            af.e(new Object[]{"礼物数据：不是json"});
                            baseCallBack.onFailure("礼物数据获取失败");
                        }
                    } else {
                        baseCallBack.onFailure("礼物数据获取失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"礼物数据异常" + e.toString()});
                    baseCallBack.onError("礼物数据获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("礼物系统维护中");
            }
        });
    }


    /**
     * 赠送普通礼物：用金钱币
     *
     * @param giftCount      赠送数量
     * @param type           赠送来源
     * @param talkerUID      赠送给谁的UID
     * @param soulGiftEntity 所赠送礼物的实体对象
     * @param baseCallBack
     */
    public void sendGift(final int giftCount, final String type, final String talkerUID, final SoulGiftEntity soulGiftEntity, final BaseCallBack<SendGiftEntity> baseCallBack) {
        // Numbers become strings by concatenation: giftCount 3 is sent as "3", and the gift id is
        // sent as its decimal text. No client-side range check is made, so a zero or negative
        // count is posted as is.
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        param.put("targetuid", talkerUID);
        param.put("giftId", soulGiftEntity.getGiftId() + "");
        param.put("count", giftCount + "");
        param.put("from", type);

        // buyMagicGift and sendHallGift post to this same endpoint with the same parameters. The
        // methods differ only in how they read and cache the response.
        ClientHttpUtils.httpPost(Constant.buyGiftWithIcon, param, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"赠送礼物数据：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // For example, status 200 with msg "fail" fails this test, is not 400, and
                    // falls through to the generic failure at the end.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").isJsonObject()) {
                            JsonObject jsonObjectGiftList = jsonObject.get("data").getAsJsonObject();
                            //获取该用户当前的金钱 点数
                            RuntimeVariableUtils.getInstace().currentMyCoins = jsonObjectGiftList.get("icon").getAsDouble();
                            // The balances are written first, so the call check further down runs
                            // after the cached values already reflect this send.
                            RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObjectGiftList.get("silver").getAsDouble();

                            //从json中获取对方的收益
                            Double targetIconIncomDouble = jsonObjectGiftList.get("targetIconIncom").getAsDouble();
                            // The entity is built from the caller's gift object, the requested
                            // count and the income the server reports for the recipient. It is
                            // stored globally as the latest send and also returned.
                            SendGiftEntity sendGiftEntity = new SendGiftEntity(soulGiftEntity, giftCount, targetIconIncomDouble);
                            RuntimeVariableUtils.getInstace().sendGiftEntity = sendGiftEntity;

                            // The type is matched by substring, so any type containing "free"
                            // takes this branch. In that case data.count is read even when the
                            // global package list is null, so a missing count key throws before
                            // the list check.
                            if (soulGiftEntity.getType().contains("free")){
                                //免费礼包
                                int realCountGift = jsonObjectGiftList.get("count").getAsInt();//真正的数量
                                // If the package list was never loaded, the new count is dropped.
                                // If no entry has the same gift id, nothing changes, and the break
                                // stops after the first matching entry.
                                if (null != RuntimeVariableUtils.getInstace().packageGiftEntityList) {
                                    for (int i = 0; i < RuntimeVariableUtils.getInstace().packageGiftEntityList.size(); i++) {
                                        //找到背包中对应的礼物
                                        if (RuntimeVariableUtils.getInstace().packageGiftEntityList.get(i).getGiftId() == soulGiftEntity.getGiftId()) {
                                            //直接修改值
                                            RuntimeVariableUtils.getInstace().packageGiftEntityList.get(i).setCount(realCountGift);
                                            break;
                                        }
                                    }
                                }
                            }

                            // Both the runtime flag and the call state must be true. Otherwise no
                            // call-related refresh happens after a purchase.
                            if (RuntimeVariableUtils.getInstace().IsItOnThePhone && VoiceCallUtils.getInstance().isCalling) {
                                //通话中刷新倒计时的金钱
                                VoiceCallUtils.getInstance().checkMoneyIsEditGift();
                            }
                            // The checks run in order free, icon, silver, and the first match
                            // wins. A type containing both "free" and "icon" records only the free
                            // event, and a type containing none of the three records no event.
                            if (soulGiftEntity.getType().contains("free")){//免费礼包
                                PublicFunction.getIstance().eventAdd("免费礼物赠送","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            }else if (soulGiftEntity.getType().contains("icon")){//普通金币币礼物
                                PublicFunction.getIstance().eventAdd("金币币礼物赠送","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            }else if (soulGiftEntity.getType().contains("silver")){//银币礼物
                                PublicFunction.getIstance().eventAdd("银币礼物赠送","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            }
                            // The success callback fires only after the balances, the last-send
                            // cache and any package count have been updated.
                            baseCallBack.onSuccess(sendGiftEntity);
                        } else {
                            baseCallBack.onFailure("礼物赠送失败");
                        }
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        // Status 400 forwards the server's own msg text to the caller. The msg key
                        // must still exist, because the first condition above already read it.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    } else {
                        // Covers any status other than 200 and 400, and a 200 whose msg is not
                        // "OK".
                        baseCallBack.onFailure("礼物赠送失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"礼物数据异常" + e.toString()});
                    // Any exception while parsing, including a missing key or a null type on the
                    // gift entity, ends here.
                    baseCallBack.onError("礼物赠送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("礼物赠送失败");
            }
        });
    }

    //魔法礼物列表
    private List<SoulGiftEntity> magicGiftEntityList = new ArrayList<>();

    //背包礼物列表
    private List<SoulGiftEntity> packageGiftEntityList = new ArrayList<>();


    /**
     * 购买魔法礼物
     * @param giftCount
     * @param type 赠送来源
     * @param talkerUID
     * @param soulGiftEntity
     * @param baseCallBack
     */
    public void buyMagicGift(final int giftCount, final String type, final String talkerUID, final SoulGiftEntity soulGiftEntity, final BaseCallBack<Integer> baseCallBack) {
        // The parameters and endpoint are identical to sendGift, so the server sees the same
        // request shape for a purchase and a send.
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        param.put("targetuid", talkerUID);
        param.put("giftId", soulGiftEntity.getGiftId() + "");
        param.put("count", giftCount + "");
        param.put("from", type);

        ClientHttpUtils.httpPost(Constant.buyGiftWithIcon, param, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"购买魔法礼物数据：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Only status is checked, so a 200 with any msg is treated as success.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").isJsonObject()) {
                            JsonObject jsonObjectGiftList = jsonObject.get("data").getAsJsonObject();
                            //获取该用户当前的金钱 点数
                            RuntimeVariableUtils.getInstace().currentMyCoins = jsonObjectGiftList.get("icon").getAsDouble();
                            RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObjectGiftList.get("silver").getAsDouble();

                            // The whole package list is replaced with a fresh object taken from
                            // giftBacks, and it is also put into the global cache. Anything still
                            // holding the previous list will not see later in-place count edits.
                            packageGiftEntityList = GsonUtils.gson.fromJson(jsonObjectGiftList.get("giftBacks").getAsJsonArray(), new TypeToken<List<SoulGiftEntity>>() {
                            }.getType());
                            //用个全局缓存，记录背包礼物数据
                            RuntimeVariableUtils.getInstace().packageGiftEntityList = packageGiftEntityList;

                            // This refresh runs after both balances and the package list were
                            // replaced.
                            if (RuntimeVariableUtils.getInstace().IsItOnThePhone && VoiceCallUtils.getInstance().isCalling) {
                                //通话中刷新倒计时的金钱
                                VoiceCallUtils.getInstance().checkMoneyIsEditGift();
                            }
                            //魔法礼物购买后剩下的数量
                            int count = jsonObjectGiftList.get("count").getAsInt();
                            // The caller receives a plain integer instead of a SendGiftEntity, and
                            // the global last-send entry is left untouched by a purchase.
                            baseCallBack.onSuccess(count);
                        } else {
                            baseCallBack.onFailure("魔法礼物购买失败");
                        }
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        // The server's msg is passed through as-is for status 400.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    } else {
                        baseCallBack.onFailure("魔法礼物购买失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"礼物数据异常" + e.toString()});
                    // Every failure path in this method reports the same purchase-failed text,
                    // whether it is a rejection, a parse error or a transport error.
                    baseCallBack.onError("魔法礼物购买失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("魔法礼物购买失败");
            }
        });
    }


    /**
     * 赠送背包礼物
     *
     * @param soulGiftEntity 所赠送礼物的实体对象
     * @param giftCount      赠送数量
     * @param talkerUID      赠送给谁的UID
     * @param baseCallBack
     */
    public void sendPackageGift(final SoulGiftEntity soulGiftEntity, final int giftCount, final String talkerUID, final BaseCallBack<SendGiftEntity> baseCallBack) {
        // No "from" parameter is sent, and the endpoint differs from the coin-based sends. This
        // method never reads icon or silver, so the cached balances stay as they were and no call
        // refresh happens.
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        param.put("targetuid", talkerUID);
        param.put("giftId", soulGiftEntity.getGiftId() + "");
        param.put("count", giftCount + "");

        ClientHttpUtils.httpPost(Constant.sendGiftInBackage, param, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"赠送背包礼物数据：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success is judged on status alone, as in buyMagicGift.
                    if (jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").isJsonObject()) {
                            JsonObject jsonObjectGiftList = jsonObject.get("data").getAsJsonObject();

                            //从json中获取对方的收益
                            Double targetIconIncomDouble = jsonObjectGiftList.get("targetIconIncom").getAsDouble();

                            // The full package list from giftBacks replaces both the field and the
                            // global cache. It is read after targetIconIncom, so a missing income
                            // key leaves the old list in place.
                            packageGiftEntityList = GsonUtils.gson.fromJson(jsonObjectGiftList.get("giftBacks").getAsJsonArray(), new TypeToken<List<SoulGiftEntity>>() {
                            }.getType());
                            //用个全局缓存，记录背包礼物数据
                            RuntimeVariableUtils.getInstace().packageGiftEntityList = packageGiftEntityList;

                            // The count is the one the caller requested, not a value taken from
                            // the response.
                            SendGiftEntity sendGiftEntity = new SendGiftEntity(soulGiftEntity, giftCount, targetIconIncomDouble);
                            RuntimeVariableUtils.getInstace().sendGiftEntity = sendGiftEntity;
                            baseCallBack.onSuccess(sendGiftEntity);
                        } else {
                            // All non-400 failures, parse errors and transport errors in this
                            // method share one retry message.
                            baseCallBack.onFailure("网络延迟，请重试");
                        }
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    } else {
                        baseCallBack.onFailure("网络延迟，请重试");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"礼物数据异常" + e.toString()});
                    baseCallBack.onError("网络延迟，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("网络延迟，请重试");
            }
        });
    }


    /**
     * 赠送大厅礼物：用金钱币
     *
     * @param giftCount      赠送数量
     * @param type           赠送来源
     * @param talkerUID      赠送给谁的UID
     * @param soulGiftEntity 所赠送礼物的实体对象
     * @param baseCallBack
     */
    public void sendHallGift(final int giftCount, final String type, final String talkerUID, final SoulGiftEntity soulGiftEntity, final BaseCallBack<SendGiftEntity> baseCallBack) {
        // Uses the same request as sendGift. The response handling skips the free-gift count
        // update, the call refresh and the event recording.
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        param.put("targetuid", talkerUID);
        param.put("giftId", soulGiftEntity.getGiftId() + "");
        param.put("count", giftCount + "");
        param.put("from", type);

        ClientHttpUtils.httpPost(Constant.buyGiftWithIcon, param, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"大厅赠送礼物数据：" + response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Both msg "OK" and status 200 are required, as in sendGift.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data").isJsonObject()) {
                            JsonObject jsonObjectGiftList = jsonObject.get("data").getAsJsonObject();
                            //获取该用户当前的金钱 点数
                            RuntimeVariableUtils.getInstace().currentMyCoins = jsonObjectGiftList.get("icon").getAsDouble();
                            RuntimeVariableUtils.getInstace().currentMySilverCoin = jsonObjectGiftList.get("silver").getAsDouble();

                            //从json中获取对方的收益
                            Double targetIconIncomDouble = jsonObjectGiftList.get("targetIconIncom").getAsDouble();
                            // The result is stored as the latest send in the global cache before
                            // it is handed to the caller.
                            SendGiftEntity sendGiftEntity = new SendGiftEntity(soulGiftEntity, giftCount, targetIconIncomDouble);
                            RuntimeVariableUtils.getInstace().sendGiftEntity = sendGiftEntity;
                            baseCallBack.onSuccess(sendGiftEntity);
                        } else {
                            baseCallBack.onFailure("礼物赠送失败");
                        }
                    } else if (jsonObject.get("status").getAsInt() == 400) {
                        // A 400 response forwards the server's msg text.
                        baseCallBack.onFailure(jsonObject.get("msg").getAsString());
                    } else {
                        baseCallBack.onFailure("礼物赠送失败");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{"礼物数据异常" + e.toString()});
                    // Exceptions from missing keys or malformed data are reported through onError
                    // with the generic send-failed text.
                    baseCallBack.onError("礼物赠送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                baseCallBack.onError("礼物赠送失败");
            }
        });
    }
}
