/*
 * Validates the registration profile form, then runs three network stages in a chain: upload the
 * head image, upload the profile using the string that upload returns, then log in to IM. Each
 * stage's success callback starts the next stage. If either upload stage fails, loading is hidden
 * and the server message is shown. If IM login fails, a fixed tip is shown and the stack is
 * cleared back to login. The loading indicator shown before the head upload stays up until a
 * failure or a successful IM login.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.NewFillALLUserInfoModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.NewFillALLUserInfoView;

public class NewFillALLUserInfoPresenter extends BaseContextPresenter<NewFillALLUserInfoView> {

    /**
     * Profile-upload callback. On success it records the registration-submitted event in the
     * REGISTER group and starts IM login with imBaseCallBack. Loading is deliberately left visible
     * for that next stage.
     */
    private BaseCallBack<UserInfoEntity> baseCallBack = new BaseCallBack<UserInfoEntity>() {
        @Override
        public void onSuccess(UserInfoEntity userInfoEntity) {
            if (isViewAttached()){
                PublicFunction.getIstance().eventAdd("注册资料提交成功","", Constant.EVENT_GROUP.REGISTER.toString());
                // IM login only starts if the view is still attached, so a detached screen ends
                // the chain here.
                newFillALLUserInfoModel.loginIm(imBaseCallBack);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onFailure(String message) {
            if (isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }

        @Override
        public void onError(String message) {
            if (isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }
    };

    /**
     * IM login callback. Failure and error show different fixed tips, but both clear the stack to
     * the login screen, so the user restarts from login instead of staying on the form.
     */
    BaseCallBack<String> imBaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String msg) {
            if (isViewAttached()) {
                getView().goToMainSence();
                getView().hideLoading();
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onFailure(String message) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败");
                getView().hideLoading();
                getView().clearStackToLogin();
            }
        }

        @Override
        public void onError(String message) {
            if (isViewAttached()) {
                getView().showMessageTips("请检查网络");
                getView().hideLoading();
                getView().clearStackToLogin();
            }
        }
    };

    /**
     * The one model instance serves all three stages.
     */
    NewFillALLUserInfoModel newFillALLUserInfoModel = new NewFillALLUserInfoModel();

    /**
     * Checks headUrl, then nickName, then age, each for null or empty. The first missing value
     * gets its own prompt and nothing is stored or uploaded. datingRound is never checked, so it
     * is stored even when null or empty.
     */
    public void checkData(String headUrl, String nickName, String age, String datingRound) {
        if (headUrl != null && !headUrl.equals("")){
            if (nickName != null && !nickName.equals("")){
                // Once all three are present, nickname, age and dating round are written into the
                // shared registration entity before any network call. They stay set even if an
                // upload later fails. headUrl is not stored there.
                if (age != null && !age.equals("")){
                    //更新本地数据
                    RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserNickName(nickName);
                    RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserAge(age);
                    RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserDatingRound(datingRound);
                    //上传数据到服务器
                    if (isViewAttached()){
                        getView().showLoading();
                    }
                    // The head upload goes first because its returned string becomes the first
                    // argument of uploadUserInfo.
                    newFillALLUserInfoModel.uploadHead(headUrl, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String msg) {
                            // There is no attachment check at this step, so the profile upload
                            // proceeds even if the view detached during the head upload.
                            newFillALLUserInfoModel.uploadUserInfo(msg,baseCallBack);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailure(String message) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(message);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(message);
                            }
                        }
                    });
                }else {
                    if (isViewAttached()){
                        getView().showMessageTips("请选择年龄");
                    }
                }
            }else {
                if (isViewAttached()){
                    getView().showMessageTips("请输入昵称");
                }
            }
        }else {
            if (isViewAttached()){
                getView().showMessageTips("请选择照片");
            }
        }
    }
}
