// Stand-in for Tencent IM's TIMGroupTipsElem: a group event (join, quit, ...) shown as a tip.
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private final int tipsType;

    /** Built by whoever hands the event in through TIMManager.receive. */
    public TIMGroupTipsElem(int tipsType) {
        this.tipsType = tipsType;
    }

    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }

    public int getTipsType() {
        return tipsType;
    }
}
