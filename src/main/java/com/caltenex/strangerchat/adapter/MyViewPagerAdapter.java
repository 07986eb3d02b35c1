package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.af;
import android.support.v4.view.w;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltenex.strangerchat.R;

import java.util.List;

/**
 * Pager adapter that shows one drawable resource id per page.
 */
public class MyViewPagerAdapter extends w {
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

    @af
    @Override
    public Object instantiateItem(@af ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.check_userinfo_dialog_page_item, null);
        ImageView item_img = view.findViewById(R.id.item_img);
        item_img.setImageResource(list.get(position));
        // Pages are added here and removed in destroyItem, and the returned view is the key compared in
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@af ViewGroup container, int position, @af Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@af View view, @af Object o) {
        return view == o;
    }
}
