/*
 * Declares list paging callbacks over an untyped List<Object>, so implementers must check each
 * element's type before using it, plus operational slot display and a filter error hook.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;

import java.util.List;

public interface RecommendView extends BaseView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<Object> datas);

    void allComplete();

    void showOpernationalView(List<OperationalLocationEntity> operationalLists);

    void filterErrorView();

}
