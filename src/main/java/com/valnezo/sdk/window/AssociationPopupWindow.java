package com.valnezo.sdk.window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnezo.core.api.model.entity.AssociationItem;
import com.valnezo.sdk.search.AssociationSearch;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.widget.PromoItemView;

import java.util.List;

/**
 * Strip of GIF suggestions shown above an input: a title and the suggested images in a row.
 */
public class AssociationPopupWindow extends PopupWindow {
    public interface Monitor {
        void onClose();
    }

    public interface OnItemClickListener {
        void onItemClick(String url, String imageId, AssociationItem item, int position);
    }

    private final Activity activity;
    private final OnItemClickListener listener;
    private final List<AssociationSearch.Result> results;
    private final LinearLayout row;
    private final TextView title;
    private final int itemSize;
    private Monitor monitor;

    public AssociationPopupWindow(Activity activity, OnItemClickListener listener,
            List<AssociationSearch.Result> results) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.results = results;
        itemSize = DensityUtils.dpToPx(activity, 64);
        int padding = DensityUtils.dpToPx(activity, 4);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        title = new TextView(activity);
        title.setTextColor(0xFF999999);
        title.setTextSize(12);
        content.addView(title);
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        scroll.addView(row);
        content.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemSize));

        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setHeight(itemSize + DensityUtils.dpToPx(activity, 28));
        setWidth(getHorizontalWidth());
        setOutsideTouchable(false);
        setFocusable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (monitor != null) {
                    monitor.onClose();
                }
            }
        });
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public int getHorizontalWidth() {
        return DensityUtils.getScreenWidth(activity);
    }

    public int getVerticalWidth() {
        return itemSize + DensityUtils.dpToPx(activity, 8);
    }

    /**
     * Places the narrow window at the right edge of the screen.
     */
    public int getOffsetX() {
        return getHorizontalWidth() - getVerticalWidth();
    }

    public void showTrending() {
        title.setText("热门");
        fill();
    }

    public void showKeyword(String keyword) {
        title.setText(keyword);
        fill();
    }

    public void showLoading() {
        row.removeAllViews();
        TextView loading = new TextView(activity);
        loading.setText("...");
        row.addView(loading);
    }

    private void fill() {
        row.removeAllViews();
        int margin = DensityUtils.dpToPx(activity, 4);
        for (int i = 0; i < results.size(); i++) {
            final AssociationSearch.Result result = results.get(i);
            final int position = i;
            AssociationItem item = result.item;
            final String url = !TextUtils.isEmpty(item.gifUrl) ? item.gifUrl
                    : !TextUtils.isEmpty(item.thumbnailUrl) ? item.thumbnailUrl : item.imageUrl;
            PromoItemView view = new PromoItemView(activity);
            view.loadWithOptions(url, itemSize, itemSize, margin, false, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(url, result.trackId, result.item, position);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            params.rightMargin = margin;
            row.addView(view, params);
        }
    }
}
