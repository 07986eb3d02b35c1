/*
 * Feeds a BaseAdapter-driven list with comment rows. Each row shows "nickname：content" in a single
 * TextView, both parts passed through PublicFunction.getEmoji, with the nickname portion colored
 * #666666. Rows reuse views through the convertView and tag holder pattern.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.PublicFunction;

import java.util.List;

public class DatingCommentAdapter extends BaseAdapter {
    private Context mContext;
    OnItemClick onItemClick;
    private List<AppointmentEntity.AppointmentPost.BroadcastCommentListBean> broadcastCommentListBeans;

    public DatingCommentAdapter(Context mContext,List<AppointmentEntity.AppointmentPost.BroadcastCommentListBean> broadcastCommentListBeans){
        this.broadcastCommentListBeans = broadcastCommentListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return broadcastCommentListBeans.size();
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged so the list view rebuilds its rows.
     */
    public void reflashData(List<AppointmentEntity.AppointmentPost.BroadcastCommentListBean> broadcastCommentListBeans){
        this.broadcastCommentListBeans = broadcastCommentListBeans;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return broadcastCommentListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position serves as the id, so ids shift whenever reflashData changes the list order
        // or length.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up views only when convertView is null. Otherwise it reuses the
        // holder stored in the tag, avoiding repeated findViewById calls.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dating_comment_item_layout,null,false);
            holder = new ViewHolder();
            holder.user_name = convertView.findViewById(R.id.user_name);
            holder.comment_content = convertView.findViewById(R.id.comment_content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // The separator is a full-width colon, "：". The content follows it in the same string, so
        // one TextView holds both parts.
        String name = PublicFunction.getEmoji(broadcastCommentListBeans.get(position).getNickname())+"："+PublicFunction.getEmoji(broadcastCommentListBeans.get(position).getContent());
        SpannableString spHily = new SpannableString(name);
        //设置前景色
        spHily.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, broadcastCommentListBeans.get(position).getNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        holder.user_name.setText(spHily);
        return convertView;
    }

    class ViewHolder{
        TextView user_name,comment_content;
    }
}
