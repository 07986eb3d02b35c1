/*
 * Shows hot-topic strings as a RecyclerView list of text rows. Tapping a row passes its topic
 * string to the callback set through setOnItemClick and records an analytics event for that index;
 * with no callback set, taps do nothing.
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
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.PublicFunction;

import java.util.List;

public class HeaderTopicAdapter extends RecyclerView.Adapter<HeaderTopicAdapter.ViewHolder> {

    /**
     * Topics held by reference; refreshData swaps the list and rebinds every row.
     */
    List<String> hotTopicData;
    Context context;
    BaseDialogCallBack<String> onItemClick;

    public HeaderTopicAdapter(Context context, List<String> hotTopicData) {
        this.hotTopicData = hotTopicData;
        this.context = context;
    }

    public void refreshData(List<String> hotTopicData) {
        this.hotTopicData = hotTopicData;
        notifyDataSetChanged();
    }

    public void setOnItemClick(BaseDialogCallBack<String> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.topic_list_item_layout,parent,false);
        return new ViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            //热门话题
            holder.tv_item_topic.setOnClickListener(view -> {
                // The event is recorded only when a callback is set; its name is the topic prefix
                // plus the index, so position 2 gives "话题2", in the default event group.
                if (null != onItemClick) {
                    onItemClick.callBack(hotTopicData.get(position));
                    PublicFunction.getIstance().eventAdd("话题"+position,"", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
            });
            // Text is set after the listener, so a failed lookup still leaves the listener in
            // place and the error is logged by the catch.
            holder.tv_item_topic.setText(hotTopicData.get(position));
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return hotTopicData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_topic;
        public ViewHolder(View itemView, int type) {
            super(itemView);
            tv_item_topic = itemView.findViewById(R.id.tv_item_topic);
        }

    }
}
