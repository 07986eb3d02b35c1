package com.caltenex.strangerchat.interfaces;

import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.SendFriendCardEntity;

/**
 * A friend card for the author of a circle post was paid for.
 */
public interface QuanQuanOpenFacePayCallBack {

    void payFriendSuccess(int position, QuanQuanDynamicEntity quanQuanDynamicEntity, SendFriendCardEntity sendFriendCardEntity);
}
