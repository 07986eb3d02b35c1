/*
 * Builds the cells of a photo grid from a list of UMulti items, loading each image through Glide
 * into a reused cell view. getView either inflates a cell and caches its child views in a
 * ViewHolder, or takes the holder back from a recycled view's tag. When the adapter is built in
 * blocked mode, every item is drawn blurred with no mask, whatever its type. Otherwise the item's
 * photo type and its bought or viewed flag decide whether the image is sharp or blurred, which
 * status icon and label appear, whether the dim mask shows and whether the video marker shows.
 * reSetData swaps the whole list and redraws.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.utils.GlideRoundTransform;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PhotoGridViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read directly by getCount, getItem and getView, so it must be non-null before the grid asks
     * for its count.
     */
    private List<UMulti> images;
    private boolean isshelter;//是否需要屏蔽，false为不屏蔽，true为屏蔽。

    public PhotoGridViewAdapter(Context context, List<UMulti> list,boolean isshelter) {
        this.images = list;
        this.mContext = context;
        this.isshelter = isshelter;
    }

    /**
     * 用于重置全部
     * @param mlist 新数据
     */
    public void reSetData(List<UMulti> mlist){
        // Replaces the list reference rather than merging, so the grid redraws every cell from the
        // new list.
        this.images = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids of their own, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A null convertView means the grid has no cell to recycle, so a fresh layout is inflated
        // and its child views are looked up once and kept in the tag for later reuse.
        if (convertView == null) {
            // Inflated with no parent, so no layout params from the grid are applied at inflate
            // time.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.left_item_gridview,null,false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.grid_imageview);
            holder.statusImage = convertView.findViewById(R.id.image_status);
            holder.statusText = convertView.findViewById(R.id.image_text);
            holder.maskImage = convertView.findViewById(R.id.image_mask);
            holder.isVideo = convertView.findViewById(R.id.image_isVideo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Starts every bind with a blur of radius 20 and sampling 3 plus rounded corners of 2.
        // Branches that call transform again replace this pair, because Glide keeps one bitmap
        // transformation per request.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new BlurTransformation(20, 3),new GlideRoundTransform(mContext,2));    //模糊处理
        // Recycled cells may still show the video marker from an earlier item, so it is hidden
        // first and only the two video cases show it again.
        holder.isVideo.setVisibility(View.GONE);
        if(isshelter){//屏蔽
            // Blocked mode swaps in a lighter blur of radius 10, still with sampling 3 and corner
            // 2, and hides the mask. The status icon and label are not set here.
            requestOptions.transform(new BlurTransformation(10, 3),new GlideRoundTransform(mContext,2));
            Glide.with(mContext).load(images.get(position).getPhotoUrl()).apply(requestOptions).into(holder.imageView);
            holder.maskImage.setVisibility(View.GONE);
        }else{//不屏蔽
            // Type 0 is a plain photo, 1 a red packet photo, 2 a burn after reading photo, 4 a
            // plain video and 5 a red packet video.
            switch (images.get(position).getPhotoType()){
                case 0:
                    //清晰图片
                    requestOptions.transform(new GlideRoundTransform(mContext,2));
                    Glide.with(mContext).load(images.get(position).getPhotoUrl()).apply(requestOptions).into(holder.imageView);
                    holder.maskImage.setVisibility(View.GONE);
                    break;
                case 1:
                    //红包图片
                    if(images.get(position).getIsBuy()==0){
                        //未付款
                        Glide.with(mContext).load(images.get(position).getPhotoUrl()).apply(requestOptions).into(holder.imageView);
                        holder.statusImage.setImageResource(R.mipmap.home_userdata_pic_redpacket);
                        holder.statusText.setText("红包照片");
                        holder.statusText.setTextColor(Color.WHITE);
                        // An alpha of 120 out of 255 makes the mask's background about 47 percent
                        // opaque over the blurred photo.
                        holder.maskImage.getBackground().setAlpha(120);
                        holder.maskImage.setVisibility(View.VISIBLE);
                    }else{
                        //付款
                        requestOptions.transform(new GlideRoundTransform(mContext,2));
                        Glide.with(mContext).load(images.get(position).getPhotoUrl()).apply(requestOptions).into(holder.imageView);
                        holder.statusImage.setImageResource(R.mipmap.home_userdata_pic_redpacket);
                        holder.statusText.setText("红包照片");
                        holder.statusText.setTextColor(Color.WHITE);
                        holder.maskImage.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    //阅后即焚图片
                    if (images.get(position).getIsView()==0){
                        //查看未看
                        Glide.with(mContext).load(images.get(position).getPhotoUrl()).apply(requestOptions).into(holder.imageView);
                        holder.statusImage.setImageResource(R.mipmap.home_userdata_pic_ruin);
                        holder.statusText.setText("阅后即焚");
                        holder.statusText.setTextColor(Color.WHITE);
                        holder.maskImage.getBackground().setAlpha(120);
                        holder.maskImage.setVisibility(View.VISIBLE);
                    }else{
                        // A viewed burn photo no longer loads its URL. A local shape drawable is
                        // shown instead, under the burned icon and label.
                        Glide.with(mContext).load(R.drawable.shape_photo).into(holder.imageView);
                        holder.statusImage.setImageResource(R.mipmap.home_userdata_pic_burn);
                        holder.statusText.setText("图片已焚");
                        holder.statusText.setTextColor(Color.WHITE);
                        holder.maskImage.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    //普通视频
                    holder.isVideo.setVisibility(View.VISIBLE);
                    holder.maskImage.setVisibility(View.GONE);
                    // Uses the single argument GlideRoundTransform, unlike the other branches,
                    // which pass 2.
                    requestOptions.transform(new GlideRoundTransform(mContext));
                    // Both video types load the video URL with the same query suffix appended,
                    // rather than the bare URL, as the cell's image source.
                    Glide.with(mContext).load(images.get(position).getPhotoUrl()+ "?vframe/jpg/offset/1").apply(requestOptions).into(holder.imageView);
                    break;
                case 5:
                    //红包视频
                    if(images.get(position).getIsBuy() == 0){
                        //未付款
                        holder.isVideo.setVisibility(View.VISIBLE);
                        holder.maskImage.setVisibility(View.VISIBLE);
                        holder.statusImage.setImageResource(R.mipmap.home_userdata_pic_redpacket);
                        holder.statusText.setText("红包视频");
                        holder.statusText.setTextColor(Color.WHITE);
                        holder.maskImage.getBackground().setAlpha(120);
                        // An unpaid red packet video keeps the default blur and corners from the
                        // start of getView, under a dimmed mask.
                        Glide.with(mContext).load(images.get(position).getPhotoUrl()+ "?vframe/jpg/offset/1").apply(requestOptions).into(holder.imageView);
                    }else{
                        //付款
                        holder.maskImage.setVisibility(View.GONE);
                        holder.isVideo.setVisibility(View.VISIBLE);
                        holder.statusImage.setImageResource(R.mipmap.home_userdata_pic_redpacket);
                        holder.statusText.setText("红包视频");
                        holder.statusText.setTextColor(Color.WHITE);
                        requestOptions.transform(new GlideRoundTransform(mContext,2));
                        Glide.with(mContext).load(images.get(position).getPhotoUrl()+ "?vframe/jpg/offset/1").apply(requestOptions).into(holder.imageView);
                    }
                    break;
                // Type 3 and any unknown type leave the image, mask and status as the reused view last drew them.
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Caches the five child views of one cell, so a recycled view is bound without looking them up
     * again.
     */
    private static class ViewHolder {
        SelfAdaptionImageView imageView;
        ImageView statusImage;
        TextView statusText;
        ImageView maskImage;
        ImageView isVideo;
    }
}
