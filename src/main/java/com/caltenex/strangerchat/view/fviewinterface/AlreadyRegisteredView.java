/*
 * Declares the same three callbacks over AlreadyEnrollEntity items as AlreadyDianZanView, but as a
 * separate type, so neither interface can stand in for the other.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.AlreadyEnrollEntity;

import java.util.List;

public interface AlreadyRegisteredView extends BaseView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<AlreadyEnrollEntity> datas);

    void allComplete();

}
