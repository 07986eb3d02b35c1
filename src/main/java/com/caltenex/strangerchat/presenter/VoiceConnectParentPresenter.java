/*
 * Manages the voice-connect parent screen's wheat setting. It saves a wheat status and loads the
 * user's own settings through the model. Each call shows loading, runs the model request, and
 * reports back to the view only while it is still attached.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.activity.ConnectWheatSettingActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.model.VoiceConnectParentModel;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.view.fviewinterface.VoiceConnectParentView;

public class VoiceConnectParentPresenter extends BaseContextPresenter<VoiceConnectParentView> {
    VoiceConnectParentModel voiceConnectParentModel = new VoiceConnectParentModel();

    /**
     * On success, the view receives the string returned by the model, not the status that was
     * passed in. It then shows a confirmation and hides loading.
     */
    public void setWheatStatus(String status) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        voiceConnectParentModel.setWheatStatus(status,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().changeStatus(s);
                    getView().showMessageTips("设置成功");
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // On error, the raw message is prefixed with a fixed failure label. On
                    // failure, it is shown unchanged.
                    getView().showMessageTips("设置失败" + msg);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Success hands the loaded MikeEntity to the view. A failure opens ConnectWheatSettingActivity
     * instead of showing a tip, while an error only shows its message.
     */
    public void findMySetting() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        voiceConnectParentModel.findMySetting(new BaseCallBack<MikeEntity>() {
            @Override
            public void onSuccess(MikeEntity mikeEntity) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().findMikeSuccess(mikeEntity);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    MyActivityUtils.startActivity(getContext(), ConnectWheatSettingActivity.class);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void checkWheatIsInfo() {
    }

}
