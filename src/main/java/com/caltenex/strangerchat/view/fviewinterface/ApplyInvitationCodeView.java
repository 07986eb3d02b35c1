/*
 * Declares one callback, closeApplySence, beyond what BaseView requires.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface ApplyInvitationCodeView extends BaseView {

    void closeApplySence();

}
