/*
 * Turns a list of appointment posts into RecyclerView rows that all use one item layout. Each row
 * shows the author's avatar, sex icon and badges, the place, time, text and photos, plus the
 * comment, like and enrollment areas. Click listeners are set on every bind. They compare the
 * logged-in user held by UserLoginUtils with the post's uid and sex to decide whether a tap may
 * comment, like, enroll, end the post, open details or open a profile. Server work goes to
 * GuanJiaRecommendListPresenter along with the row position, and screens and dialogs go through
 * MyActivityUtils and DialogUtils. The backing list is the caller's own reference, and refreshData
 * swaps it out whole.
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

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.AppointmentDetailsActivity;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.NoScrollListView;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.GuanJiaRecommendListPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GuanjiaAppoitmentAdapter extends RecyclerView.Adapter<GuanjiaAppoitmentAdapter.ViewHolder> {
    /**
     * Used to inflate rows, build the nested adapters, show dialogs and toasts' screens, start
     * activities and read color resources.
     */
    Context context;
    /**
     * Gets every action that needs more than local view changes: comment input, like, ending a
     * post and the enrollment photo picker. Each call carries the bound position.
     */
    GuanJiaRecommendListPresenter guanJiaRecommendListPresenter;
    OnItemClick onItemClick;
    /**
     * The caller's list, kept as is and not copied. getItemCount and onBindViewHolder index into
     * it directly, so it must be non-null.
     */
    List<AppointmentEntity.AppointmentPost> appointmentEntityList;

    /**
     * onItemClick stays null until setOnItemClick is called.
     */
    public GuanjiaAppoitmentAdapter(Context context, GuanJiaRecommendListPresenter guanJiaRecommendListPresenter, List<AppointmentEntity.AppointmentPost> appointmentPostList) {
        this.appointmentEntityList = appointmentPostList;
        this.guanJiaRecommendListPresenter = guanJiaRecommendListPresenter;
        this.context = context;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<AppointmentEntity.AppointmentPost> data){
        // Replaces the reference and rebinds every row. notifyDataSetChanged gives no per-item
        // animations, but it does re-capture every listener's position.
        this.appointmentEntityList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the root's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.party_content_item_layout, parent, false);
        // Every row is inflated from the same layout, whatever viewType is.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, final int position1) {
        // The whole bind is wrapped in a catch. A post that throws, for example through equals on
        // a null uid or sex, is only logged, and the row keeps whatever state was set before the
        // failure.
        try {
            // Listeners capture the position at bind time, and that is the index the presenter
            // receives. It matches the list only as long as the rows are rebound after items are
            // inserted or removed, as refreshData does.
            final int position = position1;
            final AppointmentEntity.AppointmentPost appointmentPost = appointmentEntityList.get(position1);

            // The top label is never shown by this adapter, so it is hidden on every bind,
            // including recycled rows.
            holder.tv_is_top.setVisibility(View.GONE);
            // Comment tap. The author of the post goes straight to comment input. Other users are
            // blocked when they share the author's sex, and otherwise their membership decides the
            // next step.
            holder.comment_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appointmentPost.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        guanJiaRecommendListPresenter.showCommentInputView(appointmentPost, position);
                    } else {
                        // A non-VIP user whose status is neither 2 nor 3 goes through
                        // checkComment. A VIP, or a user with status 2 or 3, only needs a bound
                        // phone. For example, a non-VIP user with status 1 and sex 女 tapping a 男
                        // post reaches checkComment.
                        if (!UserLoginUtils.getInstance().userInfoEntity.isVip() &&
                                UserLoginUtils.getInstance().userInfoEntity.getStatus()!=2&&
                                UserLoginUtils.getInstance().userInfoEntity.getStatus()!=3) {
                            // Same-sex comments are refused with a toast. The user's own sex picks
                            // which wording is shown.
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(appointmentPost.getSex())){
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                    MyToast.showShortMsg("不能评论其他男士约会");
                                } else {
                                    MyToast.showShortMsg("不能评论其他女士约会");
                                }
                            }else {
                                checkComment(appointmentPost, holder, position);
                            }
                        }else {
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(appointmentPost.getSex())){
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                    MyToast.showShortMsg("不能评论其他男士约会");
                                } else {
                                    MyToast.showShortMsg("不能评论其他女士约会");
                                }
                            }else {
                                // The phone must be both non-null and non-empty. Otherwise the
                                // bind-phone dialog opens instead of the input.
                                if (UserLoginUtils.getInstance().userInfoEntity.getPhone() != null &&
                                        !UserLoginUtils.getInstance().userInfoEntity.getPhone().equals("")) {
                                    guanJiaRecommendListPresenter.showCommentInputView(appointmentPost, position);
                                } else {
                                    DialogUtils.getInstance().showBindPhoneDialog(context);
                                }
                            }
                        }
                    }
                }
            });

            // A fresh comment adapter is built on every bind. The list is hidden when comments are
            // null or empty, so a recycled row cannot show another post's comments.
            if (appointmentPost.getBroadcastCommentList() != null && appointmentPost.getBroadcastCommentList().size() > 0) {
                holder.comment_container.setVisibility(View.VISIBLE);
                DatingCommentAdapter datingCommentAdapter = new DatingCommentAdapter(context, appointmentPost.getBroadcastCommentList());
                holder.comment_container.setAdapter(datingCommentAdapter);
            } else {
                holder.comment_container.setVisibility(View.GONE);
            }
            // An already-liked post gets a disabled button with the selected icon and no new
            // listener. Because the view is disabled, a listener left over from a recycled row
            // does not fire.
            if (appointmentPost.getZan()) {
                holder.dianzan_img.setEnabled(false);
                holder.dianzan_img.setImageResource(R.mipmap.date_ico_praise_sel);
            } else {
                holder.dianzan_img.setEnabled(true);
                holder.dianzan_img.setImageResource(R.mipmap.date_ico_praise_nor);
                holder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Optimistic like. The button is disabled first so a second tap cannot
                        // send a second request, and the model is marked liked so later binds show
                        // the selected icon. The displayed count is likeCount + 1 (7 becomes "8"),
                        // but getLikeCount itself is not changed, so a later bind shows whatever
                        // count the model holds.
                        holder.dianzan_img.setEnabled(false);
                        appointmentPost.setZan(true);
                        holder.dianzan_count.setText("" + (appointmentPost.getLikeCount()+1));
                        holder.dianzan_img.setImageResource(R.mipmap.date_ico_praise_sel);
                        guanJiaRecommendListPresenter.likeTheParty(appointmentPost.getBid(),appointmentPost.getUid(), position);
                    }
                });
            }

            // This branch runs when the logged-in user wrote the post.
            if (appointmentPost.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                holder.delete_my_party.setVisibility(View.VISIBLE);
                // checkBaoMing runs first, and the next two lines then override its visibility and
                // listener on tv_baoming. Authors therefore never see an enroll button on their
                // own post, whatever its status.
                checkBaoMing(appointmentPost, holder, position);
                holder.tv_baoming.setVisibility(View.GONE);
                holder.tv_baoming.setOnClickListener(null);
                // Status 0 shows the grey ended label. Any other status shows the end-date label
                // in the theme's delete color. The click listener is attached in both cases.
                if (appointmentPost.getStatus() == 0) {
                    holder.delete_my_party.setText("已结束");
                    holder.delete_my_party.setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.delete_my_party.setText("结束约会");
                    holder.delete_my_party.setTextColor(context.getResources().getColor(R.color.delete_photo_text_color));
                }
                holder.delete_my_party.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finishTheParty runs only from the confirm callback of the notice dialog.
                        // Dismissing the dialog leaves the post untouched.
                        DialogUtils.getInstance().showNoticeDialog(context, "结束约会", "您确定结束约会吗？", new BaseDialogCallBack<String>() {
                            @Override
                            public void callBack(String camera) {
                                guanJiaRecommendListPresenter.finishTheParty(appointmentPost.getBid(), position);
                            }
                        });
                    }
                });
                holder.post_item_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The post reaches the details screen through the shared
                        // RuntimeVariableUtils holder rather than intent extras. It must therefore
                        // be stored before startActivity.
                        RuntimeVariableUtils.getInstace().appointmentPost = appointmentPost;
                        MyActivityUtils.startActivity(context, AppointmentDetailsActivity.class);
                    }
                });
            } else {
                // Clears the details listener so a recycled row that was last bound as the user's
                // own post does not open details for someone else's post.
                holder.post_item_container.setOnClickListener(null);
                // Made visible here, but checkBaoMing below hides it again unless the post status
                // is 4 or 5.
                holder.tv_baoming.setVisibility(View.VISIBLE);
                // Avatar tap on another user's post. A same-sex profile is refused with a toast
                // chosen by the post's sex. Otherwise checkIsCanAction decides between opening the
                // profile and the dialog that leads to editing one's own profile. Any exception
                // inside is swallowed.
                holder.iv_user_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(appointmentPost.getSex().equals(UserLoginUtils.getInstance().userInfoEntity.getSex())){
                                if (appointmentPost.getSex().equals("女")){
                                    MyToast.showShortMsg("不能查看其他女士资料");
                                }else {
                                    MyToast.showShortMsg("不能查看其他男士资料");
                                }
                            }else {
                                if (PublicFunction.getIstance().checkIsCanAction()) {
                                    // WomenDetailsActivity opens for posts of either sex, with the
                                    // author's uid turned into a string as its argument. The
                                    // analytics event name then depends on the post's sex.
                                    MyActivityUtils.startActivity(context, WomenDetailsActivity.class, appointmentPost.getUid() + "");
                                    if (appointmentPost.getSex().equals("女")) {
                                        PublicFunction.getIstance().eventAdd("约会页点击查看女士资料", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                    } else {
                                        PublicFunction.getIstance().eventAdd("约会页点击查看男士资料", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                    }
                                } else {
                                    // Confirming opens the editor that matches the logged-in
                                    // user's own sex: WomenDataEditorActivity for 女,
                                    // ManDataEditorActivity otherwise. Cancel does nothing.
                                    DialogUtils.getInstance().showCustomMenuDialog(context, new CustomDialogCallBack<String>() {
                                        @Override
                                        public void callBack(String content) {
                                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                                                MyActivityUtils.startActivity(context, WomenDataEditorActivity.class);
                                            } else {
                                                MyActivityUtils.startActivity(context, ManDataEditorActivity.class);
                                            }
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                });
                // The end-post button belongs only to the author, so it is hidden here before the
                // enroll state is applied.
                holder.delete_my_party.setVisibility(View.GONE);
                checkBaoMing(appointmentPost, holder, position);
            }

            // A 女 post never shows the VIP badge. Its userStatus picks one of the two auth labels:
            // user_is_auth when the value is not 1, tv_user_is_no_auth when it is 1. Posts of any
            // other sex hide both auth labels and show the VIP badge only when getVip is true.
            if (appointmentPost.getSex().equals("女")) {
                holder.tv_user_isvip.setVisibility(View.GONE);
                if (appointmentPost.getUserStatus() != 1) {
                    holder.user_is_auth.setVisibility(View.VISIBLE);
                    holder.tv_user_is_no_auth.setVisibility(View.GONE);
                } else {
                    holder.user_is_auth.setVisibility(View.GONE);
                    holder.tv_user_is_no_auth.setVisibility(View.VISIBLE);
                }
                holder.user_sex.setImageResource(R.mipmap.date_ico_female);
            } else {
                holder.user_sex.setImageResource(R.mipmap.date_ico_male);
                holder.user_is_auth.setVisibility(View.GONE);
                holder.tv_user_is_no_auth.setVisibility(View.GONE);
                if (appointmentPost.getVip()) {
                    holder.tv_user_isvip.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_user_isvip.setVisibility(View.GONE);
                }
            }

            // Loads the author's avatar into the circular image. The image view is the same one
            // whose click listener was set above.
            ImageLoadUtils.loadNormalPhoto(context, appointmentPost.getHeadImg(), holder.iv_user_head);

            // Nickname and content both go through getEmoji before display.
            holder.user_nickname.setText(PublicFunction.getEmoji(appointmentPost.getNickname()));
            holder.tv_party_send_time.setText(appointmentPost.getCreatetime());
            // The enroll count is put inside fixed text, so a count of 3 shows as "已报名3个".
            holder.tv_baoming_count.setText("已报名" + appointmentPost.getEnrollCount() + "个");

            holder.user_party_place.setText("约会地点：" + appointmentPost.getDatecity());
            // Date and time are joined by a tab character after the prefix.
            holder.user_party_time.setText("约会时间：" + appointmentPost.getDate() + "\t" + appointmentPost.getDatetime());
            holder.user_party_content.setText(PublicFunction.getEmoji(appointmentPost.getContent()));
            // Comment and like counts are shown as plain numbers by string concatenation.
            holder.party_comment_count.setText(appointmentPost.getCommCount() + "");
            holder.dianzan_count.setText(appointmentPost.getLikeCount() + "");

            // The photo field is one comma-separated string. "a.jpg,b.jpg" splits into two grid
            // cells, and a null or empty value hides the grid.
            if (appointmentPost.getImg() != null && !appointmentPost.getImg().equals("")) {
                holder.photo_container.setVisibility(View.VISIBLE);
                DatingPhotoAdapter datingPhotoAdapter = new DatingPhotoAdapter(context, appointmentPost.getImg().split(","));
                holder.photo_container.setAdapter(datingPhotoAdapter);
            } else {
                holder.photo_container.setVisibility(View.GONE);
            }

            // Enrollment avatars and the tag row are bound last, inside the same try block.
            setAlreadyRegisterPersonHead(appointmentPost, holder, position);
        }catch (Exception e){
            LogUtils.e("onBindViewHolder--" + e.toString());
        }
    }
    /**
     * 显示报名用户头像
     *
     * @param appointmentPost
     * @param holder
     */
    private void setAlreadyRegisterPersonHead(AppointmentEntity.AppointmentPost appointmentPost, ViewHolder holder, int position) {
        // When the post has enrollment avatars, each bind builds a new horizontal
        // LinearLayoutManager and a new adapter for them. With no avatars, the whole enrollment
        // area is hidden.
        if (appointmentPost.getEnrollHeadImgs() != null && appointmentPost.getEnrollHeadImgs().size() > 0) {
            // headList ends up pointing at the post's own list, so the avatar adapter reads that
            // list and not a copy.
            List<String> headList = new ArrayList<>();
            headList = appointmentPost.getEnrollHeadImgs();
            holder.baoming_container.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.already_baoming_container.setLayoutManager(mLayoutManager);
            DatingRoundBaoMingHeadAdapter datingRoundBaoMingAdapter = new DatingRoundBaoMingHeadAdapter(context, headList);
            holder.already_baoming_container.setAdapter(datingRoundBaoMingAdapter);
        } else {
            holder.baoming_container.setVisibility(View.GONE);
        }
        // The tag text is cleared when the tag is hidden, so a recycled row keeps no earlier tag.
        if (appointmentPost.getBroadcastTag() != null && !appointmentPost.getBroadcastTag().equals("")) {
            holder.tag_container.setVisibility(View.VISIBLE);
            holder.user_party_tag.setText(appointmentPost.getBroadcastTag());
        } else {
            holder.tag_container.setVisibility(View.GONE);
            holder.user_party_tag.setText("");
        }
    }

    /**
     * 检查是否允许评论
     *
     * @param appointmentPost post数据
     * @param holder          view
     * @param position        条目位置
     */
    private void checkComment(final AppointmentEntity.AppointmentPost appointmentPost, ViewHolder holder, final int position) {
        // The comment tap calls this for non-VIP users whose status is neither 2 nor 3, on posts
        // of the opposite sex. If checkIsCanAction passes, the post's own author gets the input.
        // Any other 男 user is offered VipPrivilegeActivity, and any other user is offered
        // CertifyActivity.
        if (PublicFunction.getIstance().checkIsCanAction()) {
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                if (UserLoginUtils.getInstance().userInfoEntity.getUid().equals(appointmentPost.getUid())) {
                    guanJiaRecommendListPresenter.showCommentInputView(appointmentPost, position);
                } else {
                    //提示成为会员
                    DialogUtils.getInstance().showCustomMenuDialog(context, "提示", "你还不是会员，不能参与评论", "去开通", "取消", new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String content) {
                            MyActivityUtils.startActivity(context, VipPrivilegeActivity.class);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            } else {
                if (UserLoginUtils.getInstance().userInfoEntity.getUid().equals(appointmentPost.getUid())) {
                    guanJiaRecommendListPresenter.showCommentInputView(appointmentPost, position);
                } else {
                    //提示去认证
                    DialogUtils.getInstance().showCustomMenuDialog(context, "提示", "你的身份没有经过审核，不能评论", "去认证", "取消", new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String content) {
                            MyActivityUtils.startActivity(context, CertifyActivity.class);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        } else {
            // When checkIsCanAction fails, this is the same profile-editor dialog as the avatar
            // tap, with the editor again chosen by the logged-in user's sex.
            DialogUtils.getInstance().showCustomMenuDialog(context, new CustomDialogCallBack<String>() {
                @Override
                public void callBack(String content) {
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                        MyActivityUtils.startActivity(context, WomenDataEditorActivity.class);
                    } else {
                        MyActivityUtils.startActivity(context, ManDataEditorActivity.class);
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
    }


    /**
     * 处理报名权限
     *
     * @param appointmentPost
     * @param holder
     * @param position
     */
    private void handlerBaoMingPermissionCheck(final AppointmentEntity.AppointmentPost appointmentPost, ViewHolder holder, final int position) {
        // Once checkIsCanAction passes, the 男 and non-男 branches do the same steps. An
        // already-enrolled post gets a toast. A missing or empty phone opens the bind-phone
        // dialog. Otherwise a confirmation dialog leads to the photo picker.
        if (PublicFunction.getIstance().checkIsCanAction()) {
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    if (appointmentPost.getEnroll()) {
                        MyToast.showShortMsg("你已经报过名了");
                    } else {
                        if (UserLoginUtils.getInstance().userInfoEntity.getPhone() != null &&
                                !UserLoginUtils.getInstance().userInfoEntity.getPhone().equals("")) {
                            DialogUtils.getInstance().showBaoMingTiShiDialog(context, new BaseDialogCallBack<String>() {
                                @Override
                                public void callBack(String content) {
                                    // The shared selection type is set before showSelectPhoto, so
                                    // it already names this enrollment flow when the picker opens.
                                    RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.GUANJIA_BAOMING_PHOTO;
                                    guanJiaRecommendListPresenter.showSelectPhoto(appointmentPost,position);
                                }
                            });
                        } else {
                            DialogUtils.getInstance().showBindPhoneDialog(context);
                        }
                    }
            } else {
                if (appointmentPost.getEnroll()) {
                    MyToast.showShortMsg("你已经报过名了");
                } else {
                    if (UserLoginUtils.getInstance().userInfoEntity.getPhone() != null &&
                            !UserLoginUtils.getInstance().userInfoEntity.getPhone().equals("")) {
                        DialogUtils.getInstance().showBaoMingTiShiDialog(context, new BaseDialogCallBack<String>() {
                            @Override
                            public void callBack(String content) {
                                // The same ordering as the other branch: set the selection type
                                // first, then open the picker for this post and position.
                                RuntimeVariableUtils.getInstace().currentSelect = RuntimeVariableUtils.PhotoSelectType.GUANJIA_BAOMING_PHOTO;
                                guanJiaRecommendListPresenter.showSelectPhoto(appointmentPost,position);
                            }
                        });
                    } else {
                        DialogUtils.getInstance().showBindPhoneDialog(context);
                    }
                }
            }
        } else {
            // If checkIsCanAction fails, no enrollment happens. The user is sent to the profile
            // editor matching their own sex instead.
            DialogUtils.getInstance().showCustomMenuDialog(context, new CustomDialogCallBack<String>() {
                @Override
                public void callBack(String content) {
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                        MyActivityUtils.startActivity(context, WomenDataEditorActivity.class);
                    } else {
                        MyActivityUtils.startActivity(context, ManDataEditorActivity.class);
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Only status 4 or 5 gets an enroll label and a click listener. Any other status hides the
     * button and removes its listener. This method never makes the button visible; the caller sets
     * visibility before calling it.
     */
    public void checkBaoMing(final AppointmentEntity.AppointmentPost appointmentPost, final ViewHolder holder, final int position) {
        if (appointmentPost.getStatus() == 4 || appointmentPost.getStatus() == 5) {
            // An enrolled post shows "已报名" but stays clickable. The permission check then answers
            // the tap with a toast.
            if (appointmentPost.getEnroll()) {
                holder.tv_baoming.setText("已报名");
            } else {
                holder.tv_baoming.setText("报名");
            }
            holder.tv_baoming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same-sex enrollment is refused with a toast chosen by the post's sex. Only
                    // opposite-sex users reach the permission check.
                    if (appointmentPost.getSex().equals(UserLoginUtils.getInstance().userInfoEntity.getSex())){
                        if (appointmentPost.getSex().equals("男")){
                            MyToast.showShortMsg("抱歉，您不能报名其他男士的约会");
                        }else {
                            MyToast.showShortMsg("抱歉，您不能报名其他女士的约会");
                        }

                    }else {
                        handlerBaoMingPermissionCheck(appointmentPost, holder, position);
                    }
                }
            });
        } else {
            holder.tv_baoming.setVisibility(View.GONE);
            holder.tv_baoming.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // Follows the current backing list, so it changes with refreshData or with edits the
        // caller makes to the shared list.
        return appointmentEntityList.size();
    }

    /**
     * Holds each row's views so that binds do not repeat findViewById. A holder is reused for
     * different posts, which is why every bind resets visibility, text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tag_container;
        TextView user_party_tag;
        RecyclerView already_baoming_container;
        NoScrollListView comment_container;
        TextView tv_is_top;
        TextView tv_guanjia_tuijian;
        TextView user_is_auth;
        RelativeLayout cat_more_tuijian;
        TextView user_nickname, user_party_place, user_party_time, user_party_content;
        MyGridView photo_container;
        TextView party_comment_count, dianzan_count;
        ImageView comment_img, dianzan_img;
        TextView tv_party_send_time, tv_baoming, tv_baoming_count;
        CircleImageView iv_user_head;
        TextView delete_my_party;
        LinearLayout post_item_container;
        ImageView user_sex;
        TextView tv_user_is_no_auth;
        TextView tv_user_isvip;
        LinearLayout baoming_container;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Every id must exist in party_content_item_layout. A missing one leaves its field
            // null, and the first bind that touches it throws into onBindViewHolder's catch.
            post_item_container = itemView.findViewById(R.id.post_item_container);
            iv_user_head = itemView.findViewById(R.id.iv_user_head);
            user_nickname = itemView.findViewById(R.id.user_nickname);
            tv_party_send_time = itemView.findViewById(R.id.tv_party_send_time);
            tv_baoming_count = itemView.findViewById(R.id.tv_baoming_count);
            user_party_place = itemView.findViewById(R.id.user_party_place);
            user_party_time = itemView.findViewById(R.id.user_party_time);
            user_party_content = itemView.findViewById(R.id.user_party_content);
            photo_container = itemView.findViewById(R.id.photo_container);
            party_comment_count = itemView.findViewById(R.id.party_comment_count);
            dianzan_count = itemView.findViewById(R.id.dianzan_count);
            comment_img = itemView.findViewById(R.id.comment_img);
            dianzan_img = itemView.findViewById(R.id.dianzan_img);
            tv_baoming = itemView.findViewById(R.id.tv_baoming);
            delete_my_party = itemView.findViewById(R.id.delete_my_party);

            cat_more_tuijian = itemView.findViewById(R.id.cat_more_tuijian);
            tv_guanjia_tuijian = itemView.findViewById(R.id.tv_guanjia_tuijian);

            user_is_auth = itemView.findViewById(R.id.user_is_auth);
            tv_is_top = itemView.findViewById(R.id.tv_is_top);
            tv_user_isvip = itemView.findViewById(R.id.tv_user_isvip);
            comment_container = itemView.findViewById(R.id.comment_container);
            user_sex = itemView.findViewById(R.id.user_sex);
            tv_user_is_no_auth = itemView.findViewById(R.id.tv_user_is_no_auth);
            // baoming_container wraps the horizontal avatar list, so hiding it hides
            // already_baoming_container too.
            baoming_container = itemView.findViewById(R.id.baoming_container);
            already_baoming_container = itemView.findViewById(R.id.already_baoming_container);
            tag_container = itemView.findViewById(R.id.tag_container);
            user_party_tag = itemView.findViewById(R.id.user_party_tag);
        }
    }
}
