/*
 * Declares callbacks for a feed of QuanQuanDynamicEntity items: list paging, a payment result tied
 * to one item, deletion, a data refresh, and display of operational slots and topic strings.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.SendFriendCardEntity;

import java.util.List;

public interface QuanQuanFragmentView extends BaseView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<QuanQuanDynamicEntity> datas);

    /**
     * Receives the item's list position, the item itself and a SendFriendCardEntity together, so
     * the view can update that one row.
     */
    void payFriendSuccess(int position,QuanQuanDynamicEntity datas,SendFriendCardEntity entity);

    void allComplete();

    void showOpernationalView(List<OperationalLocationEntity> operationalLists);

    void showTopicView(List<String> topicLists);

    void deleteDatingSuccess();

    void notifyQuanQuanData();

}
