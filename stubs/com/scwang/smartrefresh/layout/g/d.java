// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (obfuscated g.d).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    void onRefresh(j refreshLayout);
}
