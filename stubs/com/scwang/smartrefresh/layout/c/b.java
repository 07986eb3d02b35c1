// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (obfuscated c.b): a spinner and a text line.
package com.scwang.smartrefresh.layout.c;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class b extends LinearLayout {
    private final ProgressBar spinner;
    public final TextView text;

    public b(Context context) {
        this(context, "正在加载...");
    }

    protected b(Context context, String label) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(dp(20), dp(20)));
        text = new TextView(context);
        text.setText(label);
        text.setPadding(pad, 0, 0, 0);
        addView(text);
    }

    /** setDrawableSize: the spinner's size in dp. */
    public b e(float sizeDp) {
        spinner.setLayoutParams(new LayoutParams(dp(sizeDp), dp(sizeDp)));
        return this;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
