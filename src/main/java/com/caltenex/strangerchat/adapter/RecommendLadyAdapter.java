/*
 * Turns a list of recommended users into staggered-grid cards whose height follows each avatar's
 * shape, using one of two layouts chosen by the entry's status. Each card height is computed once
 * from the column width, the avatar's width and height and a fixed bottom strip, then kept per uid
 * in RuntimeVariableUtils heightList so later binds reuse it. A uid stored as the tag of the label
 * view records which user a recycled holder last showed, so its avatar is cleared before another
 * user's photo loads. Online state is read from whichever presenter was passed in. refreshData
 * uses currentNotifyPosition to announce appended rows as inserts rather than a full refresh.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.LadyNameTextView;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.MyLikeLadyOrManPresenter;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class RecommendLadyAdapter extends RecyclerView.Adapter<RecommendLadyAdapter.ViewHolder> {
    /**
     * Backing list, replaced wholesale by refreshData; getItemCount and every bind read whichever
     * list was passed last.
     */
    List<RecommendUserEntity> recommendUserEntityList;
    Context context;
    /**
     * Column width in pixels, set once in the constructor; it is the photo width passed to the
     * image loader and the base of every height formula in onBindViewHolder.
     */
    int width = 0;
    /**
     * Pixel height of the strip under the photo, added to each computed photo height; the
     * constructor assigns the same 55dp value again.
     */
    private int bottomHeight = DensityUtil.dip2px(55);
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value would leave the inflated view null.
     */
    private static final int Lady_NO_AUTH = 10;
    private static final int Lady_AUTH = 11;
    OnItemClick onItemClick;
    /**
     * How many items this adapter has already announced to the RecyclerView; refreshData compares
     * against it.
     */
    public int currentNotifyPosition = 0;
    /**
     * Source of the online-status map; the bind casts it to RecommendPresenter or else to
     * MyLikeLadyOrManPresenter, and a failed cast is caught and logged by the bind's catch.
     */
    BaseContextPresenter recommendPresenter;
    /**
     * Status-dot drawables loaded once in the constructor and shared by every bound row instead of
     * being fetched per bind.
     */
    Drawable onlineDrawable;
    Drawable offlineDrawable;

    public RecommendLadyAdapter(Context context, BaseContextPresenter recommendPresenter, List<RecommendUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        this.context = context;
        this.recommendPresenter = recommendPresenter;
        this.bottomHeight = DensityUtil.dip2px(55);
        // Starts the insert counter at the initial size, so the first refreshData only announces
        // rows added after construction.
        currentNotifyPosition = this.recommendUserEntityList.size();
        // Example: if Constant.width is 1080 and dip2px(30) returns 90, each column is (1080 - 90)
        // / 2 = 495px, the width used in the height examples below.
        width = (Constant.width - DensityUtil.dip2px(30)) / 2;
        onlineDrawable = context.getResources().getDrawable(R.drawable.shape_circle_green_bg_4dp);
        offlineDrawable = context.getDrawable(R.drawable.shape_circle_black_bg_4dp);
    }

    /**
     * Swaps in the new list and tells the RecyclerView what changed. Growing past the counter, say
     * from 20 to 30 entries, sends an insert of 10 rows at position 20 and moves the counter to
     * 30, so rows already on screen are not rebound; an equal or smaller list triggers a full
     * rebind and leaves the counter unchanged.
     */
    public void refreshData(List<RecommendUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        if (currentNotifyPosition < recommendUserEntityList.size()) {
            notifyItemRangeInserted(currentNotifyPosition, recommendUserEntityList.size() - currentNotifyPosition);
            currentNotifyPosition = recommendUserEntityList.size();
        } else {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Inflates the verified or unverified card layout by view type; the ViewHolder constructor
     * then looks up the same view ids in either one.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = null;
        switch (i) {
            case Lady_AUTH:
                itemView = LayoutInflater.from(context).inflate(R.layout.recommend_women_alreadyauth_item_layout, viewGroup, false);
                break;
            case Lady_NO_AUTH:
                itemView = LayoutInflater.from(context).inflate(R.layout.recommend_women_item_layout, viewGroup, false);
                break;
        }

        return new ViewHolder(itemView, i);
    }

    /**
     * Entries with status 1, and null entries, get the unverified layout; every other status gets
     * the verified one.
     */
    @Override
    public int getItemViewType(int position) {
        RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(position);
        if (recommendUserEntity != null) {
            if (recommendUserEntity.getStatus() == 1) {
                return Lady_NO_AUTH;
            } else {
                return Lady_AUTH;
            }
        } else {
            return Lady_NO_AUTH;
        }
    }

    /**
     * 计算头像图片的高度
     *
     * @param width
     * @param height
     * @return true：显示为2：1
     */
    private Boolean calculationPhotoSize(int width, int height) {
        // Rounds height / width to two decimals and reports whether it exceeds 2. A 600x1300
        // avatar gives 2.1667, formatted as 2.17, so true; 500x1002 gives 2.004, formatted as
        // 2.00, so false.
        Double quotient = Double.parseDouble(height + "") / width;
        // Locale.US fixes the decimal separator to a period so the formatted text can be read back
        // by parseDouble.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // A width of 0 gives Infinity, which the format writes as a sign parseDouble cannot read.
        Double d = quotient.isInfinite() ? quotient : Double.parseDouble(df.format(quotient));
        if (d > 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Binds one card: sizes it, keeps or clears the avatar, fills the text fields, then sets
     * online status, label image and media count. The whole body runs in one try, so any exception
     * is logged and the fields after it keep whatever the recycled holder showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        try {
            //取出数据
            final RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(i);

            //设置按照头像比例高度缩放
            int newHeight = 0;
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            // A height already stored for this uid is reused, so a card has the same height every
            // time it is bound; only freshly computed heights are applied through setLayoutParams
            // below.
            if (RuntimeVariableUtils.getInstace().heightList.get(recommendUserEntity.getUid()) != null) {
                newHeight = RuntimeVariableUtils.getInstace().heightList.get(recommendUserEntity.getUid());
                params.height = newHeight;
            } else {
                //头像宽度大于等于高度
                if (recommendUserEntity.getHeadWeight() >= recommendUserEntity.getHeadHeight()) {
                    newHeight = width + bottomHeight;
                    params.height = newHeight;
                    RuntimeVariableUtils.getInstace().heightList.put(recommendUserEntity.getUid(), newHeight);
                } else {
                    //头像高宽比例大于2:1
                    if (calculationPhotoSize(recommendUserEntity.getHeadWeight(), recommendUserEntity.getHeadHeight())) {
                        // Avatars taller than 2:1 are capped at twice the column width: 495 * 18 /
                        // 9 = 990px, plus bottomHeight.
                        newHeight = ((width * 18) / 9) + bottomHeight;
                        params.height = newHeight;
                        RuntimeVariableUtils.getInstace().heightList.put(recommendUserEntity.getUid(), newHeight);
                    } else {
                        // Otherwise the photo is scaled to column width. For a 600x900 avatar and
                        // width 495, the photo area is 495 * 900 / 600 = 742px, and bottom is
                        // added to that. A head width of 0 does not reach here: with a height it
                        // takes the capped branch above, and without one the >= branch.
                        newHeight = (width * recommendUserEntity.getHeadHeight()) / recommendUserEntity.getHeadWeight() + bottomHeight;
                        params.height = newHeight;
                        RuntimeVariableUtils.getInstace().heightList.put(recommendUserEntity.getUid(), newHeight);
                    }
                }
                viewHolder.itemView.setLayoutParams(params);
            }


            // The uid on the label view marks which user's photo this holder last showed. A holder
            // arriving with a different uid has its avatar cleared before the new load, so the
            // previous user's photo is not left showing; a first bind only records the uid.
            if (viewHolder.user_tag_container.getTag() == null) {
                viewHolder.user_tag_container.setTag(recommendUserEntity.getUid());
            } else {
                if (!String.valueOf(viewHolder.user_tag_container.getTag()).equals(recommendUserEntity.getUid())) {
                    //重新设置为空
                    ImageLoadUtils.clearImageViewCache(context, viewHolder.iv_user_head);
                    viewHolder.user_tag_container.setTag(recommendUserEntity.getUid());
                }
            }


            // The listener reports the position i passed to this bind, not a position looked up at
            // click time.
            viewHolder.item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e("点击事件执行----------------------------");
                    if (onItemClick != null) {
                        onItemClick.onItemClick(i);
                    }
                }
            });

            // The photo is requested at the column width and the card height only when the
            // recorded uid matches this entry; on the cached path newHeight is the stored height.
            if (String.valueOf(viewHolder.user_tag_container.getTag()).equals(recommendUserEntity.getUid())) {
                //展示用户图片
                ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getHeadImg(), viewHolder.iv_user_head, width, newHeight);
            }
            viewHolder.tv_user_sex.setText(recommendUserEntity.getAge() + "");

            // The two layouts use different nickname views, so the same status test that chose the
            // layout picks which one receives the text.
            if (recommendUserEntity.getStatus() == 1) {
                viewHolder.tv_user_no_auth_nick_name.setEmojiText(recommendUserEntity.getNickname());
            } else {
                viewHolder.tv_user_nick_name.setEmojiText(recommendUserEntity.getNickname());
            }

            viewHolder.tv_user_city.setText(recommendUserEntity.getCity());
            String distance = PublicFunction.getIstance().getDistance(recommendUserEntity.getJuli());
            viewHolder.tv_user_distance.setText(distance);
            viewHolder.tv_user_occu.setText(recommendUserEntity.getCareer());
            if (recommendUserEntity.getStatus() == 1) {
                viewHolder.tv_user_no_auth.setVisibility(View.VISIBLE);
                viewHolder.tv_user_auth.setVisibility(View.GONE);
            } else {
                viewHolder.tv_user_no_auth.setVisibility(View.GONE);
                viewHolder.tv_user_auth.setVisibility(View.VISIBLE);
            }
            // The status map is keyed by the uid as text. A missing entry or any value other than
            // "Online" falls back to the entity's state text with the dark dot.
            String userStatus = null;
            if (recommendPresenter instanceof RecommendPresenter) {
                RecommendPresenter recommendPresenter = (RecommendPresenter) RecommendLadyAdapter.this.recommendPresenter;
                userStatus = recommendPresenter.getUserStatusMap().get(recommendUserEntity.getUid() + "");
            } else {
                MyLikeLadyOrManPresenter myLikeLadyOrManPresenter = (MyLikeLadyOrManPresenter) RecommendLadyAdapter.this.recommendPresenter;
                userStatus = myLikeLadyOrManPresenter.getUserStatusMap().get(recommendUserEntity.getUid() + "");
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

            // Only the three known labels show an image; an empty, null or unknown label hides the
            // view and drops its drawable so a recycled holder shows no old label, while the uid
            // tag on the same view is left as is.
            if (recommendUserEntity.getTag() != null && !recommendUserEntity.getTag().equals("")) {
                viewHolder.user_tag_container.setVisibility(View.VISIBLE);
                switch (recommendUserEntity.getTag()) {
                    case "推荐":
                        viewHolder.user_tag_container.setImageResource(R.mipmap.home_lable_ecommend);
                        break;
                    case "新锐":
                        viewHolder.user_tag_container.setImageResource(R.mipmap.home_label_new);
                        break;
                    case "HOT":
                        viewHolder.user_tag_container.setImageResource(R.mipmap.home_label_hot);
                        break;
                    default:
                        viewHolder.user_tag_container.setVisibility(View.GONE);
                        viewHolder.user_tag_container.setImageDrawable(null);
                        break;
                }
            } else {
                viewHolder.user_tag_container.setVisibility(View.GONE);
                viewHolder.user_tag_container.setImageDrawable(null);
            }


            //设置照片或视频数量
            if (recommendUserEntity.getVideoCount() != null && recommendUserEntity.getVideoCount() > 1) {
                viewHolder.photo_or_video_count.setText(recommendUserEntity.getVideoCount() + "");
                viewHolder.photo_or_video.setImageResource(R.mipmap.home_male_ico_videos);
            } else {
                viewHolder.photo_or_video_count.setText(recommendUserEntity.getImgCount() + "");
                viewHolder.photo_or_video.setImageResource(R.mipmap.home_male_ico_photos);
            }
        } catch (Exception e) {
            LogUtils.e("onBindViewHolder--" + e.toString());
        }
    }

    /**
     * Clears the avatar as a holder is recycled, so its next bind starts without the previous
     * user's photo.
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
        ImageView photo_or_video, user_tag_container;
        ImageView iv_user_head;
        TextView photo_or_video_count;
        LadyNameTextView tv_user_nick_name;
        EmojiTextView tv_user_no_auth_nick_name;
        TextView tv_user_distance, tv_user_sex, tv_user_city, tv_user_occu, tv_user_online_status;
        TextView tv_user_no_auth, tv_user_auth;
        RelativeLayout bottom_container, item_container;
        LinearLayout photo_count_container;

        /**
         * Finds each view by id in whichever layout was inflated; the type argument is not read.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            photo_or_video = itemView.findViewById(R.id.photo_or_video);
            iv_user_head = itemView.findViewById(R.id.iv_user_head);
            photo_or_video_count = itemView.findViewById(R.id.photo_or_video_count);
            tv_user_nick_name = itemView.findViewById(R.id.tv_user_nick_name);
            tv_user_no_auth_nick_name = itemView.findViewById(R.id.tv_user_no_auth_nick_name);
            tv_user_auth = itemView.findViewById(R.id.tv_user_auth);
            tv_user_distance = itemView.findViewById(R.id.tv_user_distance);
            tv_user_sex =  itemView.findViewById(R.id.tv_user_sex);
            tv_user_city =  itemView.findViewById(R.id.tv_user_city);
            tv_user_occu =  itemView.findViewById(R.id.tv_user_occu);
            tv_user_online_status = itemView.findViewById(R.id.tv_user_online_status);
            bottom_container = itemView.findViewById(R.id.bottom_container);
            photo_count_container = itemView.findViewById(R.id.photo_count_container);
            item_container = itemView.findViewById(R.id.item_container);
            tv_user_no_auth = itemView.findViewById(R.id.tv_user_no_auth);
            // Makes the badge and count backgrounds partly see-through (180 and 100 out of 255);
            // these calls dereference the views, so both layouts must contain tv_user_no_auth,
            // tv_user_auth and photo_count_container with a background.
            tv_user_no_auth.getBackground().setAlpha(180);
            tv_user_auth.getBackground().setAlpha(180);
            photo_count_container.getBackground().setAlpha(100);
            user_tag_container = itemView.findViewById(R.id.user_tag_container);
        }
    }
}
