/*
 * Drives the voice-call screen: it checks whether a call may start, fetches a call token, uploads
 * a rating, loads coin prices and tags, and starts coin purchases. Each request goes through
 * SendVoiceCallModel or PayUtils with a BaseCallBack, and results reach the view only while
 * isViewAttached() is true; otherwise they are dropped. A purchase branches on pay type. The
 * Alipay path hands mHandler to PayUtils, and a successful payment message on that handler adds
 * the bought coins to the shared RuntimeVariableUtils balance. During a live call it also asks
 * VoiceCallUtils to recheck the balance.
 */
package com.caltenex.strangerchat.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.MikeBuyCoinEntity;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.PayResult;
import com.caltenex.strangerchat.model.SendVoiceCallModel;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.view.aviewinterface.SendVoiceCallView;

import java.util.List;
import java.util.Map;

public class SendVoiceCallPresenter extends BaseContextPresenter<SendVoiceCallView> {

    /**
     * One model instance serves every request this presenter makes.
     */
    private SendVoiceCallModel sendVoiceCallModel = new SendVoiceCallModel();

    //检查是否能连麦
    public void checkConnect(String targetId) {
        sendVoiceCallModel.checkConnect(targetId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if(isViewAttached()){
                    // Only the exact reply "可连麦" lets the call go on; any other successful text is
                    // treated as a refusal reason, shown as a tip, and the screen is told to exit.
                    if(response.equals("可连麦")){
                        getView().continuousWheat();
                    }else{
                        getView().showMessageTips(response);
                        getView().wheatCatchExit();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failure and error end the same way as a refusal: the message is shown, then
                // wheatCatchExit() is called.
                if(isViewAttached()){
                    getView().showMessageTips(errorMsg);
                    getView().wheatCatchExit();
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().showMessageTips(error);
                    getView().wheatCatchExit();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //    获取连麦Token
    public void getToken(String uid, String targetId) {
        // On success the token is passed straight to the view; both failure paths call
        // tokenFail(), so the view only has two outcomes to handle.
        sendVoiceCallModel.getToken(uid, targetId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                if (isViewAttached()) {
                    getView().tokenSuccess(token);
                }
            }

            // A failure is reported like an error: the message is shown and tokenFail() is called.
            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMsg);
                    getView().tokenFail();
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showMessageTips(error);
                    getView().tokenFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
     * 评论分数
     * targetId ---- 目标id
     * score ---- 分数
     *
     * */
    public void uploadTheScore(String targetId, String score) {
        // Validation runs before any loading indicator is shown, so an early return leaves no
        // spinner. showCommentScore() re-opens the rating input so the user can retry; null and ""
        // are both rejected.
        if (targetId == null || targetId.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("目标ID为空");
                getView().showCommentScore();
            }
            return;
        }
        if (score == null || score.equals("")) {
            if (isViewAttached()) {
                getView().showCommentScore();
                getView().showMessageTips("评分为空");
            }
            return;
        }
        //评论
        if (isViewAttached()) {
            // Loading is shown only once both checks pass, and each callback below hides it again.
            getView().showLoading();
        }
        sendVoiceCallModel.uploadTheScore(targetId, score, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // On success the hosting screen is closed; getContext() must be an Activity
                    // for this cast to work.
                    getView().showMessageTips("已评分");
                    ((Activity) getContext()).finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failure keeps the screen open and shows the score input again, so the rating can
                // be resubmitted.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                    getView().showCommentScore();
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                    getView().showCommentScore();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Failure and error only show a tip; this request shows no loading indicator.
     */
    public void getCoinsData() {
        sendVoiceCallModel.getCoinPrice(new BaseCallBack<List<CoinEntity>>() {
            @Override
            public void onSuccess(List<CoinEntity> response) {
                if (isViewAttached()) {
                    getView().getCoinsSuccess();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMsg);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A null entity returns at once with no UI change. Otherwise loading is shown and getPayType()
     * picks the provider: 10002 is Alipay and 10001 is WeChat, as the inline comments say. Any
     * other value only hides loading again.
     */
    public void goPayBuyCoins(MikeBuyCoinEntity mikeBuyCoinEntity) {
        if (mikeBuyCoinEntity == null) return;
        if (isViewAttached()) {
            getView().showLoading();
        }
        //购买MIKE币
        PayUtils.PAY_SUBJECT pay_subject = PayUtils.PAY_SUBJECT.BUY_GOLD_COINS;
        if (pay_subject == null) {
            getView().showLoading();
            getView().showMessageTips("数据异常");
            return;
        }
        // The Alipay path later casts this same context to SendVoiceCallActivity, so Alipay
        // purchases need the presenter to be attached to that activity.
        PayUtils payUtils = new PayUtils(getContext());
        if (mikeBuyCoinEntity.getPayType() == 10002) {
//            支付宝支付
            af.e("选择了支付宝支付-------------" + mikeBuyCoinEntity);
            // The arguments are the price, the coin amount from getIcon(), a subject text built as
            // "购买" + amount + "金币", the logged-in uid, BUY_GOLD_COINS and the coin id. toString()
            // is called on the price, amount and id, so each must be non-null.
            payUtils.buyGoldZFBPayInfo(mikeBuyCoinEntity.getCoinEntity().getMoney().toString(), mikeBuyCoinEntity.getCoinEntity().getIcon().toString(), "购买" + mikeBuyCoinEntity.getCoinEntity().getIcon() + "金币", UserLoginUtils.getInstance().userInfoEntity.getUid(), pay_subject, mikeBuyCoinEntity.getCoinEntity().getIconId().toString(), new BaseCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    // The order string returned by buyGoldZFBPayInfo goes to goZFBPay together
                    // with mHandler, so the payment outcome is handled in mHandler and not in this
                    // callback.
                    payUtils.goZFBPay(response, mHandler, (SendVoiceCallActivity) getContext());
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (isViewAttached()) {
                        getView().showMessageTips(errorMsg);
                        getView().hideLoading();
                    }
                }

                @Override
                public void onError(String error) {
                    if (isViewAttached()) {
                        getView().showMessageTips(error);
                        getView().hideLoading();
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } else if (mikeBuyCoinEntity.getPayType() == 10001) {
//            微信支付
            af.e("选择了微信支付-------------" + mikeBuyCoinEntity);
            payUtils.buyGoldWXPayInfo(mikeBuyCoinEntity.getCoinEntity().getMoney().toString(), mikeBuyCoinEntity.getCoinEntity().getIcon().toString(), "购买" + mikeBuyCoinEntity.getCoinEntity().getIcon() + "金币", UserLoginUtils.getInstance().userInfoEntity.getUid(), pay_subject, mikeBuyCoinEntity.getCoinEntity().getIconId().toString(), new BaseCallBack<PayEntity>() {
                @Override
                public void onSuccess(PayEntity response) {
                    payUtils.goWXPay(response);
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (isViewAttached()) {
                        getView().showMessageTips(errorMsg);
                        getView().hideLoading();
                    }
                }

                @Override
                public void onError(String error) {
                    if (isViewAttached()) {
                        getView().showMessageTips(error);
                        getView().hideLoading();
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // For an unknown pay type nothing is requested; only the spinner shown above is
            // cleared.
            if (isViewAttached()) {
                getView().hideLoading();
            }
        }
    }

    /*
     * 支付回调
     * */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that creates the
        // presenter, so that thread must have one. Only messages whose what is 10051 are handled;
        // all others are ignored.
        @Override
        public void handleMessage(Message msg) {
            // 支付宝支付结果
            if (msg.what == 10051) {
                // msg.obj is cast unchecked to Map<String, String> to build the PayResult; a
                // different object type would fail at this point.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                af.e("支付宝付款信息：" + GsonUtils.toJson(payResult));
                // Only status "9000" counts as success. Any other status, including null
                // (TextUtils.equals accepts null), shows "支付失败".
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The balance update sits inside this attached check, so a result that arrives
                    // after the view detached changes nothing.
                    if (isViewAttached()) {
                        getView().showMessageTips("支付成功");
                        af.e("充值之前的金额：" + RuntimeVariableUtils.getInstace().currentMyCoins);
                        // Coins are added only when the current pay subject is BUY_GOLD_COINS and
                        // a coinEntity is stored. For example, a balance of 50 and a
                        // coinEntity.getIcon() of 100 gives 150. The amount comes from
                        // RuntimeVariableUtils.coinEntity, not from the entity passed to
                        // goPayBuyCoins.
                        if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_GOLD_COINS) {
                            if (RuntimeVariableUtils.getInstace().coinEntity != null) {
                                RuntimeVariableUtils.getInstace().currentMyCoins += RuntimeVariableUtils.getInstace().coinEntity.getIcon();
                            }
                        }
                        af.e("充值之后的金额：" + RuntimeVariableUtils.getInstace().currentMyCoins);
                        // The balance is rechecked only while both flags show an active call; if
                        // either is false the call is over and nothing is checked.
                        if (!RuntimeVariableUtils.getInstace().IsItOnThePhone || !VoiceCallUtils.getInstance().isCalling) {
                            af.e("当前童话已经结束--------------不检查余额");
                        } else {
                            VoiceCallUtils.getInstance().checkMoneyIsEdit();
                        }
                        getView().showMessageTips("充值成功");
                        // The view redraws the balance after the shared value has been updated.
                        getView().setChargingCoinsBalance();
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showMessageTips("支付失败");
                    }
                }
            }
        }
    };

    /*
     * 获取数据标签库
     * */
    public void getTagData(String type) {
        // Success passes the tag list to the view; failure and error both call tagGetFailed()
        // without showing the message text.
        if (isViewAttached()) {
            getView().showLoading();
        }
        sendVoiceCallModel.getTagData(type, new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> tags) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().tagGetSuccess(tags);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().tagGetFailed();
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().tagGetFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
