/*
 * A RecyclerView adapter that shows a list of strings, one text row per entry, and reports taps to
 * an optional OnItemClick by adapter position. The list is held by reference: refreshData swaps it
 * and redraws every row. Because the click handler reads the listener field at tap time,
 * setOnItemClick may be called before or after rows are bound.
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
import com.caltenex.strangerchat.interfaces.OnItemClick;

import java.util.List;

public class HotTopicAdapter extends RecyclerView.Adapter<HotTopicAdapter.ViewHolder> {
    Context context;
    List<String> hotTopicData;
    OnItemClick onItemClick;

    public HotTopicAdapter(Context context, List<String> bannerEntityList) {
        this.hotTopicData = bannerEntityList;
        this.context = context;
    }
    /**
     * Stores the caller's list as is, without copying it, so the caller's list object becomes the
     * adapter's data source. notifyDataSetChanged then rebinds every visible row.
     */
    public void refreshData(List<String> bannerEntityList){
        this.hotTopicData = bannerEntityList;
        notifyDataSetChanged();
    }
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
    @NonNull
    @Override
    public HotTopicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_topic_list_item_layout, viewGroup, false);
        HotTopicAdapter.ViewHolder viewHolder = new HotTopicAdapter.ViewHolder(view, i);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HotTopicAdapter.ViewHolder viewHolder, int i) {
        try {
            // The lambda captures the position this row was bound at. A listener set after binding
            // is still used, because onItemClick is only read when the tap happens.
            viewHolder.tv_item_topic.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick(i);
                }
            });
            // The row text is the raw string at the same index that the click reports.
            viewHolder.tv_item_topic.setText(hotTopicData.get(i));
        }catch (Exception ex){
            com.blankj.utilcode.util.af.e( "onBindViewHolder--" + ex.toString());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from whichever list refreshData or the constructor last stored.
        return hotTopicData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_topic;
        /**
         * ItemView的实例化
         */
        public ViewHolder(View itemView, int i) {
            super(itemView);
            tv_item_topic = itemView.findViewById(R.id.tv_item_topic);

        }
    }
}
