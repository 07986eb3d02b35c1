// Stand-in for Tencent IM's TIMUserStatusListener: told when TIMManager.forceOffline() logs the user out.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
