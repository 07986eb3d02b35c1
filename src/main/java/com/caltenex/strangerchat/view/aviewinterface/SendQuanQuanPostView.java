package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds a success and failure pair to BaseView for a daily count.
 */
public interface SendQuanQuanPostView extends BaseView {
    /**
     * The count is a primitive int, so zero, not null, is the lowest value it can report.
     */
    void findPublishCountSuccess(int todayPublishCount);

    void findPublishCountFail();
}
