package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;

/**
 * Adds sign-in members to BaseView, two of them taking boxed Integer values, plus a
 * RegistedGiftEntity setup.
 */
public interface SignView extends BaseView {
    /**
     * Both setMask and setDay take a boxed Integer, so null can reach the implementation and must
     * be handled before unboxing.
     */
    void setMask(Integer taskState);

    void setDay(Integer signedInDay);

    void setRegistedTrue();

    void showNoNetWork();

    void initView(RegistedGiftEntity data);
}
