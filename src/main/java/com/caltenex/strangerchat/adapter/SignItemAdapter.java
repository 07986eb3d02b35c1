/*
 * Fills a row of check-in items from a SignItemEntity list with sign_item_layout, reusing inflated
 * views through a holder kept in each view's tag. Only the position decides what is written: the
 * item at index 2 gets the gift bag image, its label and its day text. Other positions show what
 * the layout or an earlier bind of the recycled view left.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.SignItemEntity;

import java.util.List;

public class SignItemAdapter extends BaseAdapter {
    List<SignItemEntity> data ;
    Context context;

    public SignItemAdapter(List<SignItemEntity> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return  this.data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder  = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.sign_item_layout , viewGroup , false);
            viewHolder = new ViewHolder();
            viewHolder.itemImage = view.findViewById(R.id.gift_image);
            viewHolder.day = view.findViewById(R.id.day);
            viewHolder.itemNum = view.findViewById(R.id.gift_name);
            viewHolder.mask = view.findViewById(R.id.mask);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // The entity at position i is never read here, and the branch depends on the index alone.
        if(i == 2){
            viewHolder.itemImage.setImageResource(R.mipmap.sign_giftbag);
            viewHolder.itemNum.setText("大礼包");
            viewHolder.day.setText("第三天");
        }else if( i == 6){
            LayoutInflater.from(context).inflate(R.layout.sign_item_layout , viewGroup , false);
        }

        return view;
    }

    /**
     * Keeps the child views found on first inflation, so later binds skip findViewById.
     */
    private static class ViewHolder{
        ImageView itemImage;
        TextView itemNum;
        FrameLayout mask;
        TextView day;
    }

}
