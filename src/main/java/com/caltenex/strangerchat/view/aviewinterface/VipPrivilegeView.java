package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.VipPriceEntity;

import java.util.ArrayList;

/**
 * Adds one member to BaseView that receives VipPriceEntity items.
 */
public interface VipPrivilegeView extends BaseView {
    /**
     * The parameter is the concrete ArrayList type, so a plain List cannot be passed without
     * copying.
     */
    void priceGetSuccess(ArrayList<VipPriceEntity> vipPriceEntityArrayList);

}
