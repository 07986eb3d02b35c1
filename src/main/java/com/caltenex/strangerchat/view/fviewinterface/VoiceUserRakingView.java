/*
 * Declares loading, list-refresh and completion callbacks, with list items typed as
 * OperationalLocationEntity, the same type RecommendView uses for its operational slots.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;

import java.util.List;

public interface VoiceUserRakingView extends BaseView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<OperationalLocationEntity> datas);

    void allComplete();

}
