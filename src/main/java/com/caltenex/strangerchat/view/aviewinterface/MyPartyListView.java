package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;

import java.util.List;

/**
 * Adds the list trio to BaseView for QuanQuanDynamicEntity items, plus a delete signal and a
 * single-row update by index.
 */
public interface MyPartyListView extends BaseView {
    void changeLoadingStatus();

    void notifyDataSetChangedList(List<QuanQuanDynamicEntity> quanQuanDynamicEntityArrayList);

    void allComplete();

    void deleteDatingSuccess();

    /**
     * The int is an index into the list last passed to notifyDataSetChangedList, and the signature
     * does not bound it.
     */
    void notifyPositionView(int opsition);
}
