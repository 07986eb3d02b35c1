/*
 * Validates an appeal form, then uploads its photos through AppealModel. The returned paths are
 * joined into one comma-separated string and submitted with the text. The upload callback chains
 * into checkIsCanSendDating, whose result reaches the shared baseCallBack field. Loading shows
 * once validation passes and hides on any failure or on success. A successful submit closes the
 * hosting Activity.
 */
package com.caltenex.strangerchat.presenter;

import android.app.Activity;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.SelectPhotoEntity;
import com.caltenex.strangerchat.model.AppealModel;
import com.caltenex.strangerchat.view.aviewinterface.AppealView;

import java.util.ArrayList;
import java.util.List;

public class AppealPresenter extends BaseContextPresenter<AppealView> {

    AppealModel appealModel;
    /**
     * Joined paths from the latest successful upload, rebuilt from empty each time.
     */
    public String uploadImagPath = "";


    public AppealPresenter() {
        appealModel = new AppealModel();
    }

    public void checkData(List<SelectPhotoEntity> selectPhotoEntityList, final String content) { //检查用户输入的数据
        List<String> images = new ArrayList<>();
        for (SelectPhotoEntity s : selectPhotoEntityList) {
            // Entries typed "addPhoto" are left out, so only the other entries' photo paths are
            // uploaded.
            if (!s.getType().equals("addPhoto")) {
                images.add(s.getPhotoPath());
            }
        }

        if (images.size() <= 0) {
            if (isViewAttached()) {
                getView().showMessageTips("请提供图片证据");
            }
            return;
        }
        // Checked after the images, so a form missing both shows the image tip; whitespace-only
        // content passes.
        if (content.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入申诉/投诉内容");
            }
            return;
        }


        if (isViewAttached()) {
            getView().showLoading();
        }
        appealModel.uploadPhoto(images, new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> userInfoEntityList) {

                uploadImagPath = "";
                // Joins with commas and no trailing one: ["a","b","c"] gives "a,b,c", one path
                // gives "a", and an empty list leaves "".
                if (userInfoEntityList.size() == 1) {
                    uploadImagPath = userInfoEntityList.get(0);
                }
                if (userInfoEntityList.size() > 1) {
                    for (int i = 0; i < userInfoEntityList.size(); i++) {
                        if (i == userInfoEntityList.size() - 1) {
                            uploadImagPath = uploadImagPath + userInfoEntityList.get(i);
                        } else {
                            uploadImagPath = uploadImagPath + userInfoEntityList.get(i) + ",";
                        }
                    }
                }

                // The submit result goes to the baseCallBack field, which hides loading and
                // reports the outcome.
                appealModel.checkIsCanSendDating(uploadImagPath, content, baseCallBack);


            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Created along with the presenter, so it exists before any checkData call uses it.
     */
    BaseCallBack<String> baseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                // After the tip, getContext() is cast to Activity and finished, so the presenter
                // needs an Activity context.
                getView().showMessageTips("提交成功，请耐心等待");
                ((Activity) getContext()).finish();
            }
        }

        @Override
        public void onFailure(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }

        @Override
        public void onError(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }

        @Override
        public void onComplete() {

        }
    };
}
