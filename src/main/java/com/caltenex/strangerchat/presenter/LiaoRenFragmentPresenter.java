/*
 * Presents the chat-partner list screen: it fetches the list from LiaoRenFragmentModel, forwards
 * it to LiaoRenFragmentView, and checks the coin balance before an action. startTimeGetData calls
 * getLiaoRenData again and again on a background thread. The lastRequestIsEnd flag is cleared when
 * a request starts and set again in each result callback, so ticks never stack requests. Each view
 * call is guarded by isViewAttached, so callbacks arriving after the view detaches leave the UI
 * alone.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.LiaoRenFragmentModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.fviewinterface.LiaoRenFragmentView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LiaoRenFragmentPresenter extends BaseContextPresenter<LiaoRenFragmentView> {
    LiaoRenFragmentModel liaoRenFragmentModel = new LiaoRenFragmentModel();
    /**
     * True when no getLiaoRenData request is pending. It starts true so the first poll tick fires
     * a request.
     */
    private Boolean lastRequestIsEnd = true;
    ScheduledExecutorService executorService;

    public List<LiaoRenEntity> getLiaoRenEntityList(){
        return liaoRenFragmentModel.getLiaoRenEntityList();
    }

    /**
     * Shows loading, then fetches the balance. On success the amount is dropped and only
     * coinsGetSuccess is called. Both failure paths show the text, hide loading and call
     * coinsGetFaile.
     */
    public void findMyCoins() {
        if (isViewAttached()){
            getView().showLoading();
        }
        liaoRenFragmentModel.findMyCoins(new BaseCallBack<Double>() {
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
     * A true result goes to checkCoinsSuccess. A false one opens a notice dialog instead, so in
     * that case the view gets no callback beyond hideLoading.
     */
    public void checkMyCoins() {
        if (isViewAttached()){
            getView().showLoading();
        }
        liaoRenFragmentModel.checkMyCoins(new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached()){
                    getView().hideLoading();
                    if (aBoolean){
                        getView().checkCoinsSuccess(aBoolean);
                    }else {
                        // The dialog's confirm action logs a click event and opens BuyCoinActivity
                        // through getContext(); its cancel action does nothing.
                        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), false, "温馨提示", "金币不足，小姐姐收不到你的语音哦，立即充值，去和小姐姐聊天",
                                new CustomDialogCallBack<String>() {
                                    @Override
                                    public void callBack(String data) {
                                        PublicFunction.getIstance().eventAdd("眼缘连麦金币不足充值按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                        MyActivityUtils.startActivity(getContext(), BuyCoinActivity.class);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                        // Runs right after showActionBaseNoticeDialog on the same DialogUtils
                        // singleton, labelling the two buttons and giving the confirm one the
                        // SPECIAL colour.
                        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去充值", Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(errorCode);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getLiaoRenData() {
        // Marked pending before the request. Each of the three result callbacks sets it back; if
        // none did, every later poll tick would skip.
        lastRequestIsEnd = false;
        liaoRenFragmentModel.getLiaoRenData(new BaseCallBack<List<LiaoRenEntity>>() {
            @Override
            public void onSuccess(List<LiaoRenEntity> liaoRenEntityList) {
                lastRequestIsEnd = true;
                if (isViewAttached()){
                    getView().getDataSuccess(liaoRenEntityList);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                lastRequestIsEnd = true;
                if (isViewAttached()){
                    getView().getDataFaile();
                    // After getDataFaile the view still gets getDataSuccess, with whatever list
                    // the model holds, so the screen keeps that list.
                    getView().getDataSuccess(getLiaoRenEntityList());
                }
            }

            @Override
            public void onError(String message) {
                lastRequestIsEnd = true;
                if (isViewAttached()){
                    getView().getDataFaile();
                    getView().getDataSuccess(getLiaoRenEntityList());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Polls every 3000 ms after a 10 ms first delay on a single background thread. A tick that
     * finds a request still in flight is skipped, not queued. Each call shuts down the previous
     * executor before creating a new one, and polling stops once the view is detached.
     */
    public void startTimeGetData() {
        if (executorService != null) {
            executorService.shutdown();
        }
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        // The task shuts down the local service, not the field, so a tick from an older executor
        // closes only itself.
        executorService = service;
        // With a 10 ms delay and a 3000 ms period, ticks land near 10, 3010 and 6010 ms. Runs of
        // this task never overlap.
        service.scheduleAtFixedRate(() -> {
            if (!isViewAttached()) {
                service.shutdown();
                return;
            }
            if (lastRequestIsEnd){
                getLiaoRenData();
            }
        }, 10, 3000, TimeUnit.MILLISECONDS);
    }
}
