/*
 * Pages through a fixed list of prebuilt views, where each page object is the View itself; it is
 * added to the container when shown and removed when destroyed.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public EmojiPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // After notifyDataSetChanged, a view still in the list keeps its current index, while one
        // no longer in it gets POSITION_NONE and is destroyed.
        int index = views.indexOf(view);
        if (index >= 0) {
            return index;
        } else {
            return POSITION_NONE;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The view is added directly, so it must have no other parent; destroyItem removing it is
        // what lets the same view be shown again.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }

}
