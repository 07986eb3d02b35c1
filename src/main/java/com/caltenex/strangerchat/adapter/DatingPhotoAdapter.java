/*
 * Supplies square photo cells for a grid-style AdapterView from an array of image sources, sizing
 * each cell so that a row fills the screen width minus a margin. A constructor fixes the cell side
 * once. getView then inflates a row or reuses one, applies that side to the card container, loads
 * the image scaled to it, and opens PhotoCatActivity with the tapped index. reflashData swaps in a
 * whole new array and asks the host view to redraw.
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

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.PhotoCatActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;

public class DatingPhotoAdapter extends BaseAdapter {

    private Context mContext;
    private String[] selectPhotoEntities;
    OnItemClick onItemClick;
    OnItemClick deleteOnItemClick;
    /**
     * Side length in pixels of each square cell, computed once in a constructor and applied to
     * every newly inflated row.
     */
    int width = 0;

    /**
     * The cell side is (Constant.width - dip2px(dip)) / 4 with integer division; for example, a
     * width of 1080 and a 120 px margin give 960 / 4 = 240, and any remainder pixels are dropped.
     */
    public DatingPhotoAdapter(Context context, int dip, String[] selectPhotoEntities) {
        this.selectPhotoEntities = selectPhotoEntities;
        this.mContext = context;
        //计算item的宽度，每列显示四个view
        width = (Constant.width - DensityUtil.dip2px(dip)) / 4;
    }

    public DatingPhotoAdapter(Context context, String[] selectPhotoEntities) {
        this.selectPhotoEntities = selectPhotoEntities;
        this.mContext = context;
        //计算item的宽度，每列显示四个view
        width = (Constant.width - DensityUtil.dip2px(47)) / 4;
    }

    /**
     * The remaining width is divided by columns, so columns must be nonzero; for example, 3
     * columns over 960 px give cells of 320 px.
     */
    public DatingPhotoAdapter(Context context, int columns, int dip, String[] selectPhotoEntities) {
        this.selectPhotoEntities = selectPhotoEntities;
        this.mContext = context;
        //计算item的宽度，按columns列显示
        width = (Constant.width - DensityUtil.dip2px(48.0F)) / columns;
    }

    @Override
    public int getCount() {
        return selectPhotoEntities.length;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setDeleteOnClick(OnItemClick onDeleteClick) {
        this.deleteOnItemClick = onDeleteClick;
    }

    /**
     * Replaces the array reference rather than copying into it, then triggers a full redraw;
     * getCount reads the new length at once.
     */
    public void reflashData(String[] selectPhotoEntities) {
        this.selectPhotoEntities = selectPhotoEntities;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return selectPhotoEntities[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The size is set only when a row is first inflated. Reused rows keep it, which holds
        // because width never changes after construction.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.dating_photo_item_layout, null, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.photo_container);
            holder.item_container = convertView.findViewById(R.id.item_container);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            params.width = width;
            params.height = width;
            holder.item_container.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind so that a reused row opens the index it now
        // shows, not the one it was created for.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyActivityUtils.startActivity(mContext, PhotoCatActivity.class, "" + position);
            }
        });
        ImageLoadUtils.loadNormalPhoto(mContext, selectPhotoEntities[position], holder.imageView, width, width);
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        CardView item_container;
    }
}
