// Stand-in for Tencent IM's TIMFriendshipManager: profiles of users, as remembered by the IM
// stand-in from the messages handed in (a user never seen has an empty nickname and avatar).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : users) {
            list.add(TIMManager.getInstance().profile(id));
        }
        TIMManager.post(() -> cb.onSuccess(list));
    }
}
