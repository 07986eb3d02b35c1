/*
 * Checks an invitation-code application form and, if it passes, submits it through
 * ApplyInvitationCodeModel and reports the result to the attached ApplyInvitationCodeView. The
 * checks run in a fixed order and stop at the first failure, so each failure shows one tip and
 * sends nothing. A passing form shows loading and records a click event before calling the model.
 * The model's callback then hides loading and either shows a success tip and closes the screen, or
 * shows the message it was given.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.model.ApplyInvitationCodeModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.fviewinterface.ApplyInvitationCodeView;

public class ApplyInvitationCodePresenter extends BaseContextPresenter<ApplyInvitationCodeView>{
    ApplyInvitationCodeModel applyInvitationCodeModel = new ApplyInvitationCodeModel();

    /**申请邀请码
     * */
    public void applyCode(String user_id,String city,String join_way,String wechat,String phone){
        // City, join way and phone are required, and a null or empty value aborts with its own
        // prompt. Because the checks return early, only the first missing field is reported.
        // user_id is not checked here.
        if (city ==null || city.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入您所在的城市");
            }
            return;
        }
        if (join_way ==null || join_way.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入您从哪里知道的本APP");
            }
            return;
        }
        if (phone ==null || phone.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入您的手机号");
            }
            return;
        }
        // The WeChat ID is optional: an empty value passes, and any other value needs at least 6
        // characters. For example, "abc12" (5 characters) is rejected and "abc123" passes.
        if(wechat.equals("") || wechat.length() >= 6){
        }else{
            if(isViewAttached()){
                getView().showMessageTips("请输入正确的微信号");
            }
            return;
        }
        if(isViewAttached()){
            getView().showLoading();
        }
        PublicFunction.getIstance().eventAdd("提交申请邀请码按钮点击次数", "", Constant.EVENT_GROUP.HOME_PAGE.toString());

        af.e("当前补充资料的id：" + user_id);
        applyInvitationCodeModel.applyCode(user_id, city, join_way, wechat, phone, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                af.e("邀请码申请成功：" + data);
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips("邀请码申请发送成功，请耐心等待！");
                    // Only success closes the application screen; a failure or error leaves the
                    // form open with its message, so the user can edit and resend.
                    getView().closeApplySence();
                }
            }

            @Override
            public void onFailure(String ErrorMsg) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(ErrorMsg);
                }
            }

            @Override
            public void onError(String Error) {
                if(isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(Error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
