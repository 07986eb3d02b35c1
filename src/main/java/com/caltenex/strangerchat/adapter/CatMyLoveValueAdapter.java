/*
 * Shows a list of MyLoveValueEntity pairs in a RecyclerView, one cat_my_value_item_layout row
 * each, with both head images, one nickname and the score. Which nickname appears depends on the
 * logged-in user's sex from UserLoginUtils: a user whose sex equals the literal "男" sees the
 * girl's nickname, and any other user sees the man's. Tapping either head passes that side's uid
 * to PublicFunction.checkIsCanCatUserInfo. refreshData swaps the whole list and redraws every row.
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
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.entity.MyLoveValueEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CatMyLoveValueAdapter extends RecyclerView.Adapter<CatMyLoveValueAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount calls size() on it, so it must be non-null from
     * construction on.
     */
    List<MyLoveValueEntity> myLoveValueEntities;
    Context context;
    OnItemClick onItemClick;

    //自定义ViewHolder类
    public class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView iv_man_head,iv_girl_head;
        EmojiTextView tv_user_name;
        TextView tv_value;
        /**
         * Every row inflates the same layout, so the four views are looked up the same way
         * whatever viewType is passed.
         */
        public ViewHolder(View view,int viewType){
            super(view);

                iv_man_head = view.findViewById(R.id.iv_man_head);
                iv_girl_head = view.findViewById(R.id.iv_girl_head);
                tv_user_name = view.findViewById(R.id.tv_user_name);
                tv_value = view.findViewById(R.id.tv_value);

        }
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new list.
     */
    public void refreshData(List<MyLoveValueEntity> myLoveValueEntities){
        this.myLoveValueEntities = myLoveValueEntities;
        notifyDataSetChanged();
    }

    public CatMyLoveValueAdapter(Context context, List<MyLoveValueEntity> myLoveValueEntities){
        this.myLoveValueEntities = myLoveValueEntities;
        this.context = context;
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate( R.layout.cat_my_value_item_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view,viewType);
        return  viewHolder;
    }

    @Override
    public int getItemCount() {
        return myLoveValueEntities.size();
    }

    //数据绑定到ViewHolder上
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception while binding, such as a null userInfoEntity or sex in the comparison
        // below, is caught and its text handed to af.e, leaving the row partly bound instead of
        // ending the app.
        try {
            final MyLoveValueEntity myLoveValueEntity = myLoveValueEntities.get(position);

            ImageLoadUtils.loadNormalPhoto(context, myLoveValueEntity.getManHeadImg(), holder.iv_man_head);
            ImageLoadUtils.loadNormalPhoto(context, myLoveValueEntity.getGirlHeadImg(), holder.iv_girl_head);
            if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                holder.tv_user_name.setEmojiText(myLoveValueEntity.getGirlNickname());
            }else{
                holder.tv_user_name.setEmojiText(myLoveValueEntity.getManNickname());
            }

            // Appending "" turns the score into a String, so the CharSequence overload of setText
            // is used rather than any resource-id overload.
            holder.tv_value.setText(myLoveValueEntity.getScore()+"");

            // Both listeners are set again on every bind, so a recycled holder always opens the
            // uids of the entity it now shows, never those of an earlier row.
            holder.iv_girl_head.setOnClickListener(view -> {
                PublicFunction.getIstance().checkIsCanCatUserInfo(context,myLoveValueEntity.getGirlUid());
            });
            holder.iv_man_head.setOnClickListener(view -> {
                PublicFunction.getIstance().checkIsCanCatUserInfo(context,myLoveValueEntity.getManUid());
            });


        }catch (Exception e){
            com.blankj.utilcode.util.af.e("onBindViewHolder--"+e.toString());
        }

    }




}
