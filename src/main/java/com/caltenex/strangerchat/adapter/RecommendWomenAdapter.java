/*
 * Feeds a RecyclerView with a mixed list that holds user cards and banner entries, plus an
 * optional header view at adapter position 0. getItemViewType picks a view type from each list
 * element's class. onCreateViewHolder inflates the matching layout, the ViewHolder looks up child
 * views for user and banner types, and onBindViewHolder fills them. When a header is set, every
 * adapter position is one more than its list index, so getItemCount, getItemViewType and
 * onBindViewHolder all apply that offset. Online status for user cards comes from the presenter's
 * user status map, and row clicks go to the listener given to setOnItemClick.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.BeckoningRankingActivity;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.RoundImageView;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.interfaces.BaseOnItemClick;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.MyLikeLadyOrManPresenter;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.StaticListener;

import java.util.List;

public class RecommendWomenAdapter extends RecyclerView.Adapter<RecommendWomenAdapter.ViewHolder> {
    private static final int HEAD_VIEW  = 0x000c;
    private  View  mHeaderView;
    Context context;
    /**
     * Must be a RecommendPresenter or a MyLikeLadyOrManPresenter, because onBindViewHolder casts
     * it to one of the two to read the user status map.
     */
    BaseContextPresenter  recommendPresenter;
   Drawable userAuthDrawable,userVipDrawable,onlineDrawable,offlineDrawable;
   /**
    * Inside this class the simple name OnItemClick refers to the nested interface declared at the
    * bottom, so this listener receives clicks through its click(position) method.
    */
   OnItemClick onItemClick;
   BaseOnItemClick<RecommendUserEntity> baseOnItemClick;
   private static final int USER_NOT_AUTH = 0x000a;//未实名的用户
   private static final int USER_IS_AUTH = 0x000b;//实名的用户
   private static final int BANNER = 0x000d;//banner
   private static final int NOTYPE = 0x000e;//未知类型
   List<Object> recommendUserEntityList;
   /**
    * Suffix appended to the online status text. Each user bind sets it from the frame type before
    * reading it: two tab characters when a frame image is drawn ("Frame" or "All"), and empty
    * otherwise.
    */
   private String  insertChars="";
    public RecommendWomenAdapter(Context context, BaseContextPresenter recommendPresenter, List<Object> recommendUserEntityList) {
      this.recommendUserEntityList  =  recommendUserEntityList;
      this.recommendPresenter = recommendPresenter;
      this.context = context;
      onlineDrawable = context.getResources().getDrawable(R.drawable.shape_circle_green_bg_4dp);
      offlineDrawable = context.getDrawable(R.drawable.shape_circle_black_bg_4dp);
      userAuthDrawable = context.getResources().getDrawable(R.mipmap.certify);
      userVipDrawable = context.getDrawable(R.mipmap.list_vip);
    }

    /**
     * Swaps in the new list reference and redraws every row; binds read this list directly, so
     * later edits to the same list object need another notify call to appear.
     */
    public void refreshData(List<Object> recommendUserEntityList){
       this.recommendUserEntityList  =  recommendUserEntityList;
        notifyDataSetChanged();
    }


    /**
     * Reports one insertion at position 0, which shifts every list row down by one; from then on
     * getItemCount adds one and data lookups use position - 1.
     */
    public  void setHeaderView(View headerView){
        this.mHeaderView  =  headerView;
        notifyItemInserted(0);
    }
    public View getHeaderView(){
        return mHeaderView;
    }



    public void setBaseOnItemClick(BaseOnItemClick<RecommendUserEntity> baseOnItemClick){
        this.baseOnItemClick  =  baseOnItemClick;
    }
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick  = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder  holder= null;
        if (mHeaderView!=null  && viewType==HEAD_VIEW){
            mHeaderView.setTag("header");
            holder =  new ViewHolder(mHeaderView,viewType);
            return  holder;
        }
        View view  = null;
        if (viewType==USER_IS_AUTH){
            view =  LayoutInflater.from(context).inflate(R.layout.recommend_girl_item_layout,parent,false);
        }else if (viewType == BANNER){
            view = LayoutInflater.from(context).inflate(R.layout.list_banner_item_layout, parent, false);
        }
        else {
            view  =  LayoutInflater.from(context).inflate(R.layout.recommend_girl_item_layout,parent,false);
        }
         holder =  new ViewHolder(view,viewType);
        return  holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, the adapter position is the list index.
        if(mHeaderView == null){
           if (recommendUserEntityList.get(position) instanceof  RecommendUserEntity){
               return USER_IS_AUTH;
           }
           if (recommendUserEntityList.get(position) instanceof OperationalLocationEntity){
               return BANNER;
           }else {
               return NOTYPE;
           }
        }
        // With a header, position 0 is the header, and every other position reads element position
        // - 1; for example, position 3 reads element 2.
        if (position==0){
            return  HEAD_VIEW;
        }
        if (recommendUserEntityList.get(position-1) instanceof RecommendUserEntity){
            return USER_IS_AUTH;
        }
        if (recommendUserEntityList.get(position-1) instanceof OperationalLocationEntity){
            return BANNER;
        }else
        {
            return  NOTYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // dataPosition is the list index; with a header, adapter position 4 maps to element 3.
        int  dataPosition  =  position;

        try {
            if (mHeaderView!=null){
                 dataPosition  =  position-1;
            }
            // For the header, position 0 gives a dataPosition of -1, so this return must come
            // before any list access.
            if (getItemViewType(position)==HEAD_VIEW) {//判断是否是头部,，如果是，则不执行后面的逻辑
                return;
            }
            if (recommendUserEntityList.get(dataPosition) instanceof RecommendUserEntity) {
                RecommendUserEntity recommendUserEntity = (RecommendUserEntity) recommendUserEntityList.get(dataPosition);
                // The click reports the list index, not the adapter position, so with a header the
                // callback receives the position minus one; the value is captured when the row is
                // bound.
                int currentPosition = dataPosition;
                holder.item_container.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is forwarded only when StaticListener's isTimeEnabled() allows
                        // it and a listener has been set.
                        if (isTimeEnabled()) {
                            if (onItemClick != null) {
                                onItemClick.onItemClick(currentPosition);
                            }
                        }
                    }
                });
                // The container's tag records the uid that this recycled view last showed; when a
                // different user is bound, the old head image is cleared before the new one is
                // requested.
                if (holder.item_container.getTag() == null) {
                    holder.item_container.setTag(recommendUserEntity.getUid());
                } else {
                    if (!String.valueOf(holder.item_container.getTag()).equals(recommendUserEntity.getUid())) {
                        ImageLoadUtils.clearImageViewCache(context, holder.user_head);
                        holder.item_container.setTag(recommendUserEntity.getUid());
                    }
                }
                // The head photo loads only when the tag's string form equals the uid, which the
                // block above has just stored.
                if (String.valueOf(holder.item_container.getTag()).equals(recommendUserEntity.getUid())) {
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getHeadImg(), holder.user_head);
                }

                holder.user_name.setEmojiText(recommendUserEntity.getNickname());
                holder.user_age.setText(recommendUserEntity.getAge() + "岁");
                holder.user_city.setText(recommendUserEntity.getCity());
                holder.tv_user_occu.setText(PublicFunction.getEmoji(recommendUserEntity.getCareer()));
                // A null or empty introduction shows the placeholder text instead.
                if (recommendUserEntity.getIntroduction() == null || recommendUserEntity.getIntroduction().equals("")) {
                    holder.tv_user_introduce.setEmojiText("用户暂未填写个人介绍");
                } else {
                    holder.tv_user_introduce.setEmojiText(recommendUserEntity.getIntroduction());
                }
                // Every branch sets each badge's visibility explicitly, because a recycled view
                // keeps the previous row's state. For "女" the VIP badges are hidden and the
                // authentication badge shows only for status 2 or 3.
                if (recommendUserEntity.getSex().equals("女")) {
                    holder.user_is_vip.setVisibility(View.GONE);
                    holder.user_is_black_gold_vip.setVisibility(View.GONE);
                    if (recommendUserEntity.getStatus() == 2 || recommendUserEntity.getStatus() == 3) {
                        holder.user_isauth.setVisibility(View.VISIBLE);
                    } else {
                        holder.user_isauth.setVisibility(View.GONE);
                    }
                } else {
                    holder.user_isauth.setVisibility(View.GONE);
                    if (recommendUserEntity.isVip()) {
                        com.blankj.utilcode.util.af.e("当前会员类型：" + recommendUserEntity.getVipType());
                        // A vipType of "blackGlod" shows the black-gold badge; any other VIP type
                        // shows the plain VIP badge.
                        if (recommendUserEntity.getVipType().equals("blackGlod")) {
                            holder.user_is_vip.setVisibility(View.GONE);
                            holder.user_is_black_gold_vip.setVisibility(View.VISIBLE);
                        } else {
                            holder.user_is_vip.setVisibility(View.VISIBLE);
                            holder.user_is_black_gold_vip.setVisibility(View.GONE);
                        }
                    } else {
                        holder.user_is_black_gold_vip.setVisibility(View.GONE);
                        holder.user_is_vip.setVisibility(View.GONE);
                    }
                }

                String status = null;

                // RecommendPresenter's map is read with the uid concatenated to an empty string,
                // while any other presenter is cast to MyLikeLadyOrManPresenter and read with the
                // uid as is; a missing entry leaves status null.
                if (recommendPresenter instanceof RecommendPresenter) {
                    status = ((RecommendPresenter) recommendPresenter).getUserStatusMap().get(recommendUserEntity.getUid() + "");
                } else {
                    status = ((MyLikeLadyOrManPresenter) recommendPresenter).getUserStatusMap().get(recommendUserEntity.getUid());
                }
                //有头像框和表情时，用图片来显示头像框和表情框，而不是用替换头像的方式显示。
                if (recommendUserEntity.getFramType().equals("Frame")) {
                    /**
                     * 显示头像框
                     */
                    insertChars = "\t\t";
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getFrameUrl(), holder.user_head_frame);
                    holder.head_boder.setImageDrawable(null);
                } else if (recommendUserEntity.getFramType().equals("Face")) {
                    /**
                     * 只显示表情
                     */
                    holder.user_head_frame.setImageDrawable(null);
                    insertChars = "";
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getFaceUrl(), holder.head_boder);
                } else if (recommendUserEntity.getFramType().equals("All")) {
                    /**
                     * 显示头像框和表情框
                     */
                    insertChars = "\t\t";
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getFrameUrl(), holder.user_head_frame);
                    ImageLoadUtils.loadNormalPhoto(context, recommendUserEntity.getFaceUrl(), holder.head_boder);
                } else {
                    // Any other frame type clears both overlay images, so a recycled view shows
                    // neither.
                    insertChars = "";
                    holder.head_boder.setImageDrawable(null);
                    holder.user_head_frame.setImageDrawable(null);
                }

                // Only the exact string "Online" shows green 在线; any other status, or none, shows
                // the entity's state text in gray. Both cases append insertChars.
                if (status != null) {
                    if (status.equals("Online")) {
                        holder.tv_user_online_status.setTextColor(Color.parseColor("#24D23B"));
                        holder.tv_user_online_status.setText("在线" + insertChars);//在线
                    } else {
                        holder.tv_user_online_status.setTextColor(Color.parseColor("#666666"));
                        holder.tv_user_online_status.setText(recommendUserEntity.getState() + insertChars);
                    }
                } else {
                    holder.tv_user_online_status.setTextColor(Color.parseColor("#666666"));
                    holder.tv_user_online_status.setText(recommendUserEntity.getState() + insertChars);
                }
                // Ends user-row binding so that the banner code below runs only for elements that
                // are not users.
                return;
            }
        }catch (Exception e){
            com.blankj.utilcode.util.af.e("onBindViewHolder--"+e.toString());
            return;
        }
        try{
            // Reached for every element that is not a RecommendUserEntity. If the element is not
            // an OperationalLocationEntity, the cast throws, the empty handler below catches it,
            // and the row is left unbound.
            OperationalLocationEntity operationalLocationEntity = (OperationalLocationEntity)recommendUserEntityList.get(dataPosition);
            ImageLoadUtils.loadNormalPhoto(context,operationalLocationEntity.getImg(),holder.banner_container);
            holder.banner_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationalLocationEntity!=null){
                        // The action string picks the destination, and only "H5" passes the
                        // entity's URL on to WebViewActivity. An unrecognised action shows a toast
                        // asking the user to upgrade.
                        switch (operationalLocationEntity.getAction()){
                            case "H5":
                                MyActivityUtils.startActivity(context,WebViewActivity.class,operationalLocationEntity.getUrl());
                                break;
                            case "buyIcon":
                                MyActivityUtils.startActivity(context,BuyCoinActivity.class);
                                break;
                            case  "vipPage":
                                MyActivityUtils.startActivity(context,VipPrivilegeActivity.class);
                                break;
                            case "activityRank":
                                MyActivityUtils.startActivity(context,BeckoningRankingActivity.class);
                                break;
                            default:
                                MyToast.showShortMsg("当前版本暂不支持此活动，请升级版本后尝试");
                                break;
                        }
                        // The click event is recorded after every banner tap, including taps on
                        // unsupported actions.
                        PublicFunction.getIstance().eventAdd("列表点击banner","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    }
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
          if (holder!=null){
              // user_head is null for banner and header holders, since ViewHolder looks it up only
              // for user rows.
              if (holder.user_head!=null){
                  ImageLoadUtils.clearImageViewCache(context,holder.user_head);
              }
          }
    }

    @Override
    public int getItemCount() {
        // For example, 10 list elements plus a header give 11 rows.
        return mHeaderView==null?recommendUserEntityList.size():recommendUserEntityList.size()+1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
         RoundImageView user_head;
         TextView user_is_vip,user_is_black_gold_vip,user_isauth,user_age;
         TextView tv_user_occu,user_city,tv_user_online_status;
        EmojiTextView user_name,tv_user_introduce;
        RelativeLayout  item_container;
        SelfAdaptionImageView banner_container;
        ImageView user_head_frame,head_boder;
        public ViewHolder(View itemView, int  viewType) {
            super(itemView);
            // Child views are looked up only for USER_IS_AUTH and BANNER; header and unknown-type
            // holders leave every field null, and bind code touches only the fields that match the
            // element's class.
            if (viewType==USER_IS_AUTH){
                item_container=itemView.findViewById(R.id.item_container);
                user_head = itemView.findViewById(R.id.user_head);
                user_name = itemView.findViewById(R.id.user_name);
                user_isauth = itemView.findViewById(R.id.user_isauth);
                tv_user_introduce = itemView.findViewById(R.id.tv_user_introduce);
                user_age = itemView.findViewById(R.id.user_age);
                tv_user_occu = itemView.findViewById(R.id.tv_user_occu);
                user_city = itemView.findViewById(R.id.user_city);
                tv_user_online_status = itemView.findViewById(R.id.tv_user_online_status);
                tv_user_introduce = itemView.findViewById(R.id.tv_user_introduce);
                user_is_vip  = itemView.findViewById(R.id.user_is_vip);
                user_head_frame = itemView.findViewById(R.id.user_head_frame);
                head_boder = itemView.findViewById(R.id.head_boder);
                user_is_black_gold_vip = itemView.findViewById(R.id.user_is_black_gold_vip);
            }else if(viewType == BANNER){
                banner_container = itemView.findViewById(R.id.banner_container);
            }
        }
    }

    /**
     * Item click listener whose method is click(position); the adapter calls it through
     * OnItemClick.onItemClick.
     */
    public interface OnItemClick extends com.caltenex.strangerchat.interfaces.OnItemClick {
        void click(int position);

        @Override
        default void onItemClick(int position) {
            click(position);
        }
    }
}
