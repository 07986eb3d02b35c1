/*
 * Shows friend applications in a RecyclerView, with an optional header row at position 0 followed
 * by one row per FriendEntity. Each data row shows the applicant's avatar and nickname, then
 * either agree and refuse buttons or a processed label, depending on the entity's operate status.
 * Taps on the buttons go to callbacks the caller sets, and these must be set before any button is
 * tapped. getItemCount, getItemViewType and onBindViewHolder all account for the one-row shift
 * that a header adds.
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

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.entity.FriendEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import java.util.List;

public class FriendApplyListAdapter extends RecyclerView.Adapter<FriendApplyListAdapter.ViewHolder> {
    /**
     * The two view type values only need to differ from each other; HEAD_VIEW marks row 0 and is
     * used only while a header is set.
     */
    private static final int HEAD_VIEW = 12;
    private static final int NORMAL_VIEW = 11;
    List<FriendEntity> friendEntities;
    OnItemClick onItemClick;
    OnItemClick agreeOnItemClick;
    OnItemClick refuseOnItemClick;
    /**
     * A single header instance, reused as the holder view for row 0 whenever that row is created.
     */
    private View mHeaderView;
    Context context;

    public FriendApplyListAdapter(Context context, List<FriendEntity> friendEntities) {
        this.friendEntities = friendEntities;
        this.context = context;
    }

    /**
     * Reports an insertion at 0 so the RecyclerView moves the existing rows down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Keeps the given list reference rather than a copy and redraws every row.
     */
    public void refreshData(List<FriendEntity> friendEntities) {
        this.friendEntities = friendEntities;
        notifyDataSetChanged();
    }

    /**
     * Without a header every row is a data row; with one, only position 0 is the header.
     */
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

    public void setAgreeOnItemClick(OnItemClick agreeOnItemClick) {
        this.agreeOnItemClick = agreeOnItemClick;
    }

    public void setRefuseOnItemClick(OnItemClick refuseOnItemClick) {
        this.refuseOnItemClick = refuseOnItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the same view object each time and tags it "header"; all other
        // rows inflate a fresh item layout.
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            return new ViewHolder(mHeaderView, viewType);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.friend_apply_item_layout, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // the header view shifts the data positions by one
            int pos = mHeaderView == null ? position : position - 1;
            // Header rows are skipped entirely. For example, with a header, position 3 binds
            // friendEntities.get(2); without one it binds get(3).
            if (getItemViewType(position) != HEAD_VIEW) {
                FriendEntity gongGaoEntity = friendEntities.get(pos);
                // Tapping the avatar passes the applicant's uid to
                // PublicFunction.checkIsCanCatUserInfo.
                holder.user_head.setOnClickListener(v -> PublicFunction.getIstance().checkIsCanCatUserInfo(context, gongGaoEntity.getUid()));
                ImageLoadUtils.loadNormalPhoto(context, gongGaoEntity.getHeadImg(), holder.user_head);
                holder.user_name.setEmojiText(gongGaoEntity.getNickname());
                // Status 0 shows both buttons; 1 and 2 hide them and show the label with different
                // text. Any other value leaves visibility as the previous row bound to this
                // recycled holder left it.
                if (gongGaoEntity.getOperateStatus() == 0) {
                    holder.refuse_apply.setVisibility(View.VISIBLE);
                    holder.agree_apply.setVisibility(View.VISIBLE);
                    holder.processed_status.setVisibility(View.GONE);
                } else if (gongGaoEntity.getOperateStatus() == 1) {
                    holder.refuse_apply.setVisibility(View.GONE);
                    holder.agree_apply.setVisibility(View.GONE);
                    holder.processed_status.setVisibility(View.VISIBLE);
                    holder.processed_status.setText("已完成");
                } else if (gongGaoEntity.getOperateStatus() == 2) {
                    holder.refuse_apply.setVisibility(View.GONE);
                    holder.agree_apply.setVisibility(View.GONE);
                    holder.processed_status.setVisibility(View.VISIBLE);
                    holder.processed_status.setText("已拒绝");
                }

                // Both button callbacks receive the adapter position, which still includes the
                // header offset, not the shifted list index pos.
                holder.refuse_apply.setOnClickListener(view -> {
                    refuseOnItemClick.onItemClick(position);
                });

                holder.agree_apply.setOnClickListener(view -> {
                    agreeOnItemClick.onItemClick(position);
                });
            }
        } catch (Exception e) {
            // Any exception while binding, such as an index out of range, is caught so one row
            // cannot stop the layout pass; the holder then keeps what it showed before.
            com.blankj.utilcode.util.af.e(new Object[]{"onBindViewHolder--" + e.toString()});
        }
    }

    @Override
    public int getItemCount() {
        // A header adds one row: 5 entries with a header give 6.
        return mHeaderView != null ? friendEntities.size() + 1 : friendEntities.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Hands the avatar view to ImageLoadUtils when its holder leaves the screen, before the
        // holder is reused for another applicant.
        if (holder != null && holder.user_head != null) {
            ImageLoadUtils.clearImageViewCache(context, holder.user_head);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView user_head;
        EmojiTextView user_name;
        TextView processed_status; //处理状态
        TextView refuse_apply; //拒绝申请
        TextView agree_apply; //同意申请
        RelativeLayout item_container;

        /**
         * The same constructor serves the header view; its fields are never read, because header
         * rows are not bound.
         */
        public ViewHolder(View view, int viewType) {
            super(view);
            user_head = view.findViewById(R.id.user_head);
            user_name = view.findViewById(R.id.user_name);
            processed_status = view.findViewById(R.id.processed_status);
            refuse_apply = view.findViewById(R.id.refuse_apply);
            agree_apply = view.findViewById(R.id.agree_apply);
            item_container = view.findViewById(R.id.item_container);
        }
    }
}
