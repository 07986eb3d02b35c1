/*
 * Turns a list of recommended users into cards, inflating a VIP or non-VIP layout per entry. Each
 * bind sets the click callback, the avatar, age, nickname, city, distance, career, introduction,
 * verification badge, online status and photo or video count. The card's own tag records the uid
 * whose photo it shows, so a recycled card is cleared before loading another user's avatar, and
 * onViewRecycled clears it too. Online state comes from the presenter given to the constructor,
 * and refreshData always rebinds the whole list.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

public class RecommendMenAdapter extends RecyclerView.Adapter<RecommendMenAdapter.ViewHolder> {
    List<RecommendUserEntity> recommendUserEntityList;
    Context context;
    /**
     * View-type codes chosen by isVip in getItemViewType; onCreateViewHolder inflates nothing for
     * any other value.
     */
    private static final int USER_IS_VIP = 11;
    private static final int USER_NOT_VIP = 10;
    OnItemClick onItemClick;
    BaseContextPresenter recommendPresenter;
    Drawable onlineDrawable;
    Drawable offlineDrawable;

    /**
     * Both status-dot drawables are loaded once here and reused by every bind.
     */
    public RecommendMenAdapter(Context context, BaseContextPresenter recommendPresenter, List<RecommendUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        this.recommendPresenter = recommendPresenter;
        this.context = context;
        this.onlineDrawable = context.getResources().getDrawable(R.drawable.shape_circle_green_bg_4dp);
        this.offlineDrawable = context.getDrawable(R.drawable.shape_circle_black_bg_4dp);
    }

    /**
     * Replaces the list and always triggers a full rebind, whether entries were added, removed or
     * changed.
     */
    public void refreshData(List<RecommendUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = null;
        switch (i) {
            case USER_IS_VIP:
                itemView = LayoutInflater.from(context).inflate(R.layout.new_recommend_user_isvip_item_layout, viewGroup, false);
                break;
            case USER_NOT_VIP:
                itemView = LayoutInflater.from(context).inflate(R.layout.new_recommend_user_item_layout, viewGroup, false);
                break;
        }

        return new ViewHolder(itemView, i);
    }

    /**
     * isVip is called on the entry directly, so the list must not contain null entries.
     */
    @Override
    public int getItemViewType(int position) {
        RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(position);
        if (recommendUserEntity.isVip()) {
            return USER_IS_VIP;
        } else {
            return USER_NOT_VIP;
        }
    }

    /**
     * Binds one card inside a single try: any exception, such as a presenter that is neither
     * expected type, is logged and the remaining fields keep the recycled holder's earlier
     * content.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        try {
            //取出数据
            final RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(i);
            //设置点击事件
            viewHolder.item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(i);
                    }
                }
            });

            // The card's tag remembers which uid's photo this holder shows; binding a different
            // uid clears the avatar first so the old photo is not left in place while the new one
            // loads. A first bind only records the uid.
            if (viewHolder.item_container.getTag() == null) {
                viewHolder.item_container.setTag(recommendUserEntity.getUid());
            } else {
                if (!String.valueOf(viewHolder.item_container.getTag()).equals(recommendUserEntity.getUid())) {
                    //重新设置为空
                    ImageLoadUtils.clearImageViewCache(context, viewHolder.iv_user_head);
                    viewHolder.item_container.setTag(recommendUserEntity.getUid());
                }
            }
            if (String.valueOf(viewHolder.item_container.getTag()).equals(recommendUserEntity.getUid())) {
                //展示用户图片
                ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getHeadImg(), viewHolder.iv_user_head);
            }
            viewHolder.tv_user_age.setText(recommendUserEntity.getAge() + "");
            viewHolder.tv_user_nick_name.setEmojiText(recommendUserEntity.getNickname());
            viewHolder.tv_user_city.setText(recommendUserEntity.getCity());
            String distance = PublicFunction.getIstance().getDistance(recommendUserEntity.getJuli());
            viewHolder.tv_user_distance.setText(distance);
            viewHolder.tv_user_occu.setText(recommendUserEntity.getCareer());
            // A null or empty introduction shows a fixed placeholder text instead.
            String introduction = recommendUserEntity.getIntroduction();
            if (introduction != null && !introduction.equals("")) {
                viewHolder.tv_user_introduce.setEmojiText(recommendUserEntity.getIntroduction());
            } else {
                viewHolder.tv_user_introduce.setEmojiText("用户暂未填写个人介绍");
            }
            // Status 1 hides the user_is_auth badge; any other status shows it.
            if (recommendUserEntity.getStatus() == 1) {
                viewHolder.user_is_auth.setVisibility(View.GONE);
            } else {
                viewHolder.user_is_auth.setVisibility(View.VISIBLE);
            }
            // Through RecommendPresenter the map is queried with the uid as text, through the
            // other presenter with getUid() as returned. Only the value "Online" shows 在线 with the
            // green dot; anything else, or no entry, shows the entity's state with the dark dot.
            String userStatus = null;
            if (recommendPresenter instanceof RecommendPresenter) {
                RecommendPresenter recommendPresenter = (RecommendPresenter) RecommendMenAdapter.this.recommendPresenter;
                userStatus = recommendPresenter.getUserStatusMap().get(recommendUserEntity.getUid() + "");
            } else {
                MyLikeLadyOrManPresenter myLikeLadyOrManPresenter = (MyLikeLadyOrManPresenter) RecommendMenAdapter.this.recommendPresenter;
                userStatus = myLikeLadyOrManPresenter.getUserStatusMap().get(recommendUserEntity.getUid());
            }

            if (userStatus != null) {
                if (userStatus.equals("Online")) {
                    viewHolder.tv_user_online_status.setText("在线");
                    viewHolder.tv_user_online_status.setCompoundDrawablesWithIntrinsicBounds(onlineDrawable, null, null, null);
                } else {
                    viewHolder.tv_user_online_status.setText(recommendUserEntity.getState());
                    viewHolder.tv_user_online_status.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null);
                }
            } else {
                viewHolder.tv_user_online_status.setText(recommendUserEntity.getState());
                viewHolder.tv_user_online_status.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null);
            }

            // More than one video shows the video count and icon; otherwise the image count and
            // photo icon are shown.
            if (recommendUserEntity.getVideoCount() != null && recommendUserEntity.getVideoCount() > 1) {
                viewHolder.tv_user_photo_or_video_count.setText(recommendUserEntity.getVideoCount() + "");
                viewHolder.show_photo_or_video.setImageResource(R.mipmap.home_male_ico_videos);
            } else {
                viewHolder.tv_user_photo_or_video_count.setText(recommendUserEntity.getImgCount() + "");
                viewHolder.show_photo_or_video.setImageResource(R.mipmap.home_male_ico_photos);
            }
        } catch (Exception e) {
            LogUtils.e("onBindViewHolder--" + e.toString());
        }
    }

    /**
     * Clears the avatar when a holder is recycled so its next bind starts from an empty image.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            ImageLoadUtils.clearImageViewCache(context, holder.iv_user_head);
        }
    }

    @Override
    public int getItemCount() {
        return recommendUserEntityList.size();
    }

    /**
     * 自定义ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView item_container;
        SelfAdaptionImageView iv_user_head;
        ImageView show_photo_or_video;
        EmojiTextView tv_user_nick_name;
        TextView tv_user_age, tv_user_city, tv_user_sex, tv_user_occu, tv_user_vip_status, tv_user_online_status;
        TextView tv_user_distance, tv_user_photo_or_video_count, tv_user_no_vip;
        EmojiTextView tv_user_introduce;
        TextView user_is_auth;

        /**
         * Finds each view by id in whichever layout was inflated; the view-type argument is not
         * read.
         */
        public ViewHolder(View itemView, int i) {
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
        }
    }
}
