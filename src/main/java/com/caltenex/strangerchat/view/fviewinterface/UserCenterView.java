/*
 * Declares callbacks for a group message area. These cover new and locally loaded GroupMsgEntity
 * lists, top message strings, an animation trigger, hall configuration data, and send
 * confirmation.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.GroupMsgEntity;
import com.caltenex.strangerchat.entity.HallConfigEntity;

import java.util.List;

public interface UserCenterView extends BaseView {

    void showNewMsg(List<GroupMsgEntity> datas);

    void localMsgGetSuccess(List<GroupMsgEntity> datas);

    void showMyTopMsg(String msg);

    void showAnimation();

    void setHallConfigData(HallConfigEntity hallConfigEntity);

    void setTopHallMsgData(String msg);

    void msgSendSuccess();
}
