// Stand-in for Tencent IM's TIMGroupManager: the groups the logged-in user is in, i.e. those a
// message has arrived in (the server stand-in hands in a group tips message on join) and not quit.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Map<String, Set<String>> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    synchronized void joined(String user, String groupId) {
        mine(user).add(groupId);
    }

    private Set<String> mine(String user) {
        Set<String> s = groups.get(user);
        if (s == null) {
            s = new LinkedHashSet<>();
            groups.put(user, s);
        }
        return s;
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        String user = TIMManager.getInstance().loginUser();
        if (user == null) {
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        synchronized (this) {
            for (String id : mine(user)) {
                list.add(new TIMGroupBaseInfo(id));
            }
        }
        TIMManager.post(() -> cb.onSuccess(list));
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        String user = TIMManager.getInstance().loginUser();
        boolean was;
        synchronized (this) {
            was = user != null && mine(user).remove(groupId);
        }
        if (was) {
            TIMManager.post(cb::onSuccess);
        } else {
            TIMManager.post(() -> cb.onError(10007, "not a member of the group"));
        }
    }
}
