/*
 * Declares loading, list-refresh and completion callbacks for a screen that lists plain String
 * items.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

import java.util.List;

public interface AllVoiceWheatView extends BaseView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<String> datas);

    void allComplete();

}
