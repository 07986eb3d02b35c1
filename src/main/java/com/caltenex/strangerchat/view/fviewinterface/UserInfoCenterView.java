/*
 * Declares refresh success and failure callbacks and coin results, where success carries a boxed
 * Double balance.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface UserInfoCenterView extends BaseView {

    void reflashSuccess();

    void reflashFaile();

    void coinsGetSuccess( Double coins);

    void coinsGetFaile();

}
