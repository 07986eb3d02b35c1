/*
 * Shows a list of drawable resource ids as ViewPager pages, inflating one image page per position
 * and removing it when the pager releases it.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltenex.strangerchat.R;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private List<Integer> list;
    private Context mContext;

    public MyViewPagerAdapter(Context mContext, List<Integer> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, because the page is attached by the addView call below.
        View view = View.inflate(mContext, R.layout.check_userinfo_dialog_page_item, null);
        ImageView item_img = view.findViewById(R.id.item_img);
        // Each list element is used directly as an image resource id.
        item_img.setImageResource(list.get(position));
        // Pages are added here and removed in destroyItem, and the returned view is the key compared in
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast holds for pages this
        // adapter created.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
