/*
 * Feeds a grid of photo URLs, giving each cell a square size computed once from Constant.width and
 * a column divisor. Each cell loads its image at that size, and a tap opens PhotoCatActivity at
 * the tapped index. Views are recycled through the usual convertView tag holder, so inflation and
 * sizing happen only for new views.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.PhotoCatActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.util.List;

public class QuanQuanDynamicPhotoAdapter extends BaseAdapter {
    int width = 0;
    private Context mContext;
    private List<String> selectPhotoEntities;

    public QuanQuanDynamicPhotoAdapter(Context mContext, int style, int photoStyle, List<String> selectPhotoEntities) {
        this.selectPhotoEntities = selectPhotoEntities;
        this.mContext = mContext;
        // Cell side = (Constant.width − dip2px(48)) / style, using integer division. With
        // Constant.width 1080 and dip2px(48) returning 144, a style of 3 gives (1080 − 144) / 3 =
        // 312. The value is fixed at construction.
        width = (Constant.width - DensityUtil.dip2px(48)) / style;
    }

    OnItemClick onItemClick;
    OnItemClick deleteOnItemClick;

    @Override
    public int getCount() {
        return selectPhotoEntities.size();
    }

    class ViewHolder {
        ImageView imageView;
        CardView item_container;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public void setDeleteOnClick(OnItemClick deleteOnItemClick) {
        this.deleteOnItemClick = deleteOnItemClick;
    }

    /**
     * Replaces the list reference and redraws the grid. The cell width is not recomputed.
     */
    public void reflashData(List<String> selectPhotoEntities) {
        this.selectPhotoEntities = selectPhotoEntities;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return selectPhotoEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can point to a different URL after the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Square layout params are applied only to freshly inflated views. Recycled views keep
        // their first size, which matches because width never changes after construction.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dating_photo_item_layout, null, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.photo_container);
            holder.item_container = convertView.findViewById(R.id.item_container);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            layoutParams.width = width;
            layoutParams.height = width;
            holder.item_container.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The transition name is built from the position, so it is unique within one grid.
        ViewCompat.setTransitionName(holder.imageView, "photo:" + position);
        // The listener is replaced on every call, so a recycled view always opens the viewer with
        // the current list and this position as a string.
        holder.imageView.setOnClickListener((v) -> {
            RuntimeVariableUtils.getInstace().currentCatPhotoList = selectPhotoEntities;
            MyActivityUtils.startActivity(mContext, PhotoCatActivity.class, "" + position);
        });
        ImageLoadUtils.loadNormalPhoto(mContext, selectPhotoEntities.get(position), holder.imageView, width, width);
        return convertView;
    }
}
