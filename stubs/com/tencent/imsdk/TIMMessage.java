// Stand-in for Tencent IM's TIMMessage: elements plus the sender, time, state and read mark the
// in-memory IM stand-in sets when the message is sent or arrives.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    transient TIMConversation conversation;
    String sender = "";
    boolean self = true;
    long time = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    boolean read = true;

    /** 0 on success, as the real SDK answers. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds. */
    public long timestamp() {
        return time;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isRead() {
        return read;
    }

    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> cb) {
        TIMUserProfile p = TIMManager.getInstance().profile(sender);
        TIMManager.post(() -> cb.onSuccess(p));
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
    }

    /** A received copy of this message, for the peer's store. */
    TIMMessage copyFrom(String from) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.sender = from;
        m.time = time;
        m.status = TIMMessageStatus.SendSucc;
        return m;
    }
}
