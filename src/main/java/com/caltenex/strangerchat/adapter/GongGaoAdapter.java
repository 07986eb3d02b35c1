/*
 * Lists notices in a RecyclerView; each row shows the content and a formatted creation time, with
 * the layout chosen by the entity's type string. "haveTitle" rows add a title, "H5" rows add a
 * title and a details marker, and any other type shows only the content. "H5" rows are the only
 * clickable ones, passing their position to the OnItemClick. refreshData swaps in the list
 * reference and redraws everything.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.GongGaoEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.TimeFormat;

import java.util.List;

public class GongGaoAdapter extends RecyclerView.Adapter<GongGaoAdapter.ViewHolder> {
    List<GongGaoEntity> gongGaoEntityList;
    OnItemClick onItemClick;
    Context context;

    public GongGaoAdapter(Context context, List<GongGaoEntity> gongGaoEntityList) {
        this.gongGaoEntityList = gongGaoEntityList;
        this.context = context;
    }

    public void refreshData(List<GongGaoEntity> gongGaoEntityList) {
        this.gongGaoEntityList = gongGaoEntityList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gonggao_item_layout, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            GongGaoEntity gongGaoEntity = gongGaoEntityList.get(position);
            // createtime must parse as a decimal long. A null or non-numeric value throws, the
            // catch below takes it, and the holder keeps the previous row's content.
            TimeFormat timeFormat = new TimeFormat(context, Long.parseLong(gongGaoEntity.getCreatetime()));
            if (gongGaoEntity.getType().equals("haveTitle")) {
                // Clearing the listener matters because a recycled holder may last have shown an
                // "H5" row, whose listener would otherwise still fire here.
                holder.gonggao_container.setOnClickListener(null);
                holder.tv_main_title.setVisibility(View.VISIBLE);
                holder.tv_main_title.setText(gongGaoEntity.getTitle());
                holder.tv_notice_content.setText(gongGaoEntity.getContent());
                holder.tv_details.setVisibility(View.GONE);
                holder.tv_notice_time.setText(timeFormat.getDetailTime());
            } else if (gongGaoEntity.getType().equals("H5")) {
                holder.tv_main_title.setVisibility(View.VISIBLE);
                holder.tv_main_title.setText(gongGaoEntity.getTitle());
                holder.tv_notice_content.setText(gongGaoEntity.getContent());
                holder.tv_details.setVisibility(View.VISIBLE);
                holder.tv_notice_time.setText(timeFormat.getDetailTime());
                // The click reports the position captured when the row was bound.
                holder.gonggao_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.onItemClick(position);
                    }
                });
            } else {
                holder.gonggao_container.setOnClickListener(null);
                holder.tv_main_title.setVisibility(View.GONE);
                holder.tv_notice_content.setText(gongGaoEntity.getContent());
                holder.tv_details.setVisibility(View.GONE);
                holder.tv_notice_time.setText(timeFormat.getDetailTime());
            }
        } catch (Exception e) {
            // Any failure while binding, including a null type, is caught so the rest of the list
            // still lays out.
            com.blankj.utilcode.util.af.e(new Object[]{"onBindViewHolder--" + e.toString()});
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return gongGaoEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_main_title;
        TextView tv_notice_content;
        TextView tv_details;
        TextView tv_notice_time;
        LinearLayout gonggao_container;

        public ViewHolder(View view, int viewType) {
            super(view);
            tv_main_title = view.findViewById(R.id.tv_main_title);
            tv_notice_content = view.findViewById(R.id.tv_notice_content);
            tv_details = view.findViewById(R.id.tv_details);
            tv_notice_time = view.findViewById(R.id.tv_notice_time);
            gonggao_container = view.findViewById(R.id.gonggao_container);
        }
    }
}
