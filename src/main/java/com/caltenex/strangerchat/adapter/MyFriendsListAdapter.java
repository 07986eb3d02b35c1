/*
 * Shows the friends list in a RecyclerView with three kinds of row: an optional header, a VIP
 * prompt row and a normal friend row. A friend entry whose uid is the literal "购买VIP" marks the
 * VIP prompt. getItemViewType, onCreateViewHolder and the holder constructor must agree on the
 * type, because together they pick the layout and which child views exist. When a header is set,
 * every adapter position is one ahead of the list index, and binding subtracts it before reading
 * data. The voice button reports the list index to the listener set through setOnItemClick.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.VipTipsTextView;
import com.caltenex.strangerchat.entity.FriendsEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import java.util.List;

public class MyFriendsListAdapter extends RecyclerView.Adapter<MyFriendsListAdapter.ViewHolder> {

    List<FriendsEntity> friendsEntities;
    Context context;
    OnItemClick onItemClick;  //好友列表音聊邀请点击
    OnItemClick onItemDeleteClick;//删除好友
    private View mHeaderView;
    /**
     * View-type codes returned by getItemViewType; they only need to differ from each other.
     */
    private static final int NORMAL_VIEW = 11;
    private static final int HEAD_VIEW = 12;
    private static final int BUY_VIP = 13;

    public MyFriendsListAdapter(Context context, List<FriendsEntity> usersBeanList) {
        this.friendsEntities = usersBeanList;
        this.context = context;
    }

    /**
     * Inserts the header as a new row 0 and shifts every existing row down by one. The given view
     * itself later becomes the header holder's itemView; it is not inflated.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void refreshData(List<FriendsEntity> usersBeanList) {
        friendsEntities = usersBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            // Without a header, the position maps straight to the list index: with 3 friends,
            // position 2 reads index 2.
            if (friendsEntities.get(position).getUid().equals("购买VIP")) {
                com.blankj.utilcode.util.af.e("返回购买vip类型：" + position);
                return BUY_VIP;
            } else {
                return NORMAL_VIEW;
            }
        } else {
            if (position == 0) return HEAD_VIEW;
            // 有头部时数据下标要减一
            if (friendsEntities.get(position - 1).getUid().equals("购买VIP")) {
                com.blankj.utilcode.util.af.e("返回购买vip类型：" + position);
                return BUY_VIP;
            } else {
                return NORMAL_VIEW;
            }
        }

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemDeleteClick(OnItemClick onItemDeleteClick) {
        this.onItemDeleteClick = onItemDeleteClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            // The supplied header view is wrapped as-is and tagged "header".
            mHeaderView.setTag("header");
            return new ViewHolder(mHeaderView, viewType);
        }
        if (viewType == BUY_VIP) {
            View view = LayoutInflater.from(context).inflate(R.layout.not_vip_tips_item_layout, parent, false);
            return new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.friends_item_layout, parent, false);
            return new ViewHolder(view, viewType);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final int pos;
            if(mHeaderView == null){
                pos = position;
            }else{
                pos  = position - 1;
            }
            final FriendsEntity friendBean = friendsEntities.get(pos);
            // Header rows get no binding. The VIP prompt row only sets its prompt text.
            if(getItemViewType(position) != HEAD_VIEW){
                if (getItemViewType(position) == BUY_VIP) {
                    com.blankj.utilcode.util.af.e("购买vip 一栏---------------------------------");
                    // The sentinel entry's nickname carries the prompt text. An event is recorded
                    // each time this row is bound: the buy event if the text contains "购买", the
                    // renew event if it contains "续费", and none otherwise.
                    holder.vipTipsTextView.setTextClick(friendBean.getNickname());
                    if (friendBean.getNickname().contains("购买")) {
                        PublicFunction.getIstance().eventAdd("好友页点击购买VIP", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    } else if (friendBean.getNickname().contains("续费")) {
                        PublicFunction.getIstance().eventAdd("好友页点击续费VIP", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    }
                } else {
                    // Tapping the row hands the friend's uid to
                    // PublicFunction.checkIsCanCatUserInfo.
                    holder.item_container.setOnClickListener(view -> PublicFunction.getIstance().checkIsCanCatUserInfo(context, friendBean.getUid()));
                    ImageLoadUtils.loadNormalPhoto(context, friendBean.getHeadImg(), holder.user_head);
                    holder.user_name.setEmojiText(friendBean.getNickname());
                    // Depends on the logged-in user's sex, not the friend's. Female users get the
                    // voice button hidden and its listener cleared, so a recycled holder keeps no
                    // stale listener. Everyone else sees it, and a tap reports pos, the list
                    // index, not the adapter position.
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                        holder.send_voice.setVisibility(View.GONE);
                        holder.send_voice.setOnClickListener(null);
                    } else {
                        holder.send_voice.setVisibility(View.VISIBLE);
                        holder.send_voice.setOnClickListener(view -> onItemClick.onItemClick(pos));
                    }
                }
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row when a header is set: 3 friends plus a header gives 4.
        return mHeaderView == null ? friendsEntities.size() : friendsEntities.size() + 1;
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only friend rows have user_head. VIP prompt rows leave it null and are skipped. Friend
        // rows pass their image view to ImageLoadUtils.clearImageViewCache when recycled.
        if (holder != null && holder.user_head != null) {
            ImageLoadUtils.clearImageViewCache(context, holder.user_head);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView user_head;
        EmojiTextView user_name;
        ImageView send_voice;
        RelativeLayout item_container;
        VipTipsTextView vipTipsTextView;

        public ViewHolder(View view, int viewType) {
            super(view);
            // Only NORMAL_VIEW looks up the friend-row views. Every other type, the header
            // included, only looks up buy_vip_tips.
            if (viewType == NORMAL_VIEW) {
                user_head = view.findViewById(R.id.user_head);
                user_name = view.findViewById(R.id.user_name);
                send_voice = view.findViewById(R.id.send_voice);
                item_container = view.findViewById(R.id.item_container);
            } else {
                vipTipsTextView = view.findViewById(R.id.buy_vip_tips);
            }
        }
    }

}
