/*
 * Runs a registration step that uploads a chosen head photo and then completes login.
 * checkDataAndUpload checks the path, uploads the image and passes the upload result to
 * uploadUserInfo. baseCallBack stores the returned UserInfoEntity in the UserLoginUtils singleton,
 * marks the user logged in, records a registration event and starts the IM login. imBaseCallBack
 * then either opens the main screen or clears the stack back to login. The loading indicator shown
 * at the start stays up across all three requests and is hidden by whichever step ends the chain.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.UpLoadUserHeadModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.UpLoadUserHeadView;

public class UpLoadUserHeadPresenter extends BaseContextPresenter<UpLoadUserHeadView> {

    private String photoPath = "";

    /**
     * This field initializer refers to upLoadUserHeadModel, which is assigned only later in the
     * constructor. That works because the field is read only when the callback runs, after
     * construction.
     */
    private BaseCallBack<UserInfoEntity> baseCallBack = new BaseCallBack<UserInfoEntity>() {
        @Override
        public void onSuccess(UserInfoEntity userInfoEntity) {
            // Global login state is written only when the view is still attached. If it has
            // detached, nothing is stored and the IM login never starts.
            if (isViewAttached()) {
                UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
                UserLoginUtils.getInstance().isLogin = true;
                PublicFunction.getIstance().
                        eventAdd("注册资料提交成功","",
                                Constant.EVENT_GROUP.REGISTER.toString());

                upLoadUserHeadModel.loginIm(imBaseCallBack);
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
                getView().showMessageTips(msg);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Failure and error show different fixed tips, "login failed" and "please check the network",
     * and both return to login even though the profile was already submitted.
     */
    BaseCallBack<String> imBaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if (isViewAttached()) {
                getView().goToMainSence();
                getView().hideLoading();
            }
        }

        @Override
        public void onFailure(String msg) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败");
                getView().hideLoading();
                getView().clearStackToLogin();
            }
        }

        @Override
        public void onError(String msg) {
            if (isViewAttached()) {
                getView().showMessageTips("请检查网络");
                getView().hideLoading();
                getView().clearStackToLogin();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    UpLoadUserHeadModel upLoadUserHeadModel;

    public UpLoadUserHeadPresenter() {
        this.upLoadUserHeadModel = new UpLoadUserHeadModel();
    }


    /**
     * 效验数据和上传
     *
     * @param portraitFile 头像图片路径
     */
    public void checkDataAndUpload(String portraitFile) {
        // A null or empty path shows a choose-a-photo tip and returns without starting any
        // request.
        if (portraitFile == null || portraitFile.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请选择照片");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // 先进行图片上传
        upLoadUserHeadModel.uploadHead(portraitFile, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The string returned by the upload is passed straight into the profile
                // submission. This step does not check view attachment, so the chain continues
                // even if the view detached during the upload.
                upLoadUserHeadModel.uploadUserInfo(result, baseCallBack);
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
                    getView().showMessageTips(msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
