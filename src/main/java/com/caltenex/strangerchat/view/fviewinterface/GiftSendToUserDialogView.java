/*
 * Declares gift-loading success and failure callbacks, plus a purchase callback that carries the
 * bought SoulGiftEntity and a boxed Integer type.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.SoulGiftEntity;

public interface GiftSendToUserDialogView extends BaseView {

    void buyMagicGiftSuccess(SoulGiftEntity gift,Integer type);

    void giftGetSuccess();

    void giftGetFail();

}
