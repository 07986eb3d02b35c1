/*
 * Declares a single callback, goToSelectSex, beyond BaseView.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface SetPasswordView extends BaseView {

    void goToSelectSex();
}
