package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.DianZanEntity;

import java.util.List;

/**
 * Adds the loading, refresh and completion trio to BaseView for a list of DianZanEntity items.
 */
public interface QuanQuanDetailsView extends BaseView {
    void changeLoadingStatus();

    /**
     * The list is passed whole, and an empty list is not treated differently by the signature.
     */
    void notifyDataSetChangedList(List<DianZanEntity> dianZanEntityArrayList);

    void allComplete();
}
