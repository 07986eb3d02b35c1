/*
 * Binds ChattedEntity rows, with an optional header view at position 0, to a RecyclerView. There
 * are three view types: the header, a VIP tip row chosen when an entity's uid equals the literal
 * "购买VIP", and a normal row. While a header is set, adapter positions run one ahead of list
 * indexes, so getItemViewType, onBindViewHolder and getItemCount each subtract or add one. Normal
 * rows pass send-voice and add-friend taps, with the list index, to listeners the caller supplies.
 * user_head images are cleared when a holder is recycled.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.VipTipsTextView;
import com.caltenex.strangerchat.entity.ChattedEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import java.util.List;

public class ChattedPersonListAdapter extends RecyclerView.Adapter<ChattedPersonListAdapter.ViewHolder> {
    List<ChattedEntity> chattedEntities;
    Context context;
    OnItemClick onItemClick;
    OnItemClick addFriendOnItemClick;
    OnItemClick sendVoiceonItemClick;

    /**
     * Only the distinctness of these three values matters, because they are compared with each
     * other in getItemViewType and onCreateViewHolder.
     */
    private static final int HEAD_VIEW = 12;
    private static final int NORMAL_VIEW = 11;
    private static final int BUY_VIP = 13;

    private View mHeaderView;

    public ChattedPersonListAdapter(Context context, List<ChattedEntity> chatterRoomEntities){
        this.chattedEntities = chatterRoomEntities;
        this.context = context;
    }

    /**
     * Announces one item inserted at position 0. This matches the extra slot getItemCount adds
     * once mHeaderView is non-null.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void refreshData(List<ChattedEntity> chatternRoomEntities){
        this.chattedEntities = chatternRoomEntities;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, each position is used directly as the list index.
        if (mHeaderView == null) {
            if(chattedEntities.get(position).getUid().equals("购买VIP")){
                af.e("返回购买vip类型："+position);
                return BUY_VIP;
            }else{
                return NORMAL_VIEW;
            }
        }
        if (position == 0) {
            return HEAD_VIEW;
        }
        // With a header, position p reads entity p - 1. For example, position 3 checks the uid of
        // chattedEntities.get(2).
        if(chattedEntities.get(position - 1).getUid().equals("购买VIP")){
            af.e("返回购买vip类型："+position);
            return BUY_VIP;
        }
        return NORMAL_VIEW;
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
    public void setAddFriendItemClick(OnItemClick addFriendOnItemClick){
        this.addFriendOnItemClick = addFriendOnItemClick;
    }
    public void setSendVoiceItemClick(OnItemClick sendVoiceonItemClick){
        this.sendVoiceonItemClick = sendVoiceonItemClick;
    }
    @Override
    public ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view itself instead of inflating one, and tags it
        // "header".
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            ViewHolder viewHolder = new ViewHolder(mHeaderView,viewType);
            return  viewHolder;
        }else if(viewType == BUY_VIP){
            View view = LayoutInflater.from(context).inflate( R.layout.not_vip_tips_item_layout,parent,false);
            ViewHolder viewHolder = new ViewHolder(view,viewType);
            return  viewHolder;
        }
        else{
            View view = LayoutInflater.from(context).inflate( R.layout.chatted_person_item_layout,parent,false);
            ViewHolder viewHolder = new ViewHolder(view,viewType);
            return  viewHolder;
        }

    }

    //自定义ViewHolder类
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView user_head,send_voice,add_friend;
        EmojiTextView user_name;

        VipTipsTextView vipTipsTextView;
        RelativeLayout item_container;
        public ViewHolder(View view,int viewType){
            super(view);
            // Only NORMAL_VIEW holders look up the row views. Header and BUY_VIP holders look up
            // only buy_vip_tips, so their user_head and other row fields stay null.
            if(viewType == NORMAL_VIEW){
                user_head = view.findViewById(R.id.user_head);
                user_name = view.findViewById(R.id.user_name);
                send_voice = view.findViewById(R.id.send_voice);
                add_friend = view.findViewById(R.id.add_friend);
                item_container = view.findViewById(R.id.item_container);
            }else{
                vipTipsTextView = view.findViewById(R.id.buy_vip_tips);
            }

        }
    }

    //数据绑定到ViewHolder上
    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull ViewHolder holder, final int position) {
        try {

            // index is final so the click lambdas below can capture it. They report the list
            // index, not the adapter position.
            final int index;
            if (mHeaderView == null) {
                index = position;
            } else {
                index = position - 1;
            }
            ChattedEntity chatterRoomEntity = chattedEntities.get(index);
            if(getItemViewType(position) != HEAD_VIEW){
                if(getItemViewType(position) == BUY_VIP){
                    // The tip text comes from the entity's nickname. A nickname containing "购买" or
                    // "续费" records the matching event through eventAdd in the default group. This
                    // happens each time the row is bound, not when it is tapped.
                    holder.vipTipsTextView.setTextClick(chatterRoomEntity.getNickname());
                    if(chatterRoomEntity.getNickname().contains("购买")){
                        PublicFunction.getIstance().eventAdd("聊过的人点击购买VIP","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    }else if(chatterRoomEntity.getNickname().contains("续费")){
                        PublicFunction.getIstance().eventAdd("聊过的人点击续费VIP","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    }
                }else{
                    // A tap anywhere on the row container passes the entity's uid to
                    // noPermissionCatUserInfo.
                    holder.item_container.setOnClickListener(view -> {
                        PublicFunction.getIstance().noPermissionCatUserInfo(context,chatterRoomEntity.getUid());
                    });
                    ImageLoadUtils.loadNormalPhoto(context, chatterRoomEntity.getHeadImg(), holder.user_head);
                    holder.user_name.setEmojiText(chatterRoomEntity.getNickname());
                    holder.send_voice.setOnClickListener(view -> {
                        if(sendVoiceonItemClick != null){
                            sendVoiceonItemClick.onItemClick(index);
                        }
                    });

                    // Both branches reset the icon's tint and listener, because holders are
                    // recycled between rows. Without the else branch, a gray, listener-less icon
                    // could carry over to an entity whose getApply() is false.
                    if(chatterRoomEntity.getApply()){
                        //已经添加
                                holder.add_friend.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                                holder.add_friend.setOnClickListener(null);
                    }else{
                        holder.add_friend.clearColorFilter();
                        holder.add_friend.setOnClickListener(view -> {
                            if(addFriendOnItemClick != null){
                                addFriendOnItemClick.onItemClick(index);
                            }
                        });
                    }
                }


            }
        }catch (Exception e){
            af.e("onBindViewHolder--"+e.toString());
        }

    }


    @Override
    public int getItemCount() {
        // For example, 5 entities with a header set give a count of 6.
        return mHeaderView == null ? chattedEntities.size() : chattedEntities.size() + 1;
    }

    @Override
    public void onViewRecycled(@android.support.annotation.NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Header and BUY_VIP holders never look up user_head, so the null check keeps
        // clearImageViewCache to normal rows.
        if (holder != null && holder.user_head != null) {
            ImageLoadUtils.clearImageViewCache(context,holder.user_head);
        }
    }
}
