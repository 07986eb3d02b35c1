// Stand-in for Umeng share's UMShareConfig: sign-in options (the stand-in always answers without
// a separate authorisation step).
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
