package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.MikeEntity;

/**
 * Adds members to BaseView for a status string, for a MikeEntity lookup result or its absence, and
 * for audio permission.
 */
public interface ConnectWheatSettingView extends BaseView {
    void changeStatus(String status);

    /**
     * noVoiceInfo is the separate path taken when there is no MikeEntity to pass.
     */
    void findSuccess(MikeEntity mikeEntity);

    void noVoiceInfo();

    /**
     * This pairs with showRequestPermissionDialog: one reports that permission is granted, the
     * other asks the user for it.
     */
    void audioPermissionSuccess();

    void showRequestPermissionDialog();
}
