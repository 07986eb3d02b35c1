/*
 * Declares callbacks to display an invitation code and move to the info-filling screen.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface InputInvitationCodeView extends BaseView {

    void setCodeToShow(String code);

    void goToFillInfoView();

}
