/*
 * Declares callbacks to receive a MikeEntity lookup result and a status string change.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.MikeEntity;

public interface VoiceConnectParentView extends BaseView {

    void findMikeSuccess(MikeEntity mikeEntity);

    void changeStatus(String status);

}
