/*
 * Lists activity entries in a RecyclerView. Each row shows an image, a creation time and an unread
 * marker taken from an OperationalLocationEntity. Rows are inflated from activity_item_layout, and
 * their views are looked up once in the ViewHolder. onBindViewHolder fills them for each position.
 * refreshData swaps the list reference and redraws, and taps on the image go to the OnItemClick
 * set through setOnItemClick, with the row's position.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import java.util.List;

//活动adapter
public class VoiceWheatRankingAdapter extends RecyclerView.Adapter<VoiceWheatRankingAdapter.ViewHolder> {

    List<OperationalLocationEntity> recommendUserEntityList;
    Context context;
    OnItemClick onItemClick;

    public VoiceWheatRankingAdapter(Context context, List<OperationalLocationEntity> recommendUserEntityList){
        this.recommendUserEntityList=recommendUserEntityList;
        this.context=context;
    }

    /**
     * Stores the given list itself rather than a copy, so getItemCount and binding read the
     * caller's list directly.
     */
    public void refreshData(List<OperationalLocationEntity> recommendUserEntityList) {
        this.recommendUserEntityList=recommendUserEntityList;
        this.notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick){this.onItemClick=onItemClick;}


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup arg0, int arg1) {

        // Inflating against the parent with attach set to false gives the row RecyclerView layout
        // params and leaves the adding of the row to the RecyclerView.
        View v= LayoutInflater.from(context).inflate(R.layout.activity_item_layout,arg0,false);
        ViewHolder holder = new ViewHolder(v,arg1);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is caught and logged with a prefix through af.e. The rest of
        // the list still binds, and this row keeps what its holder held before.
        try {
            OperationalLocationEntity operationalLocationEntity=recommendUserEntityList.get(position);

            ImageLoadUtils.loadNormalPhoto(context,operationalLocationEntity.getImg(),holder.img_icon);

            // Replaced on every bind, so the captured position matches the entry this holder now
            // shows.
            holder.img_icon.setOnClickListener((view)->{
                if(onItemClick!=null)onItemClick.onItemClick(position);
            });

            // The creation time is shown exactly as getCreatetime() returns it, with no formatting
            // here.
            holder.tv_activity_time.setText(operationalLocationEntity.getCreatetime());

            // The unread marker is visible when getRead() is false and gone when it is true. Both
            // branches set visibility, so a reused row does not carry over the previous entry's
            // state.
            if(operationalLocationEntity.getRead()){
                holder.no_read_activity.setVisibility(View.GONE);
            }else{
                holder.no_read_activity.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            com.blankj.utilcode.util.af.e("onBindViewHolder--"+e.toString());
        }


    }

    @Override
    public int getItemCount() {
        return recommendUserEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        SelfAdaptionImageView img_icon;
        TextView tv_activity_time;
        View no_read_activity;

        public ViewHolder(View view, int viewtype) {
            super(view);
            img_icon=view.findViewById(R.id.img_icon);
            tv_activity_time=view.findViewById(R.id.tv_activity_time);
            no_read_activity=view.findViewById(R.id.no_read_activity);
        }
    }

}
