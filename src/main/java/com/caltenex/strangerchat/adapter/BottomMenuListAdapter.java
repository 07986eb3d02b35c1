/*
 * ListView adapter for a list of menu strings, one bottom_menu_item_layout row each, reusing views
 * through a ViewHolder kept in the view's tag. Text colour comes from an exact string match:
 * "我要开麦" and "开启黑洞" get #53e164; "我要关麦", "关闭黑洞" and "删除" get #e15353; any other string is black.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.OnItemClick;

import java.util.List;

public class BottomMenuListAdapter extends BaseAdapter {

    private List<String> dataList;
    private Context mContext;
    OnItemClick onItemClick;

    public BottomMenuListAdapter(Context mContext, List<String> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Replaces the list and asks the ListView to rebuild its visible rows.
     */
    public void reflashData(List<String> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow the row's place rather than its content
        // and change after reflashData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is made only for a freshly inflated view and stored as its tag; a recycled
        // convertView returns it through getTag.
        if (convertView == null) {
            // Inflating with a null root means the item's root layout_ attributes are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bottom_menu_item_layout, null, false);
            holder = new ViewHolder();
            holder.tv_select_data = convertView.findViewById(R.id.tv_select_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry throws a NullPointerException here, which nothing in getView catches.
        if(dataList.get(position).equals("我要开麦")){
            holder.tv_select_data.setTextColor(Color.parseColor("#53e164"));
        }else if(dataList.get(position).equals("我要关麦")){
            holder.tv_select_data.setTextColor(Color.parseColor("#e15353"));
        }else if(dataList.get(position).equals("开启黑洞")){
            holder.tv_select_data.setTextColor(Color.parseColor("#53e164"));
        }else if(dataList.get(position).equals("关闭黑洞")){
            holder.tv_select_data.setTextColor(Color.parseColor("#e15353"));
        }else if(dataList.get(position).equals("删除")){
            holder.tv_select_data.setTextColor(Color.parseColor("#e15353"));
        }else{
            // Resetting to black is needed because a recycled row may still carry a red or green
            // colour from an earlier string.
            holder.tv_select_data.setTextColor(Color.parseColor("#000000"));
        }
        holder.tv_select_data.setText(dataList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_select_data;

    }
}
