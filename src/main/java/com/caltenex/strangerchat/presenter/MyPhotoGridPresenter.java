/*
 * Uploads the user's photos or videos through QiNiuUtils, then registers the returned file names
 * with the server through MyPhotoGridModel; it also fetches the logged-in user's profile. Each
 * upload is two chained async steps: the upload's success triggers a model call, and that model
 * call reports through the shared baseCallBack field. baseCallBack hides loading and shows the
 * server's message. A failure in either step hides loading and shows the message.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.MyPhotoGridModel;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.MyPhotoGridView;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoGridPresenter extends BaseContextPresenter<MyPhotoGridView> {
    MyPhotoGridModel myPhotoGridModel = new MyPhotoGridModel();

    //    singleUpload
    public void uploadSingle(final int type, final String payPrice, String filePath) {
        // Uploads one file and then picks the model call from type: type 1 uses sendPhoto, while
        // types 2 and 3 use sendMoneyPhoto with payPrice and different fixed codes. For example,
        // type 3 with payPrice "20" and a returned key k becomes sendMoneyPhoto("20", 5, [k],
        // baseCallBack).
        if (isViewAttached()) { // 这里要判断是否与view建立连接
            getView().showLoading();
        }
        new QiNiuUtils().uploadSingleFile(filePath, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The single returned key is wrapped in a one-element list because both model
                // calls take a list. This step runs even if the view has detached; baseCallBack
                // checks attachment when it reports.
                List<String> qiniuName = new ArrayList<>();
                qiniuName.add(data);
                switch (type) {
                    case 1: { //1：照片，2：私照，3：视频
                        myPhotoGridModel.sendPhoto(4, qiniuName, baseCallBack);
                        break;
                    }
                    case 2: { // 2：私照
                        myPhotoGridModel.sendMoneyPhoto(payPrice, 1, qiniuName, baseCallBack);
                        break;
                    }
                    case 3: { // 3：视频
                        myPhotoGridModel.sendMoneyPhoto(payPrice, 5, qiniuName, baseCallBack);
                        break;
                    }
                    // Any other type still uploads the file but registers nothing, so only the
                    // loading indicator is hidden.
                    default:
                        if (isViewAttached()) { // 这里要判断是否与view建立连接
                            getView().hideLoading();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }
        });
    }

    /**
     * The final step shared by uploadSingle and uploadMutlile. On success it hides loading, shows
     * the server's message and then calls photoUploadSuccess. As a field initialised at
     * construction, it exists before either upload method can run, even though it is declared
     * after uploadSingle.
     */
    BaseCallBack<String> baseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String message) {
            if (isViewAttached()) { // 这里要判断是否与view建立连接
                getView().hideLoading();
                getView().showMessageTips(message);
                getView().photoUploadSuccess();
            }
        }

        @Override
        public void onFailure(String message) {
            if (isViewAttached()) { // 这里要判断是否与view建立连接
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(String message) {
            if (isViewAttached()) { // 这里要判断是否与view建立连接
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }
    };

    // multipleUpload
    public void uploadMutlile(final List<String> fileNames) {
        // Uploads every file in fileNames, then registers all the returned names in one sendPhoto
        // call with code 0. Reporting the result is left to baseCallBack.
        if (isViewAttached()) { // 这里要判断是否与view建立连接
            getView().showLoading();
        }
        new QiNiuUtils().uploadMultipleFile(fileNames, new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                myPhotoGridModel.sendPhoto(0, data, baseCallBack);
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }
        });
    }

    /**
     * Loads the logged-in user's profile. UserLoginUtils must already hold a userInfoEntity,
     * because its uid is read before the request is sent. Success passes the entity to
     * userInfoGetSuccess before hiding loading; failure and error both hide loading and call
     * userInfoGetFaile.
     */
    public void getUserInfo() {
        if (isViewAttached()) { // 这里要判断是否与view建立连接
            getView().showLoading();
        }
        UserLoginUtils userLoginUtils = UserLoginUtils.getInstance();
        myPhotoGridModel.getUserBaseInfo(userLoginUtils.userInfoEntity.getUid(), new BaseCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity data) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().userInfoGetSuccess(data);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    getView().userInfoGetFaile();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().hideLoading();
                    getView().userInfoGetFaile();
                }
            }
        });
    }

}
