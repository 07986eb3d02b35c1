// Stand-in for Tencent IM's TIMGroupEventListener: told of each group tips element that arrives.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
