package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.GongGaoEntity;

import java.util.List;

/**
 * Adds the loading, refresh and completion trio to BaseView for a list of GongGaoEntity items.
 */
public interface NoticeDetailsView extends BaseView{
    void changeLoadingStatus();

    /**
     * The list's element type is GongGaoEntity; the parameter name does not describe it.
     */
    void notifyDataSetChangedList(List<GongGaoEntity> dianZanEntityArrayList);

    void allComplete();
}
