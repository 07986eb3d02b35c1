/*
 * Binds VIP price options into a grid, one cell per VipPriceEntity, showing each entity's title
 * and price. Views are looked up once per inflated cell, cached in a ViewHolder tag and reused for
 * later positions. reflashData swaps the list reference and redraws. Unlike the details grid, the
 * selection background is set on the whole cell view.
 */
package com.caltenex.strangerchat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.VipPriceEntity;

import java.util.ArrayList;

public class VipGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<VipPriceEntity> vipPrices;

    public VipGridViewAdapter(ArrayList<VipPriceEntity> vipPrices, Context context) {
        mContext = context;
        this.vipPrices = vipPrices;
    }

    /**
     * Keeps the caller's list object, so getCount and getView read whatever it holds at redraw
     * time.
     */
    public void reflashData(ArrayList<VipPriceEntity> vipPrices) {
        this.vipPrices = vipPrices;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vipPrices.size();
    }

    @Override
    public Object getItem(int position) {
        return vipPrices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Suppresses the lint check that flags resource ids passed where a colour value is expected.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vip_select_item, null, false);
            holder = new ViewHolder();
            holder.price = convertView.findViewById(R.id.vip_price);
            holder.yuan = convertView.findViewById(R.id.yuan);
            holder.date = convertView.findViewById(R.id.vip_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VipPriceEntity vipPriceEntity = vipPrices.get(position);

        holder.date.setText(vipPriceEntity.getTitile());
        // The empty-string concatenation turns the numeric price into display text, e.g. 88
        // becomes "88".
        holder.price.setText(vipPriceEntity.getPrice() + "");

        // A selected entry gets the sel background on the cell root. An unselected one gets the
        // nor background and white text for the price, currency label and title.
        if (vipPriceEntity.getChoice()) {
            convertView.setBackgroundResource(R.mipmap.vip_choose_price_sel);
        } else {
            convertView.setBackgroundResource(R.mipmap.vip_choose_price_nor);
            holder.yuan.setTextColor(Color.WHITE);
            holder.price.setTextColor(Color.WHITE);
            holder.date.setTextColor(Color.WHITE);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView price;
        TextView yuan;
        TextView date;
    }

}
