/*
 * Shows enrollment entries as already_registered_item_layout rows with avatar, preview image,
 * nickname, age, distance, image count, city and career. The badge and the age background are not
 * chosen per entry but from the sex of the shared appointmentPost in RuntimeVariableUtils, so all
 * rows look alike: "女" gives the VIP badge with shape_text_sex_men, and any other value gives
 * "已认证" with shape_text_sex_women. Tapping the preview puts a one-item photo list into
 * RuntimeVariableUtils and opens PhotoCatActivity with the argument "0". Tapping the avatar opens
 * WomenDetailsActivity for the entry's uid.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.PhotoCatActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.entity.AlreadyEnrollEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//已报名数据
public class AlreadyRegisterAdapter extends RecyclerView.Adapter<AlreadyRegisterAdapter.ViewHolder> {

    /**
     * Held by reference; refreshData replaces it, and getItemCount needs it to be non-null.
     */
    List<AlreadyEnrollEntity> alreadyEnrollEntities;
    OnItemClick onItemClick;
    private static final int AD = 11;
    /**
     * Returned for every position by getItemViewType, so there is a single row type.
     */
    private static final int MEN = 10;
    Context context;

    public AlreadyRegisterAdapter(Context context, List<AlreadyEnrollEntity> alreadyEnrollEntities) {
        this.alreadyEnrollEntities = alreadyEnrollEntities;
        this.context = context;
    }

    /**
     * Replaces the list and redraws all rows through notifyDataSetChanged.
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
        View view = LayoutInflater.from(context).inflate(R.layout.already_registered_item_layout, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AlreadyRegisterAdapter.ViewHolder holder, int position) {
        // Any exception ends binding for this row; views not yet set keep the recycled holder's
        // earlier content and listeners.
        try {
            AlreadyEnrollEntity alreadyEnrollEntity = alreadyEnrollEntities.get(position);
            com.blankj.utilcode.util.af.e(new Object[]{"当前数据：" + alreadyEnrollEntity.toString()});
            ImageLoadUtils.loadNormalPhoto(context, alreadyEnrollEntity.getHeadImg(), holder.iv_user_head);
            ImageLoadUtils.loadNormalPhoto(context, alreadyEnrollEntity.getImg(), holder.preview_image);
            holder.tv_user_nick_name.setText(PublicFunction.getEmoji(alreadyEnrollEntity.getNickname()));
            // Appending "" turns the age into a String; if it is an int, setText(int) would
            // instead look it up as a string resource id.
            holder.tv_user_age.setText(alreadyEnrollEntity.getAge() + "");
            // appointmentPost and its sex must be set before binding; if either is null, this
            // throws and skips distance, count, city, career and both listeners.
            if (RuntimeVariableUtils.getInstace().appointmentPost.getSex().equals("女")) {
                holder.tv_user_vip_status.setText("VIP");
                holder.tv_user_vip_status.setTextColor(Color.parseColor("#efd529"));
                holder.tv_user_age.setBackgroundResource(R.drawable.shape_text_sex_men);
                holder.tv_user_vip_status.setBackgroundResource(R.drawable.shape_men_vip_bg);
            } else {
                holder.tv_user_vip_status.setText("已认证");
                holder.tv_user_vip_status.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_user_age.setBackgroundResource(R.drawable.shape_text_sex_women);
                holder.tv_user_vip_status.setBackgroundResource(R.drawable.shape_text_renzheng);
            }
            // The raw juli value is turned into display text by PublicFunction.getDistance.
            holder.tv_user_distance.setText(PublicFunction.getIstance().getDistance(alreadyEnrollEntity.getJuli()));
            holder.tv_user_photo_or_video_count.setText(alreadyEnrollEntity.getImgCount() + "");
            holder.tv_user_city.setText(alreadyEnrollEntity.getCity());
            holder.tv_user_occu.setText(alreadyEnrollEntity.getCareer());
            // The lambda captures this row's entity, so a recycled holder gets a listener for its
            // new entry.
            holder.preview_image.setOnClickListener(view -> {
                List<String> list = new ArrayList<String>();
                list.add(alreadyEnrollEntity.getImg());
               // The list replaces any earlier contents of the shared currentCatPhotoList field
               // before the activity starts.
               RuntimeVariableUtils.getInstace().currentCatPhotoList = list;
                MyActivityUtils.startActivity(this.context, PhotoCatActivity.class, "0");
            });
            holder.iv_user_head.setOnClickListener(view -> {
                try {
                    // Both branches make the same WomenDetailsActivity call with the uid, so the
                    // post's sex does not change the result; any exception is swallowed.
                    if (RuntimeVariableUtils.getInstace().appointmentPost.getSex().equals("男")) {
                        MyActivityUtils.startActivity(context, WomenDetailsActivity.class, alreadyEnrollEntity.getUid() + "");
                    } else {
                        MyActivityUtils.startActivity(context, WomenDetailsActivity.class, alreadyEnrollEntity.getUid() + "");
                    }
                } catch (Exception error) {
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
        TextView tv_user_distance;
        TextView tv_user_photo_or_video_count;
        TextView tv_user_age;
        TextView tv_user_city;
        TextView tv_user_occu;
        TextView tv_user_online_status;
        ImageView preview_image;

        /**
         * Looks up each child view once per inflated row so binding never repeats findViewById;
         * viewType is not used.
         */
        public ViewHolder(View view, int viewType) {
            super(view);
            iv_user_head = view.findViewById(R.id.iv_user_head);
            tv_user_nick_name = view.findViewById(R.id.tv_user_nick_name);
            tv_user_vip_status = view.findViewById(R.id.tv_user_vip_status);
            tv_user_distance = view.findViewById(R.id.tv_user_distance);
            tv_user_photo_or_video_count = view.findViewById(R.id.tv_user_photo_or_video_count);
            tv_user_age = view.findViewById(R.id.tv_user_age);
            tv_user_city = view.findViewById(R.id.tv_user_city);
            tv_user_occu = view.findViewById(R.id.tv_user_occu);
            tv_user_online_status = view.findViewById(R.id.tv_user_online_status);
            preview_image = view.findViewById(R.id.preview_image);
        }
    }
}
