/*
 * Pager adapter over a fixed array of views, where each page object is the view itself, added to
 * the pager when shown and removed when dropped.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ViewArrayPagerAdapter extends PagerAdapter {

    private final View[] views;

    public ViewArrayPagerAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited default keeps every page in place, so the views are never recreated when
        // the data changes.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each view is added directly, so it must not already have a parent.
        container.addView(views[position]);
        return views[position];
    }
}
