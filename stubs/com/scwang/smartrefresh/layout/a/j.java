// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (obfuscated a.j): what listeners and creators receive.
package com.scwang.smartrefresh.layout.a;

public interface j {
    /** setPrimaryColorsId: background and text colour resources for header and footer. */
    j c(int... colorIds);
}
