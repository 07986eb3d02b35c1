/*
 * Declares loading, list-refresh and completion callbacks for a screen listing AlreadyEnrollEntity
 * items, method for method the same as AlreadyRegisteredView.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.AlreadyEnrollEntity;

import java.util.List;

public interface AlreadyDianZanView extends BaseView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<AlreadyEnrollEntity> datas);

    void allComplete();

}
