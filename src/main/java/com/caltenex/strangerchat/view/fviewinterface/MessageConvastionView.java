/*
 * Extends SystemNoticeView, so implementers also receive catMeUnreadMsgCount, and adds list
 * paging, guanjia message results, a chat permission hook, an unread activity count and an unread
 * LianMai notice hook.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.entity.MessageEntity;
import com.caltenex.strangerchat.entity.MessageNoticeEntity;

import java.util.List;

public interface MessageConvastionView extends SystemNoticeView {

    void changeLoadingStatus();

    void notifyDataSetChangedList(List<MessageEntity> datas);

    void allComplete();

    void guanjiaMessageSuccess(String string);

    void guanjiaMessageFail();

    void systemNoticeContentSuccess(MessageNoticeEntity messageNoticeEntity);

    void systemNoticeContentFail();

    void userCanChat();

    void unReadActivityCountSuccess(int integer);

    void setUnreadLianMaiNoticeView();

    @Override
    void setUnreadNoticeView();

}
