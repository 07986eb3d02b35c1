// Stand-in for Tencent IM's TIMOfflinePushSettings: kept; the IM stand-in has no offline push.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
