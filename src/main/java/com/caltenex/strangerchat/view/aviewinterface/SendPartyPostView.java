package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds three members to BaseView, each taking a single value: two boxed Booleans and a city name
 * String.
 */
public interface SendPartyPostView extends BaseView {
    /**
     * The flag is a boxed Boolean and may be null, so an implementation should not unbox it
     * blindly.
     */
    void canSendDating(Boolean isMan);

    void showCurrentSelectCity(String cityName);

    void guanJiaPermissionGetSuccess(Boolean isGj);
}
