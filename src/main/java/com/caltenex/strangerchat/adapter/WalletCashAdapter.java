/*
 * Binds a list of wallet transaction records to list rows, one record per row, through the
 * standard BaseAdapter contract. getView inflates a row or reuses a recycled one, caches its four
 * text views in a ViewHolder, and fills them with the record's time, content, price and state.
 * setType is a separate path: it picks a label with colored spans and sets the shared unit and
 * symbol fields from the record's type string, and for withdrawals it also sets the status text
 * through setStatus. resetAdapter swaps the whole backing list and asks the attached list view to
 * rebind.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.WalletCashEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class WalletCashAdapter extends BaseAdapter{
    /**
     * One formatter instance serves every row; the pattern keeps four literal spaces between the
     * date part and the HH:mm time part, so output looks like yyyy-MM-dd, four spaces, then hours
     * and minutes in 24-hour form.
     */
    private SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd    HH:mm");
    private List<WalletCashEntity> walletCashEntities;
    private Context mContext;
    /**
     * Opaque accent color (alpha ff) used by setBuilderSpan for the highlighted part of a type
     * label.
     */
    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffA88463"));
    /**
     * Opaque black used by setBuilderBlanckSpan for the plain part of a type label.
     */
    ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ff000000"));
    /**
     * Defaults only; each matched case in setType overwrites both fields, so after several calls
     * they hold whatever the most recent matched record set.
     */
    String  unit="元";
    String symbol="+";
    /**
     * The list is kept by reference, not copied, so it must be non-null before the adapter is
     * attached, because getCount calls size on it.
     */
    public WalletCashAdapter(List<WalletCashEntity> walletCashEntities, Context mContext) {
        this.walletCashEntities = walletCashEntities;
        this.mContext = mContext;
    }
    /**
     * Replacing the reference alone would not refresh the screen; notifyDataSetChanged makes the
     * list view query getCount and getView again.
     */
    public void resetAdapter(List<WalletCashEntity> walletCashEntities){
        this.walletCashEntities = walletCashEntities;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return walletCashEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return walletCashEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so ids are not stable across resetAdapter or any
        // reordering of the list.
        return i;
    }
    public View getView(int postion, View view, ViewGroup viewGroup) {
        WalletCashAdapter.ViewHolder holder=null;
        // A null view means no recycled row is available, so a new one is inflated and its views
        // looked up once; otherwise the cached holder is reused.
        if (view==null){
            holder=new WalletCashAdapter.ViewHolder();
            // No parent is passed, so the row is inflated without the parent's layout parameters
            // and is not attached here; the list view attaches the returned view.
            view=LayoutInflater.from(mContext).inflate(R.layout.wallet_cash_item,null,false);
            holder.cashDate= view.findViewById(R.id.wallet_cash_date);
            holder.cashNum= view.findViewById(R.id.wallet_cash_num);
            holder.cashStatus= view.findViewById(R.id.wallet_cash_status);
            holder.cashType= view.findViewById(R.id.wallet_cash_type);
            // Storing the holder as the tag lets later reuse of this row skip the findViewById
            // lookups.
            view.setTag(holder);
        }else{
            holder=(WalletCashAdapter.ViewHolder) view.getTag();
        }
        WalletCashEntity entity= walletCashEntities.get(postion);
        // SimpleDateFormat.format accepts a Date or a Number taken as epoch milliseconds, and
        // throws IllegalArgumentException for any other type.
        String date=simpleDateFormat.format(entity.getCreatetime());
        holder.cashDate.setText(date);
        holder.cashType.setText(entity.getContent());
        // The price is shown as returned, with neither the unit nor the symbol field added.
        holder.cashNum.setText(entity.getPrice());
        // The state value is shown directly here, whereas setStatus maps a numeric status to text
        // and color.
        holder.cashStatus.setText(entity.getState());
        // Runs on every bind, including each rebind of a recycled row while scrolling.
        af.e("钱包数据："+entity.getContent());
        return view;
    }
    /**
     * Returns true when the record's type matches a case and false otherwise; on false the builder
     * stays null and cashType keeps its text. A null type makes the String switch throw
     * NullPointerException. Span offsets count characters of the label; each character here is one
     * UTF-16 unit. For example, "income" builds a four-character label, colors characters 0 to 2
     * black and 2 to 4 with the accent, and is the only case that also calls setStatus.
     */
    private  boolean setType(WalletCashAdapter.ViewHolder holder, int postion){
        boolean  content=true;
        ForegroundColorSpan blackSpan= new ForegroundColorSpan(Color.parseColor("#ff000000"));
        String type=walletCashEntities.get(postion).getType();
        SpannableStringBuilder builder=null;
        switch (type){
            // Withdrawal entry: money unit with a minus symbol, plus the withdrawal status mapping
            // below.
            case "income":
                unit="元";
                symbol="-";
                builder=new SpannableStringBuilder("发起提现");
                setBuilderBlanckSpan(builder,0,2);
                setBuilderSpan(builder,2,builder.length());
                setStatus(holder,postion);
                break;
            // Income cases that name a viewer color the leading six characters black and the
            // remaining characters with the accent.
            case "img":
                unit="元";
                symbol="+";
                builder =new SpannableStringBuilder("有人查看你的红包照片");
                setBuilderBlanckSpan(builder,0,6);
                setBuilderSpan(builder,6,builder.length());
                break;
            case "iconIncome":
                unit="元";
                symbol="+";
                builder =new SpannableStringBuilder("金币兑换成功到账");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "photo":
                unit="元";
                symbol="+";
                builder =new SpannableStringBuilder("有人查看你的收费相册");
                setBuilderBlanckSpan(builder,0,6);
                setBuilderSpan(builder,6,builder.length());
                break;
            // Three segments: characters 0 to 2 black, 2 to 4 accent, 4 to the end (8) black, so
            // only the middle two characters stand out.
            case "rechargeIcon":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("金币充值成功入账");
                setBuilderBlanckSpan(builder,0,2);
                setBuilderSpan(builder,2,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            // For this nine-character label, characters 0 to 5 are black, 5 to 7 accent, and 7 to
            // 9 black.
            case "mikeConnect":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("被邀请连麦获得金币");
                setBuilderBlanckSpan(builder,0,5);
                setBuilderSpan(builder,5,7);
                setBuilderBlanckSpan(builder,7,builder.length());
                break;
            case "mikeConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("通过连麦消费金币");
                setBuilderBlanckSpan(builder,0,4);
                setBuilderSpan(builder,4,6);
                setBuilderBlanckSpan(builder,6,builder.length());
                break;
            // The accent covers characters 0 to 4 and black the rest, the reverse of the
            // viewer-based cases.
            case "iconExchange":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("金币兑换成功");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "video":
                unit="元";
                symbol="+";
                builder =new SpannableStringBuilder("有人查看你的红包视频");
                setBuilderBlanckSpan(builder,0,6);
                setBuilderSpan(builder,6,builder.length());
                break;
            // Coin and silver consume and income cases mostly follow one pattern: accent on the
            // leading part (six or four characters), black on the rest, with unit 个 and the sign
            // chosen by direction.
            case "imgIconConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("查看红包照片消耗金币");
                setBuilderSpan(builder,0,6);
                setBuilderBlanckSpan(builder,6,builder.length());
                break;
            case "videoIconConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("查看红包视频消耗金币");
                setBuilderSpan(builder,0,6);
                setBuilderBlanckSpan(builder,6,builder.length());
                break;
            case "photoIconConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("购买付费相册消耗金币");
                setBuilderSpan(builder,0,6);
                setBuilderBlanckSpan(builder,6,builder.length());
                break;
            case "giftIconConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("赠送礼物消耗金币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "imgSilverConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("查看红包照片消耗银币");
                setBuilderSpan(builder,0,6);
                setBuilderBlanckSpan(builder,6,builder.length());
                break;
            case "videoSilverConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("查看红包视频消耗银币");
                setBuilderSpan(builder,0,6);
                setBuilderBlanckSpan(builder,6,builder.length());
                break;
            case "photoSilverConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("购买付费相册消耗银币");
                setBuilderSpan(builder,0,6);
                setBuilderBlanckSpan(builder,6,builder.length());
                break;
            case "giftSilverConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("赠送礼物消耗银币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "chatSilverConsume":
                unit="个";
                symbol="-";
                builder =new SpannableStringBuilder("通过聊天消耗银币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "giftIconIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("收到礼物获得金币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "chatIconIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("通过聊天获得金币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "registIconIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("通过签到获得金币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "taskSilverIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("通过任务获得银币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "registSilverIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("通过签到获得银币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "silverIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("新手礼包获得银币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "newIconIcome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("新手礼包获得金币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "imgIconIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("红包照片获得金币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "photoIconIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("付费相册获得金币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            case "videoIconIncome":
                unit="个";
                symbol="+";
                builder =new SpannableStringBuilder("红包视频获得金币");
                setBuilderSpan(builder,0,4);
                setBuilderBlanckSpan(builder,4,builder.length());
                break;
            // Money-unit income with a four-character black lead and the accent on the trailing
            // four characters.
            case "closeFriendIncome":
                unit="元";
                symbol="+";
                builder =new SpannableStringBuilder("有人与你成为密友");
                setBuilderBlanckSpan(builder,0,4);
                setBuilderSpan(builder,4,builder.length());
                break;
            // Twelve-character label: characters 0 to 7 black, 7 to 12 accent.
            case "chatVideoIncome":
                unit="元";
                symbol="+";
                builder =new SpannableStringBuilder("有人查看了你的红包小视频");
                setBuilderBlanckSpan(builder,0,7);
                setBuilderSpan(builder,7,builder.length());
                break;
            // Unknown types leave builder null, unit and symbol unchanged, and make the method
            // report false.
            default:
                content=false;
                break;
        }
        // Only a built label replaces the row text; the text set earlier stays for unmatched
        // types.
        if (builder!=null){
            holder.cashType.setText(builder);
        }
        return content;
    }
    /**
     * The same span instance is attached to each builder it is given; SPAN_EXCLUSIVE_EXCLUSIVE
     * means text later inserted at either edge is not colored.
     */
    private  void setBuilderSpan(SpannableStringBuilder builder,int start,int end){
       builder.setSpan(span,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    private  void setBuilderBlanckSpan(SpannableStringBuilder builder,int start,int end){
        builder.setSpan(blackSpan,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    /**
     * Forces the status view visible, then maps status 1 to the credited text in green, 0 to the
     * under-review text in red, and 2 to the refunded text in black. Any other value leaves the
     * text and color from whatever record last used this recycled row.
     */
    private  void setStatus(WalletCashAdapter.ViewHolder holder, int postion){
        holder.cashStatus.setVisibility(View.VISIBLE);
        if (walletCashEntities.get(postion).getStatus()==1){
            holder.cashStatus.setText("已到帐");
            holder.cashStatus.setTextColor(0xff37cf54);
        }else if(walletCashEntities.get(postion).getStatus()==0){
            holder.cashStatus.setText("审核中");
            holder.cashStatus.setTextColor(0xffe34848);
        }else if(walletCashEntities.get(postion).getStatus()==2){
            holder.cashStatus.setText("已退款");
            holder.cashStatus.setTextColor(0xff000000);
        }
    }
    /**
     * Static, so it holds no reference to the adapter; one instance lives in each row's tag.
     */
    private static class ViewHolder{
        TextView  cashNum,cashDate,cashType,cashStatus;
    }
}
