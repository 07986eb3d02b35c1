// Stand-in for Tencent IM's TIMGroupSystemElem: a group system notice with the sender's user data.
package com.tencent.imsdk;

public class TIMGroupSystemElem extends TIMElem {
    private final byte[] userData;

    /** Built by whoever hands the notice in through TIMManager.receive. */
    public TIMGroupSystemElem(byte[] userData) {
        this.userData = userData;
    }

    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }

    public byte[] getUserData() {
        return userData;
    }
}
