/*
 * Shows the current user's own published appointments as cards in a RecyclerView, one layout per
 * row, filled in onBindViewHolder from an AppointmentEntity.AppointmentPost. Which action a card
 * offers depends on the post's status: an ended post (status 0) can only be deleted, and any other
 * status can only be ended. Both actions ask for confirmation in a dialog and then call the shared
 * MyPartyListPresenter with the post's bid and the row position. The list reference is replaced as
 * a whole through refreshData. Each card also builds a small nested adapter that shows up to 20
 * enrolled users' heads.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.MyPartyListPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAppoitmentAdapter extends RecyclerView.Adapter<MyAppoitmentAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so binding and getItemCount read whatever the caller's list
     * holds. It must not be null, because getItemCount calls size() on it.
     */
    List<AppointmentEntity.AppointmentPost> appointmentEntityList;
    // 删除约会以及结束约会的presenter
    MyPartyListPresenter myPartyListPresenter;
    // 自定义的item点击
    OnItemClick onItemClick;
    Context context;

    /**
     * No item click listener is set here. Until setOnItemClick is called, tapping a card does
     * nothing, because the bind-time listener checks for null.
     */
    public MyAppoitmentAdapter(Context context, MyPartyListPresenter myPartyListPresenter, List<AppointmentEntity.AppointmentPost> appointmentEntities) {
        this.appointmentEntityList = appointmentEntities;
        this.myPartyListPresenter = myPartyListPresenter;
        this.context = context;
    }

    /**
     * Swaps in the new list reference and rebinds every visible row. There are no per-item change
     * notifications.
     */
    public void refreshData(List<AppointmentEntity.AppointmentPost> appointmentEntities) {
        this.appointmentEntityList = appointmentEntities;
        notifyDataSetChanged();
    }
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout. viewType is passed on to the holder, but the holder
        // ignores it.
        View view = LayoutInflater.from(context).inflate(R.layout.my_party_content_item_layout, parent, false);
        return new ViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception thrown while binding is caught at the end of this method. The row then
        // stops binding at the failing step and keeps whatever values its recycled views held
        // before.
        try {
            AppointmentEntity.AppointmentPost appointmentPost = appointmentEntityList.get(position);

            // The listener reports the adapter position captured at bind time, not the post's id.
            holder.post_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position);
                    }
                }
            });

            //已发布约会界面，不显示分割线分割的“猜你喜欢界面”
            holder.tv_is_top.setVisibility(View.GONE);
            holder.cat_more_tuijian.setVisibility(View.GONE);
            holder.tv_guanjia_tuijian.setVisibility(View.GONE);
            //报名不显示
            holder.tv_baoming.setVisibility(View.GONE);

            // Only status 0 counts as ended. Every other value, including unexpected ones, takes
            // the active branch with the end-appointment button.
            if (appointmentPost.getStatus() == 0) {
                //该约会已结束，此时显示该约会已结束
                holder.delete_my_party.setVisibility(View.VISIBLE);
                holder.delete_my_party.setText("已结束");
                // The listener on the next line is cleared because holders are recycled. Without
                // that, a holder last bound to an active post would still open the end-appointment
                // dialog for this ended one.
                holder.delete_my_party.setTextColor(Color.parseColor("#999999"));
                //已结束约会就不能再次结束
                holder.delete_my_party.setOnClickListener(null);

                //删除约会的点击时间
                holder.shanchu_yuehui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //已发布约会点击删除，弹出提示
                        DialogUtils.getInstance().showDeleteMyDatingDialog(context, new BaseDialogCallBack<String>() {
                            @Override
                            public void callBack(String result) {
                                // Runs only after the user confirms in the delete dialog. The
                                // dialog's result string is ignored, and the presenter gets the
                                // post's bid plus the position captured at bind time.
                                myPartyListPresenter.deleteTheParty(appointmentPost.getBid(), position);
                            }
                        });
                    }
                });
            } else {
                // For an active post the same view becomes the "结束约会" (end appointment) button, in
                // the delete_photo_text_color colour.
                holder.delete_my_party.setVisibility(View.VISIBLE);
                holder.delete_my_party.setText("结束约会");
                holder.delete_my_party.setTextColor(context.getResources().getColor(R.color.delete_photo_text_color));

                // The trash icon's listener is replaced in this branch too. A recycled holder
                // therefore never keeps the delete dialog left over from an ended post; here it
                // only shows a toast telling the user to end the appointment first.
                holder.shanchu_yuehui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //已发布约会点击删除，弹出提示
                        MyToast.showShortMsg("删除约会之前请先结束约会");
                    }
                });

                //结束约会的点击时间
                holder.delete_my_party.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击结束约会，弹出确认提示
                        DialogUtils.getInstance().showNoticeDialog(context, "结束约会", "您确定结束约会吗？", new BaseDialogCallBack<String>() {
                            @Override
                            public void callBack(String result) {
                                // Runs only after the user confirms the end-appointment notice.
                                // The presenter gets the bid and the position captured at bind
                                // time.
                                myPartyListPresenter.finishTheParty(appointmentPost.getBid(), position);
                            }
                        });
                    }
                });
            }

            //按性别显示认证或会员标识
            if (appointmentPost.getSex().equals("女")) {
                // Female posters ("女") never show the VIP tag. Exactly one verification label is
                // shown: userStatus 1 shows the not-verified label, and any other value shows the
                // verified one.
                holder.tv_user_isvip.setVisibility(View.GONE);
                if (appointmentPost.getUserStatus() != 1) {
                    holder.user_is_auth.setVisibility(View.VISIBLE);
                    holder.tv_user_is_no_auth.setVisibility(View.GONE);
                } else {
                    holder.user_is_auth.setVisibility(View.GONE);
                    holder.tv_user_is_no_auth.setVisibility(View.VISIBLE);
                }
                holder.user_sex.setImageResource(R.mipmap.date_ico_female);
                holder.user_sex.setVisibility(View.GONE);
            } else {
                // Any other sex value, including an empty string, takes this branch. Both
                // verification labels are hidden and the VIP tag follows getVip(). The sex icon is
                // set in both branches but stays hidden.
                holder.user_sex.setImageResource(R.mipmap.date_ico_male);
                holder.user_is_auth.setVisibility(View.GONE);
                holder.tv_user_is_no_auth.setVisibility(View.GONE);
                holder.user_sex.setVisibility(View.GONE);
                // 是否vip
                if (appointmentPost.getVip()) {
                    holder.tv_user_isvip.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_user_isvip.setVisibility(View.GONE);
                }
            }

            ImageLoadUtils.loadNormalPhoto(context, appointmentPost.getHeadImg(), holder.iv_user_head);

            //用户昵称
            holder.user_nickname.setText(PublicFunction.getString(appointmentPost.getNickname()));

            //约会发布的时间
            holder.tv_party_send_time.setText(appointmentPost.getCreatetime());

            //已经报名的人数
            holder.tv_baoming_count.setText("已报名" + appointmentPost.getEnrollCount() + "个");

            //约会地点
            holder.user_party_place.setText("约会地点：" + appointmentPost.getDatecity());

            //约会时间
            holder.user_party_time.setText("约会时间：" + appointmentPost.getDate() + "\t" + appointmentPost.getDatetime());

            //约会主题内容
            holder.user_party_content.setText(PublicFunction.getEmoji(appointmentPost.getContent()));

            // Appending "" turns the counts into strings. If they are ints, passing them straight
            // to setText would pick the overload that treats the number as a string resource id.
            holder.party_comment_count.setText(appointmentPost.getCommCount() + "");
            holder.dianzan_count.setText(appointmentPost.getLikeCount() + "");

            //约会图片
            if (appointmentPost.getImg() == null || appointmentPost.getImg().equals("")) {
                holder.photo_container.setVisibility(View.GONE);
            } else {
                holder.photo_container.setVisibility(View.VISIBLE);
                // The image field is a comma-separated list: "a.jpg,b.jpg" splits into two
                // entries. A new DatingPhotoAdapter is built on every bind. A null or empty value
                // hides the grid instead.
                String[] imgList = appointmentPost.getImg().split(",");
                DatingPhotoAdapter datingPhotoAdapter = new DatingPhotoAdapter(context, imgList);
                holder.photo_container.setAdapter(datingPhotoAdapter);
            }

            //设置已经报名人员的头像,还有标签
            setAlreadyRegisterPersonHead(appointmentPost, holder, position);
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }
    }

    //设置已经报名人员的头像
    private void setAlreadyRegisterPersonHead(AppointmentEntity.AppointmentPost appointmentPost, ViewHolder holder, final int position) {
        // 已经报名的头像
        if (appointmentPost.getEnrollHeadImgs() != null && appointmentPost.getEnrollHeadImgs().size() > 0) {
            // Heads are capped at 20 so the horizontal strip stays bounded. With 25 enrolled heads
            // only the first 20 are copied into a new list; with 12, the post's own list is passed
            // through unchanged.
            List photoList;
            if (appointmentPost.getEnrollHeadImgs().size() > 20) {
                photoList = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    photoList.add(appointmentPost.getEnrollHeadImgs().get(i));
                }
            } else {
                photoList = appointmentPost.getEnrollHeadImgs();
            }
            holder.baoming_container.setVisibility(View.VISIBLE);

            // A new horizontal layout manager and adapter are created on every bind. They replace
            // whatever the recycled holder's inner RecyclerView showed before.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.already_baoming_container.setLayoutManager(linearLayoutManager);

            DatingRoundBaoMingHeadAdapter datingRoundBaoMingHeadAdapter = new DatingRoundBaoMingHeadAdapter(context, photoList);
            holder.already_baoming_container.setAdapter(datingRoundBaoMingHeadAdapter);
        } else {
            // With a null or empty head list, the whole enrolment strip is hidden.
            holder.baoming_container.setVisibility(View.GONE);
        }
        // 设置标签
        if (appointmentPost.getBroadcastTag() != null && !appointmentPost.getBroadcastTag().equals("")) {
            holder.tag_container.setVisibility(View.VISIBLE);
            holder.user_party_tag.setText(appointmentPost.getBroadcastTag());
        } else {
            holder.tag_container.setVisibility(View.GONE);
            // The tag text is also cleared when the tag is hidden, so a recycled holder carries no
            // stale tag from an earlier post.
            holder.user_party_tag.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return appointmentEntityList.size();
    }

    /**
     * Looks up every child view of the card once, when the row is inflated, so binding does no
     * view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout post_item_container;

        // 用户头像
        CircleImageView iv_user_head;

        // 用户昵称
        TextView user_nickname;

        // 约会发布的时间
        TextView tv_party_send_time;

        // 已报名约会的人数
        TextView tv_baoming_count;

        // 约会地点
        TextView user_party_place;

        // 约会时间
        TextView user_party_time;

        // 约会主题内容
        TextView user_party_content;

        // 约会主题照片
        MyGridView photo_container;

        // 评论数
        TextView party_comment_count;

        // 点赞数
        TextView dianzan_count;

        // 评论图片
        ImageView comment_img;

        // 点赞图片
        ImageView dianzan_img;

        // 报名按钮
        TextView tv_baoming;

        // 删除或者结束约会
        TextView delete_my_party;

        // 猜你喜欢部分
        RelativeLayout cat_more_tuijian;

        TextView tv_guanjia_tuijian;

        // 认证用户
        TextView user_is_auth;

        TextView tv_is_top;

        // 用户性别
        ImageView user_sex;

        // 是否VIP
        TextView tv_user_isvip;

        // 未认证显示
        TextView tv_user_is_no_auth;

        // 用户已经报名约会的人员头像
        LinearLayout baoming_container;
        /**
         * Horizontal list of enrolled users' heads. Its visibility is controlled through the
         * enclosing baoming_container.
         */
        RecyclerView already_baoming_container;

        //标签显示
        LinearLayout tag_container;
        TextView user_party_tag;

        /**
         * Trash icon. Depending on the post's status, a click either opens the delete dialog or
         * shows a toast.
         */
        ImageView shanchu_yuehui;

        /**
         * viewtype is not used; every row has the same set of child views.
         */
        public ViewHolder(View view, int viewtype) {
            super(view);
            post_item_container = view.findViewById(R.id.post_item_container);
            iv_user_head = view.findViewById(R.id.iv_user_head);
            user_nickname = view.findViewById(R.id.user_nickname);
            tv_party_send_time = view.findViewById(R.id.tv_party_send_time);
            tv_baoming_count = view.findViewById(R.id.tv_baoming_count);
            user_party_place = view.findViewById(R.id.user_party_place);
            user_party_time = view.findViewById(R.id.user_party_time);
            user_party_content = view.findViewById(R.id.user_party_content);
            photo_container = view.findViewById(R.id.photo_container);
            party_comment_count = view.findViewById(R.id.party_comment_count);
            dianzan_count = view.findViewById(R.id.dianzan_count);
            comment_img = view.findViewById(R.id.comment_img);
            dianzan_img = view.findViewById(R.id.dianzan_img);
            tv_baoming = view.findViewById(R.id.tv_baoming);
            delete_my_party = view.findViewById(R.id.delete_my_party);
            // 猜你喜欢模块
            cat_more_tuijian = view.findViewById(R.id.cat_more_tuijian);
            tv_guanjia_tuijian = view.findViewById(R.id.tv_guanjia_tuijian);
            // 已认证
            user_is_auth = view.findViewById(R.id.user_is_auth);
            // 精选
            tv_is_top = view.findViewById(R.id.tv_is_top);
            // 性别
            user_sex = view.findViewById(R.id.user_sex);
            // vip
            tv_user_isvip = view.findViewById(R.id.tv_user_isvip);
            // 未认证
            tv_user_is_no_auth = view.findViewById(R.id.tv_user_is_no_auth);
            // 已报名的头像容器
            baoming_container = view.findViewById(R.id.baoming_container);
            already_baoming_container = view.findViewById(R.id.already_baoming_container);
            // 标签显示
            tag_container = view.findViewById(R.id.tag_container);
            user_party_tag = view.findViewById(R.id.user_party_tag);

            shanchu_yuehui = view.findViewById(R.id.shanchu_yuehui);
        }
    }
}
