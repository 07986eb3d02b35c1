/*
 * Feeds CoinEntity packages into coin_item_layout cells, each showing a coin amount with "金币", a
 * price written as "￥…元" and an icon. A cell is sized when it is inflated, taking a third of
 * Constant.width after 48dp is removed. Cells are reused through a static ViewHolder kept in the
 * view's tag.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import java.util.List;

public class BuyCoinAdapter extends BaseAdapter {
    private boolean isMan = true;
    private List<CoinEntity> data;
    private Context context;

    private AbsoluteSizeSpan big = new AbsoluteSizeSpan(DensityUtil.dip2px(11));
    private AbsoluteSizeSpan small = new AbsoluteSizeSpan(DensityUtil.dip2px(8));
    private SpannableStringBuilder stringBuilder;

    public BuyCoinAdapter(Context context, List<CoinEntity> data, boolean isMan) {
        this.context = context;
        this.data = data;
        this.isMan = isMan;
    }

    @Override
    public int getCount() {
        // Counts entries in the list given to the constructor; a null list would throw.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coin_item_layout, parent, false);
            // Width is set only when a cell is inflated, and reused cells keep it. Integer
            // division drops any remainder: if Constant.width is 1080 and dip2px(48) returns 144,
            // each cell is (1080 - 144) / 3 = 312 px wide.
            convertView.getLayoutParams().width = (Constant.width - DensityUtil.dip2px(48)) / 3;
            holder = new ViewHolder();
            holder.coinMoney = convertView.findViewById(R.id.coin_money);
            holder.tv_coin = convertView.findViewById(R.id.tv_coin);

            holder.itemImage = convertView.findViewById(R.id.item_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while filling the cell is swallowed, so the cell keeps whatever a recycled
        // view showed before.
        try {
            ImageLoadUtils.loadNormalPhoto(context,data.get(position).getIconImage(), holder.itemImage);
            holder.itemImage.setImageResource(R.mipmap.charge_coin1);
                // getIcon is used as the coin amount, so a value of 60 reads "60金币".
                holder.tv_coin.setText(data.get(position).getIcon() + "金币");
                // The price wraps getMoney in a currency sign and unit: a money value of 6 shows
                // "￥6元".
                holder.coinMoney.setText("￥" + data.get(position).getMoney() + "元");
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * The holder is static, so it keeps no reference to the adapter; it is reached through the
     * cell's tag.
     */
    private static class ViewHolder {
        TextView coinMoney;
        ImageView itemImage;
        TextView tv_coin;
    }
}
