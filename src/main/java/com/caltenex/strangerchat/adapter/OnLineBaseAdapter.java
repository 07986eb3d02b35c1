/*
 * Feeds a RecyclerView with cards for recommended users, optionally preceded by one header view at
 * adapter position 0 that shifts every list index by one. getItemViewType picks a header type, a
 * "visible" card type (shelter equal to 1) or a "gone" card type for everything else, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder sizes each card from the
 * photo's width and height, caching the result per uid in the RuntimeVariableUtils singleton, then
 * fills text, colours, badges and the avatar. refreshData swaps the list and uses
 * currentNotifyPosition to announce appended users as one range insert. Binding casts item layout
 * params to StaggeredGridLayoutManager.LayoutParams, so with any other layout manager the cast
 * throws and the catch in onBindViewHolder ends that bind.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.LadyNameTextView;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Card adapter whose holders never change type after creation, so each holder keeps the view
 * lookups that match the layout it was inflated from.
 */
public class OnLineBaseAdapter extends RecyclerView.Adapter<OnLineBaseAdapter.ViewHolder> {

    /**
     * Returned by getItemViewType for adapter position 0 while a header view is set.
     */
    private static final int HEAD_VIEW = 12;

    /**
     * Type for entries that are null, whose shelter is not 1, or whose lookup throws; inflates
     * online_women_is_gone_item_layout.
     */
    private static final int User_Is_Gone = 11;

    /**
     * Type for entries whose shelter equals 1; inflates online_women_is_visiable_item_layout.
     */
    private static final int User_Is_Visiable = 10;

    /**
     * How many users this adapter has already announced. refreshData compares it with the new list
     * size to choose between an insert notification and a full refresh.
     */
    public int currentNotifyPosition ;

    /**
     * Optional listener; the click lambda reads this field at click time, so it may be set after
     * rows are bound.
     */
    OnItemClick onItemClick;

    /**
     * The list passed in is stored by reference and replaced whole by refreshData; entries may be
     * null, which getItemViewType maps to User_Is_Gone.
     */
    List<RecommendUserEntity> recommendUserEntityList;

    Context context;

    BaseContextPresenter recommendPresenter;

    /**
     * Rounds the height-to-width ratio to two decimals for calculationPhotoSize.
     */
    DecimalFormat df;

    /**
     * Card width in pixels: Constant.width minus 30dp, halved. If Constant.width is 1080 and
     * dip2px(30) returns 90, each card is (1080 - 90) / 2 = 495 px wide.
     */
    int width = 0;

    private View mHeaderView;

    /**
     * Pixel height of the text strip under the photo, added to every computed card height.
     */
    private int bottomHeight = DensityUtil.dip2px(55);

    /**
     * Status dots loaded once in the constructor and shared by every bound row.
     */
    Drawable onlineDrawable;
    Drawable offlineDrawable;

    /**
     * Sex icons loaded once in the constructor and set as the left drawable of tv_user_sex.
     */
    Drawable manSexDrawable;
    Drawable womenSexDrawable;

    public OnLineBaseAdapter(Context context, BaseContextPresenter presenter, List<RecommendUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        this.context = context;
        this.recommendPresenter = presenter;
        bottomHeight = DensityUtil.dip2px(55);
        if (mHeaderView != null) {
            currentNotifyPosition = recommendUserEntityList.size() + 1 ;
        } else {
            currentNotifyPosition= recommendUserEntityList.size();
        }
        df =new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Integer division drops any odd pixel, so two cards plus 30dp can be one pixel short of
        // the full width.
        width = (Constant.width - DensityUtil.dip2px(30))/2;
        onlineDrawable = context.getResources().getDrawable(R.drawable.shape_circle_green_bg_4dp);
        offlineDrawable =context.getDrawable(R.drawable.shape_circle_black_bg_4dp);

        manSexDrawable =context.getResources().getDrawable(R.mipmap.lianmai_ico_malle);
        womenSexDrawable =context.getDrawable(R.mipmap.lianmai_ico_female);
    }


    /**
     * getItemCount and getItemViewType read mHeaderView on every call, so once this runs every
     * list index sits one adapter position lower; the insert at 0 tells RecyclerView to shift
     * existing rows.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    /**
     * A list longer than currentNotifyPosition gets one range insert for the users past it. Any
     * other list, including a shorter or empty one, gets notifyDataSetChanged.
     */
    public void refreshData(List<RecommendUserEntity>  recommendUserEntityList) {
        // The list is swapped before any notify call because RecyclerView queries getItemCount and
        // binds rows against whatever list is stored when it reacts.
        this.recommendUserEntityList = recommendUserEntityList;
        // Example: 20 users announced and a new list of 30 with a header set inserts 10 items
        // starting at adapter position 21; without a header they start at 20.
        if ( currentNotifyPosition < recommendUserEntityList.size()) {
            // The new users follow the old ones, one position later while a header is set.
            if (mHeaderView != null) {
                notifyItemRangeInserted(currentNotifyPosition + 1, recommendUserEntityList.size() - currentNotifyPosition);
            } else {
                notifyItemRangeInserted(currentNotifyPosition, recommendUserEntityList.size() - currentNotifyPosition);
            }
            // The bare list size whether or not a header exists. The next refresh compares
            // against this value.
            currentNotifyPosition = recommendUserEntityList.size();
        }else {
            // A list of equal length also lands here, so changed content of the same size is
            // rebound; currentNotifyPosition keeps its value on this path.
            notifyDataSetChanged();
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    /**
     * Header holders wrap the single mHeaderView instance, tagged "header"; card types inflate a
     * new view with attachToRoot false, as RecyclerView requires. A HEAD_VIEW request while no
     * header is set falls through to the gone layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            return new ViewHolder(mHeaderView, viewType);
        }
        View view = null;
        if (viewType == User_Is_Visiable) {
            view = LayoutInflater.from(context).inflate(R.layout.online_women_is_visiable_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.online_women_is_gone_item_layout, parent, false);
        }
        return new ViewHolder(view , viewType);
    }


    /**
     * With a header, position 0 is HEAD_VIEW and position p reads list entry p - 1; example:
     * header set, position 3 reads entry 2, and a shelter of 1 there gives User_Is_Visiable. Any
     * exception from the lookup, such as an index past the end, yields User_Is_Gone instead of
     * propagating.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (mHeaderView == null) {
                RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(position);
                if (recommendUserEntity != null) {
                    if (recommendUserEntity.getShelter() == 1) {
                        return  User_Is_Visiable;
                    } else {
                        return  User_Is_Gone;
                    }
                } else {
                    return  User_Is_Gone;
                }
            }
            if (position == 0) {
                return HEAD_VIEW;
            }
            RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(position - 1);
            if (recommendUserEntity == null) {
                return  User_Is_Gone;
            } else {
                if (recommendUserEntity.getShelter() == 1) {
                    return  User_Is_Visiable;
                } else {
                    return  User_Is_Gone;
                }
            }
        } catch (Exception e) {
            return  User_Is_Gone;
        }

    }

    /**
     * Returns true when height / width, rounded to two decimals, is greater than 2. For example,
     * 300 x 700 gives 2.33 (true), and 300 x 600 gives 2.00 (false). The "#.00" pattern uses
     * US symbols, so Double.valueOf can read it back. A width of 0 yields Infinity, which is kept
     * as it is (the format would write it as a sign Double.valueOf cannot read) and counts as true.
     */
    private Boolean calculationPhotoSize (int x1 ,int y1) {
        // Parsing the int's string form gives a Double, so y / x1 is a floating-point division:
        // 700 / 300 gives 2.333 rather than 2.
        Double y = Double.parseDouble( "" + y1);
        Double div = y/x1;
        Double  dper = div.isInfinite() ? div : Double.valueOf(df.format(div));
        if (dper  >2) {
            return true;
        }
        return false;
    }

    /**
     * Maps the adapter position back to a list index, fixes the card height, looks up the child
     * views for the holder's layout, then sets visibility, colours, text, tags and images from
     * shelter, sex, VIP, status and tag. Any exception, including a null entity or a view missing
     * from the inflated layout, stops the bind at that point, leaving the row partly filled, and
     * its text is handed to af.e.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            // With a header, adapter position 1 binds list entry 0; without one the two match.
            int realPosition;
            if (mHeaderView == null) {
                realPosition = position;
            } else {
                realPosition = position-1;
            }
            int viewType = getItemViewType(position);
            // Nothing is bound for the header; its content belongs to whoever passed it to
            // setHeaderView.
            if (viewType == HEAD_VIEW) {
            } else {
                final RecommendUserEntity recommendUserEntity = recommendUserEntityList.get(realPosition);
                final int finalRealPosition = realPosition;
                int width2 = width;

                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                int height;
                // A height cached for this uid wins over the current photo dimensions, so a user
                // keeps one card height across rebinds and refreshes; the map lives in a singleton
                // and is shared with any other code using it.
                if (RuntimeVariableUtils.getInstace().heightList.get(recommendUserEntity.getUid()) != null) {
                    height = RuntimeVariableUtils.getInstace().heightList.get(recommendUserEntity.getUid());
                    layoutParams.height = height;
                } else {
                    // getHeadWeight serves as the photo width here. A landscape or square photo
                    // gets a square photo area: width2 495 and bottomHeight 165 give 495 + 165 =
                    // 660.
                    if (recommendUserEntity.getHeadWeight() >= recommendUserEntity.getHeadHeight()) {
                        height = width2 + bottomHeight;
                        layoutParams.height = height;
                        RuntimeVariableUtils.getInstace().heightList.put(recommendUserEntity.getUid(), height);
                    } else {
                        // A photo more than twice as tall as wide gets a capped 2:1 photo area:
                        // 495 * 18 / 9 = 990, plus the strip. A zero width with a positive height
                        // lands here too, because the ratio is Infinity, so the division below
                        // never sees a zero width on this path.
                        if (calculationPhotoSize(recommendUserEntity.getHeadWeight(), recommendUserEntity.getHeadHeight())) {
                            //长图处理
                            height = width2 * 18 / 9 + bottomHeight;
                            layoutParams.height = height;
                            RuntimeVariableUtils.getInstace().heightList.put(recommendUserEntity.getUid(), height);
                        } else {
                            // Keeps the photo's aspect ratio in integer arithmetic, multiplying
                            // before dividing: a 300 x 500 photo at width2 495 gives 495 * 500 /
                            // 300 = 825, then 825 + 165 = 990.
                            height = width2 * recommendUserEntity.getHeadHeight() / recommendUserEntity.getHeadWeight() + bottomHeight;
                            layoutParams.height = height;
                            RuntimeVariableUtils.getInstace().heightList.put(recommendUserEntity.getUid(), height);
                        }
                    }
                    holder.itemView.setLayoutParams(layoutParams);
                }
                // Runs on the cached and computed paths alike, so a recycled holder always drops
                // the height of the user it showed before.
                holder.itemView.setLayoutParams(layoutParams);
                // The visible layout also has the alternate nick-name and VIP views; the gone
                // layout has tv_user_no_auth_nick_name instead. Fields a layout lacks stay null,
                // and since a holder never changes type, shelter 0 entries, which are always gone
                // type, only touch views the gone layout provides.
                if (getItemViewType(position) == User_Is_Visiable) {
                    holder.photo_or_video = holder.itemView.findViewById(R.id.photo_or_video);
                    holder.iv_user_head = holder.itemView.findViewById(R.id.iv_user_head);
                    holder.photo_or_video_count = holder.itemView.findViewById(R.id.photo_or_video_count);
                    holder.tv_user_nick_name = holder.itemView.findViewById(R.id.tv_user_nick_name);
                    holder.tv_user_auth = holder.itemView.findViewById(R.id.tv_user_auth);
                    holder.tv_user_distance = holder.itemView.findViewById(R.id.tv_user_distance);
                    holder.tv_user_sex = holder.itemView.findViewById(R.id.tv_user_sex);
                    holder.tv_user_city = holder.itemView.findViewById(R.id.tv_user_city);
                    holder.tv_user_occu = holder.itemView.findViewById(R.id.tv_user_occu);
                    holder.tv_user_online_status = holder.itemView.findViewById(R.id.tv_user_online_status);
                    holder.bottom_container = holder.itemView.findViewById(R.id.bottom_container);
                    holder.photo_count_container = holder.itemView.findViewById(R.id.photo_count_container);
                    holder.item_container = holder.itemView.findViewById(R.id.item_container);
                    holder.tv_user_no_auth = holder.itemView.findViewById(R.id.tv_user_no_auth);
                    holder.user_is_examine = holder.itemView.findViewById(R.id.user_is_examine);
                    // Alpha 180 of 255 makes the badge backgrounds partly see-through; the
                    // photo-count background gets 100.
                    holder.tv_user_no_auth.getBackground().setAlpha(180);
                    holder.tv_user_auth.getBackground().setAlpha(180);
                    holder.photo_count_container.getBackground().setAlpha(100);
                    holder.user_tag_container = holder.itemView.findViewById(R.id.user_tag_container);
                    holder.tv_user_visiable_no_auth_nick_name = holder.itemView.findViewById(R.id.tv_user_visiable_no_auth_nick_name);
                    holder.tv_user_vip_status = holder.itemView.findViewById(R.id.tv_user_vip_status);
                    holder.tv_user_no_vip = holder.itemView.findViewById(R.id.tv_user_no_vip);
                    holder.love_tag = holder.itemView.findViewById(R.id.love_tag);
                } else {
                    holder.photo_or_video = holder.itemView.findViewById(R.id.photo_or_video);
                    holder.iv_user_head = holder.itemView.findViewById(R.id.iv_user_head);
                    holder.photo_or_video_count = holder.itemView.findViewById(R.id.photo_or_video_count);
                    holder.tv_user_no_auth_nick_name = holder.itemView.findViewById(R.id.tv_user_no_auth_nick_name);
                    holder.tv_user_auth = holder.itemView.findViewById(R.id.tv_user_auth);
                    holder.tv_user_distance = holder.itemView.findViewById(R.id.tv_user_distance);
                    holder.tv_user_sex = holder.itemView.findViewById(R.id.tv_user_sex);
                    holder.tv_user_city = holder.itemView.findViewById(R.id.tv_user_city);
                    holder.tv_user_occu = holder.itemView.findViewById(R.id.tv_user_occu);
                    holder.tv_user_online_status = holder.itemView.findViewById(R.id.tv_user_online_status);
                    holder.bottom_container = holder.itemView.findViewById(R.id.bottom_container);
                    holder.photo_count_container = holder.itemView.findViewById(R.id.photo_count_container);
                    holder.item_container = holder.itemView.findViewById(R.id.item_container);
                    holder.tv_user_no_auth = holder.itemView.findViewById(R.id.tv_user_no_auth);
                    holder.user_is_examine = holder.itemView.findViewById(R.id.user_is_examine);
                    holder.tv_user_no_auth.getBackground().setAlpha(180);
                    holder.tv_user_auth.getBackground().setAlpha(180);
                    holder.photo_count_container.getBackground().setAlpha(100);
                    holder.user_tag_container = holder.itemView.findViewById(R.id.user_tag_container);
                    holder.love_tag = holder.itemView.findViewById(R.id.love_tag);
                }
                // The tag on user_tag_container records which uid this holder last showed; when a
                // recycled holder moves to another uid, its pending avatar is cleared before the
                // new uid is stored, so the old image cannot linger.
                if (holder.user_tag_container.getTag() == null) {
                    holder.user_tag_container.setTag(recommendUserEntity.getUid());
                } else {
                    if (!String.valueOf(holder.user_tag_container.getTag()).equals(recommendUserEntity.getUid())) {

                        ImageLoadUtils.clearImageViewCache(context, holder.iv_user_head);

                        holder.user_tag_container.setTag(recommendUserEntity.getUid());
                    }
                }
                // The lambda reports finalRealPosition, the list index with the header excluded,
                // captured when this row was bound.
                holder.item_container.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(finalRealPosition);
                    }
                });
                //Shelter为1时是可见   0时不可见
                if (recommendUserEntity.getShelter() == 0) {
                    // Shelter 0: the review label shows, both auth badges hide, and the avatar
                    // loads blurred.
                    holder.user_is_examine.setVisibility(View.VISIBLE);
                    holder.tv_user_no_auth.setVisibility(View.GONE);
                    holder.tv_user_auth.setVisibility(View.GONE);
                    // The avatar loads only when the holder's tag matches this uid; the size
                    // passed is the whole card height, strip included.
                    if (String.valueOf(holder.user_tag_container.getTag()).equals(recommendUserEntity.getUid())) {
                        ImageLoadUtils.loadNormalBlurPhoto(context, recommendUserEntity.getHeadImg(), holder.iv_user_head, width2, height);
                    }
                    holder.tv_user_no_auth_nick_name.setEmojiText(recommendUserEntity.getNickname());
                    holder.bottom_container.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    holder.user_is_examine.setVisibility(View.GONE);
                    //男
                    if (recommendUserEntity.getSex().equals("男")) {
                        holder.tv_user_visiable_no_auth_nick_name.setVisibility(View.VISIBLE);
                        holder.tv_user_nick_name.setVisibility(View.GONE);
                        holder.tv_user_visiable_no_auth_nick_name.setEmojiText(recommendUserEntity.getNickname());
                        holder.tv_user_no_auth.setVisibility(View.GONE);
                        holder.tv_user_auth.setVisibility(View.GONE);
                        // VIP male cards get the dark #131313 strip with light text and non-VIP
                        // ones a white strip with black text; both branches set every colour so a
                        // recycled holder carries none over.
                        if (recommendUserEntity.isVip()) {
                            holder.tv_user_vip_status.setVisibility(View.VISIBLE);
                            holder.tv_user_no_vip.setVisibility(View.GONE);
                            holder.bottom_container.setBackgroundColor(Color.parseColor("#131313"));
                            holder.tv_user_visiable_no_auth_nick_name.setTextColor(Color.parseColor("#D1A67F"));
                            holder.tv_user_online_status.setTextColor(Color.parseColor("#ffffff"));
                            holder.tv_user_city.setTextColor(Color.parseColor("#ffffff"));
                            holder.tv_user_distance.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            holder.tv_user_vip_status.setVisibility(View.GONE);
                            holder.tv_user_no_vip.setVisibility(View.VISIBLE);
                            holder.bottom_container.setBackgroundColor(Color.parseColor("#ffffff"));
                            holder.tv_user_visiable_no_auth_nick_name.setTextColor(Color.parseColor("#000000"));
                            holder.tv_user_online_status.setTextColor(Color.parseColor("#000000"));
                            holder.tv_user_city.setTextColor(Color.parseColor("#000000"));
                            holder.tv_user_distance.setTextColor(Color.parseColor("#000000"));
                        }
                    } else {
                        // Non-male cards hide both VIP labels; status 1 shows the no-auth badge
                        // with the alternate nick-name view on white, any other status shows the
                        // auth badge with tv_user_nick_name on the dark strip.
                        holder.tv_user_vip_status.setVisibility(View.GONE);
                        holder.tv_user_no_vip.setVisibility(View.GONE);
                        if (recommendUserEntity.getStatus() == 1) {
                            holder.tv_user_no_auth.setVisibility(View.VISIBLE);
                            holder.tv_user_auth.setVisibility(View.GONE);
                            holder.tv_user_visiable_no_auth_nick_name.setVisibility(View.VISIBLE);
                            holder.tv_user_nick_name.setVisibility(View.GONE);
                            holder.tv_user_visiable_no_auth_nick_name.setEmojiText(recommendUserEntity.getNickname());
                            holder.bottom_container.setBackgroundColor(Color.parseColor("#ffffff"));
                            holder.tv_user_visiable_no_auth_nick_name.setTextColor(Color.parseColor("#000000"));
                            holder.tv_user_online_status.setTextColor(Color.parseColor("#000000"));
                            holder.tv_user_city.setTextColor(Color.parseColor("#000000"));
                            holder.tv_user_distance.setTextColor(Color.parseColor("#000000"));
                        } else {
                            holder.tv_user_no_auth.setVisibility(View.GONE);
                            holder.tv_user_auth.setVisibility(View.VISIBLE);
                            holder.tv_user_visiable_no_auth_nick_name.setVisibility(View.GONE);
                            holder.tv_user_nick_name.setVisibility(View.VISIBLE);
                            holder.tv_user_nick_name.setEmojiText(recommendUserEntity.getNickname());
                            holder.bottom_container.setBackgroundColor(Color.parseColor("#131313"));
                            holder.tv_user_online_status.setTextColor(Color.parseColor("#ffffff"));
                            holder.tv_user_city.setTextColor(Color.parseColor("#ffffff"));
                            holder.tv_user_distance.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                    // Same uid gate as the blurred load, but the avatar loads unblurred.
                    if (String.valueOf(holder.user_tag_container.getTag()).equals(recommendUserEntity.getUid())) {
                        ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getHeadImg(), holder.iv_user_head, width2, height);
                    }
                }

                // The male branch is chosen only by an exact equals on getSex; every other value,
                // including unexpected ones, gets the pink styling.
                if (recommendUserEntity.getSex().equals("男")) {
                    holder.tv_user_sex.setTextColor(Color.parseColor("#33A8DF"));
                    holder.tv_user_sex.setBackgroundResource(R.drawable.shape_voice_sex_man_bg);
                    holder.tv_user_sex.setCompoundDrawablesWithIntrinsicBounds(manSexDrawable, null, null, null);
                } else {
                    holder.tv_user_sex.setTextColor(Color.parseColor("#F953AD"));
                    holder.tv_user_sex.setBackgroundResource(R.drawable.shape_voice_sex_women_bg);
                    holder.tv_user_sex.setCompoundDrawablesWithIntrinsicBounds(womenSexDrawable, null, null, null);
                }

                // The age is turned into a string because setText with an int would be read as a
                // string resource id.
                holder.tv_user_sex.setText(recommendUserEntity.getAge() + "");

                holder.tv_user_city.setText(recommendUserEntity.getCity());
                holder.tv_user_distance.setText(PublicFunction.getIstance().getDistance(recommendUserEntity.getJuli()));
                holder.tv_user_occu.setText(recommendUserEntity.getCareer());

                // The shared userStatusMap overrides the entity: only the exact value "Online"
                // gives the online label and green dot, while any other value or no entry shows
                // getState with the dark dot.
                String userStatus = RuntimeVariableUtils.getInstace().userStatusMap.get(recommendUserEntity.getUid());
                if (userStatus != null) {
                    if (userStatus.equals("Online")) {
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
                // A null or empty tag takes the same path as an unknown one: both tag views hide
                // and their images are dropped so a recycled holder shows no old badge.
                if (recommendUserEntity.getTag() != null && !recommendUserEntity.getTag().equals("")) {

                    switch (recommendUserEntity.getTag()) {
                        case "新锐":
                            holder.love_tag.setVisibility(View.GONE);
                            holder.user_tag_container.setVisibility(View.VISIBLE);
                            holder.user_tag_container.setImageResource(R.mipmap.home_label_new);
                            break;
                        case "推荐":
                            holder.love_tag.setVisibility(View.GONE);
                            holder.user_tag_container.setVisibility(View.VISIBLE);
                            holder.user_tag_container.setImageResource(R.mipmap.home_lable_ecommend);
                            break;
                        case "HOT":
                            holder.love_tag.setVisibility(View.GONE);
                            holder.user_tag_container.setVisibility(View.VISIBLE);
                            holder.user_tag_container.setImageResource(R.mipmap.home_label_hot);
                            break;
                        // LOVER uses love_tag instead of user_tag_container, clearing its old
                        // drawable before setting the image chosen by sex.
                        case "LOVER":
                            holder.love_tag.setImageDrawable(null);
                            if (recommendUserEntity.getSex().equals("男")) {
                                holder.love_tag.setImageResource(R.mipmap.renqi520_m);
                            } else {
                                holder.love_tag.setImageResource(R.mipmap.decorate520_m);
                            }
                            holder.love_tag.setVisibility(View.VISIBLE);
                            holder.user_tag_container.setVisibility(View.GONE);
                            break;
                        default:
                            holder.user_tag_container.setVisibility(View.GONE);
                            holder.love_tag.setVisibility(View.GONE);
                            holder.love_tag.setImageDrawable(null);
                            holder.user_tag_container.setImageDrawable(null);
                            break;
                    }
                } else {
                    holder.user_tag_container.setVisibility(View.GONE);
                    holder.love_tag.setVisibility(View.GONE);
                    holder.love_tag.setImageDrawable(null);
                    holder.user_tag_container.setImageDrawable(null);
                }
                // 视屏
                if (recommendUserEntity.getVideoCount() != null && recommendUserEntity.getVideoCount() > 1) {
                    holder.photo_or_video_count.setText(recommendUserEntity.getVideoCount() + "");
                    holder.photo_or_video.setImageResource(R.mipmap.home_male_ico_videos);
                } else {
                    holder.photo_or_video_count.setText(recommendUserEntity.getImgCount() + "");
                    holder.photo_or_video.setImageResource(R.mipmap.home_male_ico_photos);
                }
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--"+ e.toString());
        }
    }

    /**
     * The extra item is the header and must match the offset in getItemViewType: 10 users with a
     * header give 11 items.
     */
    @Override
    public int getItemCount() {
        return mHeaderView == null ? recommendUserEntityList.size() : recommendUserEntityList.size() + 1;
    }

    /**
     * Releases the avatar of a recycled card; header holders never get iv_user_head assigned, so
     * the null check skips them.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder.iv_user_head != null) {
            ImageLoadUtils.clearImageViewCache(context, holder.iv_user_head);
        }
    }

    /**
     * Installs a span lookup only when a header exists at attach time and the layout manager is a
     * GridLayoutManager; a StaggeredGridLayoutManager is not one, so nothing is installed for it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mHeaderView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // Gives a HEAD_VIEW position a span of 1 and every other position the full
                    // span count.
                    @Override
                    public int getSpanSize(int position) {

                        return getItemViewType(position) == HEAD_VIEW ? 1 : gridManager.getSpanCount() ;
                    }
                });
            }
        }
    }

    /**
     * Under a staggered grid, the item at layout position 0 is marked full span as it attaches, so
     * the header row stretches across every column.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (mHeaderView != null) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getLayoutPosition() == 0) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    /**
     * Fields are filled by onBindViewHolder, not here, and viewType is not stored; header holders
     * keep every field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bottom_container;
        RelativeLayout item_container;
        ImageView iv_user_head;
        TextView tv_user_auth;
        /**
         * Found only in the visible layout; shown for non-male users whose status is not 1.
         */
        LadyNameTextView tv_user_nick_name;
        TextView photo_or_video_count;
        TextView tv_user_distance;

        TextView tv_user_occu;
        TextView tv_user_online_status;
        TextView tv_user_sex;
        TextView tv_user_city;
        TextView tv_user_no_auth;
        LinearLayout photo_count_container;

        ImageView photo_or_video;
        TextView user_is_examine;
        ImageView user_tag_container;
        /**
         * Found only in the gone layout and used for shelter 0 cards.
         */
        EmojiTextView tv_user_no_auth_nick_name;
        /**
         * Found only in the visible layout; male users and status 1 users show their nick name
         * here.
         */
        EmojiTextView tv_user_visiable_no_auth_nick_name;
        TextView tv_user_vip_status;
        TextView tv_user_no_vip;
        SelfAdaptionImageView love_tag;

        public ViewHolder(View view, int viewType) {
            super(view);
        }
    }
}
