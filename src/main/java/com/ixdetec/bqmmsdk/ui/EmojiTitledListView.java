/*
 * Builds a full-screen vertical screen in code, with a title bar on top and a column below holding
 * a grey section title and a drag-sortable list, all exposed as public final fields for the caller
 * to fill.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.util.view.DragSortListView;

/**
 * 带标题的表情列表视图
 *
 */
public class EmojiTitledListView extends LinearLayout {

    public final View header;
    /**
     * 标题文字
     */
    public final TextView titleText;
    /**
     * 表情列表
     */
    public final DragSortListView emojiList;

    /**
     * Delegates with null attributes, so both constructors build the same tree.
     */
    public EmojiTitledListView(Context context) {
        this(context,null);
    }

    public EmojiTitledListView(Context context,AttributeSet attrs){
        super(context, attrs);
        LayoutParams params = new LayoutParams(-1,-1);

        setBackgroundColor(0xffffffff);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(params);

        header = LayoutFactory.createTitleBar(context);
        // The header and the list get fixed ids, so other code can find them with findViewById.
        header.setId(603979777);
        addView(header);

        LinearLayout baseLayout = new LinearLayout(context);
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.setLayoutParams(new LayoutParams(-1,-2));

        titleText = new TextView(context);
        LayoutParams params2 = new LayoutParams(-1,-2);
        titleText.setPadding(DensityUtil2.dp2px(5), DensityUtil2.dp2px(5), DensityUtil2.dp2px(5), DensityUtil2.dp2px(5));

        params2.setMargins(DensityUtil2.dp2px(15), DensityUtil2.dp2px(10), DensityUtil2.dp2px(5), DensityUtil2.dp2px(5));
        titleText.setText(ResourceStrings.texts.listTitle);
        titleText.setTextColor(0xffbcbcbc);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setLayoutParams(params2);
        baseLayout.addView(titleText);

        emojiList = new DragSortListView(context, 620756997);
        emojiList.setId(603979779);

        // MATCH_PARENT height lets the list fill what the title leaves, and its 15 dp side margins
        // match the title's left inset.
        LayoutParams params4 = new LayoutParams(-1,-1);
        emojiList.setPadding(DensityUtil2.dp2px(5), DensityUtil2.dp2px(5), DensityUtil2.dp2px(5), DensityUtil2.dp2px(5));
        params4.setMargins(DensityUtil2.dp2px(15), DensityUtil2.dp2px(5), DensityUtil2.dp2px(15), DensityUtil2.dp2px(5));

        // A divider height of 0 removes the gap between rows, and the vertical scroll bar is
        // hidden.
        emojiList.setDividerHeight(0);

        emojiList.setVerticalScrollBarEnabled(false);
        emojiList.setLayoutParams(params4);

        baseLayout.addView(emojiList);

        addView(baseLayout);
    }
}
