/*
 * Extends BaseView with two list-refresh methods and two argument-free status signals. One refresh
 * method takes BeckoningRankingEntity items and the other takes MyLoveValueEntity items. An
 * implementation has to handle both list types, since neither method shares the other's element
 * type.
 */
package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.BeckoningRankingEntity;
import com.caltenex.strangerchat.entity.MyLoveValueEntity;

import java.util.List;

public interface BeckoningRankingActivityView extends BaseView {
    void changeLoadingStatus();

    void notifyDataSetChangedList(List<BeckoningRankingEntity> beckoningRankingEntityArrayList);

    void allComplete();

    /**
     * This is kept apart from notifyDataSetChangedList because its elements are MyLoveValueEntity
     * rather than BeckoningRankingEntity.
     */
    void notifyLoveDataSetChangedList(List<MyLoveValueEntity> mylovevalue);
}
