/*
 * Shows a list of RecommendUserEntity rows in a RecyclerView, with an optional header view at
 * adapter position 0. getItemViewType returns only HEAD_VIEW or USER_IS_AUTH, and
 * onCreateViewHolder inflates the same item layout for both non-header branches. onBindViewHolder
 * turns the adapter position into a list index, then fills name, age, city, career and
 * introduction, badges chosen by sex, avatar frame and face decorations, and online status read
 * from the presenter's map. Clicks pass through StaticListener's time check, and the uid tag plus
 * onViewRecycled clearing keep reused rows from showing stale avatars.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.RoundImageView;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.interfaces.BaseOnItemClick;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.MyLikeLadyOrManPresenter;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.StaticListener;

import java.util.List;

public class RecommendOtherAdapter extends RecyclerView.Adapter<RecommendOtherAdapter.ViewHolder> {
    private View mHeaderView;
    OnItemClick onItemClick;
    BaseOnItemClick<RecommendUserEntity> baseOnItemClick;
    List<RecommendUserEntity> recommendUserEntityList;
    /**
     * Cast during binding to RecommendPresenter or else to MyLikeLadyOrManPresenter, so it must be
     * one of those two types for a row to finish binding.
     */
    BaseContextPresenter recommendPresenter;
    Context context;
    Drawable onlineDrawable, offlineDrawable ,userAuthDrawable,userVipDrawable;
    /**
     * Shared scratch value that each bind overwrites in the frame-type branch before building the
     * status text. It holds two tabs when a frame image is shown and is empty otherwise.
     */
    private String insertChars = "";

    private static final int USER_NOT_AUTH = 10;
    private static final int USER_IS_AUTH = 11;
    /**
     * Returned only while a header is set, and only for position 0.
     */
    private static final int HEAD_VIEW = 12;
    private static final int BANNER = 13;
    private static final int NOTYPE = 14;


    public void setBaseOnItemClick(BaseOnItemClick<RecommendUserEntity> baseOnItemClick) {
        this.baseOnItemClick = baseOnItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    //得到数据
    public RecommendOtherAdapter(Context context, BaseContextPresenter recommendPresenter, List<RecommendUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        this.recommendPresenter = recommendPresenter;
        this.context = context;
        // All four drawables are resolved once when the adapter is built.
        onlineDrawable = context.getResources().getDrawable(R.drawable.shape_circle_green_bg_4dp);
        offlineDrawable = context.getDrawable(R.drawable.shape_circle_black_bg_4dp);
        userAuthDrawable = context.getResources().getDrawable(R.mipmap.certify);
        userVipDrawable = context.getDrawable(R.mipmap.list_vip);
    }

    //更新数据
    public void refreshData(List<RecommendUserEntity> recommendUserEntityList) {
        // Keeps the caller's list reference and redraws every row.
        this.recommendUserEntityList = recommendUserEntityList;
        notifyDataSetChanged();
    }

    //添加头部
    public void setHeaderView(View view) {
        this.mHeaderView = view;
        // Reports one row inserted at the top so that positions line up with getItemCount.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the caller's own view, and the item lookups in ViewHolder run
        // against it too.
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            ViewHolder viewHolder = new ViewHolder(mHeaderView, viewType);
            return viewHolder;
        }
        View layoutView;
        // Both branches inflate the same layout, so the view type has no effect on what item rows
        // look like.
        if (viewType == USER_IS_AUTH) {
            layoutView = LayoutInflater.from(context).inflate(R.layout.recommend_girl_item_layout, parent, false);
        } else {
            layoutView = LayoutInflater.from(context).inflate(R.layout.recommend_girl_item_layout, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(layoutView, viewType);
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // With no header, every row has the same type.
        if (mHeaderView == null) {
            return USER_IS_AUTH;
        }
        if (position == 0) {
            return HEAD_VIEW;
        }
        return USER_IS_AUTH;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Example: with a header, adapter position 1 is list index 0.
            int truePosition = 0;
            if (mHeaderView == null) {
                truePosition = position;
            } else {
                truePosition = position - 1;
            }
            if (getItemViewType(position) == HEAD_VIEW) {
                return;
            } else {
                RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(truePosition);
                int finalTruePosition = truePosition;
                // The item click fires only when the inherited isTimeEnabled() check passes, and
                // it reports the list index captured at bind time.
                holder.item_container.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            if (onItemClick != null) {
                                onItemClick.onItemClick(finalTruePosition);
                            }
                        }
                    }
                });

                // The tag records the uid last shown; switching a recycled row to another uid
                // clears the old avatar before the new one loads.
                if (holder.item_container.getTag() == null) {
                    holder.item_container.setTag(recommendUserEntity.getUid());
                } else {
                    if (!String.valueOf(holder.item_container.getTag()).equals(recommendUserEntity.getUid())) {
                        ImageLoadUtils.clearImageViewCache(context, holder.user_head);
                        holder.item_container.setTag(recommendUserEntity.getUid());
                    }
                }
                if (String.valueOf(holder.item_container.getTag()).equals(recommendUserEntity.getUid())) {
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getHeadImg(), holder.user_head);
                }
                holder.user_name.setEmojiText(recommendUserEntity.getNickname());
                // Age is shown with the "岁" suffix appended.
                holder.user_age.setText(recommendUserEntity.getAge() + "岁");
                holder.user_city.setText(recommendUserEntity.getCity());
                // Career text goes through PublicFunction.getEmoji before display.
                holder.tv_user_occu.setText(PublicFunction.getEmoji(recommendUserEntity.getCareer()));
                String userIntroduce = recommendUserEntity.getIntroduction();
                if (userIntroduce == null || userIntroduce.equals("")) {
                    holder.tv_user_introduce.setEmojiText("用户暂未填写个人介绍");
                } else {
                    holder.tv_user_introduce.setEmojiText(recommendUserEntity.getIntroduction());
                }
                // For sex "女" the VIP badge is hidden and the auth badge shows only for status 2
                // or 3. Any other sex hides the auth badge and shows the VIP badge when isVip is
                // true. A null sex throws here, and the catch below leaves the row partly bound.
                if (recommendUserEntity.getSex().equals("女")) {
                    holder.user_is_vip.setVisibility(View.GONE);
                    if (recommendUserEntity.getStatus() == 2 || recommendUserEntity.getStatus() == 3) {
                        holder.user_isauth.setVisibility(View.VISIBLE);
                    } else {
                        holder.user_isauth.setVisibility(View.GONE);
                    }
                } else {
                    holder.user_isauth.setVisibility(View.GONE);
                    if (recommendUserEntity.isVip()) {
                        holder.user_is_vip.setVisibility(View.VISIBLE);
                    } else {
                        holder.user_is_vip.setVisibility(View.GONE);
                    }
                }

                String user_online_status;
                // The status map is keyed by the uid as a String for RecommendPresenter and by the
                // raw uid otherwise. A missing entry gives null.
                if (recommendPresenter instanceof RecommendPresenter) {
                    user_online_status = ((RecommendPresenter) recommendPresenter).getUserStatusMap().get(recommendUserEntity.getUid() + "");
                } else {
                    user_online_status = ((MyLikeLadyOrManPresenter) recommendPresenter).getUserStatusMap().get(recommendUserEntity.getUid());
                }
                // "Frame" loads only the frame image, "Face" only the face image, "All" both, and
                // any other value clears both. Clearing explicitly stops a recycled row from
                // keeping the previous user's decoration, and the tabs are padding added only when
                // a frame is shown.
                if (recommendUserEntity.getFramType().equals("Frame")) {
                    insertChars = "\t\t";
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getFrameUrl(), holder.user_head_frame);
                    holder.head_boder.setImageDrawable(null);
                } else if (recommendUserEntity.getFramType().equals("Face")) {
                    insertChars = "";
                    holder.user_head_frame.setImageDrawable(null);
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getFaceUrl(), holder.head_boder);
                } else if (recommendUserEntity.getFramType().equals("All")) {
                    insertChars = "\t\t";
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getFrameUrl(), holder.user_head_frame);
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getFaceUrl(), holder.head_boder);
                } else {
                    insertChars = "";
                    holder.head_boder.setImageDrawable(null);
                    holder.user_head_frame.setImageDrawable(null);
                }
                // Only "Online" gives the online text and color. Otherwise the entity's state is
                // shown in the grey color; for example, state "S" with a frame becomes "S"
                // followed by two tabs.
                if (user_online_status != null) {
                    if (user_online_status.equals("Online")) {
                        holder.tv_user_online_status.setTextColor(Color.parseColor("#24D23B"));
                        holder.tv_user_online_status.setText("在线" + insertChars);
                    } else {
                        holder.tv_user_online_status.setTextColor(Color.parseColor("#666666"));
                        holder.tv_user_online_status.setText(recommendUserEntity.getState() + insertChars);
                    }
                } else {
                    holder.tv_user_online_status.setTextColor(Color.parseColor("#666666"));
                    holder.tv_user_online_status.setText(recommendUserEntity.getState() + insertChars);
                }


            }
        } catch (Exception e) {
            // Any exception while binding is only logged.
            LogUtils.e("onBindViewHolder--" + e.toString());
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing on recycle stops a late avatar load from appearing in a reused row. The null
        // check covers a header view with no user_head.
        if (holder != null && holder.user_head != null) {//解决图片错位问题
            ImageLoadUtils.clearImageViewCache(context, holder.user_head);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is set.
        return mHeaderView != null ? recommendUserEntityList.size() + 1 : recommendUserEntityList.size();
    }

    /**
     * Looks up the child views once per holder; ids absent from the view leave fields null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView user_age, tv_user_online_status, user_is_vip, tv_user_occu, user_isauth;
        EmojiTextView user_name, tv_user_introduce;
        RoundImageView user_head;
        ImageView user_head_frame, head_boder;
        TextView user_city;
        RelativeLayout item_container;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            item_container = itemView.findViewById(R.id.item_container);
            user_head = itemView.findViewById(R.id.user_head);
            user_name = itemView.findViewById(R.id.user_name);
            user_isauth = itemView.findViewById(R.id.user_isauth);
            tv_user_introduce = itemView.findViewById(R.id.tv_user_introduce);
            user_age = itemView.findViewById(R.id.user_age);
            tv_user_occu = itemView.findViewById(R.id.tv_user_occu);
            user_city = itemView.findViewById(R.id.user_city);
            tv_user_online_status = itemView.findViewById(R.id.tv_user_online_status);
            tv_user_introduce = itemView.findViewById(R.id.tv_user_introduce);
            user_is_vip = itemView.findViewById(R.id.user_is_vip);
            user_head_frame = itemView.findViewById(R.id.user_head_frame);
            head_boder = itemView.findViewById(R.id.head_boder);
        }
    }
}
