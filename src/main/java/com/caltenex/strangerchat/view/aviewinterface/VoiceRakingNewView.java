package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds one primitive boolean location result to BaseView.
 */
public interface VoiceRakingNewView extends BaseView {
    void locationSuccess(boolean gSex);

}
