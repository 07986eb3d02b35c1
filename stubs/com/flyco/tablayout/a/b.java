// Stand-in for FlycoTabLayout's OnTabSelectListener (obfuscated a.b).
package com.flyco.tablayout.a;

public interface b {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
