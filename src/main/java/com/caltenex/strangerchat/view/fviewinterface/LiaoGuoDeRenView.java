/*
 * Extends BaseViewT over ChattedEntity, with a callback for adding a friend at a list position and
 * callbacks for coin fetch and check results.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseViewT;
import com.caltenex.strangerchat.entity.ChattedEntity;

public interface LiaoGuoDeRenView extends BaseViewT<ChattedEntity> {

    void addFriendSuccess(int position);

    void coinsGetSuccess();

    void coinsGetFaile();

    void checkCoinsSuccess(Boolean isOk);

}
