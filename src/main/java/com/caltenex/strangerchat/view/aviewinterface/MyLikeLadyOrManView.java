package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.RecommendUserEntity;

import java.util.List;

/**
 * Adds the loading, refresh and completion trio to BaseView for a list of RecommendUserEntity
 * items.
 */
public interface MyLikeLadyOrManView extends BaseView {
    void changeLoadingStatus();

    /**
     * The whole list is handed over, and whether it replaces or extends earlier data is the
     * implementation's choice.
     */
    void notifyDataSetChangedList(List<RecommendUserEntity> recommendUserEntityArrayList);

    void allComplete();
}
