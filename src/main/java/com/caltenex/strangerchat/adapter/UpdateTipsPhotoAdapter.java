/*
 * Shows a list of photo paths in a RecyclerView, each in an image view sized to one fixed width
 * and height worked out from Constant.height at construction. Binding applies that size and loads
 * the path through ImageLoadUtils. refreshData swaps the list reference and redraws.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import java.util.List;

public class UpdateTipsPhotoAdapter extends RecyclerView.Adapter<UpdateTipsPhotoAdapter.ViewHolder> {

    private static final int AD = 11 ;
    private static final int MEN = 10 ;
    Context context;

    List<String> photoList =  null;

    /**
     * These are starting values only; the constructor replaces both and keeps their 230:410
     * width-to-height ratio.
     */
    private int height = 410;
    private int width = 230;

    OnItemClick onItemClick;

    public UpdateTipsPhotoAdapter(Context context , List<String> photoList) {
        this.photoList = photoList;
        this.context = context;
        // The height is what remains of Constant.height after 362dp, and the width is 230/410 of
        // it with integer division: a height of 1000 gives a width of 230000 / 410 = 560.
        height = Constant.height - DensityUtil.dip2px(362);
        width = (height * 230) / 410;
        af.e("当前的高度：" + height,width);
    }

    public void refreshData(List<String> photoList){
        this.photoList = photoList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    @Override
    public UpdateTipsPhotoAdapter.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.update_photo_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull final UpdateTipsPhotoAdapter.ViewHolder holder, final int pos) {
        try{
            // The cast holds only when the image's layout params are RecyclerView.LayoutParams, as
            // when the image is the row's root. Any exception, including a failed cast or a bad
            // position, is logged, and the photo load is skipped.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.photo_img.getLayoutParams();
            lp.height = height;
            lp.width = width;
            holder.photo_img.setLayoutParams(lp);
            ImageLoadUtils.loadNormalPhoto(context,photoList.get(pos),holder.photo_img);
        } catch (Exception e) {
            af.e("onBindViewHolder--" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return MEN;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView photo_img;

        /**
         * viewType is accepted but not read, and the holder only looks up the image view.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            photo_img = itemView.findViewById(R.id.photo_img);
        }
    }
}
