/*
 * Backs a three-column photo grid in which each UMulti becomes a square tile whose image, label
 * and click target depend on its photo type. getView reuses recycled rows through the ViewHolder
 * kept in the view tag, and rebinds the image and click listener on every call. Taps on ordinary
 * tiles go to onItemClick. The type 1001 tile shows a bundled add-photo image, and its taps go to
 * addPhotoOnItemClick instead. Both callbacks receive the adapter position and are skipped when
 * unset.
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

public class MyPhotoGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<UMulti> uMultiList;
    OnItemClick onItemClick;
    OnItemClick addPhotoOnItemClick;
    /**
     * Side length in pixels of every square tile. It is computed once in the constructor and not
     * recomputed afterwards.
     */
    int width = 0;

    public MyPhotoGridAdapter(Context mContext, List<UMulti> uMultiList) {
        this.uMultiList = uMultiList;
        this.mContext = mContext;
        // Subtracts 48dp, converted to pixels, from Constant.width and splits the rest into three
        // columns, truncating: for example 1080 - 144 (48dp at density 3) = 936, giving 312 px
        // tiles.
        width = (Constant.width - DensityUtil.dip2px(48)) / 3;
    }

    @Override
    public int getCount() {
        return uMultiList.size();
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setAddPhotoOnItemClick(OnItemClick addPhotoOnItemClick) {
        this.addPhotoOnItemClick = addPhotoOnItemClick;
    }

    /**
     * Swaps in the new list reference rather than copying into the old one, then asks every
     * visible row to redraw.
     */
    public void reflashData(List<UMulti> uMultiList) {
        this.uMultiList = uMultiList;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return uMultiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs follow positions rather than items after a
        // refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            // Inflated without a parent, so the root's XML layout params are not applied; the
            // square size is forced on item_container below instead.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.user_photo_grid_item_layout,null,false);
            viewHolder=new ViewHolder();
            viewHolder.photo_img=convertView.findViewById(R.id.photo_img);
            viewHolder.item_container=convertView.findViewById(R.id.item_container);
            viewHolder.photo_type=convertView.findViewById(R.id.photo_type);
            // RelativeLayout params are built here, so item_container is expected to sit inside a
            // RelativeLayout in the item layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            layoutParams.width=width;
            layoutParams.height=width;
            viewHolder.item_container.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Each branch below sets the image and click listener again, so a recycled tile does not
        // keep the previous item's image or click target. The listener captures this bind's
        // position.
        UMulti uMulti=uMultiList.get(position);
        if(uMulti.getPhotoType()==0){
            viewHolder.photo_type.setText("");
            viewHolder.photo_type.setVisibility(View.GONE);
            ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl(),viewHolder.photo_img);
            viewHolder.photo_img.setOnClickListener(v->{
                if(onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
            });
        }else if(uMulti.getPhotoType()==1){
            viewHolder.photo_type.setText("红包照片");
            viewHolder.photo_type.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl(),viewHolder.photo_img);
            viewHolder.photo_img.setOnClickListener(v->{
                if(onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
            });
        }else if(uMulti.getPhotoType()==4){
            viewHolder.photo_type.setText("");
            viewHolder.photo_type.setVisibility(View.GONE);
            ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl()+"?vframe/jpg/offset/1",viewHolder.photo_img);
            viewHolder.photo_img.setOnClickListener(v->{
                if(onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
            });
        }else if(uMulti.getPhotoType()==5){
            viewHolder.photo_type.setText("红包视频");
            viewHolder.photo_type.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl()+"?vframe/jpg/offset/1",viewHolder.photo_img);
            viewHolder.photo_img.setOnClickListener(v->{
                if(onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
            });
        }else if(uMulti.getPhotoType()==1001){
            viewHolder.photo_type.setVisibility(View.GONE);
            ImageLoadUtils.loadNormalPhoto(mContext,R.mipmap.add_photo,viewHolder.photo_img);
            viewHolder.photo_img.setOnClickListener(v->{
                if(addPhotoOnItemClick!=null){
                    addPhotoOnItemClick.onItemClick(position);
                }
            });
        }else{
            viewHolder.photo_type.setText("");
            viewHolder.photo_type.setVisibility(View.GONE);
            ImageLoadUtils.loadNormalPhoto(mContext,uMulti.getPhotoUrl(),viewHolder.photo_img);
            viewHolder.photo_img.setOnClickListener(v->{
                if(onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the three views found once per inflated row and stored as the row's tag, so a reused
     * row skips the findViewById lookups.
     */
    class ViewHolder{
        ImageView photo_img;
        CardView item_container;
        TextView photo_type;
    }
}
