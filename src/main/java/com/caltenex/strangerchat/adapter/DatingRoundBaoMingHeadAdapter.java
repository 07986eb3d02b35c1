/*
 * Binds a list of head-image sources into circular image items for a RecyclerView, one image per
 * entry in the list. Each holder finds its image view once, and onBindViewHolder loads the entry
 * at that position into it. refreshData replaces the list and rebinds every item.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DatingRoundBaoMingHeadAdapter extends RecyclerView.Adapter<DatingRoundBaoMingHeadAdapter.ViewHolder> {
    Context context;
    List<String> headList;
    OnItemClick onItemClick;

    public DatingRoundBaoMingHeadAdapter(Context context, List<String> headList) {
        this.headList = headList;
        this.context = context;
    }

    /**
     * Swaps the list reference rather than copying it and rebinds every item; getItemCount follows
     * the new list's size straight away.
     */
    public void refreshData(List<String> headList) {
        this.headList = headList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public DatingRoundBaoMingHeadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dating_baoming_head_item_layout, parent, false);
        return new DatingRoundBaoMingHeadAdapter.ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // An exception while loading one entry is caught and handed to af.e, so a bad entry leaves
        // that item's image unset instead of breaking the rest of the list's binding.
        try {
            ImageLoadUtils.loadNormalPhoto(context, headList.get(position), holder.user_head);
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e(new Object[]{"onBindViewHolder--" + e.toString()});
        }
    }

    @Override
    public int getItemCount() {
        return headList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_head;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            user_head = itemView.findViewById(R.id.user_head);
        }
    }
}
