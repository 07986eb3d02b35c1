// Stand-in for Tencent IM's TIMFriendshipManager: profiles of users, as remembered by the IM
// stand-in from the messages handed in (a user never seen has an empty nickname and avatar).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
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

    /** Sets the logged-in user's nickname and avatar (the NICK and FACEURL keys); fails when nobody is logged in. */
    public void modifyProfile(HashMap<String, Object> profile, TIMCallBack cb) {
        TIMManager im = TIMManager.getInstance();
        String user = im.loginUser();
        if (user == null) {
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        TIMUserProfile old = im.profile(user);
        Object nick = profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK);
        Object face = profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL);
        im.remember(new TIMUserProfile(user, nick != null ? nick.toString() : old.getNickName(),
                face != null ? face.toString() : old.getFaceUrl()));
        TIMManager.post(cb::onSuccess);
    }
}
