/*
 * Feeds a grid of a user's photos and videos, one square cell per UMulti entry. getView inflates a
 * cell once and caches its views in a ViewHolder stored as the view tag. It then rebinds that cell
 * on every later call. The cell size is computed once in the constructor. reflashData swaps the
 * backing list and asks the grid to redraw. Clicks on the image are passed by position to the
 * OnItemClick most recently given to setOnItemClick.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import java.util.List;

public class UserPhotoGridAdapter extends BaseAdapter{
    private List<UMulti> uMultiList;
    private Context mContext;
    /**
     * Side length of each square cell: Constant.width less 48dp converted by DensityUtil, split
     * over three columns. For example, with Constant.width at 1080 and 48dp converting to 144,
     * (1080 − 144) / 3 = 312.
     */
    int width=0;

    OnItemClick onItemClick;
    OnItemClick deleteOnItemClick;
    public UserPhotoGridAdapter(Context context, List<UMulti> list){
        uMultiList = list;
        mContext=context;
        width= (Constant.width- DensityUtil.dip2px(48))/3;

    }

    @Override
    public int getCount() {
        return uMultiList.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Keeps the passed list itself rather than copying it, so the adapter and the caller share one
     * list until the next swap.
     */
    public void reflashData(List<UMulti> list){
        uMultiList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return uMultiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // The square size is applied only when a cell is first inflated. Recycled cells keep the
        // params set here, so width has to be fixed before the first getView.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_photo_grid_item_layout, null, false);
            holder = new ViewHolder();
            holder.photo_img = convertView.findViewById(R.id.photo_img);
            holder.item_container = convertView.findViewById(R.id.item_container);
            holder.photo_type = convertView.findViewById(R.id.photo_type);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
                    width);
            layoutParams.width=width;
            layoutParams.height=width;
            holder.item_container.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UMulti uMulti = uMultiList.get(position);
        // Types 1 and 5 show a label and load a blurred image until getIsBuy() returns 1. Types 0
        // and 4, and any other value, hide the label and load the plain image.
        if (uMulti.getPhotoType() == 0){//公开图片
            // Each branch sets both the label text and its visibility, because a recycled cell may
            // still show the label of the item it held before.
            holder.photo_type.setText("");
            holder.photo_type.setVisibility(View.GONE);
            ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl(),holder.photo_img);
        }else if (uMulti.getPhotoType() == 1){//tip图片
            holder.photo_type.setText("红包照片");
            holder.photo_type.setVisibility(View.VISIBLE);

            if(uMulti.getIsBuy()==1){
                ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl(),holder.photo_img);
            }else{
                ImageLoadUtils.loadNormalBlurPhoto(mContext,uMulti.getPhotoUrl(),holder.photo_img);
            }

        }else if(uMulti.getPhotoType() == 4){//公开视频
            holder.photo_type.setText("");
            holder.photo_type.setVisibility(View.GONE);
            // Types 4 and 5 append the same fixed query suffix to the URL before it goes to the
            // image loader. Types 0 and 1 pass the URL unchanged.
            ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl()+"?vframe/jpg/offset/1",holder.photo_img);
        }else if(uMulti.getPhotoType() == 5){//tip视频
            holder.photo_type.setText("红包视频");
            holder.photo_type.setVisibility(View.VISIBLE);
            if(uMulti.getIsBuy()==1){
                ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl()+"?vframe/jpg/offset/1",holder.photo_img);
            }else{
                ImageLoadUtils.loadNormalBlurPhoto(mContext,uMulti.getPhotoUrl()+"?vframe/jpg/offset/1",holder.photo_img);
            }
        }else{
            holder.photo_type.setText("");
            holder.photo_type.setVisibility(View.GONE);
            ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl(),holder.photo_img);
        }

        // The listener is replaced on each bind, so the captured position matches the item now in
        // this cell rather than the one it showed before it was recycled.
        holder.photo_img.setOnClickListener((view)->{
            if(onItemClick!=null)onItemClick.onItemClick(position);
        });

        return convertView;
    }

    class ViewHolder{
        ImageView photo_img;
        CardView item_container;
        TextView photo_type;
    }

}
