/*
 * Handles the invitation-code step of registration. getCode asks the model for a code tied to the
 * current register id and fills it into the view with a tip. checkInvitationCode rejects a null or
 * empty input on the device, shows loading and sends the code to the model for checking. On
 * success it moves to the info-filling screen; on failure or error it shows the model's message.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.InputInvitationCodeModel;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.InputInvitationCodeView;

public class InputInvitationCodePresenter extends BaseContextPresenter<InputInvitationCodeView> {
    InputInvitationCodeModel inputInvitationCodeModel=new InputInvitationCodeModel();

    /**
     * 获取邀请码
     */
    public void getCode() {
        // Sends the register id held in UserLoginUtils; the returned string is placed into the
        // input field as it is.
        inputInvitationCodeModel.getCode(UserLoginUtils.getInstance().currentRegisterId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (isViewAttached()) {
                    getView().setCodeToShow(message);
                    getView().showMessageTips("你申请的邀请码已成功获取，已自动填入");
                }
            }

            // Failure and error are left empty, so a failed fetch gives the user no feedback and
            // the field stays unchanged.
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 检查邀请码是否可用
     */
    public void checkInvitationCode(String inputValue) {
        // null is checked before equals, so a null input is safe here; text that is only
        // whitespace is not empty and goes on to the model.
        if (inputValue == null||inputValue.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入邀请码");
            }
            return;
        }

        if (isViewAttached()) {
            getView().showLoading();
        }
        inputInvitationCodeModel.checkInvitationCode(inputValue, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (isViewAttached()) {
                    //跳转到填入信息界面
                    getView().goToFillInfoView();
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    // The model's message is shown as given, then loading is hidden so the user
                    // can edit the code and try again.
                    getView().showMessageTips(message);
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
