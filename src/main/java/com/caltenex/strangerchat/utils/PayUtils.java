/*
 * Places payment orders with the app's server for WeChat Pay and Alipay, then starts the
 * client-side payment from what the server returns. Each order method builds a string map from
 * several parts: the logged-in user's uid, the amount, the ip, channel and version held by the
 * RuntimeVariableUtils singleton, and request fields chosen from a PAY_SUBJECT. It posts the map
 * to Constant.weixinpay or Constant.alipay and reports the outcome through a BaseCallBack. When
 * the server accepts an order, the subject is written to the shared
 * RuntimeVariableUtils.currentPayType field before onSuccess runs. goWXPay takes the PayEntity a
 * WeChat order delivers, and goZFBPay takes the order string an Alipay order delivers.
 */
package com.caltenex.strangerchat.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * The order methods return nothing. Whatever outcome they produce reaches the caller only through
 * the BaseCallBack it passed in, as onSuccess, onFailure or onError. A NullPointerException or
 * NumberFormatException raised while the map is being built propagates straight out of the method
 * instead.
 */
public class PayUtils {
    /**
     * Order subjects. Each switch turns a subject into server fields. The VIP terms become type
     * PayVip with vipDate 1, 3, 6, 12 or 0.5. The single purchases become type img, video, person,
     * photo, filter or sendDating. The fixed coin packs become PayIcon with an icon count.
     * PAY_VIP, BLACK_VIP, BUY_5000_COIN and BUY_RED_VIDEO have no case in any switch here, so they
     * only get through methods that set type themselves.
     */
    public enum PAY_SUBJECT {
        PAY_VIP, HALF_VIP, ONE_MONTH_VIP, THREE_MONTH_VIP, HALF_YEAR_VIP, ONE_YEAR_VIP, BLACK_VIP, BUY_REDPACKAGE_PHOTO, BUY_REDPACKAGE_VIDEO, BUY_CAT_USER_INFO, BUY_PAY_ALBUM, FILTER_USER, SEND_POST, BUY_GOLD_COINS, BUY_60_COIN, BUY_300_COIN, BUY_800_COIN, BUY_1300_COIN, BUY_2000_COIN, BUY_5000_COIN, BUY_RED_VIDEO
    }

    /**
     * Read only by goWXPay, which hands it to the WeChat pay builder. None of the order methods
     * use it.
     */
    Context context;
    private String subject = "";
    private String money = "";

    /**
     * Only stores the context, so creating an instance starts no request and no SDK call.
     */
    public PayUtils(Context context) {
        this.context = context;
    }

    /**
     * Places a WeChat order for a VIP term, a single purchase or a fixed coin pack. The user must
     * be logged in: userInfoEntity.getUid() is read first, and a null entity throws before
     * anything is sent. payTerminal goes out under the key subject and iconId under the key aid.
     * On an accepted reply, the data object of the JSON reply is mapped onto PayEntity and handed
     * to onSuccess.
     */
    public void getWXPayInfo(String payMoney, String payTerminal, String iconId, PAY_SUBJECT type, final BaseCallBack<PayEntity> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        af.e("下单参数1：" + params);
        // When c.b() returns true, the amount is sent exactly as passed. Otherwise it is parsed as
        // a double and multiplied by 100, and String.valueOf keeps the trailing .0: "12" becomes
        // "1200.0" and "0.5" becomes "50.0". A null or non-numeric payMoney throws from
        // Double.parseDouble at this point, before any request.
        if (c.b()) {
            params.put("money", payMoney);
        } else {
            params.put("money", String.valueOf(100 * Double.parseDouble(payMoney)));
        }
        af.e("下单参数2：" + params);
        // These values are read from the singleton at call time, and the HashMap stores whatever
        // they hold, including null.
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);

        af.e("下单参数3：" + params);
        // A null type throws NullPointerException at the switch itself. Every case writes type;
        // only the VIP and coin cases add a second field.
        switch (type) {
            case ONE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "1");
                break;
            case THREE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "3");
                break;
            case HALF_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "6");
                break;
            case ONE_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "12");
                break;
            case HALF_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "0.5");
                break;
            case BUY_REDPACKAGE_PHOTO:
                params.put("type", "img");
                break;
            case BUY_REDPACKAGE_VIDEO:
                params.put("type", "video");
                break;
            case BUY_CAT_USER_INFO:
                params.put("type", "person");
                break;
            case BUY_PAY_ALBUM:
                params.put("type", "photo");
                break;
            case FILTER_USER:
                params.put("type", "filter");
                break;
            case SEND_POST:
                params.put("type", "sendDating");
                break;
            case BUY_60_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "60");
                break;
            case BUY_300_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "300");
                break;
            case BUY_800_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "800");
                break;
            case BUY_1300_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "1300");
                break;
            case BUY_2000_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "2000");
                break;
            // Subjects with no case end the method here, with no request and no call on
            // payInfoCallBack. For this method those are PAY_VIP, BLACK_VIP, BUY_GOLD_COINS,
            // BUY_5000_COIN and BUY_RED_VIDEO.
            default:
                return;
        }
        // channelName and version are added only after the switch, so only subjects that passed it
        // send them.
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        af.e("下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.weixinpay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    // Any exception while reading the reply is caught below and reported through
                    // onError, not onFailure. That includes unparseable JSON, a missing msg or
                    // status, and a data member that is absent or not an object. An exception
                    // thrown inside the caller's own onSuccess is caught the same way, and onError
                    // then follows it.
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    // Both tests must hold: msg must equal the server's WeChat success text
                    // exactly, and status must be 1. A reply that parses but fails either test
                    // goes to onFailure with the order-failed text.
                    if (jsonObject.get("msg").getAsString().equals("微信统一订单下单成功") && jsonObject.get("status").getAsInt() == 1) {
                        // The subject goes into shared state first, so it is already set by the
                        // time onSuccess runs.
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        PayEntity payInfoEntity = GsonUtils.returnEntity(jsonObject.getAsJsonObject("data").getAsJsonObject(), PayEntity.class);
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * WeChat order for the black VIP, with type PayBlackVip and vipDate 12 fixed. The type
     * argument is never sent; it is only stored in currentPayType on success. With no switch here,
     * no subject makes this method return early.
     */
    public void getBlackVipWXPayInfo(String payMoney, String payTerminal, String iconId, PAY_SUBJECT type, final BaseCallBack<PayEntity> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        af.e("下单参数1：" + params);
        // Same amount rule as getWXPayInfo: the raw string when c.b() is true, otherwise the
        // parsed value times 100.
        if (c.b()) {
            params.put("money", payMoney);
        } else {
            params.put("money", String.valueOf(100 * Double.parseDouble(payMoney)));
        }
        af.e("下单参数2：" + params);
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);

        af.e("下单参数3：" + params);
        // These two fields are the same for every call; nothing in the arguments changes them.
        params.put("type", "PayBlackVip");
        params.put("vipDate", "12");
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        af.e("下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.weixinpay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    // Same acceptance test as getWXPayInfo. The caller gets a PayEntity shaped for
                    // goWXPay.
                    if (jsonObject.get("msg").getAsString().equals("微信统一订单下单成功") && jsonObject.get("status").getAsInt() == 1) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        PayEntity payInfoEntity = GsonUtils.returnEntity(jsonObject.getAsJsonObject("data").getAsJsonObject(), PayEntity.class);
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * Same as getWXPayInfo with one more field. The userId argument names a second user, while the
     * userId key still carries the logged-in uid.
     */
    public void getUserDetailsWXPayInfo(String payMoney, String payTerminal, String iconId, PAY_SUBJECT type, String userId, final BaseCallBack<PayEntity> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        af.e("下单参数1：" + params);
        if (c.b()) {
            params.put("money", payMoney);
        } else {
            params.put("money", String.valueOf(100 * Double.parseDouble(payMoney)));
        }
        af.e("下单参数2：" + params);
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);
        // The argument goes under targetuid so it does not overwrite the buyer's uid put under
        // userId above.
        params.put("targetuid", userId);
        switch (type) {
            case ONE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "1");
                break;
            case THREE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "3");
                break;
            case HALF_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "6");
                break;
            case ONE_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "12");
                break;
            case HALF_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "0.5");
                break;
            case BUY_REDPACKAGE_PHOTO:
                params.put("type", "img");
                break;
            case BUY_REDPACKAGE_VIDEO:
                params.put("type", "video");
                break;
            case BUY_CAT_USER_INFO:
                params.put("type", "person");
                break;
            case BUY_PAY_ALBUM:
                params.put("type", "photo");
                break;
            case FILTER_USER:
                params.put("type", "filter");
                break;
            case SEND_POST:
                params.put("type", "sendDating");
                break;
            case BUY_60_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "60");
                break;
            case BUY_300_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "300");
                break;
            case BUY_800_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "800");
                break;
            case BUY_1300_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "1300");
                break;
            case BUY_2000_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "2000");
                break;
            // As in getWXPayInfo, unmatched subjects return with no request and no callback.
            default:
                return;
        }
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        af.e("下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.weixinpay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    // Accepted replies also set currentPayType here, so the shared field holds
                    // this subject whichever order method ran last.
                    if (jsonObject.get("msg").getAsString().equals("微信统一订单下单成功") && jsonObject.get("status").getAsInt() == 1) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        PayEntity payInfoEntity = GsonUtils.returnEntity(jsonObject.getAsJsonObject("data").getAsJsonObject(), PayEntity.class);
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * WeChat order where coins are bought with BUY_GOLD_COINS and a caller-given count, instead of
     * the fixed BUY_*_COIN packs. Mind the keys: the iconId argument goes under aid, and
     * goldBagType goes under iconId.
     */
    public void buyGoldWXPayInfo(String payMoney, String iconAmount, String payTerminal, String iconId, PAY_SUBJECT type, String goldBagType, final BaseCallBack<PayEntity> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        af.e("下单参数1：" + params);
        if (c.b()) {
            params.put("money", payMoney);
        } else {
            params.put("money", String.valueOf(100 * Double.parseDouble(payMoney)));
        }
        af.e("下单参数2：" + params);
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);
        // goldBagType, not the iconId argument, fills the iconId key.
        params.put("iconId", goldBagType);
        switch (type) {
            case ONE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "1");
                break;
            case THREE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "3");
                break;
            case HALF_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "6");
                break;
            case ONE_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "12");
                break;
            case HALF_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "0.5");
                break;
            case BUY_REDPACKAGE_PHOTO:
                params.put("type", "img");
                break;
            case BUY_REDPACKAGE_VIDEO:
                params.put("type", "video");
                break;
            case BUY_CAT_USER_INFO:
                params.put("type", "person");
                break;
            case BUY_PAY_ALBUM:
                params.put("type", "photo");
                break;
            case FILTER_USER:
                params.put("type", "filter");
                break;
            case SEND_POST:
                params.put("type", "sendDating");
                break;
            // iconAmount is sent as given, with no parsing or range check, so the server receives
            // whatever string the caller passes.
            case BUY_GOLD_COINS:
                params.put("type", "PayIcon");
                params.put("icon", iconAmount);
                break;
            // Every fixed BUY_*_COIN pack lands here, as does any other unmatched subject. Unlike
            // getWXPayInfo, this method reports them through onFailure before returning, so the
            // caller gets an answer.
            default:
                payInfoCallBack.onFailure("下单失败");
                return;
        }
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        // Always the string false for this method; the other order methods do not send this key.
        params.put("iconAward", "false");
        af.e("下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.weixinpay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    if (jsonObject.get("msg").getAsString().equals("微信统一订单下单成功") && jsonObject.get("status").getAsInt() == 1) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        PayEntity payInfoEntity = GsonUtils.returnEntity(jsonObject.getAsJsonObject("data").getAsJsonObject(), PayEntity.class);
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * WeChat order of type chatVideo for videoId. The type argument is not sent and only ends up
     * in currentPayType on success, so any non-null PAY_SUBJECT is accepted.
     */
    public void getWXPayVideoInfo(String payMoney, String payTerminal, String iconId, String videoId, PAY_SUBJECT type, final BaseCallBack<PayEntity> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        if (c.b()) {
            params.put("money", payMoney);
        } else {
            params.put("money", String.valueOf(100 * Double.parseDouble(payMoney)));
        }
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);
        // type is fixed, so the server tells these orders apart only by videoId.
        params.put("type", "chatVideo");
        params.put("videoId", videoId);
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        af.e("下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.weixinpay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    if (jsonObject.get("msg").getAsString().equals("微信统一订单下单成功") && jsonObject.get("status").getAsInt() == 1) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        PayEntity payInfoEntity = GsonUtils.returnEntity(jsonObject.getAsJsonObject("data").getAsJsonObject(), PayEntity.class);
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * Alipay counterpart of getWXPayInfo, with the same subject fields and the same return without
     * callback for unmatched subjects. A reply counts as accepted when msg is OK and status is
     * 200. The data member is then read as a plain string and handed to onSuccess.
     */
    public void getZFBPayInfo(String payMoney, String payTerminal, String iconId, PAY_SUBJECT type, final BaseCallBack<String> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        af.e("下单参数1：" + params);
        // The amount is not multiplied here. PublicFunction formats it instead, using
        // getDecimalFormat2 when c.b() is true and getReleseDecimalFormat2 otherwise, so the exact
        // text sent depends on those helpers.
        if (c.b()) {
            params.put("money", PublicFunction.getIstance().getDecimalFormat2(payMoney));
        } else {
            params.put("money", PublicFunction.getIstance().getReleseDecimalFormat2(payMoney));
        }
        af.e("下单参数2：" + params);
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);

        switch (type) {
            case ONE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "1");
                break;
            case THREE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "3");
                break;
            case HALF_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "6");
                break;
            case ONE_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "12");
                break;
            case HALF_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "0.5");
                break;
            case BUY_REDPACKAGE_PHOTO:
                params.put("type", "img");
                break;
            case BUY_REDPACKAGE_VIDEO:
                params.put("type", "video");
                break;
            case BUY_CAT_USER_INFO:
                params.put("type", "person");
                break;
            case BUY_PAY_ALBUM:
                params.put("type", "photo");
                break;
            case FILTER_USER:
                params.put("type", "filter");
                break;
            case SEND_POST:
                params.put("type", "sendDating");
                break;
            case BUY_60_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "60");
                break;
            case BUY_300_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "300");
                break;
            case BUY_800_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "800");
                break;
            case BUY_1300_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "1300");
                break;
            case BUY_2000_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "2000");
                break;
            default:
                return;
        }
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        af.e("支付宝下单参数：" + params);

        // The alipay endpoint's reply uses its own success test, not the WeChat one: msg OK
        // together with status 200.
        ClientHttpUtils.httpPost(Constant.alipay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        // getAsString needs data to be a JSON primitive. A missing data member, or
                        // an object in its place, throws and is reported through onError.
                        String payInfoEntity = jsonObject.get("data").getAsString();
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * Alipay twin of getBlackVipWXPayInfo: PayBlackVip with vipDate 12 whatever the subject. The
     * amount formatting and the success test follow getZFBPayInfo.
     */
    public void getZFBPayBlackVipInfo(String payMoney, String payTerminal, String iconId, PAY_SUBJECT type, final BaseCallBack<String> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        af.e("下单参数1：" + params);
        if (c.b()) {
            params.put("money", PublicFunction.getIstance().getDecimalFormat2(payMoney));
        } else {
            params.put("money", PublicFunction.getIstance().getReleseDecimalFormat2(payMoney));
        }
        af.e("下单参数2：" + params);
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);
        // The type argument plays no part in the request; it is only kept in currentPayType once
        // the server accepts.
        params.put("type", "PayBlackVip");
        params.put("vipDate", "12");
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        af.e("支付宝下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.alipay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        String payInfoEntity = jsonObject.get("data").getAsString();
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * Alipay twin of getWXPayVideoInfo: a chatVideo order for videoId, with the subject only
     * stored on success.
     */
    public void getZFBPayVideoInfo(String payMoney, String payTerminal, String iconId, String videoId, PAY_SUBJECT type, final BaseCallBack<String> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        if (c.b()) {
            params.put("money", PublicFunction.getIstance().getDecimalFormat2(payMoney));
        } else {
            params.put("money", PublicFunction.getIstance().getReleseDecimalFormat2(payMoney));
        }
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);
        // Fixed type, as in the WeChat video order; the videoId argument is what identifies the
        // item.
        params.put("type", "chatVideo");
        params.put("videoId", videoId);
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        af.e("支付宝下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.alipay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        String payInfoEntity = jsonObject.get("data").getAsString();
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * Alipay twin of getUserDetailsWXPayInfo. targetuid carries the userId argument alongside the
     * logged-in uid under userId.
     */
    public void getUserDetailsZFBPayInfo(String payMoney, String payTerminal, String iconId, PAY_SUBJECT type, String userId, final BaseCallBack<String> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        af.e("下单参数1：" + params);
        if (c.b()) {
            params.put("money", PublicFunction.getIstance().getDecimalFormat2(payMoney));
        } else {
            params.put("money", PublicFunction.getIstance().getReleseDecimalFormat2(payMoney));
        }
        af.e("下单参数2：" + params);
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);
        // Same placement as the WeChat version, so the two endpoints receive matching keys for
        // this kind of order.
        params.put("targetuid", userId);
        switch (type) {
            case ONE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "1");
                break;
            case THREE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "3");
                break;
            case HALF_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "6");
                break;
            case ONE_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "12");
                break;
            case HALF_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "0.5");
                break;
            case BUY_REDPACKAGE_PHOTO:
                params.put("type", "img");
                break;
            case BUY_REDPACKAGE_VIDEO:
                params.put("type", "video");
                break;
            case BUY_CAT_USER_INFO:
                params.put("type", "person");
                break;
            case BUY_PAY_ALBUM:
                params.put("type", "photo");
                break;
            case FILTER_USER:
                params.put("type", "filter");
                break;
            case SEND_POST:
                params.put("type", "sendDating");
                break;
            case BUY_60_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "60");
                break;
            case BUY_300_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "300");
                break;
            case BUY_800_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "800");
                break;
            case BUY_1300_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "1300");
                break;
            case BUY_2000_COIN:
                params.put("type", "PayIcon");
                params.put("icon", "2000");
                break;
            default:
                return;
        }
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        af.e("支付宝下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.alipay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        String payInfoEntity = jsonObject.get("data").getAsString();
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * Alipay twin of buyGoldWXPayInfo: BUY_GOLD_COINS with iconAmount as the count, goldBagType
     * under iconId, iconAward false, and onFailure for unmatched subjects.
     */
    public void buyGoldZFBPayInfo(String payMoney, String iconAmount, String payTerminal, String iconId, PAY_SUBJECT type, String goldBagType, final BaseCallBack<String> payInfoCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserLoginUtils.getInstance().userInfoEntity.getUid());
        af.e("下单参数1：" + params);
        if (c.b()) {
            params.put("money", PublicFunction.getIstance().getDecimalFormat2(payMoney));
        } else {
            params.put("money", PublicFunction.getIstance().getReleseDecimalFormat2(payMoney));
        }
        af.e("下单参数2：" + params);
        params.put("ip", RuntimeVariableUtils.getInstace().currentIp);
        params.put("subject", payTerminal);
        params.put("aid", iconId);
        // As in buyGoldWXPayInfo, the iconId argument is under aid and goldBagType fills the
        // iconId key.
        params.put("iconId", goldBagType);
        switch (type) {
            case ONE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "1");
                break;
            case THREE_MONTH_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "3");
                break;
            case HALF_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "6");
                break;
            case ONE_YEAR_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "12");
                break;
            case HALF_VIP:
                params.put("type", "PayVip");
                params.put("vipDate", "0.5");
                break;
            case BUY_REDPACKAGE_PHOTO:
                params.put("type", "img");
                break;
            case BUY_REDPACKAGE_VIDEO:
                params.put("type", "video");
                break;
            case BUY_CAT_USER_INFO:
                params.put("type", "person");
                break;
            case BUY_PAY_ALBUM:
                params.put("type", "photo");
                break;
            case FILTER_USER:
                params.put("type", "filter");
                break;
            case SEND_POST:
                params.put("type", "sendDating");
                break;
            case BUY_GOLD_COINS:
                params.put("type", "PayIcon");
                params.put("icon", iconAmount);
                break;
            // Reports unmatched subjects, including the fixed coin packs, instead of returning
            // without a word.
            default:
                payInfoCallBack.onFailure("下单失败");
                return;
        }
        params.put("channelName", RuntimeVariableUtils.getInstace().currentChannel);
        params.put("version", RuntimeVariableUtils.getInstace().currentVersion);
        params.put("iconAward", "false");
        af.e("支付宝下单参数：" + params);

        ClientHttpUtils.httpPost(Constant.alipay, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> body) {
                try {
                    af.e(body.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(body.body());
                    // An accepted reply yields the order string that goZFBPay passes on to
                    // PayTask.payV2.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        RuntimeVariableUtils.getInstace().currentPayType = type;
                        String payInfoEntity = jsonObject.get("data").getAsString();
                        payInfoCallBack.onSuccess(payInfoEntity);
                    } else {
                        payInfoCallBack.onFailure("下单失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    payInfoCallBack.onError("下单失败");
                }
            }

            @Override
            public void onError(Response<String> body) {
                payInfoCallBack.onError("请检查网络");
            }

        });
    }

    /**
     * Starts WeChat Pay from a PayEntity issued by the server; a null entity throws on the first
     * getter. Partner id, prepay id, nonce, timestamp and sign are passed through unchanged. The
     * package value is the fixed Sign=WXPay that WeChat's app payment uses. Constant.APPID serves
     * both as the request app id and as the second argument to toWXPayNotSign, along with the
     * context given to the constructor.
     */
    public void goWXPay(PayEntity payInfoEntity) {
        new WXPayUtils.WXPayBuilder().setAppId(Constant.APPID)
                .setPartnerId(payInfoEntity.getPartnerId())
                .setPrepayId(payInfoEntity.getPrepayId())
                .setNonceStr(payInfoEntity.getNonceStr())
                .setTimeStamp(payInfoEntity.getTimeStamp())
                .setPackageValue("Sign=WXPay")
                .setSign(payInfoEntity.getSign())
                .build().toWXPayNotSign(context, Constant.APPID);
    }

    /**
     * 支付宝支付，结果通过 mHandler 以 what = 10051 回传
     */
    public void goZFBPay(final String orderInfo, final Handler mHandler, final Activity activity) {
        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a thread of its own.
        // The caller learns the result only through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is built on the given activity. orderInfo goes to payV2 unchanged, which
                // is why the Alipay order methods deliver the raw data string.
                PayTask alipay = new PayTask(activity);
                // The true argument asks the SDK to show its loading view. The call returns the
                // result map only after the user completes or leaves the payment.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                af.e("支付宝下单回调：" + GsonUtils.toJson(result));
                // The raw result map is put in msg.obj, so the handler must cast it back to
                // Map<String, String>. sendMessage queues it on the handler's own looper, so the
                // result is handled on that thread rather than on payThread.
                Message msg = new Message();
                msg.what = 10051;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // start returns at once, so goZFBPay finishes long before the payment does.
        payThread.start();
    }

}
