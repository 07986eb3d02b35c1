/*
 * Renders VIP purchase plans in a RecyclerView, one row per VipPriceEntity. Each row shows the
 * price, the title, a struck-through monthly price, an optional discount tag and a bonus coin
 * line. onCreateViewHolder inflates a row and the ViewHolder looks up its views once.
 * onBindViewHolder fills those views for a position and colours the row by getChoice().
 * refreshData swaps the list reference and redraws, and taps on the price container go to the
 * OnItemClick set through setOnItemClick, with the row's position.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;

import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.ViewHolder> {

    List<VipPriceEntity> vipPriceEntities;

    Context context;
    OnItemClick onItemClick;
    /**
     * Created once in the constructor and attached to each row's monthly price string, instead of
     * being allocated on every bind.
     */
    StrikethroughSpan strikethroughSpan;//设置中横线

    public VipPriceAdapter(Context context, List<VipPriceEntity> vipPriceEntities){
        this.vipPriceEntities=vipPriceEntities;
        this.context=context;
        strikethroughSpan=new StrikethroughSpan();
    }

    public void refreshData(List<VipPriceEntity> vipPriceEntityList) {
        this.vipPriceEntities=vipPriceEntityList;
        this.notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick){this.onItemClick=onItemClick;}

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup arg0, int arg1) {

        // Inflating against the parent with attach set to false lets the row take layout params
        // from the RecyclerView while leaving the adding of the row to the RecyclerView itself.
        View v= LayoutInflater.from(context).inflate(R.layout.vip_price_item_layout,arg0,false);
        ViewHolder holder = new ViewHolder(v,arg1);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is caught and handed with a prefix to af.e. The list keeps
        // going, and this row keeps whatever values its holder had before the failure.
        try {
            VipPriceEntity vipPriceEntity=vipPriceEntities.get(position);
            // Set on every bind, so the position captured here is the one this holder currently
            // shows.
            holder.price_container.setOnClickListener((view)->{
                if(onItemClick!=null)onItemClick.onItemClick(position);
            });

            // The discount tag appears only for a non-null, non-empty string. Otherwise it is
            // hidden and cleared, so a reused row does not keep an earlier plan's discount.
            if (vipPriceEntity.getDiscount()!=null&&!vipPriceEntity.getDiscount().equals("")){
                holder.tv_youhuizhekou.setVisibility(View.VISIBLE);
                holder.tv_youhuizhekou.setText(vipPriceEntity.getDiscount());
            }else{
                holder.tv_youhuizhekou.setVisibility(View.GONE);
                holder.tv_youhuizhekou.setText("");
            }

            holder.tv_vip_price.setText(vipPriceEntity.getPrice()+"元");
            holder.vip_time_tips.setText(vipPriceEntity.getTitile());

            // For example, getMonthPrice() of 30 yields "30元/月", which is five characters. The
            // span covers 0 to 5, striking through the number and the unit together.
            SpannableString spanString = new SpannableString(vipPriceEntity.getMonthPrice()+"元/月");
            spanString.setSpan(strikethroughSpan, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            holder.tv_vip_origin_price.setText(spanString);

            // Selected rows use dark grey text and the sel2 background, and unselected rows use
            // orange tones. The leading alpha byte on the monthly-price colours (44 and 36) makes
            // only that struck-through text translucent.
            if(vipPriceEntity.getChoice()){
                holder.vip_time_tips.setTextColor(Color.parseColor("#242424"));
                holder.tv_vip_price.setTextColor(Color.parseColor("#242424"));
                holder.tv_vip_origin_price.setTextColor(Color.parseColor("#44242424"));
                holder.price_container.setBackgroundResource(R.mipmap.vip_choose_price_sel2);
            }else{
                holder.tv_vip_price.setTextColor(Color.parseColor("#EF8E4A"));
                holder.vip_time_tips.setTextColor(Color.parseColor("#E3761B"));
                holder.tv_vip_origin_price.setTextColor(Color.parseColor("#36E3761B"));
                holder.price_container.setBackgroundResource(R.mipmap.vip_choose_price_nor);
            }

            // Wraps getFreeicon() in fixed text, e.g. 100 gives "共赠100金币".
            holder.free_icons.setText("共赠"+vipPriceEntity.getFreeicon()+"金币");

        }catch (Exception e){
            com.blankj.utilcode.util.af.e("onBindViewHolder--"+e.toString());
        }


    }

    @Override
    public int getItemCount() {
        return vipPriceEntities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView vip_time_tips;//购买的时间tips
        TextView tv_vip_price;//价格
        TextView tv_vip_origin_price;//原价
        TextView tv_youhuizhekou;//优惠折扣
        TextView tv_vip_danwei;//vip时间单位，天、月、季、年
        LinearLayout price_container;
        TextView free_icons;

        public ViewHolder(View view, int viewtype) {
            super(view);
            vip_time_tips=view.findViewById(R.id.vip_time_tips);
            tv_vip_price=view.findViewById(R.id.tv_vip_price);
            tv_vip_origin_price=view.findViewById(R.id.tv_vip_origin_price);
            tv_youhuizhekou=view.findViewById(R.id.tv_youhuizhekou);
            tv_vip_danwei=view.findViewById(R.id.tv_vip_danwei);
            price_container=view.findViewById(R.id.price_container);
            free_icons=view.findViewById(R.id.free_icons);
        }
    }


}
