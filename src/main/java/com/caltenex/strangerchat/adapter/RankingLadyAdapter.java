/*
 * Shows a ranking list of CatMeUserEntity users with the same layout for every row, filling
 * avatar, nickname, age, city and state, and picking badges by sex. Men get the normal VIP badge,
 * the black VIP badge, or none, and never the auth badge. Anyone else gets no VIP badge and shows
 * the auth badge only for status 2 or 3. A tap on a row passes its position to the OnItemClick set
 * through setOnItemClick.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.entity.CatMeUserEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankingLadyAdapter extends RecyclerView.Adapter<RankingLadyAdapter.ViewHolder> {
    Context context;
    List<CatMeUserEntity> recommendUserEntityList;
    OnItemClick onItemClick;
    /**
     * The single view-type code, returned by getItemViewType for every position.
     */
    private static final int MEN = 10;

    /**
     * Keeps the given list itself rather than a copy. refreshData swaps the reference and rebinds
     * all rows.
     */
    public RankingLadyAdapter(Context context, List<CatMeUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        this.context = context;
    }

    public void refreshData(List<CatMeUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ranking_new_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final CatMeUserEntity entity = recommendUserEntityList.get(position);
            // With no listener set, taps do nothing. The position passed is the one captured when
            // this row was bound.
            holder.item_container.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            });
            // The age number is shown with a fixed suffix appended.
            holder.tv_user_age.setText(entity.getAge() + "岁");
            // The constant is written first in the equals call, so a null sex goes to the else
            // branch instead of throwing.
            if ("男".equals(entity.getSex())) {
                holder.user_is_auth.setVisibility(View.GONE);
                if(entity.getVip()){
                    // Only the exact vipType "blackGlod" shows the black badge. Any other vipType
                    // on a VIP, including null, shows the normal badge, and each branch hides the
                    // other badge.
                    if("blackGlod".equals(entity.getVipType())){
                        holder.tv_user_is_black_vip.setVisibility(View.VISIBLE);
                        holder.tv_user_isvip.setVisibility(View.GONE);
                    }else{
                        holder.tv_user_isvip.setVisibility(View.VISIBLE);
                        holder.tv_user_is_black_vip.setVisibility(View.GONE);
                    }
                }else{
                    holder.tv_user_isvip.setVisibility(View.GONE);
                    holder.tv_user_is_black_vip.setVisibility(View.GONE);
                }
            } else {
                // Both VIP badges are hidden for women.
                holder.tv_user_isvip.setVisibility(View.GONE);
                holder.tv_user_is_black_vip.setVisibility(View.GONE);
                // Only statuses 2 and 3 show the auth badge. Every other status hides it, so a
                // recycled row cannot keep an earlier user's badge.
                if (entity.getStatus() == 2 || entity.getStatus() == 3) {
                    holder.user_is_auth.setVisibility(View.VISIBLE);
                } else {
                    holder.user_is_auth.setVisibility(View.GONE);
                }
            }
            holder.tv_time.setText(entity.getState());
            holder.tv_user_city.setText(entity.getCity());
            holder.tv_user_nick_name.setEmojiText(entity.getNickname());
            ImageLoadUtils.loadNormalPhoto(context, entity.getHeadImg(), holder.user_head);

        } catch (Exception e) {
            // An exception in any step ends the bind early, leaving later fields with whatever a
            // recycled holder last showed.
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. An empty list gives zero rows.
        return recommendUserEntityList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return MEN;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_container;
        CircleImageView user_head;
        EmojiTextView tv_user_nick_name;
        TextView tv_user_isvip;
        TextView tv_user_age;
        TextView user_is_auth;
        TextView tv_user_city;
        TextView tv_time;
        TextView tv_user_is_black_vip;
        public ViewHolder(View view) {
            super(view);
            item_container = view.findViewById(R.id.item_container);
            user_head = view.findViewById(R.id.user_head);
            tv_user_nick_name = view.findViewById(R.id.tv_user_nick_name);
            tv_user_isvip = view.findViewById(R.id.tv_user_isvip);
            tv_user_age = view.findViewById(R.id.tv_user_age);
            user_is_auth = view.findViewById(R.id.user_is_auth);
            tv_user_city = view.findViewById(R.id.tv_user_city);
            tv_time = view.findViewById(R.id.tv_time);
            tv_user_is_black_vip=view.findViewById(R.id.tv_user_is_black_vip);
        }
    }

    /**
     * Item click listener under its own method name; setOnItemClick accepts it as an OnItemClick.
     */
    public interface OnRecyclerViewItemClickListener extends OnItemClick {
        void onItemClickListener(int position);

        @Override
        default void onItemClick(int position) {
            onItemClickListener(position);
        }
    }
}
