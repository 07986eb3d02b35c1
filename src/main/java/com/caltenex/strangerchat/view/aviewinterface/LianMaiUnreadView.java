package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.LianMaiDianTaiEntity;

import java.util.List;

/**
 * Adds the loading, refresh and completion trio to BaseView for a list of LianMaiDianTaiEntity
 * items.
 */
public interface LianMaiUnreadView extends BaseView {
    void changeLoadingStatus();

    /**
     * The list holds LianMaiDianTaiEntity items, whatever the parameter name says.
     */
    void notifyDataSetChangedList(List<LianMaiDianTaiEntity> beckoningRankingEntityArrayList);

    void allComplete();

}
