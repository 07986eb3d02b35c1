/*
 * Runs photo permission edits and photo deletion, each as one request on a shared model. The edits
 * are setting or cancelling a red-package amount and setting the type through setYueHouJiFen. The
 * two red-package methods first open a DialogUtils dialog and start their request only from that
 * dialog's callback, while the other two show loading and call the model directly. A successful
 * edit sends the ReflashPersonInfo action through PublicFunction and reports the type through
 * editSuccess; a deletion calls deleteSuccess instead. Every callback checks isViewAttached, so a
 * reply that arrives after the view detaches is dropped.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.CatPhotoOrSetPermissionModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.aviewinterface.CatPhotoOrSetPermissionView;

public class CatPhotoOrSetPermissionPresenter extends BaseContextPresenter<CatPhotoOrSetPermissionView> {

    /**
     * Created with the presenter and reused by all four operations.
     */
    CatPhotoOrSetPermissionModel catPhotoOrSetPermissionModel = new CatPhotoOrSetPermissionModel();

    public void showSetRedPackageDialog(final String photoId, final int type){

        // The request starts only once the dialog hands back a money value, so closing the dialog
        // without that callback sends nothing. photoId and type are captured from the outer call
        // and forwarded unchanged along with the amount.
        DialogUtils.getInstance().showSetRedPackageMoneyDialog(getContext(), money -> {

            catPhotoOrSetPermissionModel.setRedPackageMoney(photoId, money, type, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data) {

                    if (isViewAttached()){

                        // Because the broadcast sits inside the attachment check, it is skipped if
                        // the view detached before the reply, even though the edit itself
                        // succeeded.
                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
                        getView().showMessageTips("设置成功");
                        getView().hideLoading();
                        getView().editSuccess(type);

                    }
                }

                @Override
                public void onFailure(String errorMsg) {

                    if (isViewAttached()){

                        // The model's errorMsg is discarded and a fixed failure tip is shown;
                        // onError shows a separate fixed tip asking the user to check the network.
                        getView().showMessageTips("修改失败");
                        getView().hideLoading();

                    }

                }

                @Override
                public void onError(String errorMsg) {

                    if (isViewAttached()){

                        getView().showMessageTips("请检查网络");
                        getView().hideLoading();

                    }

                }

                @Override
                public void onComplete() {

                }
            });

        });
    }

    public void showCancelRedPackageDialog(final String photoID, String redPackageMoney, final int type) {

        // The title asks whether to cancel the red-package photo and the body shows the current
        // amount; for example, redPackageMoney "5" gives the body text 已设置红包5.
        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), "是否取消当前红包照片?", "已设置红包" + redPackageMoney, new CustomDialogCallBack<String>() {
            @Override
            public void cancel() {
                // The cancellation request starts only from cancel(); callBack below is empty, so
                // the dialog's other path sends no request.
                catPhotoOrSetPermissionModel.cancelRedPackageMoney(photoID, type, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {

                        if (isViewAttached()){

                            PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
                            getView().showMessageTips("设置成功");
                            getView().hideLoading();
                            getView().editSuccess(type);

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                        if (isViewAttached()){

                            getView().showMessageTips("修改失败");
                            getView().hideLoading();

                        }

                    }

                    @Override
                    public void onError(String errorMsg) {

                        if (isViewAttached()){

                            getView().showMessageTips("请检查网络");
                            getView().hideLoading();

                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void callBack(String data) {

            }
        });
        // Runs after the dialog is requested and labels its two menu entries: 确定 (confirm) in red
        // and 取消 (cancel) in the default color.
        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("确定", "取消", Constant.DIALOG_MENU_COLOR.RED, Constant.DIALOG_MENU_COLOR.DEFAULT);

    }

    public void setTypeIsYueHouJiFen(String photoId, String type) {

        if (isViewAttached())
            getView().showLoading();

        af.e("当前的id：" + photoId + "类型：" + type);
        // type goes to the model as a string, but it must also parse as an int, because the
        // success path converts it for editSuccess.
        catPhotoOrSetPermissionModel.setYueHouJiFen(photoId, type, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                if (isViewAttached()){

                    PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
                    getView().showMessageTips("设置成功");
                    getView().hideLoading();
                    // Integer.parseInt turns a type of "3" into editSuccess(3); a non-numeric type
                    // throws here, after the broadcast, the tip and hideLoading have already run.
                    getView().editSuccess(Integer.parseInt(type));

                }

            }

            @Override
            public void onFailure(String errorMsg) {

                if (isViewAttached()){

                    getView().showMessageTips("修改失败");
                    getView().hideLoading();

                }

            }

            @Override
            public void onError(String errorMsg) {

                if (isViewAttached()){

                    getView().showMessageTips("请检查网络");
                    getView().hideLoading();

                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void deletePhoto(String photoId){

        if (isViewAttached())
            getView().showLoading();

        catPhotoOrSetPermissionModel.deletePhoto(photoId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                if (isViewAttached()){

                    // deleteSuccess runs first, and the tip is the data string the model returns
                    // rather than fixed text.
                    getView().deleteSuccess();
                    getView().showMessageTips(data);
                    getView().hideLoading();

                }

            }

            @Override
            public void onFailure(String errorMsg) {

                if (isViewAttached()){

                    // Unlike the edit methods, both failure paths here show the model's own
                    // message.
                    getView().showMessageTips(errorMsg);
                    getView().hideLoading();

                }

            }

            @Override
            public void onError(String errorMsg) {

                if (isViewAttached()){

                    getView().showMessageTips(errorMsg);
                    getView().hideLoading();

                }

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
