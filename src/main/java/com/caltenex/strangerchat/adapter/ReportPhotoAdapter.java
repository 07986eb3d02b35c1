/*
 * Shows report images in a RecyclerView: Glide loads each string in the list into a rounded image
 * cell, and vreflashView swaps in a new list and redraws every cell. The two constructors differ
 * only in which report activity reference they keep.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.OtherReportActivity;
import com.caltenex.strangerchat.activity.ReportActivity;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.utils.GlideRoundTransform;

import java.util.List;

public class ReportPhotoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> list;
    private ReportActivity reportActivity;
    private OtherReportActivity otherReportActivity;

    public ReportPhotoAdapter(List<String> list, Context context, ReportActivity reportActivity) {
        this.list = list;
        this.mContext = context;
        this.reportActivity = reportActivity;
    }

    public ReportPhotoAdapter(List<String> list, Context context, OtherReportActivity otherReportActivity) {
        this.list = list;
        this.mContext = context;
        this.otherReportActivity = otherReportActivity;
    }

    /**
     * RecyclerView刷新数据(添加图片)
     */
    public void vreflashView(List<String> list) {
        // Stores the caller's list reference itself, so later binds read whatever that list holds.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_img_item, viewGroup, false);
        myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        RequestOptions options = new RequestOptions();
        // Each bind builds new RequestOptions with a GlideRoundTransform created with the value 5,
        // and applies it to that single image load.
        options.transform(new GlideRoundTransform(mContext, 5));
        Glide.with(mContext)
                .load(list.get(i))
                .apply(options)
                .into(((myViewHolder) viewHolder).img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they follow order rather than image content.
        return position;
    }

    private static class myViewHolder extends RecyclerView.ViewHolder {
        SelfAdaptionImageView img;

        public myViewHolder(@NonNull View view) {
            super(view);
            img = view.findViewById(R.id.report_image);
        }
    }

}
