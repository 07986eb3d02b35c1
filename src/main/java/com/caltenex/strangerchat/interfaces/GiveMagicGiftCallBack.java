package com.caltenex.strangerchat.interfaces;

import com.caltenex.strangerchat.entity.SoulGiftEntity;

/**
 * A magic gift and how many of it to give.
 */
public interface GiveMagicGiftCallBack {

    void giveMagicGift(SoulGiftEntity soulGiftEntity, int count);
}
