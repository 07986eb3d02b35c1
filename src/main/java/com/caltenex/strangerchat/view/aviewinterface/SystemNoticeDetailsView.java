package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * Adds one member to BaseView that receives raw TIMMessage objects from the imported IM SDK.
 */
public interface SystemNoticeDetailsView extends BaseView {
    /**
     * The messages are passed unconverted, so the implementation reads TIMMessage directly.
     */
    void messageDataGetSuccess(List<TIMMessage> systemNoticeEntityList);
}
