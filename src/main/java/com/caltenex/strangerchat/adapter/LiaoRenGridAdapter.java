/*
 * A ListView/GridView BaseAdapter that shows one cell per LiaoRenEntity: a rounded head image plus
 * the entity's talk text. Each cell is a square whose side is derived from Constant.width minus
 * 80dp, halved. Views are recycled through a tag-held ViewHolder, so sizing happens once per
 * inflated view. Taps are forwarded by position to an optional OnItemClick, but only when
 * StaticListener's isTimeEnabled allows it. Every getView call replays one shared right-to-left
 * slide animation on the returned cell.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.StaticListener;

import java.util.List;

public class LiaoRenGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<LiaoRenEntity> wheatUserInfoEntities;
    OnItemClick onItemClick;
    /**
     * The cell side length in pixels, fixed at construction. For example, if Constant.width is
     * 1080 and dip2px(80) returns 240, then width is (1080 - 240) / 2 = 420.
     */
    int width = 0;
    private TranslateAnimation rightToLeft;
    public LiaoRenGridAdapter(Context context, List<LiaoRenEntity> list) {
        this.wheatUserInfoEntities = list;
        this.mContext = context;
        width = (Constant.width - DensityUtil.dip2px(80)) / 2;
        // The animation starts one full parent width to the right (RELATIVE_TO_PARENT 1f) and ends
        // at 0, with no vertical movement. A single instance is shared by every cell.
        rightToLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        rightToLeft.setDuration(500L);
    }

    /**
     * 获取列表数量
     * @return 如果列表为空返回0，否则返回列表数量
     */
    @Override
    public int getCount() {
        // A null list reports 0 cells, so the grid shows nothing instead of failing.
        return wheatUserInfoEntities == null ? 0 : wheatUserInfoEntities.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    /**
     * Replaces the list reference and asks the attached view to redraw every cell.
     */
    public void reflashData(List<LiaoRenEntity> list){
        this.wheatUserInfoEntities = list;
        notifyDataSetChanged();
    }
    /**
     * 获取position位置上的item
     * @param position
     * @return 如果列表为空返回null，否则返回该位置的item
     */
    @Override
    public Object getItem(int position) {
        // Returns null while no list is set. Otherwise it returns the entity at the position.
        return wheatUserInfoEntities == null ? null : wheatUserInfoEntities.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entity is read before the try block, so a bad position here is not caught by the
        // handler below.
        LiaoRenEntity wheatUserInfoEntity = wheatUserInfoEntities.get(position);
        final ViewHolder viewHolder;
        // A new view is inflated only when there is nothing to recycle. A recycled view keeps the
        // holder and layout params set when it was first created.
        if (convertView == null) {
            // The row is inflated with a null parent, so it gets no parent-derived layout params.
            // The explicit sizes below supply them.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.liaoren_item_layout, null,false);
            viewHolder = new ViewHolder();
            viewHolder.user_head = convertView.findViewById(R.id.user_head);
            viewHolder.item_container = convertView.findViewById(R.id.item_container);
            viewHolder.user_tag = convertView.findViewById(R.id.user_tag);
            // The container is width by width+8dp, and the image is a width-by-width square, so
            // the 8dp sits below the image.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width + DensityUtil.dip2px(8));
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width , width);
            viewHolder.user_head.setLayoutParams(lp2);
            viewHolder.item_container.setLayoutParams(lp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // The head image is loaded with a corner radius argument of 10.
            ImageLoadUtils.loadRoundPhoto(mContext,wheatUserInfoEntity.getHeadImg(),10,viewHolder.user_head);
            viewHolder.user_tag.setText(wheatUserInfoEntity.getTalk());
            // The click handler is replaced on every bind and captures the final position.
            // isTimeEnabled from StaticListener decides whether this tap is passed on.
            viewHolder.item_container.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if(isTimeEnabled()){
                        af.e( "点击事件：" + position);
                        if (onItemClick != null) {
                            onItemClick.onItemClick(position);
                        }
                    }

                }
            });
            // The shared animation restarts on every getView, including for recycled views, so
            // cells slide in again whenever they are rebound.
            convertView.startAnimation(rightToLeft);
        }catch (Exception ex){
            af.e( "当前撩人列表错误：" + ex.toString());
        }
        return convertView;
    }

    /**
     * 获取position位置上item的ID
     * @param position
     * @return 位置id
     */
    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so ids are not stable across data refreshes.
        return position;
    }



    /**
     * Caches the three child views of an inflated cell, stored as the view's tag.
     */
    class ViewHolder {
        ImageView user_head;
        RelativeLayout item_container;
        TextView user_tag;
    }
}
