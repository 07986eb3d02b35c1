/*
 * Builds a grid of square cells from SelectPhotoEntity items, where the entity's type string picks
 * one of three cells: an "addPhoto" tile, an "addVoice" tile, or a chosen photo with a delete
 * button. Each cell sends taps to one of the listeners set through the setters and passes only the
 * position, so the owner of the list must map that index back to its own data. reflashData swaps
 * the whole list and redraws, while the cell size is worked out once in the constructor.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.SelectPhotoEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import java.util.List;

public class SelectPhotoAdapter extends BaseAdapter {
    OnItemClick onItemClick;
    OnItemClick deleteOnItemClick;
    OnItemClick onItemAddPhotoClick;
    OnItemClick  onItemAddVoiceClick;
    private Context mContext;
    private List<SelectPhotoEntity>  selectPhotoEntities;
    /**
     * Side length in pixels of every square cell, fixed at construction.
     */
    int width = 0 ;

    public SelectPhotoAdapter(Context mContext,List<SelectPhotoEntity>  selectPhotoEntities) {
        this.selectPhotoEntities = selectPhotoEntities;
        this.mContext = mContext;
        // Three columns share the width left after 48dp of spacing, and integer division drops the
        // remainder: if Constant.width is 1080 and dip2px(48) returns 144, each cell is (1080 -
        // 144) / 3 = 312 px.
        width = (Constant.width - DensityUtil.dip2px(48)) / 3;
    }

    @Override
    public int getCount() {
        return selectPhotoEntities.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setDeleteOnClick(OnItemClick deleteOnItemClick) {
        this.deleteOnItemClick = deleteOnItemClick;
    }

    public void setOnItemAddPhotoClick(OnItemClick onItemAddPhotoClick) {
        this.onItemAddPhotoClick = onItemAddPhotoClick;
    }

    public void setOnItemAddVoiceClick(OnItemClick onItemAddVoiceClick) {
        this.onItemAddVoiceClick = onItemAddVoiceClick;
    }

    /**
     * Stores the given list reference rather than a copy, then asks the grid to rebind its visible
     * cells.
     */
    public void reflashData(List<SelectPhotoEntity>  selectPhotoEntities){
        this.selectPhotoEntities  = selectPhotoEntities;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return selectPhotoEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view carries its holder in the tag, so the cell size is applied only once,
        // when a view is first inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_photo_item_layout, null , false);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.photo_container);
            holder.item_container = view.findViewById(R.id.item_container);
            holder.delete_photo = view.findViewById(R.id.delete_photo);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,width);
            lp.width = width;
            lp.height = width;
            holder.item_container.setLayoutParams(lp);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SelectPhotoEntity entity = selectPhotoEntities.get(i);
        // getType() must not be null here, and any value other than the two add types falls to the
        // photo branch.
        if(entity.getType().equals("addPhoto")){
            // The delete button is hidden on add tiles, so a delete listener left by an earlier
            // photo on this recycled view cannot be tapped.
            holder.delete_photo.setVisibility(View.GONE);
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.add_photo)).into(holder.imageView);
            holder.imageView.setOnClickListener(v -> {
                if(onItemAddPhotoClick != null){
                    onItemAddPhotoClick.onItemClick(i);
                }
            });
        }else if(entity.getType().equals("addVoice")){
            holder.delete_photo.setVisibility(View.GONE);
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.trends_add_voice)).into(holder.imageView);
            holder.imageView.setOnClickListener(v -> {
                if(onItemAddVoiceClick != null){
                    onItemAddVoiceClick.onItemClick(i);
                }
            });
        }else{
            holder.delete_photo.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNormalPhoto(mContext,entity.getPhotoPath(),holder.imageView);
            // Clears a click listener that a recycled add tile may have left, so tapping a chosen
            // photo does nothing.
            holder.imageView.setOnClickListener(null);
            // The lambda captures the position of this bind, and that position is what the delete
            // listener receives.
            holder.delete_photo.setOnClickListener(v -> {
                if(deleteOnItemClick != null){
                    deleteOnItemClick.onItemClick(i);
                }
            });
        }
        return view;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView delete_photo;
        RelativeLayout item_container;
    }

}
