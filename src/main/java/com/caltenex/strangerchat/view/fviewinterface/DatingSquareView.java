/*
 * Declares loading, list-refresh and completion callbacks for a screen listing
 * HallSerachUserEntity results. Failures have no dedicated callback here.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;

import java.util.List;

public interface DatingSquareView extends BaseView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<HallSerachUserEntity> datas);

    void allComplete();

}
