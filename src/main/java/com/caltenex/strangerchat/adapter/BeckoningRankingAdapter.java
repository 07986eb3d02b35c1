/*
 * Lists ranking entries, each pairing a girl and a man with their avatars, nicknames and a shared
 * score, in beckoning_ranking_item_layout rows. Tapping either avatar calls
 * PublicFunction.noPermissionCatUserInfo with that person's uid. Rank labels are offset so that
 * the first row of this list is numbered four.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.BeckoningRankingEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.ToChineseNumUtill;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BeckoningRankingAdapter extends RecyclerView.Adapter<BeckoningRankingAdapter.ViewHolder> {

    /**
     * Held by reference; refreshData replaces it, and getItemCount requires it to be non-null.
     */
    List<BeckoningRankingEntity> beckoningRankingEntityList;
    OnItemClick onItemClick;
    Context context;

    public BeckoningRankingAdapter(Context context, List<BeckoningRankingEntity> beckoningRankingEntityList) {
        this.beckoningRankingEntityList = beckoningRankingEntityList;
        this.context = context;
    }

    /**
     * Swaps the list and redraws every row with notifyDataSetChanged.
     */
    public void refreshData(List<BeckoningRankingEntity> beckoningRankingEntityList) {
        this.beckoningRankingEntityList = beckoningRankingEntityList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.beckoning_ranking_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BeckoningRankingAdapter.ViewHolder holder, int position) {
        // An exception from any step is caught below, so later views in the row keep the recycled
        // holder's earlier values.
        try {
            BeckoningRankingEntity beckoningRankingEntity = beckoningRankingEntityList.get(position);
            ImageLoadUtils.loadNormalPhoto(context,beckoningRankingEntity.getGirlHeadImg(), holder.women_head);
            ImageLoadUtils.loadNormalPhoto(context,beckoningRankingEntity.getManHeadImg(), holder.man_head);
            // The score is concatenated with "" so that setText receives text rather than a
            // number.
            holder.beckoning_value_one.setText(beckoningRankingEntity.getScore() + "");
            holder.first_username_man.setText(PublicFunction.getEmoji(beckoningRankingEntity.getManNickname()));
            holder.first_username_women.setText(PublicFunction.getEmoji(beckoningRankingEntity.getGirlNickname()));
            // The girl's and man's avatar listeners each capture this row's entity, so recycled
            // holders point at the new entry's uids.
            holder.women_head.setOnClickListener(view -> PublicFunction.getIstance().noPermissionCatUserInfo(context,beckoningRankingEntity.getGirlUid()));
            holder.man_head.setOnClickListener(view -> PublicFunction.getIstance().noPermissionCatUserInfo(this.context,beckoningRankingEntity.getManUid()));
            // The label adds 4 to the position: position 0 gives "第" + numberToChinese(4) + "名",
            // and position 6 gives numberToChinese(10).
            holder.tv_num.setText("第" + ToChineseNumUtill.numberToChinese(position + 4) + "名");
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e(new Object[]{"onBindViewHolder--"+e.toString()});
        }
    }

    @Override
    public int getItemCount() {
        // Counts entries in the current list; a null list would throw here.
        return beckoningRankingEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView women_head, man_head;
        TextView tv_num, first_username_man, first_username_women, beckoning_value_one;

        public ViewHolder(View view) {
            super(view);
            women_head = view.findViewById(R.id.women_head);
            man_head = view.findViewById(R.id.man_head);
            tv_num = view.findViewById(R.id.tv_num);
            first_username_man = view.findViewById(R.id.first_username_man);
            first_username_women = view.findViewById(R.id.first_username_women);
            beckoning_value_one = view.findViewById(R.id.beckoning_value_one);

        }
    }
}
