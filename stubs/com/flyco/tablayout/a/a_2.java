// Stand-in for FlycoTabLayout's CustomTabEntity (obfuscated a.a_2): one tab's title and icons.
package com.flyco.tablayout.a;

public interface a_2 {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
