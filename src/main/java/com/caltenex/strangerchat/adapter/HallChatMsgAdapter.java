/*
 * Renders the hall group-chat message list in a RecyclerView, with a text row layout or a gift row
 * layout for each message. getItemViewType maps each message's send type to one of two view-type
 * codes, onCreateViewHolder inflates the matching layout, and the ViewHolder looks up only the
 * views that layout carries. onBindViewHolder fills a row in two stages: a type-specific stage
 * sets content, avatar and badges (through setUserStatus), then a shared stage colors the sender
 * name and wires its click. The host registers two callbacks through the setters; each fires only
 * when set and never when the tapped user is the logged-in user.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.UserInfoDetailsActivity;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.LadyNameTextView;
import com.caltenex.strangerchat.entity.GroupMsgEntity;
import com.caltenex.strangerchat.entity.GroupMsgType;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HallChatMsgAdapter extends RecyclerView.Adapter<HallChatMsgAdapter.ViewHolder> {

    /**
     * Backing list, held by reference as given; every position lookup reads from it and its size
     * is the item count.
     */
    List<GroupMsgEntity> groupMsgEntityList;
    Context context;
    /**
     * View-type codes produced by getItemViewType and checked again in onCreateViewHolder, the
     * ViewHolder constructor and onBindViewHolder; getItemViewType only ever returns these two.
     */
    private final int TEXT = 1001;
    private final int GIFT = 1002;
    /**
     * Called with the message when the sender's name area is tapped, except for system messages
     * and the logged-in user's own messages.
     */
    BaseDialogCallBack<GroupMsgEntity> onItemClick;
    /**
     * Called with the message when a gift row's receiver name is tapped, unless the receiver is
     * the logged-in user.
     */
    BaseDialogCallBack<GroupMsgEntity> onitemRecieverGiftUserNameClick;

    /**
     * Colors parsed once here so binding only passes ints; names take manNameColor or
     * womenNameColor by the relevant user's sex, and system senders take systemTextColor.
     */
    private int normalTextColor;
    private int womenNameColor;
    private int manNameColor;
    private int customTextColor;
    private int systemTextColor;

    public HallChatMsgAdapter(Context context, List<GroupMsgEntity> groupMsgEntityList) {
        this.groupMsgEntityList = groupMsgEntityList;
        this.context = context;
        normalTextColor = Color.parseColor("#ffffff");
        womenNameColor = Color.parseColor("#F8719E");
        manNameColor = Color.parseColor("#B59DFC");
        customTextColor = Color.parseColor("#ffffff");
        systemTextColor = Color.parseColor("#764CE3");
    }

    /**
     * Replaces the list reference as given and asks for a full rebind of every row.
     */
    public void refreshData(List<GroupMsgEntity> groupMsgEntityList) {
        this.groupMsgEntityList = groupMsgEntityList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(BaseDialogCallBack<GroupMsgEntity> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnitemRecieverGiftUserNameClick(BaseDialogCallBack<GroupMsgEntity> onitemRecieverGiftUserNameClick) {
        this.onitemRecieverGiftUserNameClick = onitemRecieverGiftUserNameClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than GIFT gets the text layout, matching the fallback branch in the
        // ViewHolder constructor, which looks up the text views.
        View view = null;
        if (viewType == TEXT)
            view = LayoutInflater.from(context).inflate(R.layout.group_text_msg_item_layout, parent, false);
        else if (viewType == GIFT)
            view = LayoutInflater.from(context).inflate(R.layout.group_gift_msg_item_layout, parent, false);
        else view = LayoutInflater.from(context).inflate(R.layout.group_text_msg_item_layout, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // TEXT_NORMAL_MSG and SYSTEM_MSG share the text layout, and unknown send types fall back
        // to it too; a system message differs only in how onBindViewHolder fills it. A null send
        // type throws here.
        if (groupMsgEntityList.get(position).getMsgSendType().equals(GroupMsgType.TEXT_NORMAL_MSG) || groupMsgEntityList.get(position).getMsgSendType().equals(GroupMsgType.SYSTEM_MSG)) {
            return TEXT;
        } else if (groupMsgEntityList.get(position).getMsgSendType().equals(GroupMsgType.GIFT_MSG)) {
            return GIFT;
        } else return TEXT;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception while binding is caught and logged, leaving the row with whatever it had
        // set so far; a null sex, color type or uid surfaces this way.
        try {
            final GroupMsgEntity groupMsgEntity = groupMsgEntityList.get(position);
            // The view type is recomputed from the message at this position; it matches the
            // holder's type because both come from the same message.
            if (getItemViewType(position) == TEXT) {
                holder.user_nick_name.setEmojiText(groupMsgEntity.getUserName());
                // System messages hide every badge, use the launcher icon as avatar and always
                // show msg_content. Both text views get their visibility set on every path because
                // a recycled holder keeps whatever the previous row left.
                if (groupMsgEntity.getMsgSendType().equals(GroupMsgType.SYSTEM_MSG)) {
                    holder.user_is_auth.setVisibility(View.GONE);
                    holder.user_is_black_vip.setVisibility(View.GONE);
                    holder.user_is_vip.setVisibility(View.GONE);
                    holder.msg_content.setTextColor(normalTextColor);
                    ImageLoadUtils.loadNormalPhoto(context, R.mipmap.ico_launcher, holder.user_head);
                    holder.msg_content.setVisibility(View.VISIBLE);
                    holder.custom_color_text.setVisibility(View.GONE);
                    // Replacement notice: the text is the fixed prefix, the other user's name,
                    // then the coin price, and the name portion becomes a colored, tappable link.
                    if (groupMsgEntity.getMsgColorType().equals(GroupMsgType.TOP_MSG_IS_REPLACE_NOTICE)) {
                        String msgContent = "您的消息被" + groupMsgEntity.getReceiveGiftUserName() + "以竞拍价" + groupMsgEntity.getGiftCount() + "金币所替代，太欺负人了，去抢回来";
                        SpannableString spannableString = new SpannableString(msgContent);
                        // The span covers the name that follows the five-character prefix "您的消息被":
                        // for a name of length 3 the range is 5 to 8, end exclusive.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // Opens the profile page of the named user by uid, except when
                                // that user is the logged-in user.
                                if (!groupMsgEntity.getReceiveGiftUserUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                                    MyActivityUtils.startActivity(context, UserInfoDetailsActivity.class, groupMsgEntity.getReceiveGiftUserUid());
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, 5, groupMsgEntity.getReceiveGiftUserName().length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // "男" selects manNameColor; every other value gets womenNameColor, over
                        // the same range as the click span.
                        if (groupMsgEntity.getReceiveGiftUserSex().equals("男")) {
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(manNameColor);
                            spannableString.setSpan(foregroundColorSpan, 5, groupMsgEntity.getReceiveGiftUserName().length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(womenNameColor);
                            spannableString.setSpan(foregroundColorSpan, 5, groupMsgEntity.getReceiveGiftUserName().length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        holder.msg_content.setText(spannableString);
                        // Without LinkMovementMethod the ClickableSpan would receive no taps.
                        holder.msg_content.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        holder.msg_content.setEmojiText(groupMsgEntity.getMsgContent());
                        // Cleared so a holder reused from a replacement-notice row stops routing
                        // touches to link handling.
                        holder.msg_content.setMovementMethod(null);
                    }
                } else {
                    // User text messages: badges follow the sender's sex, VIP level and status,
                    // and the avatar comes from the message.
                    setUserStatus(groupMsgEntity, holder);
                    ImageLoadUtils.loadNormalPhoto(context, groupMsgEntity.getUserHead(), holder.user_head);
                    // CUSTOM_COLOR_MSG shows the text in custom_color_text and hides msg_content;
                    // NORAML_COLOR_MSG and any other color type show msg_content in
                    // normalTextColor.
                    if (groupMsgEntity.getMsgColorType().equals(GroupMsgType.CUSTOM_COLOR_MSG)) {
                        holder.msg_content.setVisibility(View.GONE);
                        holder.custom_color_text.setVisibility(View.VISIBLE);
                        holder.custom_color_text.setEmojiText(groupMsgEntity.getMsgContent());
                    } else if (groupMsgEntity.getMsgColorType().equals(GroupMsgType.NORAML_COLOR_MSG)) {
                        holder.msg_content.setVisibility(View.VISIBLE);
                        holder.custom_color_text.setVisibility(View.GONE);
                        holder.msg_content.setEmojiText(groupMsgEntity.getMsgContent());
                        holder.msg_content.setTextColor(normalTextColor);
                    } else {
                        holder.msg_content.setVisibility(View.VISIBLE);
                        holder.custom_color_text.setVisibility(View.GONE);
                        holder.msg_content.setEmojiText(groupMsgEntity.getMsgContent());
                        holder.msg_content.setTextColor(normalTextColor);
                    }
                }
            } else if (getItemViewType(position) == GIFT) {
                // Gift rows show the sender, the gift image and name, and the receiver name
                // colored by the receiver's sex.
                setUserStatus(groupMsgEntity, holder);
                ImageLoadUtils.loadNormalPhoto(context, groupMsgEntity.getUserHead(), holder.user_head);
                holder.user_nick_name.setEmojiText(groupMsgEntity.getUserName());
                //礼物
                ImageLoadUtils.loadNormalPhoto(context, groupMsgEntity.getGiftImg(), holder.gift_img);
                if (groupMsgEntity.getReceiveGiftUserSex().equals("男")) {
                    holder.gift_user_name.setTextColor(manNameColor);
                } else {
                    holder.gift_user_name.setTextColor(womenNameColor);
                }
                holder.gift_user_name.setEmojiText(groupMsgEntity.getReceiveGiftUserName());
                holder.gift_name.setText(groupMsgEntity.getGiftName());
                // The listener is replaced on every bind, so it always refers to this row's
                // message.
                holder.gift_user_name.setOnClickListener(view -> {
                    if (onitemRecieverGiftUserNameClick != null && !groupMsgEntity.getReceiveGiftUserUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        onitemRecieverGiftUserNameClick.callBack(groupMsgEntity);
                    }
                });
            } else {
                setUserStatus(groupMsgEntity, holder);
                holder.user_nick_name.setEmojiText(groupMsgEntity.getUserName());
                if (groupMsgEntity.getMsgColorType().equals(GroupMsgType.CUSTOM_COLOR_MSG)) {
                    holder.msg_content.setVisibility(View.GONE);
                    holder.custom_color_text.setVisibility(View.VISIBLE);
                    holder.custom_color_text.setEmojiText(groupMsgEntity.getMsgContent());
                } else if (groupMsgEntity.getMsgColorType().equals(GroupMsgType.NORAML_COLOR_MSG)) {
                    holder.msg_content.setVisibility(View.VISIBLE);
                    holder.custom_color_text.setVisibility(View.GONE);
                    holder.msg_content.setEmojiText(groupMsgEntity.getMsgContent());
                    holder.msg_content.setTextColor(normalTextColor);
                } else {
                    holder.msg_content.setVisibility(View.VISIBLE);
                    holder.custom_color_text.setVisibility(View.GONE);
                    holder.msg_content.setEmojiText(groupMsgEntity.getMsgContent());
                    holder.msg_content.setTextColor(normalTextColor);
                }
                ImageLoadUtils.loadNormalPhoto(context, groupMsgEntity.getUserHead(), holder.user_head);
            }
            // Shared final stage for every row. It runs after the type-specific stage, so for
            // system messages it overrides the nickname color and hides the badges again.
            if (groupMsgEntity.getMsgSendType().equals(GroupMsgType.SYSTEM_MSG)) {
                holder.user_nick_name.setTextColor(systemTextColor);
                // Removing the listener matters because a recycled holder may still carry one from
                // a user message.
                holder.name_container.setOnClickListener(null);
                holder.user_is_auth.setVisibility(View.GONE);
                holder.user_is_black_vip.setVisibility(View.GONE);
                holder.user_is_vip.setVisibility(View.GONE);
            } else {
                // "男" gives the man color and any other non-null sex gives the women color; a null
                // sex throws and is logged by the catch.
                if (groupMsgEntity.getUserSex().equals("男")) {
                    holder.user_nick_name.setTextColor(manNameColor);
                } else {
                    holder.user_nick_name.setTextColor(womenNameColor);
                }
                holder.name_container.setOnClickListener(view -> {
                    // Compares the sender id with the logged-in user's uid, so tapping your own
                    // name does nothing.
                    if (onItemClick != null && !groupMsgEntity.getUserId().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        onItemClick.callBack(groupMsgEntity);
                    }
                });
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }
    }

    /**
     * Shows at most one badge. Male senders get the VIP badge for vip 1 or the black-VIP badge for
     * vip 2; everyone else gets the auth badge only for status 2. Each remaining badge is set to
     * GONE explicitly because holders are reused.
     */
    private void setUserStatus(GroupMsgEntity groupMsgEntity, ViewHolder holder) {
        try {
            if (groupMsgEntity.getUserSex().equals("男")) {
                holder.user_is_auth.setVisibility(View.GONE);
                if (groupMsgEntity.getVip() == 1) {
                    holder.user_is_vip.setVisibility(View.VISIBLE);
                    holder.user_is_black_vip.setVisibility(View.GONE);
                } else if (groupMsgEntity.getVip() == 2) {
                    holder.user_is_vip.setVisibility(View.GONE);
                    holder.user_is_black_vip.setVisibility(View.VISIBLE);
                } else {
                    holder.user_is_black_vip.setVisibility(View.GONE);
                    holder.user_is_vip.setVisibility(View.GONE);
                }
            } else {
                holder.user_is_vip.setVisibility(View.GONE);
                holder.user_is_black_vip.setVisibility(View.GONE);
                if (groupMsgEntity.getStatus() == 2) {
                    holder.user_is_auth.setVisibility(View.VISIBLE);
                } else {
                    holder.user_is_auth.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // On any failure, for example a null sex, all three badges are hidden rather than left
            // over from a previous row.
            holder.user_is_auth.setVisibility(View.GONE);
            holder.user_is_black_vip.setVisibility(View.GONE);
            holder.user_is_vip.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null passed to the constructor or refreshData makes this
        // throw.
        return groupMsgEntityList.size();
    }

    /**
     * Holds only the views of the inflated layout: text holders leave the gift fields null, and
     * gift holders leave msg_content and custom_color_text null, so the bind branch must match the
     * view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //文本消息
        EmojiTextView user_nick_name;
        EmojiTextView msg_content;
        LadyNameTextView custom_color_text;
        LinearLayout name_container;
        CircleImageView user_head;
        TextView user_is_vip;
        TextView user_is_black_vip;
        TextView user_is_auth;
        //礼物消息
        EmojiTextView gift_user_name;
        ImageView gift_img;
        TextView gift_name;
        RelativeLayout gift_container;

        /**
         * type is the view type from onCreateViewHolder; the fallback branch looks up the same
         * views as TEXT because the text layout is what was inflated for it.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            if (type == TEXT) {
                user_nick_name = itemView.findViewById(R.id.user_nick_name);
                msg_content = itemView.findViewById(R.id.msg_content);
                custom_color_text = itemView.findViewById(R.id.custom_color_text);
                name_container = itemView.findViewById(R.id.name_container);
                user_head = itemView.findViewById(R.id.user_head);
                user_is_vip = itemView.findViewById(R.id.user_is_vip);
                user_is_black_vip = itemView.findViewById(R.id.user_is_black_vip);
                user_is_auth = itemView.findViewById(R.id.user_is_auth);
            } else if (type == GIFT) {
                user_nick_name = itemView.findViewById(R.id.user_nick_name);
                gift_user_name = itemView.findViewById(R.id.gift_user_name);
                gift_img = itemView.findViewById(R.id.gift_img);
                gift_name = itemView.findViewById(R.id.gift_name);
                gift_container = itemView.findViewById(R.id.gift_container);
                name_container = itemView.findViewById(R.id.name_container);
                user_head = itemView.findViewById(R.id.user_head);
                user_is_vip = itemView.findViewById(R.id.user_is_vip);
                user_is_black_vip = itemView.findViewById(R.id.user_is_black_vip);
                user_is_auth = itemView.findViewById(R.id.user_is_auth);
            } else {
                user_nick_name = itemView.findViewById(R.id.user_nick_name);
                msg_content = itemView.findViewById(R.id.msg_content);
                custom_color_text = itemView.findViewById(R.id.custom_color_text);
                name_container = itemView.findViewById(R.id.name_container);
                user_head = itemView.findViewById(R.id.user_head);
                user_is_vip = itemView.findViewById(R.id.user_is_vip);
                user_is_black_vip = itemView.findViewById(R.id.user_is_black_vip);
                user_is_auth = itemView.findViewById(R.id.user_is_auth);
            }
        }

    }
}
