/*
 * Places coin purchases and loads coin prices and the wallet balance for BuyCoinView. getCoinPrice
 * and getCoin pass BuyCoinModel results to the view. A purchase takes one of two paths: BuyCoin
 * orders straight through PayUtils.getWXPayInfo, while goBuyCoins opens a pay-way dialog whose
 * choice reaches goPay and then useWxPay or useZFBpay. Before ordering, each path stores the pay
 * subject in the shared RuntimeVariableUtils singleton, and goPay also stores the chosen
 * CoinEntity there. The Handler and BuyCoinActivity given to the constructor are used only when a
 * useZFBpay order succeeds.
 */
package com.caltenex.strangerchat.presenter;

import android.os.Handler;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.model.BuyCoinModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.BuyCoinView;

import java.util.List;

public class BuyCoinPresenter extends BaseContextPresenter<BuyCoinView> {
    /**
     * 订单是否正在提交
     */
    private boolean isCommit = false;

    private BuyCoinModel buyCoinModel = new BuyCoinModel();
    private Handler mHandler;
    private BuyCoinActivity buyCoinActivity;

    public BuyCoinPresenter(BuyCoinActivity buyCoinActivity, Handler mHandler) {
        this.mHandler = mHandler;
        this.buyCoinActivity = buyCoinActivity;
    }

    /**
     * 购买金币下单
     */
    public void BuyCoin(String price, int icon, PayUtils.PAY_SUBJECT payType) {
        // Null, empty and the literal "0" are rejected before any loading or network work. Other
        // zero-like text such as "0.00" is not caught and goes on to the order.
        if (price == null || price.equals("") || price.equals("0")) {
            getView().showMessageTips("数据获取错误");
            return;
        }
        getView().showLoading();
        PayUtils payUtils = new PayUtils(getContext());
        // The subject is written to the global runtime state before the order is placed, so
        // whatever reads it later sees the subject of the latest order, even if this order fails.
        RuntimeVariableUtils.getInstace().currentPayType = payType;
        // Each of the five coin subjects records its own order event. Any other subject places the
        // order without recording an event.
        switch (payType) {
            case BUY_2000_COIN:
                PublicFunction.getIstance().eventAdd("2000金币购买下单", "", Constant.EVENT_GROUP.USER_PAY.toString());
                break;
            case BUY_1300_COIN:
                PublicFunction.getIstance().eventAdd("1300金币购买下单", "", Constant.EVENT_GROUP.USER_PAY.toString());
                break;
            case BUY_800_COIN:
                PublicFunction.getIstance().eventAdd("800金币购买下单", "", Constant.EVENT_GROUP.USER_PAY.toString());
                break;
            case BUY_300_COIN:
                PublicFunction.getIstance().eventAdd("300金币购买下单", "", Constant.EVENT_GROUP.USER_PAY.toString());
                break;
            case BUY_60_COIN:
                PublicFunction.getIstance().eventAdd("60金币购买下单", "", Constant.EVENT_GROUP.USER_PAY.toString());
                break;
        }
        // Needs a logged-in user, because the uid is read from UserLoginUtils' userInfoEntity.
        // Only a successful reply reaches goWXPay.
        payUtils.getWXPayInfo(price, "购买金币", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                payType, new BaseCallBack<PayEntity>() {
                    @Override
                    public void onSuccess(PayEntity data) {
                        if (isViewAttached()) {
                            // On this path goWXPay runs before hideLoading, which is the reverse
                            // of useWxPay. A detached view skips both calls.
                            payUtils.goWXPay(data); // 调起微信支付
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String ErrorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(ErrorMsg);
                        }
                    }

                    @Override
                    public void onError(String Error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(Error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取金币价格
     */
    public void getCoinPrice() {
        // Expects the view to be attached when called, because loading is shown here without the
        // isViewAttached guard that the callbacks use.
        getView().showLoading();
        buyCoinModel.getCoinPrice(new BaseCallBack<List<CoinEntity>>() {
            @Override
            public void onSuccess(List<CoinEntity> list) {
                // A reply that arrives after detach is dropped. An empty or null list leaves the
                // prices unchanged.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (list == null || list.size() == 0) {
                    return;
                }
                getView().setPrince(list);

            }

            @Override
            public void onFailure(String ErrorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(ErrorMsg);
                }
            }

            @Override
            public void onError(String Error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // A network error switches the view to its no-network state. A failure shows
                    // the message text it received instead.
                    getView().showNoNetwork();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取当前钱包余额
     */
    public void getCoin(int userID) {
        buyCoinModel.getWalletInfo(userID, new BaseCallBack<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity walletEntity) {
                // A null wallet is ignored, so the balance already shown stays. This request never
                // shows or hides loading.
                if (isViewAttached() && walletEntity != null) {
                    getView().setCoin(walletEntity.getIcon());
                }
            }

            @Override
            public void onFailure(String ErrorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(ErrorMsg);
                }
            }

            @Override
            public void onError(String Error) {
                if (isViewAttached()) {
                    getView().showNoNetwork();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Whatever the dialog offered, every purchase through goPay uses the BUY_GOLD_COINS subject,
     * and it stores the CoinEntity globally before ordering. A payType of 10001 takes the useWxPay
     * branch, and any other value takes useZFBpay. Both branches need a non-null money value. The
     * coin count goes in as text, so 300 coins gives an icon of "300" and the description
     * "购买300金币".
     */
    private void goPay(int payType, CoinEntity coinEntity) {
        PayUtils.PAY_SUBJECT payWay = PayUtils.PAY_SUBJECT.BUY_GOLD_COINS;
        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_GOLD_COINS;
        RuntimeVariableUtils.getInstace().coinEntity = coinEntity;
        if (payType == 10001) {
            //调用微信支付
            PublicFunction.getIstance().eventAdd("微信点击购买金币下单", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.USER_PAY.toString());
            useWxPay(coinEntity.getMoney().toString(), coinEntity.getIcon() + "",
                    "购买" + coinEntity.getIcon() + "金币", UserLoginUtils.getInstance().userInfoEntity.getUid(), coinEntity.getIconId(), payWay);
        } else {
            //调用支付宝支付
            PublicFunction.getIstance().eventAdd("支付宝点击购买金币下单", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.USER_PAY.toString());
            RuntimeVariableUtils.getInstace().currentPayType = payWay;
            useZFBpay(coinEntity.getMoney().toString(), coinEntity.getIcon() + "",
                    "购买" + coinEntity.getIcon() + "金币", UserLoginUtils.getInstance().userInfoEntity.getUid(), coinEntity.getIconId(), payWay);
        }
    }
    /**
     * 下单购买金币
     */
    public void goBuyCoins(CoinEntity entity) {
        // A null entity stops before the dialog or any event is recorded. Otherwise the entity's
        // money and uid go into the click event, which again needs a logged-in user.
        if (entity == null) {
            getView().showMessageTips("数据获取错误");
            return;
        }
        PublicFunction.getIstance().eventAdd("点击购买" + entity.getMoney() + "元金币", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.USER_PAY.toString());
        af.e("icon:" + entity.getIcon(), "iconId:" + entity.getIconId(), "money:" + entity.getMoney());
        // goPay is private and is called only from this listener, so the listener is the only way
        // into useZFBpay. The dialog receives the entity and hands back a pay type and a
        // CoinEntity.
        DialogUtils.getInstance().showSelectBuyCoinsPayWayDialog(getContext(), entity, (payType, coinEntity) -> {
            goPay(payType, coinEntity);
        });
    }

    /**
     * 使用支付宝进行支付
     */
    private void useZFBpay(String money, String icon, String description, String userID, int iconId, PayUtils.PAY_SUBJECT payWay) {
        // Unlike useWxPay, this path never shows loading, so its failure and error callbacks only
        // show the message.
        isCommit = false;
        PayUtils payUtils = new PayUtils(getContext());

        // iconId is sent as text, for example 5 becomes "5". On success the returned pay info goes
        // to goZFBPay together with the constructor's Handler and activity. A reply that arrives
        // after detach is dropped.
        payUtils.buyGoldZFBPayInfo(money, icon, description, userID, payWay, iconId + "", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String payInfo) {
                if (isViewAttached()) {
                    //调起支付宝客户端进行支付
                    payUtils.goZFBPay(payInfo, mHandler, buyCoinActivity);
                }
            }

            @Override
            public void onFailure(String ErrorMsg) {
                if (isViewAttached()) {
                    getView().showMessageTips(ErrorMsg);
                }
            }

            @Override
            public void onError(String Error) {
                if (isViewAttached()) {
                    getView().showMessageTips(Error);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 使用微信进行支付
     */
    public void useWxPay(String money, String icon, String description, String userID, int iconId, PayUtils.PAY_SUBJECT payWay) {
        isCommit = false;
        PayUtils payUtils = new PayUtils(getContext());
        // Loading is shown before the order and hidden in the success, failure and error
        // callbacks, but only while the view is still attached.
        getView().showLoading();
        payUtils.buyGoldWXPayInfo(money, icon, description, userID, payWay, iconId + "", new BaseCallBack<PayEntity>() {
            @Override
            public void onSuccess(PayEntity data) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    payUtils.goWXPay(data); // 调起微信支付
                }
            }

            @Override
            public void onFailure(String ErrorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(ErrorMsg);
                }
            }

            @Override
            public void onError(String Error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(Error);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
