/*
 * Registers a profile with age, occupation, height, weight, date range and meeting place.
 * uploadUserInfo validates the fields, shows loading, uploads the head image, then submits the
 * profile with the string that upload returns. baseCallBack stores the returned user entity in
 * UserLoginUtils, sets the login flag and calls loginIm, and imBaseCallBack turns that result into
 * navigation to the main screen or back to login. checkBaseParameter applies the same empty checks
 * to the text fields only, with no head path, upload or stored state, and showCityPick feeds a
 * picked city to the view.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.model.FillWomenInfoModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.FillWomenInfoView;

public class FillWomenInfoPresenter extends BaseContextPresenter<FillWomenInfoView> {
    /**
     * Handles the profile-upload result. On success the login state is set and the event is logged
     * before loginIm runs, and loading stays visible until imBaseCallBack answers. With the view
     * detached none of this happens, so the entity is not stored.
     */
    private BaseCallBack<UserInfoEntity> baseCallBack=new BaseCallBack<UserInfoEntity>() {
        @Override
        public void onSuccess(UserInfoEntity userInfoEntity) {
            if(isViewAttached()){
                UserLoginUtils.getInstance().userInfoEntity=userInfoEntity;
                UserLoginUtils.getInstance().isLogin=true;
                PublicFunction.getIstance().eventAdd("女性注册资料提交成功", "", Constant.EVENT_GROUP.REGISTER.toString());
                fillWomenInfoModel.loginIm(imBaseCallBack);
            }

        }

        @Override
        public void onFailure(String msg) {
            if(isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(msg);
            }


        }

        @Override
        public void onError(String msg) {
            if(isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(msg);
            }

        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Final step. Success opens the main screen, then hides loading. Failure and error show
     * different tips, then clear the stack back to login even though the profile was already
     * accepted.
     */
    BaseCallBack<String> imBaseCallBack=new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if(isViewAttached()){
                getView().goToMainSence();
                getView().hideLoading();
            }

        }

        @Override
        public void onFailure(String msg) {
            if(isViewAttached()){
                getView().showMessageTips("登录失败");
                getView().hideLoading();
                getView().clearStackToLogin();
            }

        }

        @Override
        public void onError(String msg) {
            if(isViewAttached()){
                getView().showMessageTips("请检查网络");
                getView().hideLoading();
                getView().clearStackToLogin();
            }

        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Both callbacks above use this field only when they fire, which is after the constructor has
     * assigned it.
     */
    FillWomenInfoModel fillWomenInfoModel=new FillWomenInfoModel();
    /**
     * Checks head, nickname, age, occupation, height, weight, then meetingPlace before dateRange,
     * stopping at the first null or empty value with its tip. The parameters list dateRange first,
     * so a form missing both reports the meeting place first here.
     */
    public void uploadUserInfo(String userHeadPath,final String nickName, final String age,final String occupation, final String height,final String weight, final String dateRange, final String meetingPlace){
        if(userHeadPath==null||userHeadPath.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择头像");
            }

            return;
        }
        if(nickName==null||nickName.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入昵称");
            }

            return;
        }
        if(age==null||age.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择年龄");
            }
            return;
        }

        if(occupation==null||occupation.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择职业");
            }

            return;
        }
        if(height==null||height.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择身高");
            }

            return;
        }
        if(weight==null||weight.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择体重");
            }

            return;
        }
        if(meetingPlace==null||meetingPlace.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择出没地点");
            }

            return;
        }
        if(dateRange==null||dateRange.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会范围");
            }

            return;
        }

        if(isViewAttached()){
            getView().showLoading();
        }

        // The profile upload starts only inside the head-upload success, with the returned string
        // ahead of the text fields. Head failures show one fixed retry tip whatever the message.
        fillWomenInfoModel.uploadUserHead(userHeadPath, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                fillWomenInfoModel.uploadUserInfo(s,nickName,age,occupation, height,weight,dateRange,meetingPlace,baseCallBack);
            }

            @Override
            public void onFailure(String msg) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips("图片上传失败，请重试");
                }


            }

            @Override
            public void onError(String msg) {

                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips("图片上传失败，请重试");
                }
            }

            @Override
            public void onComplete() {

            }
        });



    }

    /**
     * Returns false at the first null or empty field and true otherwise, never null. Unlike
     * uploadUserInfo, it checks dateRange before meetingPlace, so with both empty this method
     * shows the date-range tip while the upload shows the meeting-place tip.
     */
    public Boolean checkBaseParameter(String nickName, String age,String occupation, String height,String weight, String dateRange,String meetingPlace){
        if(nickName==null||nickName.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入昵称");
            }

            return false;
        }
        if(age==null||age.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择年龄");
            }
            return false;
        }

        if(occupation==null||occupation.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择职业");
            }

            return false;
        }
        if(height==null||height.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择身高");
            }

            return false;
        }
        if(weight==null||weight.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择体重");
            }

            return false;
        }
        if(dateRange==null||dateRange.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会范围");
            }

            return false;
        }
        if(meetingPlace==null||meetingPlace.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择出没地点");
            }

            return false;
        }
        return true;
    }

    public void showCityPick() {

        // The extra true argument selects a different showCityPickerDialog overload than the
        // three-argument form. The picked string reaches the view only while it is attached.
        DialogUtils.getInstance().showCityPickerDialog(getContext(),true,"选择城市", new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String data) {
                if(isViewAttached()){
                    getView().setSelectCity(data);
                }

            }
        });

    }
}
