/*
 * Binds a list of AlreadyEnrollEntity records to a RecyclerView, one dianzan_item_layout row each,
 * showing avatar, nickname, a badge and a reformatted creation time. The badge depends on the
 * entry's own sex: an entry with sex "男" shows a VIP badge when isVip() holds, any other entry
 * shows "已认证" when its status is 2 or 3, and otherwise the badge is hidden. Tapping the avatar
 * opens WomenDetailsActivity for the entry's uid only when the entry's sex differs from that of
 * the logged-in user held in UserLoginUtils; a same-sex tap shows a toast instead.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.entity.AlreadyEnrollEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlreadyDianZanAdapter extends RecyclerView.Adapter<AlreadyDianZanAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size, so it must be non-null before
     * the RecyclerView first queries the adapter.
     */
    List<AlreadyEnrollEntity> alreadyEnrollEntities;
    OnItemClick onItemClick;
    private static final int AD = 11;
    /**
     * The only value getItemViewType returns, so every row uses the same layout and holder kind.
     */
    private static final int MEN = 10;
    Context context;

    /**
     * Parses the entry's createtime, which must have a literal 'T' between date and time;
     * dateTimeFormat then writes the same fields with a space in its place.
     */
    SimpleDateFormat formatter;

    SimpleDateFormat dateTimeFormat;

    public AlreadyDianZanAdapter(Context context, List<AlreadyEnrollEntity> alreadyEnrollEntities) {
        this.alreadyEnrollEntities = alreadyEnrollEntities;
        // Both formats are built once and shared by every bind call, not created per row.
        formatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;
    }

    /**
     * Swaps the list reference and redraws every row through notifyDataSetChanged, with no
     * per-item change events.
     */
    public void refreshData(List<AlreadyEnrollEntity> alreadyEnrollEntities) {
        this.alreadyEnrollEntities = alreadyEnrollEntities;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dianzan_item_layout, parent, false);
        // viewType is passed on to the holder, which does not use it.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AlreadyDianZanAdapter.ViewHolder holder, int position) {
        // Binding stops at the first step that throws; views set before it show the new entry,
        // while later ones keep whatever the recycled holder last showed.
        try {
            AlreadyEnrollEntity alreadyEnrollEntity = alreadyEnrollEntities.get(position);
            // A null sex throws here and lands in the outer catch, leaving the whole row unbound.
            if (alreadyEnrollEntity.getSex().equals("男")) {
                if (alreadyEnrollEntity.isVip()) {
                    // Each branch sets visibility explicitly because holders are recycled; a row
                    // that had the badge GONE must be made VISIBLE again.
                    holder.tv_user_vip_status.setVisibility(View.VISIBLE);
                    holder.tv_user_vip_status.setText("VIP");
                    holder.tv_user_vip_status.setTextColor(Color.parseColor("#efd529"));
                    holder.tv_user_vip_status.setBackgroundResource(R.drawable.shape_men_vip_bg);
                } else {
                    holder.tv_user_vip_status.setVisibility(View.GONE);
                }
            } else {
                // Only status 2 or 3 shows the verified badge; any other value hides it.
                if (alreadyEnrollEntity.getStatus() == 2 || alreadyEnrollEntity.getStatus() == 3) {
                    holder.tv_user_vip_status.setVisibility(View.VISIBLE);
                    holder.tv_user_vip_status.setText("已认证");
                    holder.tv_user_vip_status.setTextColor(Color.parseColor("#ffffff"));
                    holder.tv_user_vip_status.setBackgroundResource(R.drawable.shape_text_renzheng);
                } else {
                    holder.tv_user_vip_status.setVisibility(View.GONE);
                }
            }
            ImageLoadUtils.loadNormalPhoto(context,alreadyEnrollEntity.getHeadImg(), holder.iv_user_head);
            holder.tv_user_nick_name.setText(PublicFunction.getEmoji(alreadyEnrollEntity.getNickname()));
            // A createtime that does not match the pattern throws a ParseException, which skips
            // the time text and the click listener below.
            Date date = formatter.parse(alreadyEnrollEntity.getCreatetime());
            String timeText = dateTimeFormat.format(date);
            holder.tv_msg_time.setText(timeText);

            // A new listener is attached on each bind, replacing the one from the holder's
            // previous entry; it captures this position's entity.
            holder.iv_user_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Compares against the logged-in user's sex; if userInfoEntity or a sex is
                        // null, the exception is swallowed and the tap does nothing.
                        if (!alreadyEnrollEntity.getSex().equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {
                            // The uid is concatenated with "" so that it is passed as a String
                            // argument.
                            MyActivityUtils.startActivity(context, WomenDetailsActivity.class,alreadyEnrollEntity.getUid()+"");
                        } else {
                            // Both users share a sex here, so the toast names that sex.
                            if (alreadyEnrollEntity.getSex().equals("男")) {
                                MyToast.showShortMsg("不能查看其他男士资料");
                            } else {
                                MyToast.showShortMsg("不能查看其他女士资料");
                            }
                        }
                    } catch (Exception error) {
                    }
                }
            });
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e(new Object[]{"onBindViewHolder--"+e.toString()});
        }
    }

    @Override
    public int getItemCount() {
        return alreadyEnrollEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        return MEN;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_user_head;
        TextView tv_user_nick_name;
        TextView tv_user_vip_status;
        TextView tv_msg_time;

        public ViewHolder(View view, int viewType) {
            super(view);
            iv_user_head = view.findViewById(R.id.iv_user_head);
            tv_user_nick_name = view.findViewById(R.id.tv_user_nick_name);
            tv_user_vip_status = view.findViewById(R.id.tv_user_vip_status);
            tv_msg_time = view.findViewById(R.id.tv_msg_time);
        }
    }
}
