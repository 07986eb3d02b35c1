package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.MikeEntity;

/**
 * Adds a MikeEntity success callback and a free-form status setter to BaseView.
 */
public interface CatAllVoiceWheatUserView extends BaseView {
    void findMyMikeSuccess(MikeEntity mikeEntity);

    /**
     * The interface fixes no set of allowed status strings; that is left to the caller and the
     * implementer.
     */
    void changeStatus(String status);
}
