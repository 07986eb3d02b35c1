package com.caltenex.strangerchat.interfaces;

import com.caltenex.strangerchat.entity.SendFriendCardEntity;

/**
 * How a friend card is paid: with a VIP use (whether one was left), or with money.
 */
public interface SendFriendCardCallBack {

    void useVipPay(boolean success);

    void useMoneyPay(SendFriendCardEntity sendFriendCardEntity);
}
