package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

import java.util.List;

/**
 * Adds a tag-loading success and failure pair and a coin success signal to BaseView.
 */
public interface ChatTopicVoiceCallingView extends BaseView {
    /**
     * Failure is reported through the separate tagGetFailed method rather than through an empty or
     * null list here.
     */
    void tagGetSuccess(List<String> tags);

    void tagGetFailed();

    void getCoinsSuccess();
}
