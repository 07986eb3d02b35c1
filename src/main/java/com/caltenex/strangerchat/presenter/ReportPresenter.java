/*
 * Validates and submits a report against another user. It checks, in order, that a reason is
 * chosen, that at least one screenshot is attached, and that an explanation is given when the
 * reason is "其他". It stops at the first failed check with a tip. It then sends the reporter's and
 * the target's uids through the model, and on success shows a tip and closes the screen.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.ReportModel;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.ReportView;

import java.util.List;

public class ReportPresenter extends BaseContextPresenter<ReportView> {

    ReportModel reportModel;

    public ReportPresenter() {
        reportModel = new ReportModel();
    }


    /**
     * 上报用户信息
     *
     * @param reason      举报原因
     * @param explain     举报说明
     * @param photoPath   照片
     * @param userInfoBean 要举报的用户信息
     */
    public void upLoad(String reason, String explain, List<String> photoPath, UserInfoEntity userInfoBean) {
        if (reason == null || reason.equals("")) {
            getView().showMessageTips("理由为空，请选择后再提交！");
            return;
        }
        if (photoPath == null || photoPath.size() == 0) {
            getView().showMessageTips("截图为空，请选择截图后再提交！");
            return;
        }
        // The explanation is required only for the "其他" reason. explain must be non-null here,
        // because equals is called on it.
        if (reason.equals("其他") && explain.equals("")) {
            getView().showMessageTips("描述为空，请输入后再试！");
            return;
        }
        getView().showLoading();
        // The reporter uid comes from the logged-in user held by UserLoginUtils, so a user must be
        // logged in. The target uid comes from userInfoBean.
        reportModel.upLoadReport(UserLoginUtils.getInstance().userInfoEntity.getUid(), userInfoBean.getUid(), reason, explain, photoPath, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                getView().hideLoading();
                getView().showMessageTips("举报成功");
                getView().closeActivity();
            }

            @Override
            public void onFailure(String errorCode) {
                getView().hideLoading();
                getView().showMessageTips(errorCode);
            }

            @Override
            public void onError(String errorMsg) {
                getView().hideLoading();
                getView().showMessageTips(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
