// Stand-in for Tencent IM's TIMMessageStatus: sending state of a message.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending(1), SendSucc(2);

    private final int status;

    TIMMessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
