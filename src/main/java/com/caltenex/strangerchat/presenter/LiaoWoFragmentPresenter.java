/*
 * Presents the screen for entering and leaving the QiangLiao list, fetching the coin balance and
 * loading head images. Each public method makes one request through LiaoWoFragmentModel and maps
 * its success, failure or error onto LiaoWoFragmentView callbacks. Each of these callbacks is
 * guarded by isViewAttached. The methods share no state beyond the model.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.LiaoWoFragmentModel;
import com.caltenex.strangerchat.view.fviewinterface.LiaoWoFragmentView;

import java.util.List;

public class LiaoWoFragmentPresenter extends BaseContextPresenter<LiaoWoFragmentView> {
    /**
     * One model instance serves every request; getStringList reads its list without making a
     * request.
     */
    LiaoWoFragmentModel liaoWoFragmentModel = new LiaoWoFragmentModel();

    public String channelName = "";

    public List<String> getStringList(){
        return liaoWoFragmentModel.getStringList();
    }

    /**
     * Shows loading, then fetches the balance. On success the amount is dropped and only
     * coinsGetSuccess fires. Failures show the text, hide loading and call coinsGetFaile.
     */
    public void findMyCoins() {
        if (isViewAttached()){
            getView().showLoading();
        }
        liaoWoFragmentModel.findMyCoins(new BaseCallBack<Double>() {
            @Override
            public void onSuccess(Double aDouble) {
                if (isViewAttached()){
                    getView().coinsGetSuccess();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()){
                    getView().showMessageTips(errorCode);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()){
                    getView().showMessageTips(message);
                    getView().hideLoading();
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows no loading indicator itself, yet hides it on every outcome. Success ends in
     * enterSuccess and both failure kinds end in enterFailed.
     */
    public void enterToQiangLiaoList() {
        liaoWoFragmentModel.enterToQiangLiaoList(new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().enterSuccess();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()){
                    // A failure opens the charging dialog rather than showing the error code text.
                    // An error, by contrast, shows its message.
                    getView().showChargingMoneyDialog();
                    getView().hideLoading();
                    getView().enterFailed();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()){
                    getView().showMessageTips(message);
                    getView().hideLoading();
                    getView().enterFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Leaving touches no loading indicator. Failure and error both show their text and then call
     * stopEnterFailed.
     */
    public void stopToQiangLiaoList() {
        liaoWoFragmentModel.stopToQiangLiaoList(new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()){
                    getView().stopEnterSuccess();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()){
                    getView().showMessageTips(errorCode);
                    getView().stopEnterFailed();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()){
                    getView().showMessageTips(message);
                    getView().stopEnterFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a list of head strings for the view. Failure and error are handled alike: they call
     * headGetFailed and show no message.
     */
    public void getGirlHead() {
        liaoWoFragmentModel.getGirlHead(new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> stringList) {
                if (isViewAttached()){
                    getView().headGetSuccess(stringList);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()){
                    getView().headGetFailed();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()){
                    getView().headGetFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
