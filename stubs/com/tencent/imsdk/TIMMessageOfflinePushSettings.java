// Stand-in for Tencent IM's TIMMessageOfflinePushSettings: a message's push text, kept with the
// message; the IM stand-in has no offline push.
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {
    boolean enabled;
    String descr;
    AndroidSettings androidSettings;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setAndroidSettings(AndroidSettings settings) {
        androidSettings = settings;
    }

    public enum NotifyMode {
        Normal
    }

    public static class AndroidSettings {
        String title;
        NotifyMode notifyMode;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNotifyMode(NotifyMode mode) {
            notifyMode = mode;
        }
    }
}
