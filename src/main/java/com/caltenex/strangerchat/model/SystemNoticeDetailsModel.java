/*
 * Reads the local message history of one C2C conversation page by page and keeps only messages
 * with text elements. initTimData must run first: it sets the conversation that every other call
 * uses and sends a read report. Each getMessageData call requests up to 50 older messages,
 * starting after lastFetchedMessage, and moves the paging state forward only when a page comes
 * back non-empty. Kept messages build up in timMessageList across pages, and the whole list is
 * passed back each time.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeDetailsModel {

    /**
     * Page size for each getLocalMessage request.
     */
    private int rowsMessageSize = 50;
    /**
     * Page 1 means nothing has been fetched yet; it is advanced only on a non-empty result.
     */
    private int currentPage = 1;
    private TIMConversation conversation;
    //消息列表
    private List<TIMMessage> timMessageList = new ArrayList<>();
    //最后一次获取到的消息，作为下一页的起点
    private TIMMessage lastFetchedMessage;
    TIMUserProfile timUserProfile;


    public List<TIMMessage> getTimMessageList() {
        return timMessageList;
    }


    /**
     * Binds the model to the C2C conversation with currentTargetId and sends a read report right
     * away.
     */
    public void initTimData(String currentTargetId) {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, currentTargetId);
        reportIsRead(null);
    }

    //过滤除当前类型的消息
    public void removeNotCurrentTypeMessage(List<TIMMessage> messageList, BaseCallBack<List<TIMMessage>> baseCallBack) {
        // Checks each element of each message. A message with a text element is appended to
        // timMessageList; any other element type leads to a read report.
        for (TIMMessage timMessage : messageList) {
            for (int i = 0; i < timMessage.getElementCount(); i++) {
                if (timMessage.getElement(i).getType() == TIMElemType.Text) {
                    timMessageList.add(timMessage);
                } else {
                    reportIsRead(timMessage);
                }
            }
        }
        af.e("当前第一页获取到的消息长度：" + timMessageList.size());
        // The callback gets the full list built up over all pages so far, not just this page.
        baseCallBack.onSuccess(timMessageList);
    }

    /**
     * Does nothing except call af.e if initTimData has not set a conversation.
     */
    public void getMessageData(final BaseCallBack<List<TIMMessage>> baseCallBack) {
        if (conversation != null) {
            // The first page starts from the newest message; later pages continue from the last
            // fetched message.
            if (currentPage == 1) {
                conversation.getLocalMessage(rowsMessageSize, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int i, String s) {
                        baseCallBack.onFailure("消息获取失败");
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        // An empty page leaves lastFetchedMessage and currentPage unchanged, so
                        // the next call asks again from the same point.
                        if (timMessages.size() > 0) {
                            lastFetchedMessage = timMessages.get(timMessages.size() - 1);
                            currentPage++;
                        }
                        removeNotCurrentTypeMessage(timMessages, baseCallBack);
                    }
                });
            } else {
                af.e("当前第几页：" + currentPage);
                // Continues from the last fetched message, whether or not it was kept.
                TIMMessage timMessage = lastFetchedMessage;
                conversation.getLocalMessage(rowsMessageSize, timMessage, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int i, String s) {
                        baseCallBack.onFailure("消息获取失败");
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {

                        if (timMessages.size() > 0) {
                            lastFetchedMessage = timMessages.get(timMessages.size() - 1);
                            currentPage++;
                        }
                        removeNotCurrentTypeMessage(timMessages, baseCallBack);

                    }
                });
            }
        } else {
            af.e("当前会话为空--------------------");
        }
    }

    //上报消息已读
    public void reportIsRead(TIMMessage timMessage) {
        // Needs conversation to be set, so it is only usable after initTimData. The call passes
        // null as the message, so the result does not depend on which message was given.
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                af.e("所有消息已读上报----------------------onError" + s);
            }

            @Override
            public void onSuccess() {
                af.e("所有消息已读上报----------------------onSuccess");
            }
        });
    }


}
