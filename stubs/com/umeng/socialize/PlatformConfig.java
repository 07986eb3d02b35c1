// Stand-in for Umeng share's PlatformConfig: the WeChat app id and secret are accepted, not checked.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
