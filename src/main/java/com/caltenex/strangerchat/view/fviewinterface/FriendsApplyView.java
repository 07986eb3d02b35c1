/*
 * Extends the generic BaseViewT over FriendEntity and adds one callback that reports an action's
 * result text and its list position.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseViewT;
import com.caltenex.strangerchat.entity.FriendEntity;

public interface FriendsApplyView extends BaseViewT<FriendEntity> {

    void applyActionSuccess(String text,int postion);

}
