/*
 * A RecyclerView adapter that lists entities for incoming requests. Each row shows a head image (a
 * bundled icon when the image string is empty), a title with the sender's nickname coloured, a
 * fixed status text and a creation time. When the row's uid is present, tapping the head image
 * checks the logged-in user from UserLoginUtils. Users who tap their own entry, or an entry of
 * their own sex, get a toast. Otherwise, the user either opens the sender's details page or, if
 * PublicFunction refuses the action, is offered a dialog that leads to the profile editor matching
 * their own sex.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.entity.LianMaiDianTaiEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LianMaiDianTaiAdapter extends RecyclerView.Adapter<LianMaiDianTaiAdapter.ViewHolder> {
    Context context;
    List<LianMaiDianTaiEntity> gongGaoEntityList;
    OnItemClick onItemClick;

    public LianMaiDianTaiAdapter(Context context, List<LianMaiDianTaiEntity> gongGaoEntityList) {
        this.gongGaoEntityList = gongGaoEntityList;
        this.context = context;
    }

    /**
     * Replaces the backing list reference and rebinds all rows.
     */
    public void refreshData(List<LianMaiDianTaiEntity> gongGaoEntityList) {
        this.gongGaoEntityList = gongGaoEntityList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row inflates system_details_item_layout with the parent passed and attachToRoot set
        // to false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.system_details_item_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view, i);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        try {
            final LianMaiDianTaiEntity gongGaoEntity = gongGaoEntityList.get(i);
            // The title is the nickname followed by fixed request text, for example "Ann" plus the
            // suffix.
            String str = gongGaoEntity.getNickname() + "向您发起了连麦请求";
            // An empty head image string loads the mipmap icon through Glide. Any other value is
            // passed to ImageLoadUtils as the photo source.
            if (gongGaoEntity.getHeadImg().equals("")) {
                Glide.with(context).load(R.mipmap.message_ico_lianmai).into(viewHolder.civ_user_head);
            } else {
                ImageLoadUtils.loadNormalPhoto(context,gongGaoEntity.getHeadImg(),viewHolder.civ_user_head);
            }
            SpannableString spannable = new SpannableString(str);
            // The colour span covers characters 0 to the nickname length, so for "Ann" it spans
            // 0..3 and only the nickname is coloured. INCLUSIVE_EXCLUSIVE extends the colour to
            // text inserted at the start but not at the end.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#C79F7C")), 0, gongGaoEntity.getNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tv_main_title.setText(spannable);
            // The status text is the same constant for every row. Only the time comes from the
            // entity.
            viewHolder.tv_notice_content.setText("您暂未接听");
            viewHolder.tv_notice_time.setText(gongGaoEntity.getCreatetime());
            // The head image gets a click handler only when the entity has a non-null, non-empty
            // uid.
            if (gongGaoEntity.getUid() != null && !gongGaoEntity.getUid().equals("")) {
                viewHolder.civ_user_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The row's uid is compared with the logged-in user's uid. A match
                            // means the user tapped their own entry, which goes to the else branch
                            // and shows the sex-based toast instead of opening a page.
                            if (!gongGaoEntity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                                // Viewing is blocked when both users have the same sex value. The
                                // toast wording is chosen by whether the current user's sex equals
                                // "男".
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(gongGaoEntity.getSex())) {
                                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                        MyToast.showShortMsg("不可查看其他男士的资料");
                                    } else {
                                        MyToast.showShortMsg("不可查看其她女士的资料");
                                    }
                                } else if (PublicFunction.getIstance().checkIsCanAction()) {
                                    MyActivityUtils.startActivity(context, WomenDetailsActivity.class, gongGaoEntity.getUid());

                                } else {
                                    // When the action is not allowed, a two-button dialog is
                                    // shown. Its confirm callback opens the editor that matches
                                    // the current user's sex. Cancel does nothing.
                                    DialogUtils.getInstance().showCustomMenuDialog(context, "资料未完善", "您的资料未完善或违规（违规内容见系统通知），请先修改！",
                                            "去完善", "取消", new CustomDialogCallBack<String>() {
                                                @Override
                                                public void callBack(String s) {
                                                    // A sex value of "女" opens WomenDataEditorActivity.
                                                    // Any other value falls through to
                                                    // ManDataEditorActivity.
                                                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                                                        MyActivityUtils.startActivity(context, WomenDataEditorActivity.class);
                                                    } else {
                                                        MyActivityUtils.startActivity(context, ManDataEditorActivity.class);
                                                    }

                                                }

                                                @Override
                                                public void cancel() {
                                                }
                                            }
                                    );
                                }
                            } else {
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                    MyToast.showShortMsg("不可查看其他男士的资料");
                                } else {
                                    MyToast.showShortMsg("不可查看其她女士的资料");
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            }

        } catch (Exception ex) {
            // Any exception raised while binding stops the rest of this row's setup. Its text,
            // prefixed with the method name, is handed to af.e.
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + ex.toString());
        }
    }

    @Override
    public int getItemCount() {
        return gongGaoEntityList.size();
    }

    /**
     * Holds the row's views, which are looked up once when the row is created and reused on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_main_title;
        TextView tv_notice_content;
        TextView tv_notice_time;
        LinearLayout notice_container;
        CircleImageView civ_user_head;

        /**
         * ItemView的实例化
         */
        public ViewHolder(View itemView, int i) {
            super(itemView);
            tv_main_title = itemView.findViewById(R.id.tv_main_title);
            tv_notice_content = itemView.findViewById(R.id.tv_notice_content);
            tv_notice_time = itemView.findViewById(R.id.tv_notice_time);
            notice_container = itemView.findViewById(R.id.notice_container);
            civ_user_head = itemView.findViewById(R.id.civ_user_head);

        }
    }
}
