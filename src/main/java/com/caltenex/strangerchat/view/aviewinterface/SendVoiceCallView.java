package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

import java.util.List;

/**
 * Adds members to BaseView for a token success and failure pair, a tag list success and failure
 * pair, coin signals, an audio permission pair and exit and score prompts. Every member returns
 * void.
 */
public interface SendVoiceCallView extends BaseView {

    void continuousWheat();

    /**
     * The token arrives as a String, and tokenFail is the separate path when none is obtained.
     */
    void tokenSuccess(String token);

    void tokenFail();

    void wheatCatchExit();

    void tagGetSuccess(List<String> value);

    void tagGetFailed();

    void getCoinsSuccess();

    void setChargingCoinsBalance();

    /**
     * This pairs with audioPermissionSuccess: one asks the user for permission, the other reports
     * that it is granted.
     */
    void showRequestPermissionDialog();

    void audioPermissionSuccess();

    void showCommentScore();
}
