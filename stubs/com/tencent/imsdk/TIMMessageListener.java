// Stand-in for Tencent IM's TIMMessageListener: told of arriving messages; true stops the chain.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
