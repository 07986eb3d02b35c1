/*
 * Binds VIP price options into a grid, one cell per VipPriceEntity, showing the entity's title and
 * price. Inflated views are cached in a ViewHolder kept as the view tag and reused across
 * positions. reflashData swaps in a new list and triggers a redraw. The frame behind each cell
 * gets a selected or a plain background depending on getChoice().
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.VipPriceEntity;

import java.util.ArrayList;

public class VipDetailsGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<VipPriceEntity> vipPrices;

    public VipDetailsGridViewAdapter(ArrayList<VipPriceEntity> vipPrices, Context context) {
        mContext = context;
        this.vipPrices = vipPrices;
    }

    /**
     * Stores the given list itself, so a selection changed on the caller's entities appears after
     * the next notifyDataSetChanged.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the cell's size comes from the grid's own
            // measuring, not from the root layout params in the item file.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vip_select_details_item, null, false);
            holder = new ViewHolder();
            holder.price = convertView.findViewById(R.id.vip_price);
            holder.yuan = convertView.findViewById(R.id.yuan);
            holder.date = convertView.findViewById(R.id.vip_date);
            holder.bg = convertView.findViewById(R.id.bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VipPriceEntity vipPriceEntity = vipPrices.get(position);

        holder.date.setText(vipPriceEntity.getTitile());
        // Concatenating with an empty string turns the price into text, e.g. 30 becomes "30", so
        // setText receives a string.
        holder.price.setText(vipPriceEntity.getPrice() + "");

        // The unselected branch sets the frame's plain background and turns the price, currency
        // label and title black. The selected branch changes only the frame background.
        if (vipPriceEntity.getChoice()) {
            holder.bg.setBackgroundResource(R.mipmap.vip_choose_price_sel_details);
        } else {
            holder.bg.setBackgroundResource(R.drawable.shape_details_vip_nor);
            holder.yuan.setTextColor(Color.parseColor("#000000"));
            holder.price.setTextColor(Color.parseColor("#000000"));
            holder.date.setTextColor(Color.parseColor("#000000"));
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView price;
        TextView yuan;
        TextView date;
        FrameLayout bg;
    }

}
