/*
 * Submits car certification in two stages and reports to CarAuthFragmentView. uploadAuthInfo first
 * sends the image paths through uploadAuthPhotoInfo. If that succeeds, the list it returns and the
 * same type string go to sendAuthInfo, whose result is handled by the shared baseCallBack field.
 * Loading shown at the start stays on until either stage fails or the submission succeeds.
 */
package com.caltenex.strangerchat.presenter;

import android.app.Activity;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.CarAuthFragmentModel;
import com.caltenex.strangerchat.view.fviewinterface.CarAuthFragmentView;

import java.util.List;

public class CarAuthFragmentPresenter extends BaseContextPresenter<CarAuthFragmentView> {
    CarAuthFragmentModel carAuthFragmentModel = new CarAuthFragmentModel();

    /**上传认证资料*/
    BaseCallBack<String> baseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            if(isViewAttached()){
                getView().showMessageTips("资料提交成功，请耐心等待审核结果");
                getView().hideLoading();
                ((Activity)getContext()).finish();
            }
        }

        @Override
        public void onFailure(String ErrorMsg) {
            if(isViewAttached()){
                getView().showMessageTips("资料提交失败，请重试");
                getView().hideLoading();
            }
        }

        @Override
        public void onError(String Error) {
            if(isViewAttached()) {
                getView().showMessageTips("资料提交失败，请重试");
                getView().hideLoading();
            }
        }

        @Override
        public void onComplete() {}
    };

    /**
     * 上传认证图片资料
     * */
    public void uploadAuthInfo(List<String> imagePath, String typeStr){
        // A null or empty path list only shows a prompt and uploads nothing. Failures in either
        // stage show fixed retry messages rather than the text they received.
        if (imagePath != null && imagePath.size() != 0){
            if(isViewAttached()){
                getView().showLoading();
            }
            carAuthFragmentModel.uploadAuthPhotoInfo(imagePath, typeStr,  new BaseCallBack<List<String>>() {
                @Override
                public void onSuccess(List<String> list) {
                    // The second request starts without checking whether the view is attached, so
                    // a submission still goes out after detach. Only its result handling checks
                    // attachment.
                    carAuthFragmentModel.sendAuthInfo(list , typeStr, baseCallBack);
                }

                @Override
                public void onFailure(String ErrorMsg) {
                    if(isViewAttached()){
                        getView().showMessageTips("图片上传失败，请重试");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onError(String Error) {
                    if(isViewAttached()) {
                        getView().showMessageTips("图片上传失败，请重试");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }else{
            getView().showMessageTips("请选择认证图片进行提交");
        }
    }
}
