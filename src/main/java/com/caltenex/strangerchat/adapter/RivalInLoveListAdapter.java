/*
 * Backs a ListView of ranked rivals. getView reuses convertView through a ViewHolder kept in its
 * tag, fills the score, nickname and rank from the OthersBean at that position, and loads the head
 * image. Tapping the head opens UserInfoDetailsActivity for that entry's target uid. reflashData
 * swaps in a new list and redraws.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.UserInfoDetailsActivity;
import com.caltenex.strangerchat.entity.BeckoningRankingEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 情敌列表适配器
 */
public class RivalInLoveListAdapter extends BaseAdapter {
    private List<BeckoningRankingEntity.OthersBean> othersBeans;
    private Context mContext;
    OnItemClick onItemClick;

    public RivalInLoveListAdapter(Context context, List<BeckoningRankingEntity.OthersBean> othersBeans){
        this.othersBeans = othersBeans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return othersBeans.size();
    }

    public  void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public void reflashData(List<BeckoningRankingEntity.OthersBean> othersBeans){
        this.othersBeans = othersBeans;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return othersBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder viewHolder;
         if(convertView==null){
             // The row is inflated without a parent, and its ViewHolder is stored in the tag so
             // that recycled rows skip the findViewById lookups.
             convertView =  LayoutInflater.from(mContext).inflate(R.layout.rival_in_love_list_item_layout,null,false);
             viewHolder =  new ViewHolder();
             viewHolder.user_head = convertView.findViewById(R.id.user_head);
             viewHolder.position = convertView.findViewById(R.id.position);
             viewHolder.user_name = convertView.findViewById(R.id.user_name);
             viewHolder.heart_value = convertView.findViewById(R.id.heart_value);
             convertView.setTag(viewHolder);
         }else {
             viewHolder = (ViewHolder) convertView.getTag();
         }
      af.e("当前情敌列表："+othersBeans.get(position).getManNickname());
         // Concatenating with an empty string makes the value passed to setText a String, whatever
         // type the score has.
         viewHolder.heart_value.setText(""+othersBeans.get(position).getScore());
         viewHolder.user_name.setText(othersBeans.get(position).getManNickname());
         // The rank is one-based: position 0 shows "1" and position 4 shows "5".
         viewHolder.position.setText(""+(position+1));
         // The listener is replaced on every bind, so a recycled row opens the user at its current
         // position, whose target uid is passed as a string.
         viewHolder.user_head.setOnClickListener((v)->{//前往用户详情界面
             MyActivityUtils.startActivity(mContext, UserInfoDetailsActivity.class,""+othersBeans.get(position).getTargetuid());
         });
         ImageLoadUtils.loadNormalPhoto(mContext,othersBeans.get(position).getManHeadImg(),viewHolder.user_head);
         return convertView;
    }

    class  ViewHolder{
         CircleImageView  user_head;
         TextView position,heart_value,user_name;
    }
}
