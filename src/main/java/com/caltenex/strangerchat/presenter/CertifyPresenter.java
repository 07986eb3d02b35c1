/*
 * Drives the certification screen: it uploads a certification image, fetches the Weixin value and
 * fetches the saved certification images, each through one CertifyModel. Every method starts only
 * when the view is attached, shows loading, and checks attachment again in each callback. A
 * successful upload sends the ReflashPersonInfo broadcast and then closes the screen. Both fetch
 * methods hand their result to the view and fall back to showNoNetWprk on any failure or error.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.CertifyEntity;
import com.caltenex.strangerchat.model.CertifyModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.CertifyView;

public class CertifyPresenter extends BaseContextPresenter<CertifyView> {

    /**
     * A single model instance is shared by the upload and both fetch requests.
     */
    private CertifyModel certifyModel = new CertifyModel();

    public void uploadCertifyImage(String imagePath, String imageType) {

        if (isViewAttached()){

            getView().showLoading();
            // The uid is read from the UserLoginUtils singleton's userInfoEntity and parsed to an
            // int. A uid that is not a decimal number throws after showLoading, so the request
            // never starts and loading stays visible.
            certifyModel.upload(imagePath, imageType, Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()), new BaseCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                    if (isViewAttached()) {

                        getView().hideLoading();
                        getView().showMessageTips("上传资料成功");
                        // The broadcast is sent before finishActivity, so the screen does not stay
                        // open after a successful upload.
                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
                        getView().finishActivity();

                    }
                }

                @Override
                public void onFailure(String errorMsg) {

                    if (isViewAttached()) {

                        getView().hideLoading();
                        getView().showMessageTips(errorMsg);

                    }

                }

                @Override
                public void onError(String errorMsg) {

                    if (isViewAttached()) {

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

    public void getWeiXin() {

        if (isViewAttached()){

            getView().showLoading();
            certifyModel.getWeixin(new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data) {

                    if (isViewAttached()) {

                        getView().hideLoading();

                        // A null result only clears loading and leaves the Weixin view as it was.
                        if (data != null){

                            getView().changeWeixinView(data);

                        }

                    }

                }

                @Override
                public void onFailure(String errorMsg) {

                    if (isViewAttached()) {

                        getView().hideLoading();
                        // Both onFailure and onError ignore errorMsg and show the no-network view.
                        getView().showNoNetWprk();

                    }

                }

                @Override
                public void onError(String errorMsg) {

                    if (isViewAttached()) {

                        getView().hideLoading();
                        getView().showNoNetWprk();

                    }

                }

                @Override
                public void onComplete() {

                }
            });

        }

    }

    public void getCertifyImg() {

        if (isViewAttached()){

            getView().showLoading();
            certifyModel.getCertifyImg(new BaseCallBack<CertifyEntity>() {
                @Override
                public void onSuccess(CertifyEntity data) {

                    if (isViewAttached()){

                        // Both branches pass data straight through, so a null result still reaches
                        // changeCertifyView as null. Loading is hidden only after the view has
                        // been updated.
                        if (data != null){

                            getView().changeCertifyView(data);

                        }else {

                            getView().changeCertifyView(null);

                        }
                        getView().hideLoading();

                    }

                }

                @Override
                public void onFailure(String errorMsg) {

                    if (isViewAttached()) {

                        getView().hideLoading();
                        getView().showNoNetWprk();

                    }

                }

                @Override
                public void onError(String errorMsg) {

                    if (isViewAttached()) {

                        getView().hideLoading();
                        getView().showNoNetWprk();

                    }

                }

                @Override
                public void onComplete() {

                }
            });

        }

    }
}
