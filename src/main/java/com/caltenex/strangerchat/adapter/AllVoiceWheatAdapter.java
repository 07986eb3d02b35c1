/*
 * Shows a list of WheatUserInfoEntity rows in a RecyclerView, with an optional header view that
 * takes position 0 and moves every data row down by one. getItemViewType, getItemCount and
 * onBindViewHolder each work out the header offset from whether mHeaderView is set, and
 * onAttachedToRecyclerView and onViewAttachedToWindow make the first item span the full width in
 * grid and staggered layouts. Each row shows avatar, nickname, rating, price, age with sex
 * styling, a voice clip button and online status read from the shared
 * RuntimeVariableUtils.userStatusMap. A row click reports the list index, not the adapter
 * position, to the OnItemClick listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.VoiceLianMaiButtonView;
import com.caltenex.strangerchat.entity.WheatUserInfoEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class AllVoiceWheatAdapter extends RecyclerView.Adapter<AllVoiceWheatAdapter.ViewHolder> {

    /**
     * The two view types only need to differ from each other; HEAD_VIEW is returned only for
     * position 0 while a header is set.
     */
    private static final int NORMAL_VIEW = 11;
    private static final int HEAD_VIEW = 12;

    /**
     * Held by reference, so changes made to the caller's list show up only after refreshData or
     * another notify call.
     */
    List<WheatUserInfoEntity> recommendUserEntityList;
    Context context;
    OnItemClick onItemClick;


    private View mHeaderView;
    Drawable manSexDrawable;
    Drawable womenSexDrawable;

    public AllVoiceWheatAdapter(Context context, List<WheatUserInfoEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        this.context = context;
        // Both sex icons are loaded once here and shared by every row, not loaded again on each
        // bind.
        manSexDrawable = context.getResources().getDrawable(R.mipmap.lianmai_ico_malle);
        womenSexDrawable = context.getDrawable(R.mipmap.lianmai_ico_female);
    }

    /**
     * After this, each data row sits at adapter position index + 1, and the insert notice lets the
     * RecyclerView shift the existing rows.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Swaps in the new list and redraws every row, since no finer change notice is sent.
     */
    public void refreshData(List<WheatUserInfoEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return NORMAL_VIEW;
        }
        if (position == 0) {
            return HEAD_VIEW;
        }
        return NORMAL_VIEW;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            return new ViewHolder(mHeaderView, viewType);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.all_voice_wheat_item_new_layout, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            int currentPosition;
            if (mHeaderView == null) {
                currentPosition = position;
            } else {
                currentPosition = position - 1;
            }
            // The index is worked out before this check, so for the header it is -1, but the
            // return comes before any list access.
            if (getItemViewType(position) == HEAD_VIEW) {
                return;
            }
            WheatUserInfoEntity wheatUserInfoEntity = recommendUserEntityList.get(currentPosition);
            // The listener captures the index at bind time; with a header, adapter position 3
            // reports index 2.
            holder.item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(currentPosition);
                    }
                }
            });
            // The tag on item_container records whose avatar the holder last showed; when a
            // recycled holder gets a different uid, the old image is cleared before the new one
            // loads.
            if (holder.item_container.getTag() == null) {
                holder.item_container.setTag(wheatUserInfoEntity.getUid());
            } else {
                if (!String.valueOf(holder.item_container.getTag()).equals(wheatUserInfoEntity.getUid())) {
                    ImageLoadUtils.clearImageViewCache(context, holder.user_head);
                    holder.item_container.setTag(wheatUserInfoEntity.getUid());
                }
            }
            // If getUid() is null the tag is null, String.valueOf gives "null", which never equals
            // null, so no avatar is loaded.
            if (String.valueOf(holder.item_container.getTag()).equals(wheatUserInfoEntity.getUid())) {
                ImageLoadUtils.loadNormalPhoto(context, wheatUserInfoEntity.getHeadimg(), holder.user_head);
            }
            holder.user_nickname.setEmojiText(wheatUserInfoEntity.getNickname());
            holder.score_rating_bar.setClickable(false);
            holder.score_rating_bar.setRating(wheatUserInfoEntity.getCommentScore());
            // Integer division by 1000: a duration of 800 gives 0 and shows the no_voice label,
            // while 2500 shows the button with 2.
            if (wheatUserInfoEntity.getDuration() == null || (wheatUserInfoEntity.getDuration().intValue() / 1000 == 0)) {
                holder.voice_time.setVisibility(View.GONE);
                holder.no_voice.setVisibility(View.VISIBLE);
            } else {
                holder.voice_time.setVisibility(View.VISIBLE);
                holder.no_voice.setVisibility(View.GONE);
                holder.voice_time.setVoiceTime(wheatUserInfoEntity.getDuration().intValue() / 1000);
            }
            holder.tv_user_score.setText("评分" + wheatUserInfoEntity.getCommentScore() + "分");
            holder.user_wheat_money.setText(wheatUserInfoEntity.getPrice() + "金币/分钟");
            // One tap stops whatever MediaPlayerControll reports as playing, even another row's
            // clip; only a tap when nothing plays starts this row's audio.
            holder.voice_time.setOnClickListener(view -> {
                if (MediaPlayerControll.getInstance().checkIsPlay()) {
                    MediaPlayerControll.getInstance().stop();
                } else {
                    holder.voice_time.playNetworkVoice(wheatUserInfoEntity.getAudio(), wheatUserInfoEntity.getAudioId());
                }
            });
            // The sex label shows the age as text; sex only chooses its colour, background and
            // icon.
            holder.user_sex.setText(wheatUserInfoEntity.getAge() + "");
            // Any value other than "男" gets the female styling; a null sex throws into the catch
            // below, so the status label of that row is left as it was.
            if (wheatUserInfoEntity.getSex().equals("男")) {
                holder.user_sex.setTextColor(Color.parseColor("#33A8DF"));
                holder.user_sex.setBackgroundResource(R.drawable.shape_voice_sex_man_bg);
                holder.user_sex.setCompoundDrawablesWithIntrinsicBounds(manSexDrawable, null, null, null);
            } else {
                holder.user_sex.setTextColor(Color.parseColor("#F953AD"));
                holder.user_sex.setBackgroundResource(R.drawable.shape_voice_sex_women_bg);
                holder.user_sex.setCompoundDrawablesWithIntrinsicBounds(womenSexDrawable, null, null, null);
            }
            // The shared map is keyed by uid; only the value "Online" gets the fixed green label,
            // while any other value or a missing entry shows the entity's own state.
            String userOnlineStatus = RuntimeVariableUtils.getInstace().userStatusMap.get(wheatUserInfoEntity.getUid());
            if (userOnlineStatus != null) {
                if (userOnlineStatus.equals("Online")) {
                    holder.tv_user_online_status.setText("在线");
                    holder.tv_user_online_status.setTextColor(Color.parseColor("#53E164"));
                } else {
                    holder.tv_user_online_status.setText(wheatUserInfoEntity.getState());
                    holder.tv_user_online_status.setTextColor(Color.parseColor("#f0f0f0"));
                }
            } else {
                holder.tv_user_online_status.setText(wheatUserInfoEntity.getState());
                holder.tv_user_online_status.setTextColor(Color.parseColor("#f0f0f0"));
            }
        } catch (Exception e) {
            // Any exception while binding is caught and handed to af.e with the message, so one
            // bad row leaves its views partly updated while the list keeps drawing.
            com.blankj.utilcode.util.af.e(new Object[]{"onBindViewHolder--" + e.toString()});
        }
    }

    @Override
    public int getItemCount() {
        // With a header the count is one more than the list size; an empty list with a header
        // gives 1.
        return (mHeaderView != null) ? recommendUserEntityList.size() + 1 : recommendUserEntityList.size();
    }


    /**
     * Clears the avatar whenever a holder is recycled, so a reused row does not briefly show the
     * previous user's image.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            // A header holder has its fields looked up in the caller's header view, so user_head
            // is null when that view lacks the id.
            if (holder.user_head != null) {
                ImageLoadUtils.clearImageViewCache(context, holder.user_head);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid the header takes every span of its line and each data row takes one span.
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
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid the item at layout position 0 gets full width, which happens whether
        // that item is the header or, with no header, the first data row.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * All child lookups happen once per holder; for the header they run on the caller's view, and
     * any id it lacks leaves that field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView user_head;
        EmojiTextView user_nickname;
        TextView user_sex;
        TextView user_wheat_money;
        ScaleRatingBar score_rating_bar;
        TextView tv_user_score;
        TextView no_voice;
        TextView tv_user_online_status;
        RelativeLayout item_container;
        VoiceLianMaiButtonView voice_time;

        public ViewHolder(View view, int viewType) {
            super(view);
            user_head = view.findViewById(R.id.user_head);
            user_nickname = view.findViewById(R.id.user_nickname);
            user_sex = view.findViewById(R.id.user_sex);
            user_wheat_money = view.findViewById(R.id.user_wheat_money);
            score_rating_bar = view.findViewById(R.id.score_rating_bar);
            tv_user_score = view.findViewById(R.id.tv_user_score);
            tv_user_online_status = view.findViewById(R.id.tv_user_online_status);
            item_container = view.findViewById(R.id.item_container);
            voice_time = view.findViewById(R.id.voice_time);
            no_voice = view.findViewById(R.id.no_voice);
        }
    }
}
