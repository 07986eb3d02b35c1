/*
 * Lists selectable gift counts as text rows in an AdapterView, each row a fixed-height text view
 * whose click reports its position to the OnItemClick listener. getView reuses convertView through
 * a tagged ViewHolder, and reflashData swaps in a new list and redraws.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;

import java.util.List;

public class SelectCountAdapter extends BaseAdapter {
    /**
     * The default of 50 is replaced in the constructor by the pixel value of 30dp from
     * DensityUtil.dip2px, which every row uses.
     */
    int  height  =  50;
    private List<Integer> giftCountList;
    private Context mContext;
    OnItemClick onItemClick;
    public  void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick  =  onItemClick;
     }
    public SelectCountAdapter(Context mContext,List<Integer> giftCountList){
        this.giftCountList = giftCountList;
        this.mContext = mContext;
        height =  DensityUtil.dip2px(30);
    }
    @Override
    public int getCount() {
        return giftCountList.size();
    }
    public void reflashData(List<Integer> giftCountList){
        this.giftCountList = giftCountList;
        notifyDataSetChanged();
    }
    @Override
    public Object getItem(int position) {
        return giftCountList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.select_count_item_layout,null,false);
            viewHolder=new ViewHolder();
            viewHolder.tv_count=convertView.findViewById(R.id.tv_count);
            // The fixed height is applied only when a row is first inflated; recycled rows keep
            // the params they already have.
            LinearLayout.LayoutParams  params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
            params.height =  height;
            viewHolder.tv_count.setLayoutParams(params);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
         // Concatenating the count with an empty string passes text, not an int resource id, to
         // setText.
         viewHolder.tv_count.setText(""+String.valueOf(giftCountList.get(position)));
         // The listener is reset on every bind so it reports the current position; it calls
         // onItemClick without a null check, so setOnItemClick must be called before any row can
         // be tapped.
         viewHolder.tv_count.setOnClickListener((view)->{
            onItemClick.onItemClick(position);
        });
        return convertView;
    }
    class ViewHolder{
        TextView tv_count;
    }
}
