/*
 * Validates the make-friends form and, only when every field is present, writes the values into
 * the registration entity held by RuntimeVariableUtils.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.FillInMakeFriendsModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.FillInMakeFriendsView;

public class FillInMakeFriendsPresenter extends BaseContextPresenter<FillInMakeFriendsView> {
    /**
     * Returns a boxed Boolean that is never null: false at the first missing field, true after the
     * values are saved.
     */
    public Boolean checkParameter(String wechat, String datingRound, String  chuMoDian, String geXingBiaoQian, String introduction) {
        // Fields are checked in form order and only the first missing one is reported; null and ""
        // count as missing, but a value of only spaces passes.
        if (wechat == null || wechat.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入微信号");
            }
            return false;
        } else if (datingRound == null || datingRound.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请选择约会范围");
            }
            return false;
        } else if (chuMoDian == null || chuMoDian.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请选择出没地点");
            }
            return false;
        } else if (geXingBiaoQian == null || geXingBiaoQian.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请添加个性标签");
            }
            return false;
        } else if (introduction == null || introduction.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入个人介绍");
            }
            return false;
        } else {
            // Values are written only after every check passes, so a rejected form leaves the
            // shared entity as it was.
            RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserWeChat(wechat);//微信号
            RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserDatingRound(datingRound);//约会范围
            RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserChuMoDian(chuMoDian);//出没地点
            RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserGeXingBiaoQian(geXingBiaoQian);//个性标签
            RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserIntroduction(introduction);//个人介绍
            return true;
        }
    }

    FillInMakeFriendsModel fillInMakeFriendsModel = new FillInMakeFriendsModel();
}
