/*
 * Validates the profile-edit form, optionally uploads a new photo through QiNiuUtils, and then
 * submits every field through WomenDataEditorModel. checkAndUpdateInfo runs checkBaseInfo first
 * and stops at the first missing field. Otherwise it shows loading and takes one of two paths:
 * upload then submit, or submit directly. Both paths end in the shared baseCallBack, which hides
 * loading and either closes the screen or shows the error. showCityPick only forwards the picked
 * city to the view.
 */
package com.caltenex.strangerchat.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.model.WomenDataEditorModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.WomenDataEditorView;

public class WomenDataEditorPresenter extends BaseContextPresenter<WomenDataEditorView> {
    /**
     * One model instance is shared by both submit paths, the photo path and the text-only path.
     */
    WomenDataEditorModel womenDataEditorModel = new WomenDataEditorModel();

    //显示城市的选择器
    public void showCityPick() {
        DialogUtils.getInstance().showCityPickerDialog(getContext(), true, "选择城市", new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String data) {
                // Nothing happens once the view is detached, so a choice made after the screen
                // goes away neither records an event nor updates the view.
                if (isViewAttached()) {
                    // The "约会范围" event is recorded only while getPerfect() returns 0; any other
                    // value skips straight to updating the view.
                    if (UserLoginUtils.getInstance().userInfoEntity.getPerfect() == 0) {
                        PublicFunction.getIstance().eventAdd("约会范围", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    }
                    getView().setSelectCity(data);
                }
            }
        });
    }

    //验证并更新数据
    public void checkAndUpdateInfo(final Boolean isEditPhoto, final String photoPath, final String nickName, final String wechat, final String qqNum, final String age, final String tizhong, final String shengao, final String zhiye, final String chumoDIDian, final String introduce, final String characterTags, final String style, final String feeling, final String datingContent, final String datingCondition, final String dateArea, final String bust, final String cup) {
        // If validation fails, the reason has already been shown and the method returns without
        // showing loading or calling the model.
        if (checkBaseInfo(nickName, age, tizhong, shengao, zhiye, chumoDIDian, introduce)) {//如果基本的信息不为空就执行下一步，否则就什么不干。checkMakeFriendsInfo（）用来验证择友要求的信息
            if (isViewAttached()) {
                // Every outcome after this point must hide the loading again: the two upload
                // failure handlers below, or one of baseCallBack's handlers.
                getView().showLoading();
            }
            if (isEditPhoto) {//如果修改了照片,就上传图片
                af.e("修改照片了---" + photoPath);
                // The local file at photoPath is uploaded first, and the model is called only once
                // the upload succeeds.
                new QiNiuUtils().uploadSingleFile(photoPath, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String qiniuPhotoKey) {
                        // The key returned by the upload replaces photoPath here. The argument
                        // order (zhiye, shengao, tizhong, introduce, chumoDIDian) differs from
                        // this method's own parameter order and must keep matching the model's
                        // parameter list.
                        womenDataEditorModel.uploadNewUserInfo(isEditPhoto, qiniuPhotoKey, nickName, wechat, qqNum, age, zhiye, shengao, tizhong, introduce, chumoDIDian, characterTags, style, feeling, datingContent, datingCondition, dateArea, bust, cup, baseCallBack);
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed upload never calls the model, so the screen stays open with the
                        // user's input and they can submit again.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips("图片上传失败，请重试");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips("图片上传失败，请重试");
                        }
                    }

                    // Left empty, so nothing runs after the success or failure handlers.
                    @Override
                    public void onComplete() {

                    }
                });
            } else {//未修改照片就直接提交文字资料即可
                af.e("未修改照片---");
                // The text-only submit passes false and an empty key in place of a photo key.
                womenDataEditorModel.uploadNewUserInfo(false, "", nickName, wechat, qqNum, age, zhiye, shengao, tizhong, introduce, chumoDIDian, characterTags, style, feeling, datingContent, datingCondition, dateArea, bust, cup, baseCallBack);
            }
        }
    }

    //基本的资料验证
    public Boolean checkBaseInfo(String nickname, String age, String tizhong, String shengao, String zhiye, String chumoDIDian, String introduce) {
        // Only null and "" are rejected, so a nickname of only spaces passes. Each branch shows
        // one message and returns false, so only the first missing field is reported.
        if (nickname == null || nickname.equals("")) {//昵称为空
            if (isViewAttached()) {
                getView().showMessageTips("请输入昵称");
            }
            return false;
        } else if (nickname.contains("用户_" + UserLoginUtils.getInstance().userInfoEntity.getUid())) {//修改了昵称但是使用的默认昵称或昵称包含默认昵称
            if (isViewAttached()) {
                getView().showMessageTips("请修改您的昵称，不要使用或包含默认昵称！");
            }
            return false;
        } else if (age == null || age.equals("")) {//未选择年龄
            if (isViewAttached()) {
                getView().showMessageTips("请选择年龄");
            }
            return false;
        } else if (tizhong == null || tizhong.equals("")) {//未选择体重
            if (isViewAttached()) {
                getView().showMessageTips("请选择体重");
            }
            return false;
        } else if (shengao == null || shengao.equals("")) {//未选择身高
            if (isViewAttached()) {
                getView().showMessageTips("请选择身高");
            }
            return false;
        } else if (zhiye == null || zhiye.equals("")) {//未选择职业
            if (isViewAttached()) {
                getView().showMessageTips("请选择职业");
            }
            return false;
        } else if (chumoDIDian == null || chumoDIDian.equals("")) {//未选择出没地点
            if (isViewAttached()) {
                getView().showMessageTips("请选择出没地点");
            }
            return false;
        } else if (introduce == null || introduce.equals("")) {//未输入个人介绍
            if (isViewAttached()) {
                getView().showMessageTips("请输入个人介绍");
            }
            return false;
        }
        // Reached only when all seven values are non-null and non-empty.
        return true;

    }

    //择友信息的验证
    public Boolean checkMakeFriendsInfo(String dianji, String youyuan, String chumoDIDian, String tag, String introduce) {
        // Only chumoDIDian, tag and introduce are examined. dianji and youyuan are accepted as
        // they are.
        if (chumoDIDian == null || chumoDIDian.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请选择出没地点");
            }
            return false;
        } else if (tag == null || tag.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请选择个性标签");
            }
            return false;
        } else if (introduce == null || introduce.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入个人介绍");
            }
            return false;
        }
        return true;
    }

    //修改资料完成后的回调
    private BaseCallBack<UserInfoEntity> baseCallBack = new BaseCallBack<UserInfoEntity>() {
        @Override
        public void onSuccess(UserInfoEntity data) {
            // On success the view is told first, then the
            // "com.caltenex.strangerchat.ReflashPersonInfo" broadcast goes out, then the hosting
            // screen is finished. The cast requires getContext() to return an Activity. If the
            // view is already detached, none of this runs, including the broadcast.
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips("资料修改成功");
                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
                ((Activity) getContext()).finish();
            }
        }

        @Override
        public void onFailure(String error) {
            // The error text from the model is shown as given, and the screen stays open.
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(error);
            }
        }

        @Override
        public void onError(String error) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(error);
            }
        }


        @Override
        public void onComplete() {

        }
    };
}
