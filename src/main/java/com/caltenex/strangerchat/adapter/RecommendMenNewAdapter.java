/*
 * Shows a list of RecommendUserEntity rows in a RecyclerView, with an optional header view at
 * adapter position 0. getItemViewType chooses a header, VIP or non-VIP type. onCreateViewHolder
 * inflates the matching layout. onBindViewHolder turns the adapter position back into a list
 * index, subtracting one when a header is set, then fills the text, icons and online status, which
 * it reads from the presenter's status map. The uid kept as the row container's tag, along with
 * onViewRecycled clearing the avatar, stops a reused row from showing the previous user's image.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.MyLikeLadyOrManPresenter;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import java.util.List;

public class RecommendMenNewAdapter extends RecyclerView.Adapter<RecommendMenNewAdapter.ViewHolder> {
    /**
     * When non-null, this moves every list item down one adapter position, and all of the position
     * arithmetic below checks it.
     */
    private View mHeaderView;
    OnItemClick onItemClick;
    List<RecommendUserEntity> recommendUserEntityList;
    /**
     * Typed as the base presenter, but onBindViewHolder casts it to RecommendPresenter or else to
     * MyLikeLadyOrManPresenter to read online status, so it must be one of those two types for
     * binding to finish.
     */
    BaseContextPresenter recommendPresenter;
    Context context;
    /**
     * Loaded once in the constructor and reused as the left compound drawable of each row's status
     * text.
     */
    Drawable onlineDrawable, offlineDrawable;


    private static final int USER_NOT_VIP = 10;
    private static final int USER_IS_VIP = 11;
    /**
     * Returned only while a header view is set, and only for position 0.
     */
    private static final int HEAD_VIEW = 12;


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    //得到数据
    public RecommendMenNewAdapter(Context context, RecommendPresenter recommendPresenter, List<RecommendUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        this.recommendPresenter = recommendPresenter;
        this.context = context;
        // Both status drawables are resolved once here instead of on every bind.
        onlineDrawable = context.getResources().getDrawable(R.drawable.shape_circle_green_bg_4dp);
        offlineDrawable = context.getDrawable(R.drawable.shape_circle_black_bg_4dp);
    }

    //更新数据
    public void refreshData(List<RecommendUserEntity> recommendUserEntityList) {
        // Keeps the caller's list reference and redraws everything, so the caller owns the list
        // from then on.
        this.recommendUserEntityList = recommendUserEntityList;
        notifyDataSetChanged();
    }

    //添加头部
    public void setHeaderView(View view) {
        this.mHeaderView = view;
        // Reports one row inserted at the top, which moves every existing row down one adapter
        // position to match getItemCount.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the caller's own view, so the ViewHolder lookups below find only
        // whatever matching ids that view happens to contain.
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            ViewHolder viewHolder = new ViewHolder(mHeaderView, viewType);
            return viewHolder;
        }
        View layoutView;
        // VIP rows get their own layout, and both layouts are read through the same ViewHolder
        // ids.
        if (viewType == USER_IS_VIP) {
            layoutView = LayoutInflater.from(context).inflate(R.layout.new_recommend_user_isvip_item_layout, parent, false);
        } else {
            layoutView = LayoutInflater.from(context).inflate(R.layout.new_recommend_user_item_layout, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(layoutView, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Example: with a header, adapter position 3 maps to list index 2, and without one it
            // maps to index 3.
            int truePosition = 0;
            if (mHeaderView == null) {
                truePosition = position;
            } else {
                truePosition = position - 1;
            }
            // The header row carries no entity data, so nothing is bound.
            if (getItemViewType(position) == HEAD_VIEW) {
                return;
            } else {
                RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(truePosition);
                // The click reports the list index captured at bind time, not the adapter
                // position; tapping adapter position 1 under a header reports 0.
                int finalTruePosition = truePosition;
                holder.item_container.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(finalTruePosition);
                    }
                });
                // The container tag records which uid this row last showed; when a recycled row
                // switches to a different uid, the old avatar is cleared before the new one loads.
                if (holder.item_container.getTag() == null) {
                    holder.item_container.setTag(recommendUserEntity.getUid());
                } else {
                    if (!String.valueOf(holder.item_container.getTag()).equals(recommendUserEntity.getUid())) {
                        ImageLoadUtils.clearImageViewCache(context, holder.iv_user_head);
                        holder.item_container.setTag(recommendUserEntity.getUid());
                    }
                }
                // The avatar loads only when the tag's string form matches this entity's uid.
                if (String.valueOf(holder.item_container.getTag()).equals(recommendUserEntity.getUid())) {
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getHeadImg(), holder.iv_user_head);
                }
                // Appending an empty string makes a String, so the age is shown as text and not
                // read as a string-resource id.
                holder.tv_user_age.setText(recommendUserEntity.getAge() + "");
                holder.tv_user_nick_name.setEmojiText(recommendUserEntity.getNickname());
                holder.tv_user_city.setText(recommendUserEntity.getCity());
                holder.tv_user_distance.setText(PublicFunction.getIstance().getDistance(recommendUserEntity.getJuli()));
                holder.tv_user_occu.setText(recommendUserEntity.getCareer());
                String userIntroduce = recommendUserEntity.getIntroduction();
                // A null or empty introduction shows a fixed placeholder text.
                if (userIntroduce == null || userIntroduce.equals("")) {
                    holder.tv_user_introduce.setEmojiText("用户暂未填写个人介绍");
                } else {
                    holder.tv_user_introduce.setEmojiText(recommendUserEntity.getIntroduction());
                }
                // Status 1 hides the auth label, and every other value shows it.
                if (recommendUserEntity.getStatus() == 1) {
                    holder.user_is_auth.setVisibility(View.GONE);
                } else {
                    holder.user_is_auth.setVisibility(View.VISIBLE);
                }

                String user_online_status;
                // The two presenters' maps are queried with different keys: the uid converted to a
                // String for RecommendPresenter, and the raw uid for the other presenter.
                if (recommendPresenter instanceof RecommendPresenter) {
                    user_online_status = ((RecommendPresenter) recommendPresenter).getUserStatusMap().get(recommendUserEntity.getUid() + "");
                } else {
                    user_online_status = ((MyLikeLadyOrManPresenter) recommendPresenter).getUserStatusMap().get(recommendUserEntity.getUid());
                }
                // Only the exact value "Online" gives the online text and drawable; any other
                // value, or no map entry, falls back to the entity's state text with the offline
                // drawable.
                if (user_online_status != null) {
                    if (user_online_status.equals("Online")) {
                        holder.tv_user_online_status.setText("在线");
                        holder.tv_user_online_status.setCompoundDrawablesWithIntrinsicBounds(onlineDrawable, null, null, null);
                    } else {
                        holder.tv_user_online_status.setText(recommendUserEntity.getState());
                        holder.tv_user_online_status.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null);
                    }
                } else {
                    holder.tv_user_online_status.setText(recommendUserEntity.getState());
                    holder.tv_user_online_status.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null);
                }


                // A null video count, or one of 1 or less, shows the image count with the photo
                // icon; for example, videoCount 2 shows "2" with the video icon.
                if (recommendUserEntity.getVideoCount() == null || recommendUserEntity.getVideoCount() <= 1) {
                    holder.tv_user_photo_or_video_count.setText(recommendUserEntity.getImgCount() + "");
                    holder.show_photo_or_video.setImageResource(R.mipmap.home_male_ico_photos);
                } else {
                    holder.tv_user_photo_or_video_count.setText(recommendUserEntity.getVideoCount() + "");
                    holder.show_photo_or_video.setImageResource(R.mipmap.home_male_ico_videos);
                }

                // Only the tag "LOVER" shows love_tag. Null, empty and any other tag hide it, and
                // visibility is set on every path, so a recycled row never keeps its old state.
                if (recommendUserEntity.getTag() != null && !recommendUserEntity.getTag().equals("")) {
                    switch (recommendUserEntity.getTag()) {
                        case "LOVER":
                            holder.love_tag.setVisibility(View.VISIBLE);
                            break;
                        default:
                            holder.love_tag.setVisibility(View.GONE);
                    }
                } else {
                    holder.love_tag.setVisibility(View.GONE);
                }


            }
        } catch (Exception e) {
            // Any exception while binding is only logged, leaving the row as far as binding had
            // reached.
            LogUtils.e("onBindViewHolder--" + e.toString());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, the adapter position is the list index.
        if (mHeaderView == null) {
            RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(position);
            if (recommendUserEntity.isVip()) {
                return USER_IS_VIP;
            } else {
                return USER_NOT_VIP;
            }
        }
        if (position == 0)
            return HEAD_VIEW;
        // Items after the header are read one index back, so the type matches what
        // onBindViewHolder binds.
        RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(position - 1);
        if (recommendUserEntity.isVip()) {
            return USER_IS_VIP;
        } else {
            return USER_NOT_VIP;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is set.
        return mHeaderView != null ? recommendUserEntityList.size() + 1 : recommendUserEntityList.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing on recycle stops a late image load from landing in a reused row; the null check
        // covers a header view that has no iv_user_head.
        if (holder != null && holder.iv_user_head != null) {//解决图片错位问题
            ImageLoadUtils.clearImageViewCache(context, holder.iv_user_head);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //解决GridManager添加Header后,Header不占用一行的问题
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, the header takes every column and other rows take one; with a span count of
        // 2, the header's span is 2.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    return (getItemViewType(position) == HEAD_VIEW) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //解决StaggeredGrid不占一行问题
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, whatever holder sits at layout position 0 is set to full span,
        // header or not.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Looks up every child view once per holder; an id missing from the inflated view leaves its
     * field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView item_container;
        SelfAdaptionImageView iv_user_head;
        ImageView show_photo_or_video;
        EmojiTextView tv_user_nick_name, tv_user_introduce;
        TextView tv_user_vip_status, tv_user_age, tv_user_city, tv_user_sex, tv_user_occu, tv_user_online_status,
                tv_user_distance, tv_user_photo_or_video_count, tv_user_no_vip, user_is_auth;
        SelfAdaptionImageView love_tag;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            item_container = itemView.findViewById(R.id.item_container);
            iv_user_head = itemView.findViewById(R.id.iv_user_head);
            show_photo_or_video = itemView.findViewById(R.id.show_photo_or_video);
            tv_user_nick_name = itemView.findViewById(R.id.tv_user_nick_name);
            tv_user_vip_status = itemView.findViewById(R.id.tv_user_vip_status);
            tv_user_age = itemView.findViewById(R.id.tv_user_age);
            tv_user_city = itemView.findViewById(R.id.tv_user_city);
            tv_user_sex = itemView.findViewById(R.id.tv_user_sex);
            tv_user_occu = itemView.findViewById(R.id.tv_user_occu);
            tv_user_online_status = itemView.findViewById(R.id.tv_user_online_status);
            tv_user_distance = itemView.findViewById(R.id.tv_user_distance);
            tv_user_photo_or_video_count = itemView.findViewById(R.id.tv_user_photo_or_video_count);
            tv_user_no_vip = itemView.findViewById(R.id.tv_user_no_vip);
            tv_user_introduce = itemView.findViewById(R.id.tv_user_introduce);
            user_is_auth = itemView.findViewById(R.id.user_is_auth);
            love_tag = itemView.findViewById(R.id.love_tag);
        }
    }
}
