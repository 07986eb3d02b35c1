/*
 * Lists the comments of an AppointmentEntity post in a RecyclerView. Each comment_item_layout row
 * shows a head image, an emoji-converted nickname and content, a status badge, and the creation
 * time reformatted. The badge depends on the commenter's sex. For the literal "男" it shows "VIP"
 * only when isVip is true. For any other non-null sex it shows "已认证" only when status is 2 or 3.
 * With a null sex it is hidden. Tapping the head opens WomenDetailsActivity with the commenter's
 * uid only when the commenter's sex differs from the logged-in user's; otherwise a toast is shown.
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
import com.caltenex.strangerchat.entity.AppointmentEntity;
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

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    List<AppointmentEntity.AppointmentPost.BroadcastCommentListBean> appointmentEntityList;
    Context context;
    OnItemClick onItemClick;
    /**
     * formatter parses createtime, which must have a literal T between date and time.
     * dateTimeFormat writes the same fields back with a space instead of the T. Both use the
     * default locale and time zone.
     */
    SimpleDateFormat formatter;
    SimpleDateFormat dateTimeFormat;
    //自定义ViewHolder类
    public class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView iv_user_head;
        TextView tv_user_nick_name,tv_user_vip_status,tv_msg_time,tv_comment_content;

        public ViewHolder(View view,int viewType){
            super(view);

                iv_user_head = view.findViewById(R.id.iv_user_head);
                tv_user_nick_name = view.findViewById(R.id.tv_user_nick_name);
                tv_user_vip_status = view.findViewById(R.id.tv_user_vip_status);
                tv_msg_time = view.findViewById(R.id.tv_msg_time);
                tv_comment_content = view.findViewById(R.id.tv_comment_content);

        }
    }

    public void refreshData(List<AppointmentEntity.AppointmentPost.BroadcastCommentListBean> appointmentEntityList){
        this.appointmentEntityList = appointmentEntityList;
        this.notifyDataSetChanged();
    }

    public CommentAdapter(Context context, List<AppointmentEntity.AppointmentPost.BroadcastCommentListBean> appointmentEntityList){
        this.appointmentEntityList = appointmentEntityList;
        // Both formats are built once here and reused for every bind, instead of creating two per
        // row.
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate( R.layout.comment_item_layout,parent,false);
            ViewHolder viewHolder = new ViewHolder(view,viewType);
            return  viewHolder;

    }

    //数据绑定到ViewHolder上
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final AppointmentEntity.AppointmentPost.BroadcastCommentListBean broadcastCommentListBean = appointmentEntityList.get(position);
            ImageLoadUtils.loadNormalPhoto(context, broadcastCommentListBean.getHeadImg(), holder.iv_user_head);
            holder.tv_user_nick_name.setText(PublicFunction.getEmoji(broadcastCommentListBean.getNickname()));
            if(broadcastCommentListBean.getSex() != null){
                // Every branch below sets the visibility explicitly because holders are recycled.
                // A badge left visible by an earlier row would otherwise stay on a row that should
                // hide it.
                holder.tv_user_vip_status.setVisibility(View.VISIBLE);
                if(broadcastCommentListBean.getSex().equals("男")){
                    if(broadcastCommentListBean.isVip()){
                        holder.tv_user_vip_status.setVisibility(View.VISIBLE);
                        holder.tv_user_vip_status.setText("VIP");
                        holder.tv_user_vip_status.setTextColor(Color.parseColor("#efd529"));
                        holder.tv_user_vip_status.setBackgroundResource(R.drawable.shape_men_vip_bg);
                    }else{
                        holder.tv_user_vip_status.setVisibility(View.GONE);
                    }
                }else{
                    // Status 2 and status 3 both count as verified here; any other value hides the
                    // badge.
                    if(broadcastCommentListBean.getStatus() == 2 || broadcastCommentListBean.getStatus() == 3){
                        holder.tv_user_vip_status.setVisibility(View.VISIBLE);
                        holder.tv_user_vip_status.setText("已认证");
                        holder.tv_user_vip_status.setTextColor(Color.parseColor("#ffffff"));
                        holder.tv_user_vip_status.setBackgroundResource(R.drawable.shape_text_renzheng);
                    }else{
                        holder.tv_user_vip_status.setVisibility(View.GONE);
                    }
                }
            }else{
                holder.tv_user_vip_status.setVisibility(View.GONE);
            }


            // parse throws ParseException if createtime doesn't match the pattern, for example
            // when the T is missing. The outer catch then ends binding, so this row's time,
            // content and head listener are not set.
            Date date = formatter.parse(broadcastCommentListBean.getCreatetime());
            String time = dateTimeFormat.format(date);
            holder.tv_msg_time.setText(time);
            holder.tv_comment_content.setText(PublicFunction.getEmoji(broadcastCommentListBean.getContent()));

            holder.iv_user_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only the two sexes are compared: the uid is opened just when they
                        // differ. A null commenter sex makes equals throw, and the empty catch
                        // then swallows it, so the tap does nothing.
                        if(!broadcastCommentListBean.getSex().equals(UserLoginUtils.getInstance().userInfoEntity.getSex())){
                            MyActivityUtils.startActivity(context, WomenDetailsActivity.class, broadcastCommentListBean.getUid() + "");
                        }else{
                            // The toast text is chosen by the commenter's own sex, which here
                            // equals the logged-in user's.
                            if(broadcastCommentListBean.getSex().equals("男")){
                                MyToast.showShortMsg("不能查看其他男士资料");
                            }else{
                                MyToast.showShortMsg("不能查看其他女士资料");
                            }

                        }
                    }catch (Exception e){

                    }

                }
            });

        }catch (Exception e){
            com.blankj.utilcode.util.af.e("onBindViewHolder--"+e.toString());
        }

    }


    @Override
    public int getItemCount() {
        // Requires a non-null list, since size() is called on it directly.
        return appointmentEntityList.size();
    }
}
