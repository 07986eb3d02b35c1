/*
 * Feeds a RecyclerView with user rows from a list of QiangLiaoEntity and can put one
 * caller-supplied header view in front of them. When a header is set, position 0 gets the header
 * type and every later position is shifted down by one to find its entity. Binding fills avatar,
 * nickname, star rating, score text and VIP badges, and attaches a click handler. That handler
 * limits row clicks through one timestamp shared by all rows. Recycled rows have their avatar
 * cleared through ImageLoadUtils.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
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
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class QiangLiaoAdapter extends RecyclerView.Adapter<QiangLiaoAdapter.ViewHolder> {
    private static final int NORMAL_VIEW = 11;
    private static final int HEAD_VIEW = 12;
    List<QiangLiaoEntity> qiangLiaoEntityList;
    Context context;
    OnItemClick onItemClick;
    /**
     * Shared by every row. It starts at -1, so the first click on any row always goes through.
     */
    Long lastClickTime=-1L;
    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes adapter position 0, so it is announced as an insert there, and every
        // entity row moves down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    public QiangLiaoAdapter(Context context, List<QiangLiaoEntity> qiangLiaoEntityList) {
        this.qiangLiaoEntityList = qiangLiaoEntityList;
        this.context = context;
    }

    /**
     * Swaps the list reference and redraws everything. A null list is tolerated by getItemCount,
     * which then counts 0 rows, or 1 with a header.
     */
    public void refreshData(List<QiangLiaoEntity> qiangLiaoEntityList) {
        this.qiangLiaoEntityList = qiangLiaoEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null)
            return NORMAL_VIEW;

        if (position == 0)
            return HEAD_VIEW;
        return NORMAL_VIEW;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the caller's own view instead of an inflated row. The view is
        // tagged "header" before being handed to the list.
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            return new ViewHolder(mHeaderView, viewType);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.qiangliao_item_layout, parent, false);
        return new ViewHolder(layout, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        try {
            int pos;
            if (mHeaderView == null) {
                pos = position;
            } else {
                // With a header, adapter position 1 maps to entity 0. For example, 3 entities and
                // a header give positions 0 to 3, and position 3 binds entity 2.
                pos = position - 1;
            }
            // The header is not bound here; its content is owned by whoever supplied the view.
            if (getItemViewType(position) != HEAD_VIEW) {

                QiangLiaoEntity qiangLiaoEntity = qiangLiaoEntityList.get(pos);

                ImageLoadUtils.loadNormalPhoto(context,qiangLiaoEntity.getHeadImg(),holder.user_head);
                holder.user_name.setEmojiText(qiangLiaoEntity.getNickname());
                holder.item_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click is forwarded only when PublicFunction's checkTimeSeconds on the
                        // last stored click returns 1 or more. It then stores the current time
                        // again, so rapid taps across any rows are dropped.
                        if(lastClickTime>0){
                            if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >=1) {
                                LogUtils.e("当前点击时间超过一秒了");
                                lastClickTime=System.currentTimeMillis();
                                onItemClick.onItemClick(pos);
                            }else{
                                LogUtils.e("当前点击时间没超过一秒");
                            }
                        }else {
                            lastClickTime=System.currentTimeMillis();
                            LogUtils.e("当前点击时间没有初始化");
                            onItemClick.onItemClick(pos);
                        }
                    }
                });
                // 设置用户评分
                holder.score_rating_bar.setRating(Float.parseFloat(qiangLiaoEntity.getScore()));
                holder.user_score.setText("评分："+qiangLiaoEntity.getScore());
                // VIP 1 shows exactly one badge, black when the type equals "blackGlod" and the
                // normal one for any other type. Any other VIP value hides both badges.
                if (qiangLiaoEntity.getVip()==1){
                    if ("blackGlod".equals(qiangLiaoEntity.getVipType())){
                        holder.user_is_black_vip.setVisibility(View.VISIBLE);
                        holder.user_is_vip.setVisibility(View.GONE);
                    }else{
                        holder.user_is_vip.setVisibility(View.VISIBLE);
                        holder.user_is_black_vip.setVisibility(View.GONE);
                    }
                }else{
                    holder.user_is_vip.setVisibility(View.GONE);
                    holder.user_is_black_vip.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while binding is only logged, so that row is left partly bound
            // and the list keeps scrolling.
            LogUtils.e("onBindViewHolder--" + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        if (mHeaderView != null) {
            // The header adds one row on top of the entities.
            return qiangLiaoEntityList == null ? 1 : (qiangLiaoEntityList.size() + 1);
        }
        return qiangLiaoEntityList == null ? 0 : qiangLiaoEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView user_head;
        EmojiTextView user_name;
        TextView user_is_vip;
        RelativeLayout item_container;
        ScaleRatingBar score_rating_bar;
        TextView user_score;
        TextView user_is_black_vip;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            user_head = itemView.findViewById(R.id.user_head);
            user_name = itemView.findViewById(R.id.user_name);
            user_is_vip = itemView.findViewById(R.id.user_is_vip);
            item_container = itemView.findViewById(R.id.item_container);
            score_rating_bar = itemView.findViewById(R.id.score_rating_bar);
            user_score = itemView.findViewById(R.id.user_score);
            user_is_black_vip = itemView.findViewById(R.id.user_is_black_vip);
        }
    }


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the avatar when a row leaves the screen, so a reused row does not show the
        // previous user's head image while the new one loads.
        if (holder != null && holder.user_head != null) {
            ImageLoadUtils.clearImageViewCache(context,holder.user_head);
        }
    }
}
