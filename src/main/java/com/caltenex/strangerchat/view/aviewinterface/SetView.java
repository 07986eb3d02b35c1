package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.UpdateEntity;

/**
 * Adds a String dialog for an invitation code and an UpdateEntity update prompt to BaseView.
 */
public interface SetView extends BaseView {
    void showInvitationCodeDialog(String invitationCode);

    /**
     * This takes the same UpdateEntity type that MainView.showUpdateDialog takes.
     */
    void showUpdateDialog(UpdateEntity updateEntity);
}
