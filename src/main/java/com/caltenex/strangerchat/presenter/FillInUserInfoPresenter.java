/*
 * Completes a registration profile. It validates the entered fields, uploads the head image,
 * submits the profile with the string that upload returns, then runs the IM login before moving
 * the view to the main screen. The steps chain through three callbacks: the inline head-upload
 * callback starts the profile upload, baseCallBack stores the returned user entity in the
 * UserLoginUtils singleton and calls loginIm, and imBaseCallBack either navigates on or clears
 * back to login. checkBaseInfo is a separate path that only validates and copies fields into the
 * shared registerManInfoEntity.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.TagSelectListener;
import com.caltenex.strangerchat.model.FillInUserInfoModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.FillInUserInfoView;

import java.util.Iterator;
import java.util.List;

public class FillInUserInfoPresenter extends BaseContextPresenter<FillInUserInfoView> {
    /**
     * Handles the profile-upload result. On success the user is marked logged in before the IM
     * login has run. Every branch does nothing when the view is detached, so in that case the
     * entity is not stored and loginIm is never called.
     */
    private BaseCallBack<UserInfoEntity> baseCallBack=new BaseCallBack<UserInfoEntity>() {
        @Override
        public void onSuccess(UserInfoEntity userInfoEntity) {
            if(isViewAttached()){
                UserLoginUtils.getInstance().userInfoEntity=userInfoEntity;
                UserLoginUtils.getInstance().isLogin=true;
                PublicFunction.getIstance().eventAdd("男性注册资料提交成功", "", Constant.EVENT_GROUP.REGISTER.toString());
                // Loading is left showing here; imBaseCallBack hides it once the IM login answers.
                fillInUserInfoModel.loginIm(imBaseCallBack);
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
     * Ends the chain. Success opens the main screen. Failure or error shows a tip, hides loading
     * and clears the back stack to login, even though the profile was already accepted.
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
     * The callbacks above read this field only when they fire, which is after construction has
     * assigned it, even though it is declared after them.
     */
    FillInUserInfoModel fillInUserInfoModel=new FillInUserInfoModel();
    public void showCityPick() {

        DialogUtils.getInstance().showCityPickerDialog(getContext(), "选择城市", new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String data) {
                if(isViewAttached()){
                    getView().setSelectCity(data);
                }


            }
        });

    }

    public void showPersonInfo(){
        fillInUserInfoModel.showPersonInfoDialog(getContext(), new TagSelectListener() {
            @Override
            public void selectTag(List<String> list) {
                // Each tag is prepended, so the view gets them in reverse selection order with a
                // trailing separator: [a, b] gives "b\t\ta\t\t", and an empty list gives "".
                String personInfoTags="";
                for(String tag:list){
                    personInfoTags=tag+"\t\t"+personInfoTags;
                }

                if(isViewAttached()){
                    getView().setPersonInfo(personInfoTags);
                }
            }
        });
    }

    /**
     * Stops at the first null or empty field in parameter order and shows one tip for it. Only
     * when all six are filled does it show loading and start the two-step upload. Strings of
     * spaces pass these checks.
     */
    public void uploadUserInfo(String userHeadPath,final String nickName,final String occupation,final String partyCity, final String age, final String selfIntro){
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
        if(occupation==null||occupation.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入职业");
            }

            return;
        }
        if(partyCity==null||partyCity.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会范围");
            }

            return;
        }
        if(age==null||age.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入年龄");
            }
            return;
        }

        if(selfIntro==null||selfIntro.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择个人介绍");
            }

            return;
        }

        if(isViewAttached()){
            getView().showLoading();
        }

        // The profile is sent only after the head upload succeeds, with the returned string as the
        // first argument. A head failure or error shows a fixed retry tip, and the server message
        // is dropped.
        fillInUserInfoModel.uploadUserHead(userHeadPath, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // There is no attach check here, so the profile upload proceeds even if the view
                // has gone; baseCallBack guards the view calls.
                fillInUserInfoModel.uploadUserInfo(s,nickName,occupation,partyCity,age,selfIntro,baseCallBack);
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
     * 检查基本信息，全部填写后保存到注册信息中
     */
    public Boolean checkBaseInfo(String userHeadPath,String nickName, String age, String weight,String height,String occupation){
        // Checks head, nickname, occupation, weight, height, then age, which is not the parameter
        // order. It returns false at the first null or empty value after showing its tip, and it
        // sends nothing to the server.
        if(userHeadPath==null||userHeadPath.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择头像");
            }

            return false;
        }
        if(nickName==null||nickName.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入昵称");
            }

            return false;
        }
        if(occupation==null||occupation.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入职业");
            }

            return false;
        }
        if(weight==null||weight.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择体重");
            }
            return false;
        }
        if(height==null||height.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择身高");
            }
            return false;
        }
        if(age==null||age.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入年龄");
            }
            return false;
        }
        // These writes happen only after every check passes, so a false return leaves the shared
        // entity untouched by this call.
        RuntimeVariableUtils.getInstace().registerManInfoEntity.setHeadPath(userHeadPath);
        RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserNickName(nickName);
        RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserAge(age);
        RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserWeight(weight);
        RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserHeight(height);
        RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserOcco(occupation);
        return true;
    }


}
