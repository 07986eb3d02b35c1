/*
 * Polls a list on a fixed schedule and requests a voice channel token. startTimeGetData runs
 * getQiangLiaoData on a background scheduler, and the model callbacks update the view with results
 * or reset its loading state. getToken builds a channel name and records it both in channelName
 * and in RuntimeVariableUtils before asking the model for a token.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.model.QiangLiaoModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.QiangLiaoView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class QiangLiaoPresenter extends BaseContextPresenter<QiangLiaoView> {

    /**
     * Holds the channel name built by the latest getToken call. It is empty before the first call.
     */
    public String channelName = "";

    /**
     * Each polling tick requires this to be true, together with an attached view, before sending a
     * request.
     */
    private Boolean lastRequestIsEnd = true;
    /**
     * Null until startTimeGetData first runs. Each later call replaces it.
     */
    ScheduledExecutorService executorService;
    QiangLiaoModel qiangLiaoModel = new QiangLiaoModel();

    public List<QiangLiaoEntity> getDataList(){
        return qiangLiaoModel.getDataList();
    }

    /**
     * Starts polling. The first run comes after 10 ms, then one every 5000 ms, always with
     * Constant.REFLASH. Each call shuts down the previous executor, creates a new single-thread
     * executor and replaces the field. No request is sent while the view is detached.
     */
    public void startTimeGetData(){
        if (executorService != null){
            executorService.shutdownNow();
        }
        executorService = Executors.newSingleThreadScheduledExecutor();
        // The lambda runs on the executor's own thread, so the attachment check and the request
        // are issued from there rather than from the caller's thread.
        executorService.scheduleAtFixedRate(() -> {
            if (lastRequestIsEnd && isViewAttached()){
                getQiangLiaoData(Constant.REFLASH);
            }
        },10,5000,TimeUnit.MILLISECONDS);
    }

    /**
     * The page passed here goes straight to the model; polling always passes Constant.REFLASH. On
     * success the view receives the list before its loading state is reset.
     */
    public void getQiangLiaoData(int page){
        qiangLiaoModel.getQiangLiaoData(page, new BaseCallBack<List<QiangLiaoEntity>>() {
            @Override
            public void onSuccess(List<QiangLiaoEntity> qiangLiaoEntities) {
                if (isViewAttached()){
                    getView().notifyDataSetChangedList(qiangLiaoEntities);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()){
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }

            // A failed or erroring request only resets the loading state and shows no message. The
            // next polling tick simply requests again.
            @Override
            public void onFailure(String message) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String message){
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                }
            }
        });
    }

    /**
     * getToken shows loading, then concatenates uid, type and the current millisecond time with no
     * separator. For example, uid 42, type "2" and time 1000 give "4221000".
     */
    public void getToken(String type){
        if (isViewAttached()){
            getView().showLoading();
        }
        channelName = UserLoginUtils.getInstance().userInfoEntity.getUid() + type + System.currentTimeMillis();
        // The name is stored globally before the request, so it is set whether or not the token
        // request succeeds.
        RuntimeVariableUtils.getInstace().currentVoiceChannelName = channelName;
        qiangLiaoModel.getToken(channelName,type, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                // Success only signals the view. The token string is not passed on, and loading is
                // not hidden on this path.
                if (isViewAttached()){
                    getView().tokenSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()){
                    getView().tokenFailed();
                    getView().showMessageTips(message);
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()){
                    getView().tokenFailed();
                    getView().showMessageTips(message);
                    getView().hideLoading();
                }
            }
        });
    }

}
