/*
 * Builds one row for a list of sortable entries: a 50 dp image on the left, a sort icon on the
 * right, the name between them and a one-pixel line underneath. As in the other builders, fixed
 * ids are set on the child views and a name-to-id map is stored as the row's tag, so callers can
 * find them with findViewById.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtil2;

import java.util.HashMap;
import java.util.Map;

public class ViewFactory {

    public static View createSortItemView(Context context) {

        Map<String, Integer> heightAndId = new HashMap<>();
        // RelativeLayout
        RelativeLayout sortItemRelativeLayout = new RelativeLayout(context);
        // AbsListView.LayoutParams let the row serve as an item view of a list such as a ListView.
        // The row's width fills the list and its height wraps the content.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        sortItemRelativeLayout.setBackgroundColor(Color.WHITE);
        sortItemRelativeLayout.setId(0x25000001);
        heightAndId.put("sortItemRelativeLayout", 0x25000001);
        sortItemRelativeLayout.setLayoutParams(layoutParams);
        // ImageView 容器
        ImageView sortItemImageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams_im1 = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(50), DensityUtil2.dp2px(50));
        layoutParams_im1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams_im1.addRule(RelativeLayout.CENTER_VERTICAL);
        // With 5 dp margins above and below, the image column takes 50 + 5 + 5 = 60 dp. That is
        // more than the sort icon needs, so the image sets the row's height.
        layoutParams_im1.setMargins(0, DensityUtil2.dp2px(5), 0, DensityUtil2.dp2px(5));
        sortItemImageView.setLayoutParams(layoutParams_im1);
        sortItemImageView.setId(0x25000002);
        heightAndId.put("sortItemImageView", 0x25000002);
        sortItemRelativeLayout.addView(sortItemImageView);
        // sortImage
        ImageView sortItemImagesort = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams_im2 = new RelativeLayout.LayoutParams(
                DensityUtil2.dp2px(35), DensityUtil2.dp2px(20));
        sortItemImagesort.setId(0x25000005);
        heightAndId.put("sortItemImagesort", 0x25000005);
        // The icon is 20 dp high with 15 dp margins above and below, 50 dp in all, so it fits
        // within the 60 dp image column.
        layoutParams_im2.setMargins(DensityUtil2.dp2px(15), DensityUtil2.dp2px(15), 0, DensityUtil2.dp2px(15));
        layoutParams_im2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams_im2.addRule(RelativeLayout.CENTER_VERTICAL);
        sortItemImagesort.setLayoutParams(layoutParams_im2);
        sortItemImagesort.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_sort_button.png", context));
        sortItemRelativeLayout.addView(sortItemImagesort);
        // 分类名称  TextView
        TextView sortItemTextViewEmojiname = new TextView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        sortItemTextViewEmojiname.setId(0x25000003);
        heightAndId.put("sortItemTextViewName", 0x25000003);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        // LEFT_OF and RIGHT_OF squeeze the name between the two images. Both anchors have their
        // ids before these rules are added, and the 5 dp margins keep the text off them.
        layoutParams2.addRule(RelativeLayout.LEFT_OF, sortItemImagesort.getId());
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, sortItemImageView.getId());
        // TruncateAt.valueOf("END") returns TruncateAt.END. Together with single-line mode, a long
        // name is cut with an ellipsis at its end instead of wrapping.
        sortItemTextViewEmojiname.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        sortItemTextViewEmojiname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        sortItemTextViewEmojiname.setTextColor(0xFF303030);
        sortItemTextViewEmojiname.setSingleLine(true);
        sortItemTextViewEmojiname.setGravity(Gravity.LEFT);
        layoutParams2.setMargins(
                DensityUtil2.dp2px(5),
                DensityUtil2.dp2px(5),
                DensityUtil2.dp2px(5),
                DensityUtil2.dp2px(5));
        sortItemTextViewEmojiname.setLayoutParams(layoutParams2);
        sortItemRelativeLayout.addView(sortItemTextViewEmojiname);
        //分割线  TextView
        TextView sortItemTextViewSplitLine = new TextView(context);
        sortItemTextViewSplitLine.setId(0x25000004);
        heightAndId.put("sortItemSpliteline", 0x25000004);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        // BELOW places the line's top at the image's bottom plus its 5 dp bottom margin, 60 dp
        // from the top. This adds one pixel to the row's height.
        layoutParams3.addRule(RelativeLayout.BELOW, sortItemImageView.getId());
        sortItemTextViewSplitLine.setBackgroundColor(0xFFBCBCBC);
        sortItemTextViewSplitLine.setLayoutParams(layoutParams3);
        sortItemRelativeLayout.addView(sortItemTextViewSplitLine);

        sortItemRelativeLayout.setTag(heightAndId);

        return sortItemRelativeLayout;
    }
}
