/*
 * Sends a voice-wheat status change and loads the user's current mike setting through one shared
 * model, then turns each asynchronous result into view updates. Both requests show loading first,
 * and every callback checks that the view is still attached before touching it, so a reply that
 * arrives after the view has detached is dropped. A failed settings lookup is not reported as a
 * tip; it opens ConnectWheatSettingActivity instead.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.activity.ConnectWheatSettingActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.model.CatAllVoiceWheatUserModel;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.view.aviewinterface.CatAllVoiceWheatUserView;

public class CatAllVoiceWheatUserPresenter extends BaseContextPresenter<CatAllVoiceWheatUserView> {

    /**
     * One model instance is created with the presenter and serves both requests.
     */
    CatAllVoiceWheatUserModel catAllVoiceWheatUserModel = new CatAllVoiceWheatUserModel();

    public void setWheatStatus(String wheatStatus){

        if (isViewAttached())
            getView().showLoading();

        // On success the view is updated with the string the model returns, not with the
        // wheatStatus argument, and only then gets the success tip and hides loading.
        catAllVoiceWheatUserModel.setWheatStatus(wheatStatus, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                if (isViewAttached()){

                    getView().changeStatus(data);
                    getView().showMessageTips("设置成功");
                    getView().hideLoading();

                }

            }

            @Override
            public void onFailure(String errorMsg) {

                if (isViewAttached()){

                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);

                }

            }

            @Override
            public void onError(String errorMsg) {

                if (isViewAttached()){

                    getView().hideLoading();
                    // Errors prefix the model's message with the fixed failure text, while
                    // onFailure shows the model's message alone.
                    getView().showMessageTips("设置失败"+errorMsg);

                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void findMySetting(){

        if (isViewAttached())
            getView().showLoading();

        catAllVoiceWheatUserModel.findMySetting(new BaseCallBack<MikeEntity>() {
            @Override
            public void onSuccess(MikeEntity mikeEntity) {

                if (isViewAttached()){

                    getView().hideLoading();
                    getView().findMyMikeSuccess(mikeEntity);

                }
            }

            @Override
            public void onFailure(String errorMsg) {

                // errorMsg is ignored here: instead of a tip, the presenter opens
                // ConnectWheatSettingActivity from its own context, whereas onError only shows the
                // message.
                if (isViewAttached()){

                    getView().hideLoading();
                    MyActivityUtils.startActivity(getContext(), ConnectWheatSettingActivity.class);

                }
            }

            @Override
            public void onError(String errorMsg) {

                if (isViewAttached()){

                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);

                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
