/*
 * Shows a row of avatars from a list of image URLs, with an optional header view placed before
 * them. setHeaderView stores the header and reports an insert at position 0. From then on
 * getItemViewType, onCreateViewHolder, onBindViewHolder and getItemCount all account for the
 * header at position 0. Avatars are loaded on bind, and their images are cleared when a holder is
 * recycled.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomePageHeadCardAdapter extends RecyclerView.Adapter<HomePageHeadCardAdapter.ViewHolder> {

    List<String> stringList;
    Context context;
    /**
     * One header view instance, supplied by the caller; while non-null it occupies position 0.
     */
    private View mHeaderView;

    /**
     * View-type codes: HEAD_VIEW is returned only for position 0 while a header is set.
     */
    private static final int NORMAL_VIEW = 11;
    private static final int HEAD_VIEW = 12;

    public HomePageHeadCardAdapter(Context context, List<String> stringList) {
        this.stringList = stringList;
        this.context = context;
    }

    /**
     * notifyItemInserted(0) lets the list shift existing avatar rows down by one instead of
     * rebinding everything.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void refreshData(List<String> stringList) {
        this.stringList = stringList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is an avatar row.
        if (mHeaderView == null) {
            return NORMAL_VIEW;
        }
        if (position == 0) {
            return HEAD_VIEW;
        }
        return NORMAL_VIEW;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the caller's view itself rather than inflating one, so its
        // user_head is whatever that view holds under R.id.user_head, possibly null.
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            return new ViewHolder(mHeaderView, viewType);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.home_page_user_head_layout, parent, false);
            return new ViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // When a header is present it takes position 0, so the avatar rows index the list from
        // position - 1.
        if (mHeaderView != null && position == 0) {
            return;
        }
        final int index = mHeaderView != null ? position - 1 : position;
        try {
            ImageLoadUtils.loadHomeHeadNormalPhoto(context, stringList.get(index), holder.user_head);
            com.blankj.utilcode.util.af.e("加载头像----" + stringList.get(index));

            // The first avatar row has its avatar margins removed so it sits flush with the start.
            if (index == 0){
                setMargins(holder.user_head,0,0,0,0);
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        // One extra item for the header: three URLs plus a header give a count of 4.
        return mHeaderView != null?stringList.size() + 1:stringList.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Header holders may have no user_head, hence the null check before clearing the reused
        // avatar's image.
        if (null != holder && null != holder.user_head) {
            ImageLoadUtils.clearImageViewCache(context, holder.user_head);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_head;
        public ViewHolder(View itemView, int type) {
            super(itemView);
            user_head = itemView.findViewById(R.id.user_head);
        }

    }

    /**
     * Only views whose layout params support margins are changed; requestLayout makes the new
     * margins take effect.
     */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
