// Stand-in for Tencent IM's TIMConversation: one conversation of the logged-in user, with its
// messages (oldest first), read marks and draft kept in memory by the IM stand-in.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final String owner;
    final List<TIMMessage> msgs = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer, String owner) {
        this.type = type;
        this.peer = peer;
        this.owner = owner;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The stand-in keeps no group profiles, so no group has a name. */
    public String getGroupName() {
        return "";
    }

    /**
     * Stores the message as sent by the logged-in user and answers success. A one-to-one message
     * is also stored, unread, in the peer's own conversation with the sender (and handed to the
     * listeners when the peer is the one logged in).
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager im = TIMManager.getInstance();
        if (!owner.equals(im.loginUser())) {
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        msg.sender = owner;
        msg.self = true;
        msg.read = true;
        msg.time = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        add(msg);
        if (type == TIMConversationType.C2C) {
            im.deliver(peer, type, owner, msg.copyFrom(owner));
        }
        TIMManager.post(() -> cb.onSuccess(msg));
    }

    synchronized void add(TIMMessage msg) {
        msg.conversation = this;
        msgs.add(msg);
    }

    /** Up to count messages older than last (from the newest when last is null), newest first. */
    public synchronized void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? msgs.size() : Math.max(msgs.indexOf(last), 0);
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(msgs.get(i));
        }
        TIMManager.post(() -> cb.onSuccess(page));
    }

    /** Marks the given message and all before it read; null marks all. */
    public synchronized void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        int end = msg == null ? msgs.size() : msgs.indexOf(msg) + 1;
        for (int i = 0; i < end; i++) {
            msgs.get(i).read = true;
        }
        TIMManager.post(cb::onSuccess);
    }

    public synchronized long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : msgs) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    public synchronized TIMMessage getLastMsg() {
        return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
    }

    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }
}
