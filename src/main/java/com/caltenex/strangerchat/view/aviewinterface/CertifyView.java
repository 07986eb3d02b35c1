package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.CertifyEntity;

/**
 * Adds certification-related members to BaseView, one taking a CertifyEntity and one taking a
 * String, plus a no-network signal and a finish request.
 */
public interface CertifyView extends BaseView {
    void showNoNetWprk();

    void changeCertifyView(CertifyEntity certifyEntity);

    void finishActivity();

    /**
     * The value arrives as a plain String, and null or empty input is not excluded by the
     * signature.
     */
    void changeWeixinView(String weixin);
}
