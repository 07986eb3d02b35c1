// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (obfuscated g.b).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.j;

public interface b {
    void onLoadMore(j refreshLayout);
}
