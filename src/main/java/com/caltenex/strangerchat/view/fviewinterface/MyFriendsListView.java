/*
 * Extends BaseViewT over FriendsEntity with coin fetch and check callbacks and delete results,
 * where success carries the item's list position.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseViewT;
import com.caltenex.strangerchat.entity.FriendsEntity;

public interface MyFriendsListView extends BaseViewT<FriendsEntity> {

    void coinsGetFaile();

    void coinsGetSuccess();

    void checkCoinsSuccess(Boolean isOk);

    void deleteSuccess(int position);

    void deleteFaile();
}
