// Stand-in for Tencent IM's TIMConnListener: told when the in-memory IM stand-in connects at login.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
