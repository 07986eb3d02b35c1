/*
 * A RecyclerView adapter that lists Baidu map search SuggestionInfo results, showing each
 * suggestion's key in the same row layout used for hot topics. Tapping a row sends that
 * suggestion's key string, not its position, to an optional BaseDialogCallBack. refreshData swaps
 * in a new result list, and clearData replaces it with a fresh empty list, so the item count drops
 * to 0. Each change redraws every row.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;

import java.util.ArrayList;
import java.util.List;

public class LocationRetrievalAdapter extends RecyclerView.Adapter<LocationRetrievalAdapter.ViewHolder> {
    Context context;
    List<SuggestionResult.SuggestionInfo> hotTopicData;
    BaseDialogCallBack<String> onItemClick;

    public LocationRetrievalAdapter(Context context, List<SuggestionResult.SuggestionInfo> bannerEntityList) {
        this.hotTopicData = bannerEntityList;
        this.context = context;
    }

    /**
     * Stores the caller's suggestion list by reference and rebinds all rows.
     */
    public void refreshData(List<SuggestionResult.SuggestionInfo> bannerEntityList) {
        this.hotTopicData = bannerEntityList;
        notifyDataSetChanged();
    }
    /**
     * Assigns a new empty ArrayList instead of clearing the current one, so the caller's earlier
     * list is left untouched while the adapter shows zero rows.
     */
    public void clearData() {
        this.hotTopicData = new ArrayList<>();
        notifyDataSetChanged();
    }
    public void setOnItemClick(BaseDialogCallBack<String> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public LocationRetrievalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses hot_topic_list_item_layout, so the row must contain a TextView with the id
        // tv_item_topic.
        View view = LayoutInflater.from(context).inflate(R.layout.hot_topic_list_item_layout, viewGroup, false);
        LocationRetrievalAdapter.ViewHolder viewHolder = new LocationRetrievalAdapter.ViewHolder(view, i);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationRetrievalAdapter.ViewHolder viewHolder, int i) {
        try {
            // At tap time the handler looks up the current list at the captured position and
            // passes that entry's key to the callback's callBack method.
            viewHolder.tv_item_topic.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.callBack(hotTopicData.get(i).getKey());
                }
            });
            // The displayed text and the value sent on tap both come from getKey, so the user
            // selects exactly the string shown.
            viewHolder.tv_item_topic.setText(hotTopicData.get(i).getKey());
        } catch (Exception ex) {
            // A failure while binding leaves the row's text and click handler as they were before.
            // The exception text is handed to af.e.
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + ex.toString());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is currently stored, including the empty one set by
        // clearData.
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
