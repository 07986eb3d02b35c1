/*
 * Presenter for setting a red-package amount on a photo. A dialog collects the amount, the photo
 * is uploaded, and then the amount and the uploaded URL are sent through the model. On success a
 * refresh broadcast is sent and the hosting Activity is closed. Every step after the dialog is
 * chained through callbacks, so no step starts before the one before it succeeds.
 */
package com.caltenex.strangerchat.presenter;

import android.app.Activity;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.model.RedPackageSettingModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.aviewinterface.RedPackageSettingView;

public class RedPackageSettingPresenter extends BaseContextPresenter<RedPackageSettingView> {

    RedPackageSettingModel redPackageSettingModel;
    public RedPackageSettingPresenter() {
        redPackageSettingModel = new RedPackageSettingModel();
    }

    /**
     * Nothing happens until the dialog calls back with the entered value. Loading and the upload
     * start only then, so cancelling the dialog sends no request.
     */
    public void showSetRedPackageDialog(final String photoPath) {
        DialogUtils.getInstance().showSetRedPackageMoneyDialog(getContext(), new BaseDialogCallBack<String>() {
            @Override
            public void callBack(final String data) {
                if (isViewAttached()) {
                    getView().showLoading("上传中......");
                }
                redPackageSettingModel.uploadPhoto(photoPath, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String photoUrl) {
                        // This step is not gated on isViewAttached, so the send goes ahead even if
                        // the view has detached since the upload started.
                        redPackageSettingModel.sendPhoto(data, photoUrl,sendPhotoCallBack);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An upload failure or error shows the message and hides loading but
                        // leaves the screen open, so the user can try again.
                        if (isViewAttached()) {
                            getView().showMessageTips(msg);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) {
                            getView().showMessageTips(msg);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    /**
     * Final step of the chain started in showSetRedPackageDialog.
     */
    BaseCallBack<String> sendPhotoCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String msg) {
            // The broadcast is sent before the attachment check, so receivers refresh even if the
            // view has gone.
            PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
            if (isViewAttached()) {
                getView().showMessageTips(msg);
                getView().hideLoading();
                ((Activity) getContext()).finish();
            }
        }

        @Override
        public void onFailure(String msg) {
            if (isViewAttached()) {
                getView().showMessageTips(msg);
                getView().hideLoading();
            }
        }

        @Override
        public void onError(String msg) {
            if (isViewAttached()) {
                getView().showMessageTips(msg);
                getView().hideLoading();
            }
        }

        @Override
        public void onComplete() {

        }
    };
}
