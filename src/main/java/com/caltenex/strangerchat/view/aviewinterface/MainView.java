package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.UpdateEntity;

/**
 * Adds a location result, an update prompt taking an UpdateEntity and two argument-free display
 * signals to BaseView.
 */
public interface MainView extends BaseView{
    /**
     * The flag is a primitive boolean, so it cannot be null, unlike the boxed Boolean parameters
     * used elsewhere in these views.
     */
    void locationSuccess(boolean gSex);

    void showUpdateDialog(UpdateEntity updateEntity);

    void showUnReadMessageCount();

    void showDanMu();
}
