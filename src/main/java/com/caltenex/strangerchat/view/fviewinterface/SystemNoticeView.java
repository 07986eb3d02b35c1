/*
 * Declares notice callbacks: an unread marker, notice content success and failure, and an unread
 * count as a boxed Long. MessageConvastionView extends this interface.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.MessageNoticeEntity;

public interface SystemNoticeView extends BaseView {

    void setUnreadNoticeView();

    void systemNoticeContentSuccess(MessageNoticeEntity messageNoticeEntity);

    void systemNoticeContentFail();

    void catMeUnreadMsgCount(Long aLong);
}
