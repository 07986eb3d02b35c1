/*
 * Backs the topic voice-calling screen. It loads topic tags and coin prices through
 * ChatTopicVoiceCallingModel and runs coin purchases. goPayBuyCoins picks a payment path from the
 * entity's pay type, asks PayUtils for order data, then hands that data back to PayUtils to start
 * payment. For pay type 10002 the result returns later to mHandler. A status of "9000" then adds
 * the purchased coins to the shared RuntimeVariableUtils balance and, during an active call, asks
 * VoiceCallUtils to re-check the balance. Callbacks guard their view calls with isViewAttached, so
 * replies that arrive after the view detaches are dropped.
 */
package com.caltenex.strangerchat.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.ChatTopicVoiceCallingActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.MikeBuyCoinEntity;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.PayResult;
import com.caltenex.strangerchat.model.ChatTopicVoiceCallingModel;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.view.aviewinterface.ChatTopicVoiceCallingView;

import java.util.List;
import java.util.Map;

public class ChatTopicVoiceCallingPresenter extends BaseContextPresenter<ChatTopicVoiceCallingView> {

    /**
     * One model instance serves both getTagData and getCoinsData for the life of the presenter.
     */
    ChatTopicVoiceCallingModel chatTopicVoiceCallingModel = new ChatTopicVoiceCallingModel();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 支付宝支付结果
                case 10051:
                    // msg.obj must be a Map<String, String>. The unchecked cast fails with a
                    // ClassCastException for any other object sent under this code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    //付款信息
                    af.e("支付宝付款信息：" + GsonUtils.toJson(payResult));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The balance is updated only while the view is attached, so a success
                        // that arrives after the screen is gone leaves currentMyCoins unchanged.
                        if(isViewAttached()){
                            getView().showMessageTips("支付成功");
                            af.e("充值之前的金额："+RuntimeVariableUtils.getInstace().currentMyCoins);
                            //如果是购买金币
                            if(RuntimeVariableUtils.getInstace().currentPayType== PayUtils.PAY_SUBJECT.BUY_GOLD_COINS){
                                if(RuntimeVariableUtils.getInstace().coinEntity!=null){
                                    RuntimeVariableUtils.getInstace().currentMyCoins+=RuntimeVariableUtils.getInstace().coinEntity.getIcon();
                                }
                            }
                            af.e("充值之后的金额："+RuntimeVariableUtils.getInstace().currentMyCoins);
                            // checkMoneyIsEdit runs only when both flags say a call is in
                            // progress, so a purchase made after a call ends triggers no balance
                            // check.
                            if(RuntimeVariableUtils.getInstace().IsItOnThePhone&&VoiceCallUtils.getInstance().isCalling){
                                VoiceCallUtils.getInstance().checkMoneyIsEdit();
                            }else{
                                af.e("当前童话已经结束--------------不检查余额");
                            }
                            getView().showMessageTips("充值成功");
                        }
                    } else {
                        // Any status other than "9000" lands here, including a missing status,
                        // because TextUtils.equals returns false when one side is null.
                        if(isViewAttached()) {
                            getView().showMessageTips("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取标签数据
     *
     * @param currentTag
     */
    public void getTagData(String currentTag) {
        // Loading is shown before the request, and each outcome except onComplete hides it again.
        if(isViewAttached()){
            getView().showLoading();
        }
        // onFailure and onError are handled the same way, so the view cannot tell a
        // server-reported failure from a transport error.
        chatTopicVoiceCallingModel.getTagData(currentTag, new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> mStrings) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().tagGetSuccess(mStrings);
                }
            }

            @Override
            public void onFailure(String message) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().tagGetFailed();
                }
            }

            @Override
            public void onError(String message) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().tagGetFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取目前售卖的金币价格
     */
    public void getCoinsData() {
        // The fetched list is not passed on; the view is only told the fetch succeeded. No loading
        // indicator is shown for this request.
        chatTopicVoiceCallingModel.getCoinPrice(new BaseCallBack<List<CoinEntity>>() {
            @Override
            public void onSuccess(List<CoinEntity> mCoinEntities) {
                if(isViewAttached()) {
                    getView().getCoinsSuccess();
                }
            }

            @Override
            public void onFailure(String message) {
                if(isViewAttached()) {
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 选择购买的支付方式进行支付---微信or支付宝
     *
     * @param currentBuyCoin 当前选择购买的金币信息
     */
    public void goPayBuyCoins(MikeBuyCoinEntity currentBuyCoin) {
        // A null purchase returns without showing loading or any message.
        if (currentBuyCoin == null) {
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The subject is always BUY_GOLD_COINS, which is the value the handler checks before
        // crediting coins.
        PayUtils.PAY_SUBJECT currentPayType = PayUtils.PAY_SUBJECT.BUY_GOLD_COINS;
        if(currentPayType==null){
            getView().showLoading();
            getView().showMessageTips("数据异常");
            return;
        }
        // PayUtils is built from the presenter's context, so a context must be set before this
        // runs.
        PayUtils payUtils = new PayUtils(getContext());
        // The pay type selects the flow: 10002 and 10001 each build an order, and any other value
        // just hides loading. Both orders send the money, the coin count, a "购买N金币" subject, the
        // logged-in uid and the coin id. This requires UserLoginUtils to hold a non-null
        // userInfoEntity.
        if (currentBuyCoin.getPayType() == 10002) {
            af.e("选择了支付宝支付-------------" + currentBuyCoin);
            //支付宝支付
            payUtils.buyGoldZFBPayInfo(currentBuyCoin.getCoinEntity().getMoney().toString(),
                    currentBuyCoin.getCoinEntity().getIcon().toString(),
                    "购买" +currentBuyCoin.getCoinEntity().getIcon() + "金币",
                    UserLoginUtils.getInstance().userInfoEntity.getUid(), currentPayType, currentBuyCoin.getCoinEntity().getIconId().toString(), new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String payInfoStr) {
                            // getContext() must be a ChatTopicVoiceCallingActivity, or the cast
                            // throws. Passing mHandler here routes this payment's result into
                            // handleMessage.
                            payUtils.goZFBPay(payInfoStr, mHandler, (ChatTopicVoiceCallingActivity) getContext());
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (isViewAttached()) {
                                getView().showMessageTips(message);
                                getView().hideLoading();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (isViewAttached()) {
                                getView().showMessageTips(message);
                                getView().hideLoading();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (currentBuyCoin.getPayType() == 10001) {
            af.e("选择了微信支付-------------" + currentBuyCoin);
            //微信支付
            payUtils.buyGoldWXPayInfo(currentBuyCoin.getCoinEntity().getMoney().toString(), currentBuyCoin.getCoinEntity().getIcon() + "",
                    "购买" + currentBuyCoin.getCoinEntity().getIcon() + "金币", UserLoginUtils.getInstance().userInfoEntity.getUid(), currentPayType, currentBuyCoin.getCoinEntity().getIconId().toString(), new BaseCallBack<PayEntity>() {
                        @Override
                        public void onSuccess(PayEntity payEntity) {
                            // No handler is passed on this path, so this presenter's mHandler does
                            // not receive this payment's result.
                            payUtils.goWXPay(payEntity);
                        }

                        @Override
                        public void onFailure(String message) {
                            if (isViewAttached()) {
                                getView().showMessageTips(message);
                                getView().hideLoading();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (isViewAttached()) {
                                getView().showMessageTips(message);
                                getView().hideLoading();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }else{
            // For an unrecognised pay type, the loading shown above is the only thing undone.
            if(isViewAttached()) {
                getView().hideLoading();
            }
        }
    }

}
