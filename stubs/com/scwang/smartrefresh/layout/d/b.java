// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (obfuscated d.b): the footer's look with a refresh text.
package com.scwang.smartrefresh.layout.d;

import android.content.Context;

public class b extends com.scwang.smartrefresh.layout.c.b {
    public b(Context context) {
        super(context, "正在刷新...");
    }
}
