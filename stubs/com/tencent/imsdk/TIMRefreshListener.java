// Stand-in for Tencent IM's TIMRefreshListener: told which conversations an arriving message changed.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
