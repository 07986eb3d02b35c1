/*
 * Lists hall search results in a RecyclerView, one row per user with nickname, avatar and either a
 * VIP or an auth badge. onBindViewHolder reads the entity at the position, sets the badges from
 * sex, VIP flag and status, then loads the avatar. Tapping a row reports its position to the
 * OnItemClick registered through setOnItemClick.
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
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HallSerachDataAdapter extends RecyclerView.Adapter<HallSerachDataAdapter.ViewHolder> {

    /**
     * Results held by reference; refreshData replaces the list and asks for a full rebind.
     */
    List<HallSerachUserEntity> hallSerachUserEntityList;
    Context context;
    OnItemClick onItemClick;

    public HallSerachDataAdapter(Context context, List<HallSerachUserEntity> hallSerachUserEntityList) {
        this.hallSerachUserEntityList = hallSerachUserEntityList;
        this.context = context;
    }

    public void refreshData(List<HallSerachUserEntity> hallSerachUserEntityList) {
        this.hallSerachUserEntityList = hallSerachUserEntityList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hall_serach_item_layout,parent,false);
        return new ViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            // The listener is attached before the entity is read, so a row stays tappable even if
            // the rest of binding throws; it reports the position captured at this bind.
            holder.item_container.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            });
            HallSerachUserEntity hallSerachUserEntity = hallSerachUserEntityList.get(position);
            holder.user_nickname.setEmojiText(hallSerachUserEntity.getNickname());

            // Male users ("男") never show the auth badge and show VIP only when getVip() is true;
            // all others never show VIP and show auth for status 2 or 3. Every path sets both
            // badges because holders are recycled.
            if (hallSerachUserEntity.getSex().equals("男")) {
                holder.user_is_auth.setVisibility(View.GONE);
                if (hallSerachUserEntity.getVip()) {
                    holder.tv_user_isvip.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_user_isvip.setVisibility(View.GONE);
                }
            } else {
                holder.tv_user_isvip.setVisibility(View.GONE);
                if (hallSerachUserEntity.getStatus() == 2 || hallSerachUserEntity.getStatus() == 3) {
                    holder.user_is_auth.setVisibility(View.VISIBLE);
                } else
                    holder.user_is_auth.setVisibility(View.GONE);
            }
            // Loaded last, so a failure in the badge logic skips the avatar load for this bind.
            ImageLoadUtils.loadNormalPhoto(context, hallSerachUserEntity.getHeadImg(), holder.user_head);

        } catch (Exception e) {
            // Failures such as a null sex are logged and leave the row partly bound.
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return hallSerachUserEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView user_nickname;
        CircleImageView user_head;
        TextView tv_user_isvip;
        TextView user_is_auth;
        LinearLayout item_container;
        /**
         * type is ignored here because every row uses the same layout.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            user_nickname = itemView.findViewById(R.id.user_nickname);
            user_head = itemView.findViewById(R.id.user_head);
            tv_user_isvip = itemView.findViewById(R.id.tv_user_isvip);
            user_is_auth = itemView.findViewById(R.id.user_is_auth);
            item_container = itemView.findViewById(R.id.item_container);
        }

    }
}
