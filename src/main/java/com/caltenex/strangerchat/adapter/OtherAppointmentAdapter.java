/*
 * Renders another user's appointment posts as list rows and routes each row action to whichever
 * details presenter the adapter was built with. getView reuses inflated rows through ViewHolder
 * tags, then fills the header, badges, texts, photo grid, comment list, like state and
 * enrolled-avatar strip from the post at that position. Comment, like and sign-up taps first read
 * the logged-in user held by UserLoginUtils (VIP flag, status, sex) before calling a presenter.
 * Sign-up goes through checkbaoming, then goBaoMing, then a confirmation dialog. refreshData swaps
 * the backing list and redraws.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.NoScrollListView;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.presenter.ManDetailsPresenter;
import com.caltenex.strangerchat.presenter.WomenDetailsPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for another user's appointment posts. Only one of the two presenters is set,
 * depending on the constructor used; comment, like and sign-up go to the one that is set.
 */
public class OtherAppointmentAdapter extends BaseAdapter {

    /**
     * Backing list, read directly by getCount, getItem and getView, so it must not be null; only
     * the constructors and refreshData replace it.
     */
    private List<AppointmentEntity.AppointmentPost> appointmentEntityList;
    private Context context;
    /**
     * Exactly one of these two is set, depending on the constructor; the action code checks
     * womenDetailsPresenter first and falls back to manDetailsPresenter.
     */
    private ManDetailsPresenter manDetailsPresenter;
    private WomenDetailsPresenter womenDetailsPresenter;

    /**
     * Leaves womenDetailsPresenter null; the not-VIP dialog on a comment tap needs it and would
     * throw when built this way.
     */
    public OtherAppointmentAdapter(List<AppointmentEntity.AppointmentPost> appointmentEntityList, Context context, ManDetailsPresenter manDetailsPresenter) {
        this.appointmentEntityList = appointmentEntityList;
        this.context = context;
        this.manDetailsPresenter = manDetailsPresenter;
    }

    /**
     * Leaves manDetailsPresenter null; every action below tests womenDetailsPresenter first or
     * uses it directly, so this form sends all presenter calls to it.
     */
    public OtherAppointmentAdapter(List<AppointmentEntity.AppointmentPost> appointmentEntityList, Context context, WomenDetailsPresenter womenDetailsPresenter) {
        this.appointmentEntityList = appointmentEntityList;
        this.context = context;
        this.womenDetailsPresenter = womenDetailsPresenter;
    }

    @Override
    public int getCount() {
        return appointmentEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return appointmentEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a post when refreshData changes the
        // list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Final so that the click listeners created below capture this row's post.
        final AppointmentEntity.AppointmentPost appointmentPost = appointmentEntityList.get(position);
        // A null convertView means no recycled row, so the layout is inflated and each child view
        // is looked up once and cached in a ViewHolder stored as the tag. Otherwise the cached
        // holder is reused, and the values set below overwrite those of the row's previous post.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.party_content_item_layout, null, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_user_head = convertView.findViewById(R.id.iv_user_head);
            viewHolder.user_nickname = convertView.findViewById(R.id.user_nickname);
            viewHolder.tv_party_send_time = convertView.findViewById(R.id.tv_party_send_time);
            viewHolder.tv_baoming_count = convertView.findViewById(R.id.tv_baoming_count);
            viewHolder.user_party_place = convertView.findViewById(R.id.user_party_place);
            viewHolder.user_party_time = convertView.findViewById(R.id.user_party_time);
            viewHolder.user_party_content = convertView.findViewById(R.id.user_party_content);
            viewHolder.photo_container = convertView.findViewById(R.id.photo_container);
            viewHolder.party_comment_count = convertView.findViewById(R.id.party_comment_count);
            viewHolder.dianzan_count = convertView.findViewById(R.id.dianzan_count);
            viewHolder.comment_img = convertView.findViewById(R.id.comment_img);
            viewHolder.dianzan_img = convertView.findViewById(R.id.dianzan_img);
            viewHolder.tv_baoming = convertView.findViewById(R.id.tv_baoming);
            viewHolder.delete_my_party = convertView.findViewById(R.id.delete_my_party);
            viewHolder.comment_container = convertView.findViewById(R.id.comment_container);
            viewHolder.user_is_auth = convertView.findViewById(R.id.user_is_auth);
            viewHolder.user_sex = convertView.findViewById(R.id.user_sex);
            viewHolder.tv_user_is_no_auth = convertView.findViewById(R.id.tv_user_is_no_auth);
            viewHolder.tv_user_isvip = convertView.findViewById(R.id.tv_user_isvip);
            viewHolder.baoming_container = convertView.findViewById(R.id.baoming_container);
            viewHolder.already_baoming_container = convertView.findViewById(R.id.already_baoming_container);
            viewHolder.tag_container = convertView.findViewById(R.id.tag_container);
            viewHolder.user_party_tag = convertView.findViewById(R.id.user_party_tag);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(appointmentPost.getHeadImg()).into(viewHolder.iv_user_head);
        // Posts whose sex is "女" get the female icon and one of two verification labels, with the
        // VIP badge hidden. All others get the male icon, both verification labels hidden, and the
        // VIP badge shown only when getVip() is true. A null sex would throw NullPointerException
        // here.
        if (appointmentPost.getSex().equals("女")) {
            viewHolder.tv_user_isvip.setVisibility(View.GONE);
            // A userStatus of 1 shows tv_user_is_no_auth; any other value shows user_is_auth.
            if (appointmentPost.getUserStatus() != 1) {
                viewHolder.user_is_auth.setVisibility(View.VISIBLE);
                viewHolder.tv_user_is_no_auth.setVisibility(View.GONE);
            } else {
                viewHolder.user_is_auth.setVisibility(View.GONE);
                viewHolder.tv_user_is_no_auth.setVisibility(View.VISIBLE);
            }
            viewHolder.user_sex.setImageResource(R.mipmap.date_ico_female);
        } else {
            viewHolder.user_sex.setImageResource(R.mipmap.date_ico_male);
            viewHolder.user_is_auth.setVisibility(View.GONE);
            viewHolder.tv_user_is_no_auth.setVisibility(View.GONE);
            if (appointmentPost.getVip()) {
                viewHolder.tv_user_isvip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_user_isvip.setVisibility(View.GONE);
            }
        }
        viewHolder.user_party_place.setText("约会地点：" + appointmentPost.getDatecity());
        viewHolder.user_nickname.setText(PublicFunction.getEmoji(appointmentPost.getNickname()));
        viewHolder.tv_party_send_time.setText(appointmentPost.getCreatetime());
        viewHolder.tv_baoming_count.setText("已报名" + appointmentPost.getEnrollCount() + "个");
        viewHolder.user_party_place.setText("约会地点：" + appointmentPost.getDatecity());
        viewHolder.user_party_time.setText("约会时间：" + appointmentPost.getDate() + "\t" + appointmentPost.getDatetime());
        viewHolder.user_party_content.setText(PublicFunction.getEmoji(appointmentPost.getContent()));
        // Numbers are joined with an empty string so that setText receives a String; passing a
        // bare int would make setText look it up as a string resource id.
        viewHolder.dianzan_count.setText(appointmentPost.getLikeCount() + "");
        viewHolder.party_comment_count.setText(appointmentPost.getCommCount() + "");
        // Img holds comma-separated URLs; for example "a.jpg,b.jpg" splits into two grid cells. A
        // null or empty value hides the grid. A new DatingPhotoAdapter is built on every bind.
        if (appointmentPost.getImg() != null && !appointmentPost.getImg().equals("")) {
            viewHolder.photo_container.setVisibility(View.VISIBLE);
            DatingPhotoAdapter datingPhotoAdapter = new DatingPhotoAdapter(context, appointmentPost.getImg().split(","));
            viewHolder.photo_container.setAdapter(datingPhotoAdapter);
        } else {
            viewHolder.photo_container.setVisibility(View.GONE);
        }
        // Status 0 is an ended post. Only the click handlers and the sign-up button are reset here,
        // so the like icon and comment list keep whatever state the recycled row last had.
        if (appointmentPost.getStatus() == 0) {
            // The delete_my_party view acts as a grey "已结束" label here, and its click handler is
            // cleared.
            viewHolder.delete_my_party.setVisibility(View.VISIBLE);
            viewHolder.tv_baoming.setVisibility(View.GONE);
            viewHolder.delete_my_party.setText("已结束");
            viewHolder.delete_my_party.setTextColor(0xff999999);
            viewHolder.delete_my_party.setOnClickListener(null);
            // For an ended post, comment and like taps only show a toast refusing the action.
            viewHolder.comment_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToast.showShortMsg("该约会已结束,不能评论");
                }
            });
            viewHolder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToast.showShortMsg("该约会已结束,不能点赞");
                }
            });
        } else {
            // Only statuses 4 and 5 show the sign-up button and its count, and wire the tap to
            // checkbaoming with this row's post and position.
            if (appointmentPost.getStatus() ==4 || appointmentPost.getStatus()==5) {
                viewHolder.delete_my_party.setVisibility(View.GONE);
                viewHolder.tv_baoming.setVisibility(View.VISIBLE);
                viewHolder.tv_baoming_count.setVisibility(View.VISIBLE);
                // The text becomes "已报名" when the user has already enrolled; goBaoMing checks the
                // same flag again and toasts instead of opening the dialog.
                if (appointmentPost.getEnroll()){
                    viewHolder.tv_baoming.setText("已报名");
                }
                viewHolder.tv_baoming.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkbaoming(appointmentPost,position);
                    }
                });
            }
            viewHolder.comment_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commenting is allowed for a VIP user or a user whose status is 2 or 3.
                    // Anyone else gets goNorRzDialog, with first argument 2 for a male ("男") user
                    // and 1 otherwise.
                    if (UserLoginUtils.getInstance().userInfoEntity.isVip() || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2 || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3) {
                        // Posts of the user's own sex are refused with a toast, before any
                        // presenter call.
                        if (appointmentPost.getSex().equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {//不能评论自己性别的约会
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                MyToast.showShortMsg("男士不能评论男士的约会哦！");
                            } else {
                                MyToast.showShortMsg("女士不能评论女士的约会哦！");
                            }
                            return;
                        }
                        // Opens comment input through whichever presenter is set, passing the post
                        // and its position.
                        if (womenDetailsPresenter != null) {
                            womenDetailsPresenter.showCommentInputView(appointmentPost, position);
                        } else {
                            manDetailsPresenter.showCommentInputView(appointmentPost, position);
                        }
                    } else {
                       if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                           womenDetailsPresenter.goNorRzDialog(2,1);
                        } else {
                           womenDetailsPresenter.goNorRzDialog(1,1);
                        }
                    }
                }
            });
            af.e(new Object[]{"当前约会的评论数：" + (appointmentPost.getBroadcastCommentList() == null ? 0 : appointmentPost.getBroadcastCommentList().size())});
            // The comment list shows only when the post has at least one comment; null and empty
            // both hide it. As with the photo grid, a new adapter is created on each bind.
            if (appointmentPost.getBroadcastCommentList() != null && appointmentPost.getBroadcastCommentList().size() > 0) {
                viewHolder.comment_container.setVisibility(View.VISIBLE);
                DatingCommentAdapter datingCommentAdapter = new DatingCommentAdapter(context, appointmentPost.getBroadcastCommentList());
                viewHolder.comment_container.setAdapter(datingCommentAdapter);
            } else {
                viewHolder.comment_container.setVisibility(View.GONE);
            }
            // When getZan() is true the post is already liked: the selected icon is shown and a
            // tap only toasts. Otherwise the normal icon is shown, and a tap switches it to
            // selected before calling likeTheParty.
            if (appointmentPost.getZan()) {
                viewHolder.dianzan_img.setImageResource(R.mipmap.date_ico_praise_sel);
                viewHolder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyToast.showShortMsg("您已经赞过了该条约会");
                    }
                });
            } else {
                viewHolder.dianzan_img.setImageResource(R.mipmap.date_ico_praise_nor);
                viewHolder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is switched locally before the presenter call; dianzan_count is
                        // left unchanged.
                        viewHolder.dianzan_img.setImageResource(R.mipmap.date_ico_praise_sel);
                        // The women presenter also receives the post owner's uid; the men
                        // presenter's likeTheParty takes only the bid, the user's uid and the
                        // position.
                        if (womenDetailsPresenter != null) {
                            womenDetailsPresenter.likeTheParty(appointmentPost.getBid(), UserLoginUtils.getInstance().userInfoEntity.getUid(), position, appointmentPost.getUid());
                        } else {
                            manDetailsPresenter.likeTheParty(appointmentPost.getBid(), UserLoginUtils.getInstance().userInfoEntity.getUid(), position);
                        }
                    }
                });
            }
        }
        // Runs for every status after the branch above, filling the enrolled-avatar strip and the
        // tag label.
        setAlreadyRegisterPersonHead(appointmentPost, viewHolder, position);
        return convertView;
    }

    /**
     * Every branch calls goBaoMing with the same arguments, so a sign-up tap reaches goBaoMing
     * whatever the user's VIP flag, status or sex.
     */
    private void checkbaoming(final AppointmentEntity.AppointmentPost appointmentPost, final int position) {
        if (UserLoginUtils.getInstance().userInfoEntity.isVip() || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2 || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3) {
            goBaoMing(appointmentPost,position);
        } else if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
            goBaoMing(appointmentPost,position);
        } else {
            goBaoMing(appointmentPost,position);
        }
    }

    /**
     * An already-enrolled post only gets a toast. Otherwise a confirmation dialog opens, and the
     * same-sex check runs only inside its callback, after the user confirms.
     */
    private void goBaoMing(final AppointmentEntity.AppointmentPost appointmentPost, final int position) {
        if (appointmentPost.getEnroll()) {
            MyToast.showShortMsg("您已经报过名了");
        } else {
            DialogUtils.getInstance().showBaoMingTiShiDialog(context, new BaseDialogCallBack<String>() {
                @Override
              public void callBack(String result) {
                    if (appointmentPost.getSex().equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {//不能报名自己性别的约会
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            MyToast.showShortMsg("男士不能报名男士的约会哦！");
                        } else {
                            MyToast.showShortMsg("女士不能报名女士的约会哦！");
                        }
                        return;
                    }
                    // The shared selection type is set before the presenter starts the photo pick,
                    // so it is already in place when selection begins.
                    RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.DETAILS_BAOMING_PHOTO;
                    if (womenDetailsPresenter != null) {
                        womenDetailsPresenter.goSelectBaomingPhoto(appointmentPost, position);
                    } else {
                        manDetailsPresenter.goSelectBaomingPhoto(appointmentPost, position);
                    }
                }
            });
        }
    }


    /**
     * Fills two parts of the row: the horizontal strip of enrolled users' avatars, shown only when
     * getEnrollHeadImgs() has entries, and the tag label, shown only for a non-null, non-empty
     * getBroadcastTag().
     */
    private void setAlreadyRegisterPersonHead(AppointmentEntity.AppointmentPost appointmentPost, ViewHolder viewHolder, int position) {
        if (appointmentPost.getEnrollHeadImgs() != null && appointmentPost.getEnrollHeadImgs().size() > 0) {
            List<String> alreadyRegisterPerson = new ArrayList<>();
            alreadyRegisterPerson = appointmentPost.getEnrollHeadImgs();
            viewHolder.baoming_container.setVisibility(View.VISIBLE);
            // A new horizontal LinearLayoutManager and a new DatingRoundBaoMingHeadAdapter are
            // attached on every bind, replacing those of the recycled row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.already_baoming_container.setLayoutManager(linearLayoutManager);
            DatingRoundBaoMingHeadAdapter datingRoundImgAdapter = new DatingRoundBaoMingHeadAdapter(context, alreadyRegisterPerson);
            viewHolder.already_baoming_container.setAdapter(datingRoundImgAdapter);
        } else {
            viewHolder.baoming_container.setVisibility(View.GONE);
        }
        if (appointmentPost.getBroadcastTag() != null && !appointmentPost.getBroadcastTag().equals("")) {
            viewHolder.tag_container.setVisibility(View.VISIBLE);
            viewHolder.user_party_tag.setText(appointmentPost.getBroadcastTag());
        } else {
            viewHolder.tag_container.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled row keeps no old tag.
            viewHolder.user_party_tag.setText("");
        }

    }

    /**
     * Stores the given list itself, not a copy, then redraws all rows.
     */
    public void refreshData(List<AppointmentEntity.AppointmentPost> appointmentPostList) {
        this.appointmentEntityList = appointmentPostList;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views, found once at inflation, so rebinding does not repeat
     * findViewById.
     */
    private static class ViewHolder {
        CircleImageView iv_user_head;
        TextView user_nickname;
        TextView tv_party_send_time;
        TextView user_party_place;
        TextView user_party_time;
        TextView user_party_content;
        MyGridView photo_container;
        TextView party_comment_count;
        TextView dianzan_count;
        TextView tv_baoming;
        TextView user_is_auth;
        ImageView user_sex;
        TextView tv_user_is_no_auth;
        TextView tv_user_isvip;
        TextView delete_my_party;
        NoScrollListView comment_container;
        ImageView comment_img;
        ImageView dianzan_img;
        TextView tv_baoming_count;
        LinearLayout baoming_container;
        LinearLayout tag_container;
        TextView user_party_tag;
        RecyclerView already_baoming_container;
    }

}
