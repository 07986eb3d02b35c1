/*
 * Declares loading, list-refresh and completion callbacks for a list of CatMeUserEntity items.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.CatMeUserEntity;

import java.util.List;

public interface RankingView extends BaseView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<CatMeUserEntity> datas);

    void allComplete();

}
