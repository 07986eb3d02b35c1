package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds two completion signals to BaseView, for delete and for edit.
 */
public interface CatPhotoOrSetPermissionView extends BaseView {
    void deleteSuccess();

    /**
     * The position is an index chosen by the caller, and the interface places no bounds on it.
     */
    void editSuccess(int position);
}
