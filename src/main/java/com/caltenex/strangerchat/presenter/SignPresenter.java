/*
 * Drives a daily sign-in screen through SignModel. getRegistedGift loads the current user's
 * sign-in gift data and hands it to the view. commitRegisted submits today's sign-in, then shows a
 * reward dialog, updates the view and broadcasts success. Both read the user id from the
 * UserLoginUtils singleton, so its userInfoEntity must be set before either is called. Callbacks
 * check isViewAttached because they can arrive after the view has gone.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;
import com.caltenex.strangerchat.model.SignModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.SignView;

public class SignPresenter extends BaseContextPresenter<SignView> {

    /**
     * Blocks a second commit while one is in flight. It is set before the request, and the
     * success, failure and error callbacks clear it only when the view is still attached at that
     * moment.
     */
    private boolean iscommit = false;
    private SignModel signModel;

    public SignPresenter() {
        this.signModel = new SignModel();
    }

    /**
     * 获取签到礼物
     */
    public void getRegistedGift() {
        if (isViewAttached()) {
            getView().showLoading();
            signModel.getRegistedGift(UserLoginUtils.getInstance().userInfoEntity.getUid(), new BaseCallBack<RegistedGiftEntity>() {
                @Override
                public void onSuccess(RegistedGiftEntity registedGiftEntity) {
                    if (isViewAttached()) {
                        // A null entity returns before hideLoading, so the loading indicator is
                        // left showing in that case.
                        if (registedGiftEntity == null) return;
                        getView().hideLoading();
                        getView().initView(registedGiftEntity);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onFailure(String msg) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        // Failure and error are handled the same way: the message text is dropped
                        // and the no-network state is shown instead.
                        getView().showNoNetWork();
                    }
                }

                @Override
                public void onError(String msg) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showNoNetWork();
                    }
                }
            });
        }

    }

    /**
     * 签到提交
     */
    public void commitRegisted(int day) {
        // While a commit is pending, a repeated tap returns here and is dropped, not queued.
        if (iscommit) return;
        iscommit = true;
        getView().showLoading();
        signModel.commitRegistedGift(UserLoginUtils.getInstance().userInfoEntity.getUid(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String giftName) {
                if (isViewAttached()) {
                    iscommit = false;
                    // A null or empty gift name stops here, after iscommit is cleared, so no
                    // dialog, view update or broadcast happens.
                    if (giftName == null || "".equals(giftName)) {
                        return;
                    }
                    af.e(giftName);
                    getView().hideLoading();

                    // The dialog image is chosen by day: 2 gets the gift-bag image, 6 the
                    // mysterious gift-bag image, and any other value the ordinary one. The dialog,
                    // mask and day all receive day + 1, so a commit with day 2 shows 3.
                    if (day == 2){
                        DialogUtils.getInstance().showRegistedSuccessDialog(getContext(), giftName, R.mipmap.sign_windows_img_giftbag, day + 1);
                    }else if (day == 6) {
                        DialogUtils.getInstance().showRegistedSuccessDialog(getContext(), giftName, R.mipmap.sign_windows_img_giftbag_mysterious, day + 1);
                    }else{
                        DialogUtils.getInstance().showRegistedSuccessDialog(getContext(), giftName, R.mipmap.sign_windows_img_ordinary, day + 1);
                    }

                    // Records an analytics event for the successful sign-in click, tagged with the
                    // user id under the INFO_DETAILS group.
                    PublicFunction.getIstance().eventAdd("点击签到成功",
                                    UserLoginUtils.getInstance().userInfoEntity.getUid(),
                                    Constant.EVENT_GROUP.INFO_DETAILS.toString());

                    getView().setMask(day + 1);
                    getView().setDay(day + 1);
                    getView().setRegistedTrue();

                    // Broadcasts the SIGN_SUCCESS action so other components can react to the
                    // completed sign-in.
                    PublicFunction.getIstance().sendBordCast(getContext(),
                            "com.caltenex.strangerchat.SIGN_SUCCESS");
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String msg) {
                // Unlike the gift load, failures here show the message text from the callback.
                if (isViewAttached()) {
                    iscommit = false;
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    iscommit = false;
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }
        });

    }


}
