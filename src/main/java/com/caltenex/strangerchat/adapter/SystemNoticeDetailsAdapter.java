/*
 * Shows system notices from the Tencent IM SDK in a RecyclerView, one TIMMessage per row, where
 * each text element holds a JSON notice. Binding a row parses that JSON into a SystemNoticeEntity
 * and fills in the time, title, content and avatar. If the SDK says the message is unread, the
 * bind also asks the presenter to report it read. The notice type decides whether tapping the
 * avatar opens the sender's info or does nothing, or whether the row shows a fixed
 * unsupported-notice text. refreshData swaps the list reference and redraws all rows.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.entity.SystemNoticeEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.SystemNoticeDetailsPresenter;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.TimeFormat;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SystemNoticeDetailsAdapter extends RecyclerView.Adapter<SystemNoticeDetailsAdapter.ViewHolder> {
    /**
     * getItemCount reads this directly, so it must hold a non-null list whenever the RecyclerView
     * asks for its size.
     */
    List<TIMMessage> timMessageList = null;
    OnItemClick onItemClick;
    Context context;
    SystemNoticeDetailsPresenter systemNoticeDetailsPresenter;

    public SystemNoticeDetailsAdapter(Context context, SystemNoticeDetailsPresenter systemNoticeDetailsPresenter, List<TIMMessage> timMessageList) {
        this.timMessageList = timMessageList;
        this.systemNoticeDetailsPresenter = systemNoticeDetailsPresenter;
        this.context = context;
    }

    public void refreshData(List<TIMMessage> timMessageList) {
        this.timMessageList = timMessageList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public SystemNoticeDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.system_details_item_layout, parent, false);
        // viewType is passed on but the holder ignores it, so every row uses the same layout.
        SystemNoticeDetailsAdapter.ViewHolder viewHolder = new SystemNoticeDetailsAdapter.ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SystemNoticeDetailsAdapter.ViewHolder holder, final int pos) {
        try {
            final TIMMessage timMessage = timMessageList.get(pos);
            TIMMessageExt ty = new TIMMessageExt(timMessage);
            // timestamp() is in seconds, and multiplying by 1000L gives milliseconds with the
            // product kept as a long.
            TimeFormat timeFormat = new TimeFormat(context, timMessage.timestamp() * 1000L);

            // Checked on every bind, and the row is drawn the same way whatever the report does.
            if(!ty.isRead()){
                systemNoticeDetailsPresenter.reportIsRead(timMessage);
            }

            // Each text element writes to the same views, so the last text element decides the
            // row: a later parse failure hides the row even after an earlier element succeeded.
            for(int i= 0; i < timMessage.getElementCount() ; i++){
                if (timMessage.getElement(i).getType() == TIMElemType.Text) {
                    // Set back to visible first, because a recycled holder may have been hidden by
                    // a failed parse for another message.
                    holder.notice_container.setVisibility(View.VISIBLE);
                    TIMTextElem timTextElem = (TIMTextElem) timMessage.getElement(i);
                    String message = timTextElem.getText();
                    try{
                        holder.tv_notice_time.setText(timeFormat.getCustomTime());
                        com.blankj.utilcode.util.af.e("当前系统消息详情页：" + message);
                        // Throws if the text is not a JSON object, and the inner catch then hides
                        // the container instead of showing stale content.
                        SystemNoticeEntity systemNoticeEntity = GsonUtils.returnEntity(new JsonParser().parse(timTextElem.getText()).getAsJsonObject(), SystemNoticeEntity.class);
                        com.blankj.utilcode.util.af.e("当前系统详情页通知类型" + systemNoticeEntity.getType());
                        holder.tv_main_title.setEmojiText(systemNoticeEntity.getTitle());
                        holder.tv_notice_content.setEmojiText(systemNoticeEntity.getMessage());
                        ImageLoadUtils.loadNormalPhoto(context,systemNoticeEntity.getHeadimg(),holder.civ_user_head);
                        // A null type throws here and lands in the inner catch, which hides the
                        // row.
                        if(systemNoticeEntity.getType().equals("People")){
                            com.blankj.utilcode.util.af.e("当前人物的iD：" +  GsonUtils.toJson(systemNoticeEntity));
                            holder.civ_user_head.setOnClickListener(view -> {
                                // The lambda captures this bind's entity, so the uid opened is the
                                // one parsed for this row.
                                PublicFunction.getIstance().noPermissionCatUserInfo(context,systemNoticeEntity.getUid());
                            });
                        }else if(systemNoticeEntity.getType().equals("System")){
                            // Cleared so that a holder recycled from a People row does not keep
                            // its avatar click.
                            holder.civ_user_head.setOnClickListener(null);
                        }else {
                            // Unknown types keep the time and avatar set above, but the title and
                            // content are replaced with a fixed system-tip text.
                            holder.tv_main_title.setEmojiText("系统提示");
                            holder.tv_notice_content.setEmojiText("当前通知消息暂不支持");
                            holder.civ_user_head.setOnClickListener(null);
                        }
                    }catch (Exception e){
                        com.blankj.utilcode.util.af.e("onBindViewHolder" + e.toString());
                        holder.notice_container.setVisibility(View.GONE);
                    }
                } else {
                    com.blankj.utilcode.util.af.e("当前系统消息详情页不是文字类型的消息-------------------：");
                }

            }
        } catch (Exception e) {
            // Catches errors outside the JSON handling, such as a position past the end of the
            // list, and leaves the row as it was.
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return timMessageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_notice_time;
        EmojiTextView tv_notice_content, tv_main_title;
        CircleImageView civ_user_head;
        LinearLayout notice_container;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            tv_main_title = itemView.findViewById(R.id.tv_main_title);
            tv_notice_content = itemView.findViewById(R.id.tv_notice_content);
            tv_notice_time = itemView.findViewById(R.id.tv_notice_time);
            notice_container = itemView.findViewById(R.id.notice_container);
            civ_user_head = itemView.findViewById(R.id.civ_user_head);
        }
    }
}
