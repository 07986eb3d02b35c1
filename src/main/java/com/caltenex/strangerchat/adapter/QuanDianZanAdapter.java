/*
 * Binds a RecyclerView list of DianZanEntity rows, showing each user's avatar, nickname, gender
 * icon, a status badge and a formatted time. Every position reports the same view type, so every
 * row inflates the same layout. For a male user the badge reflects VIP state. For any other sex
 * value it reflects whether status equals 2. Tapping the avatar passes the user's uid to
 * PublicFunction.checkIsCanCatUserInfo.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.DianZanEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class QuanDianZanAdapter extends RecyclerView.Adapter<QuanDianZanAdapter.ViewHolder> {
    /**
     * getItemViewType returns only MEN, so AD is never handed to onCreateViewHolder by this
     * adapter.
     */
    private static final int MEN = 10;
    private static final int AD = 11;
    List<DianZanEntity> dianZanEntities;
    Context context;
    SimpleDateFormat formatter;
    /**
     * The pattern used to show each row's time. SimpleDateFormat holds mutable state, so this
     * instance belongs to the adapter and is used only while binding.
     */
    SimpleDateFormat dateTimeFormat;
    OnItemClick onItemClick;

    public QuanDianZanAdapter(Context context, List<DianZanEntity> dianZanEntities) {
        this.dianZanEntities = dianZanEntities;
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;
    }

    /**
     * The list replaces the old one by reference. getItemCount calls size() on it, so it must not
     * be null.
     */
    public void refreshData(List<DianZanEntity> dianZanEntities) {
        this.dianZanEntities = dianZanEntities;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dianzan_item_new_layout, parent, false);
        return new ViewHolder(layout, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {

            DianZanEntity dianZanEntity = dianZanEntities.get(position);
            // Only the exact string "男" counts as male; any other value, including an empty
            // string, takes the female branch. A null sex throws here and is caught and logged
            // below.
            if (dianZanEntity.getSex().equals("男")) {
                holder.user_man_sex.setVisibility(View.VISIBLE);
                holder.user_women_sex.setVisibility(View.GONE);
                // Male rows always show the badge, with the open VIP icon when isVip is true and
                // the default VIP icon otherwise.
                if (dianZanEntity.isVip()) {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_vip_open);
                } else {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_vip_def);
                }

            } else {
                holder.user_man_sex.setVisibility(View.GONE);
                holder.user_women_sex.setVisibility(View.VISIBLE);
                // Non-male rows use the identify icons instead, open only when status is 2.
                if (dianZanEntity.getStatus() == 2) {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_identify_open);
                } else {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_identify_def);
                }
            }
            ImageLoadUtils.loadNormalPhoto(context,dianZanEntity.getHeadImg(),holder.user_head);
            holder.user_nickname.setText(PublicFunction.getEmoji(dianZanEntity.getNickname()));
            // The createtime is formatted with the "yyyy-MM-dd HH:mm:ss" pattern for the time
            // label.
            String time = dateTimeFormat.format(dianZanEntity.getCreatetime());
            holder.tv_time.setText(time);
            // The listener captures this row's entity, so a rebind replaces it with one for the
            // new entity. Exceptions from the profile check are discarded so a tap never fails the
            // screen.
            holder.user_head.setOnClickListener(view -> {

                try {
                    PublicFunction.getIstance().checkIsCanCatUserInfo(
                            context, dianZanEntity.getUid());
                } catch (Exception e) {

                }

            });
        }catch (Exception e){
            // Any exception thrown while binding is only logged, leaving the row partly filled
            // rather than stopping the list.
            LogUtils.e("onBindViewHolder--"+e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return dianZanEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        return MEN;
    }

    /**
     * Holds the row's views, looked up once per inflated layout. The viewType argument is accepted
     * but not used.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_head;
        ImageView user_women_sex, user_man_sex, user_show_status;
        TextView user_nickname;
        TextView tv_time;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            user_head = itemView.findViewById(R.id.user_head);
            user_women_sex = itemView.findViewById(R.id.user_women_sex);
            user_man_sex = itemView.findViewById(R.id.user_man_sex);
            user_nickname = itemView.findViewById(R.id.user_nickname);
            user_show_status = itemView.findViewById(R.id.user_show_status);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
