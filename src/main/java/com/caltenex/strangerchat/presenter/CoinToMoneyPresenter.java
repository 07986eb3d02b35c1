/*
 * Handles exchanging coins for money. getWalletInfo loads the coin balance into the view.
 * showExchangeCommit converts coins to yuan at 20 to 1 and asks for confirmation; confirming calls
 * the view's coinToMoney. ExchangeCoin sends the request and closes the screen when the reply is
 * non-null.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.ApplyCashReturnEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.CoinToMoneyModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.view.aviewinterface.CoinToMoneyView;

public class CoinToMoneyPresenter extends BaseContextPresenter<CoinToMoneyView> {
    /**
     * Created in the constructor and used by both ExchangeCoin and getWalletInfo.
     */
    private CoinToMoneyModel coinToMoneyModel;

    public CoinToMoneyPresenter() {
        coinToMoneyModel = new CoinToMoneyModel();
    }

    /**
     * 申请金币兑换RMB
     */
    public void ExchangeCoin(long coin, String openId, String realName) {
        // The view must be attached when this is called, since this first call is not guarded by
        // isViewAttached.
        getView().showLoading();
        coinToMoneyModel.ExchangeCoin(coin, openId, realName, new BaseCallBack<ApplyCashReturnEntity>() {
            @Override
            public void onSuccess(ApplyCashReturnEntity applyCashReturnEntity) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // A successful call that carries no entity is shown as a server error and
                    // leaves the screen open.
                    if (applyCashReturnEntity == null) {
                        getView().showMessageTips("服务器错误");
                    } else {
                        // The screen is closed first and the success tip is shown after it.
                        getView().closeActivity();
                        getView().showMessageTips("金币兑换成功");
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 弹出确认提示
     *
     * @param input
     */
    public void showExchangeCommit(long input) {
        //弹出确认提示
        //计算金额--20金币=1元
        int moneyInput = (int) (input / 20);
        // The yuan figure uses integer division, so fractions are dropped: 50 coins shows 2 yuan
        // and 19 coins shows 0.
        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(),
                "兑换提示",
                "确定兑换" + input + "金币吗？可兑换" + moneyInput + "元",
                new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String s) {
                        // Confirming only notifies the view, and cancelling does nothing. The view
                        // must still be attached when the user taps confirm.
                        getView().coinToMoney();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * 获取钱包信息
     */
    public void getWalletInfo(int currentSelectNvGType) {
        getView().showLoading();
        coinToMoneyModel.getWalletInfo(currentSelectNvGType, new BaseCallBack<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity walletEntity) {
                getView().hideLoading();
                if (isViewAttached()) {
                    if (walletEntity != null) {
                        // Only the coin count comes from the wallet; the second value is always 0.
                        getView().setCoin(walletEntity.getIcon(), 0D);
                    } else {
                        getView().showMessageTips("查询出错，请重新登录后再试");
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            // A transport error shows the no-network state instead of a message, unlike onFailure.
            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showNonetwork();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
