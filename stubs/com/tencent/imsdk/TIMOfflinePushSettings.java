// Stand-in for Tencent IM's TIMOfflinePushSettings: only accepted; the IM stand-in has no offline push.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    public void setEnabled(boolean enabled) {
    }
}
