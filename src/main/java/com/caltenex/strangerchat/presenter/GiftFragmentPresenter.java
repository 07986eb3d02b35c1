/*
 * Binds a gift fragment view to its own GiftFragmentModel instance; getGiftConfig takes no
 * arguments and returns nothing.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.GiftFragmentModel;
import com.caltenex.strangerchat.view.fviewinterface.GiftFragmentView;

public class GiftFragmentPresenter extends BaseContextPresenter<GiftFragmentView> {

    GiftFragmentModel giftFragmentModel =new GiftFragmentModel();

    public void getGiftConfig(){
    }
}
