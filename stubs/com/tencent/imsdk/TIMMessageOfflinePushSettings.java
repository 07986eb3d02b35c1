// Stand-in for Tencent IM's TIMMessageOfflinePushSettings: a message's push text, only accepted;
// the IM stand-in has no offline push.
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {
    public void setEnabled(boolean enabled) {
    }

    public void setDescr(String descr) {
    }

    public void setAndroidSettings(AndroidSettings settings) {
    }

    public enum NotifyMode {
        Normal
    }

    public static class AndroidSettings {
        public void setTitle(String title) {
        }

        public void setNotifyMode(NotifyMode mode) {
        }
    }
}
