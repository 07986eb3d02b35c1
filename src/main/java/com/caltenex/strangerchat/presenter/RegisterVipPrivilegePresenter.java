/*
 * Loads VIP price packages for the registration plan screen and maps a chosen package to a payment
 * subject. getVipData shows loading, asks the model for the list, and then either passes the list
 * to the attached view or shows a fixed error tip. getVipPriceEntityList reads the list the model
 * holds. goPay picks a PayUtils.PAY_SUBJECT from the package title.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.model.VipPrivilegeModel;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.view.aviewinterface.VipPrivilegeView;

import java.util.ArrayList;

/**
 * 注册界面，套餐展示界面的Presenter
 */
public class RegisterVipPrivilegePresenter extends BaseContextPresenter<VipPrivilegeView> {

    VipPrivilegeModel vipPrivilegeModel;


    public RegisterVipPrivilegePresenter() {
        vipPrivilegeModel = new VipPrivilegeModel();
    }

    /**
     * 得到数据
     * @return VIP价格列表
     */
    public ArrayList<VipPriceEntity> getVipPriceEntityList() {
        return vipPrivilegeModel.getVipPriceEntityList();
    }

    /**
     * 去得到VIP价格数据
     */
    public void getVipData() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The server's error text is not shown. A failure always shows the fixed price-fetch
        // message, and an error always shows the fixed network message.
        vipPrivilegeModel.getVipData(new BaseCallBack<ArrayList<VipPriceEntity>>() {
            @Override
            public void onSuccess(ArrayList<VipPriceEntity> result) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().priceGetSuccess(result);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips("vip价格获取失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips("请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 去支付VIP
     *
     * @param vipPriceEntity vip价格
     */
    public void goPay(VipPriceEntity vipPriceEntity, String zfbPayment, String wxPayMent, PayUtils.PAY_SUBJECT payType){
        // A null package returns at once, before any loading is shown.
        if (vipPriceEntity == null) {
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        PayUtils.PAY_SUBJECT pay_subject = null;
        // The subject is chosen by matching the exact title text. For example, "三个月" maps to
        // THREE_MONTH_VIP and "六个月" maps to HALF_YEAR_VIP. A null title throws in the string
        // switch.
        switch (vipPriceEntity.getTitile()) {
            case "半个月":
                pay_subject = PayUtils.PAY_SUBJECT.HALF_VIP;
                break;
            case "一个月":
                pay_subject = PayUtils.PAY_SUBJECT.ONE_MONTH_VIP;
                break;
            case "三个月":
                pay_subject = PayUtils.PAY_SUBJECT.THREE_MONTH_VIP;
                break;
            case "六个月":
                pay_subject = PayUtils.PAY_SUBJECT.HALF_YEAR_VIP;
                break;
            case "一年":
                pay_subject = PayUtils.PAY_SUBJECT.ONE_YEAR_VIP;
                break;
        }
        // Any title outside the five known ones leaves the subject null, and the method returns
        // here.
        if (pay_subject == null) {
            return;
        }
        PayUtils payUtils = new PayUtils(getContext());

    }





}
