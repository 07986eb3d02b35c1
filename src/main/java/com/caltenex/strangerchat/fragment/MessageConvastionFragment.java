package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.LianMaiUnreadActivity;
import com.caltenex.strangerchat.activity.MyFriendsListActivity;
import com.caltenex.strangerchat.activity.SystemNoticeDetailsActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.ConvastionDefalutHeaderView;
import com.caltenex.strangerchat.customview.GuanJiaHeaderView;
import com.caltenex.strangerchat.entity.MessageEntity;
import com.caltenex.strangerchat.entity.MessageNoticeEntity;
import com.caltenex.strangerchat.entity.TextMessageEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.presenter.MessageConvastionPresenter;
import com.caltenex.strangerchat.presenter.SystemNoticePresenter;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.TimeFormat;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.MessageConvastionView;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.b;
import com.scwang.smartrefresh.layout.g.d;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息页：管家、通知、聊过的人、活动等入口，以及私聊会话列表
 */
public class MessageConvastionFragment extends BaseFragment implements MessageConvastionView {

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.chat_convastion_container)
    RecyclerView chat_convastion_container;
    @BindView(a = R.id.title_container)
    RelativeLayout title_container;
    @BindView(a = R.id.iv_like_me)
    ImageView iv_like_me;
    @BindView(a = R.id.notice_item_container)
    RelativeLayout notice_item_container;
    @BindView(a = R.id.notice_unread_count)
    TextView notice_unread_count;

    GuanJiaHeaderView guanjia_header;
    ConvastionDefalutHeaderView lianmai_header;
    ConvastionDefalutHeaderView activity_header;
    TextView who_see_me_count;
    TextView lianmai_unread_count;

    MessageConvastionPresenter messageConvastionPresenter;
    SystemNoticePresenter systemNoticePresenter;
    ConvastionAdapter convastionAdapter;
    /**
     * The conversation the user tapped, kept while the free-chat check decides.
     */
    private String currentChatUserId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.a(this, mRootView);
        guanjia_header = mRootView.findViewById(R.id.guanjia_header);
        lianmai_header = mRootView.findViewById(R.id.lianmai_header);
        activity_header = mRootView.findViewById(R.id.activity_header);
        who_see_me_count = mRootView.findViewById(R.id.who_see_me_count);
        lianmai_unread_count = mRootView.findViewById(R.id.lianmai_unread_count);
        messageConvastionPresenter = new MessageConvastionPresenter();
        messageConvastionPresenter.attachView(getContext(), this);
        systemNoticePresenter = new SystemNoticePresenter();
        systemNoticePresenter.attachView(getContext(), this);
        EventBus.getDefault().register(this);
        initView();
        return mRootView;
    }

    public static MessageConvastionFragment newInstance() {
        Bundle args = new Bundle();
        MessageConvastionFragment fragment = new MessageConvastionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // Same entry as the message centre's: my friends.
        iv_like_me.setOnClickListener(v -> MyActivityUtils.startActivity(getActivity(), MyFriendsListActivity.class));
        notice_item_container.setOnClickListener(v -> {
            PublicFunction.getIstance().eventAdd("消息页点击通知", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            MyActivityUtils.startActivity(getActivity(), SystemNoticeDetailsActivity.class);
        });
        guanjia_header.setOnClickListener(v -> {
            guanjia_header.resetMsgCount();
            openChat(UserLoginUtils.getInstance().userInfoEntity.getGjaccount());
        });
        lianmai_header.setHeadInfo("LIANMAI");
        lianmai_header.setOnClick(position -> MyActivityUtils.startActivity(getActivity(), FragmentContainerActivity.class, "LiaoGuoDeRenFragment"));
        activity_header.setHeadInfo("ACTIVITY");
        activity_header.setOnClick(position -> MyActivityUtils.startActivity(getActivity(), FragmentContainerActivity.class, "ActivityFragment"));
        mRootView.findViewById(R.id.who_see_me_container).setOnClickListener(v -> {
            systemNoticePresenter.reportCatMeMsgIsRead();
            who_see_me_count.setVisibility(View.GONE);
            MyActivityUtils.startActivity(getActivity(), FragmentContainerActivity.class, "WhoHasSeenMeFragment");
        });
        mRootView.findViewById(R.id.lianmai_unread_container).setOnClickListener(v -> {
            lianmai_unread_count.setVisibility(View.GONE);
            MyActivityUtils.startActivity(getActivity(), LianMaiUnreadActivity.class);
        });

        convastionAdapter = new ConvastionAdapter(messageConvastionPresenter.getMessageList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        chat_convastion_container.setLayoutManager(linearLayoutManager);
        chat_convastion_container.setAdapter(convastionAdapter);
        smart_refresh_layout.a((d) refreshLayout -> {
            smart_refresh_layout.b(true);
            messageConvastionPresenter.getConvastionData(Constant.REFLASH);
        });
        smart_refresh_layout.a((b) refreshLayout -> messageConvastionPresenter.getConvastionData(Constant.LOADMORE));

        messageConvastionPresenter.initGuanJiaView();
        systemNoticePresenter.initSystemNotice();
        systemNoticePresenter.initCatMeInfoNotice();
        messageConvastionPresenter.getActivityUnReadCount();
        smart_refresh_layout.k();
    }

    /**
     * Non-VIP men get one free conversation a day, which the presenter checks against the local
     * record; everyone else opens the chat at once.
     */
    private void openChat(String userId) {
        if (userId == null || userId.equals("")) {
            return;
        }
        currentChatUserId = userId;
        UserInfoEntity me = UserLoginUtils.getInstance().userInfoEntity;
        if (me.getSex().equals("男") && !me.isVip() && !userId.equals(me.getGjaccount())) {
            messageConvastionPresenter.checkLocalTime(userId, "非VIP用户每天只能和一位用户免费私聊，开通VIP畅聊");
        } else {
            userCanChat();
        }
    }

    @Override
    public void userCanChat() {
        RuntimeVariableUtils.getInstace().currentChatId = currentChatUserId;
        MyActivityUtils.startActivity(getActivity(), ChatSingleActivity.class);
    }

    /**
     * Events from the IM listener. A new private message refreshes only its own row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent event) {
        try {
            switch (event.getType()) {
                case "NEWMESSAGE":
                    messageConvastionPresenter.isCheckHave(((TIMMessage) event.getObj()).getConversation().getPeer());
                    break;
                case "GUANJIANEWMESSAGE":
                    messageConvastionPresenter.reflashGuanJiaMessage();
                    break;
                case "SYSTEMNOTICENEWMESSAGE":
                    systemNoticePresenter.reflashUnreadNoticeCount();
                    break;
                case "LOOKMEINFONOTICE":
                case "com.caltenex.strangerchat.ReflashCatMeUnreadCount":
                    systemNoticePresenter.initCatMeInfoNotice();
                    break;
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("消息页事件处理异常：" + e.toString());
        }
    }

    @Override
    protected void onFragmentSeeChange(boolean isSee) {
        super.onFragmentSeeChange(isSee);
        // Coming back from a chat changes the unread counts, so they are read again.
        if (isSee && messageConvastionPresenter != null && convastionAdapter != null) {
            convastionAdapter.notifyDataSetChanged();
            setUnreadNoticeView();
            messageConvastionPresenter.reflashGuanJiaMessage();
        }
    }

    @Override
    public void reflashMessageInfo() {
        convastionAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateGuanJiaInfo() {
        TIMUserProfile profile = RuntimeVariableUtils.getInstace().chatUserInfoMap.get(UserLoginUtils.getInstance().userInfoEntity.getGjaccount());
        if (profile != null) {
            guanjia_header.setGuanJiaInfo(profile.getFaceUrl(), profile.getNickName());
        }
    }

    @Override
    public void addConvastionIsCheck() {
        messageConvastionPresenter.getConvastionData(Constant.REFLASH);
    }

    @Override
    public void reflashNoticeInfo() {
        systemNoticePresenter.reflashUnreadNoticeCount();
    }

    @Override
    public void reflashActivityCount() {
        messageConvastionPresenter.getActivityUnReadCount();
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void notifyDataSetChangedList(List<MessageEntity> datas) {
        convastionAdapter.refreshData(datas);
        messageConvastionPresenter.getUnreadMessageCount();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void guanjiaMessageSuccess(String string) {
        MessageEntity guanJia = messageConvastionPresenter.getGuanJiaMessageEntity();
        long time = guanJia != null && guanJia.getLastMessage() != null ? guanJia.getLastMessage().timestamp() : System.currentTimeMillis() / 1000;
        guanjia_header.reflashMsg(string, time, RuntimeVariableUtils.getInstace().unreadGuanjiaCount);
        updateGuanJiaInfo();
    }

    @Override
    public void guanjiaMessageFail() {

    }

    @Override
    public void systemNoticeContentSuccess(MessageNoticeEntity messageNoticeEntity) {
        setUnreadNoticeView();
    }

    @Override
    public void systemNoticeContentFail() {
        notice_unread_count.setVisibility(View.GONE);
    }

    @Override
    public void setUnreadNoticeView() {
        systemNoticePresenter.reflashUnredCount();
        showCount(notice_unread_count, systemNoticePresenter.getAllUnreadMsgCount());
    }

    @Override
    public void catMeUnreadMsgCount(Long aLong) {
        showCount(who_see_me_count, aLong == null ? 0 : aLong);
    }

    @Override
    public void unReadActivityCountSuccess(int integer) {
        activity_header.reflashMsg(integer);
    }

    @Override
    public void setUnreadLianMaiNoticeView() {
        lianmai_unread_count.setVisibility(View.VISIBLE);
    }

    private void showCount(TextView countView, long count) {
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        countView.setText(String.valueOf(count));
    }

    /**
     * One line of preview for the last message of a conversation, or its draft (as the chat saves
     * it). The model works this out only for the concierge (getLastMessageData), and there face
     * type 3 and videos are not named.
     */
    private String getPreview(TIMMessage timMessage, TIMConversation conversation) {
        if (conversation != null && conversation.hasDraft()) {
            return "[草稿]" + new String(conversation.getDraft().getUserDefinedData(), Charset.forName("UTF-8"));
        }
        if (timMessage == null || timMessage.getElementCount() == 0) {
            return "";
        }
        TIMElemType type = timMessage.getElement(0).getType();
        if (type == TIMElemType.Text) {
            String text = ((TIMTextElem) timMessage.getElement(0)).getText();
            try {
                TextMessageEntity entity = GsonUtils.returnEntity(new JsonParser().parse(text).getAsJsonObject(), TextMessageEntity.class);
                if (entity.getFaceType() == 2 || entity.getFaceType() == 3) {
                    return "[表情]";
                }
                return PublicFunction.getEmoji(entity.getPureText());
            } catch (Exception e) {
                return text;
            }
        } else if (type == TIMElemType.Image) {
            return "[图片]";
        } else if (type == TIMElemType.Sound) {
            return "[语音]";
        } else if (type == TIMElemType.File) {
            return "[视频]";
        }
        return "[自定义消息]";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (messageConvastionPresenter != null) {
            messageConvastionPresenter.detachView();
        }
        if (systemNoticePresenter != null) {
            systemNoticePresenter.detachView();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message_convastion;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * Conversation rows: head, nickname, last message, time and unread count. A tap opens the
     * chat, the head opens the profile, a long press offers to delete.
     */
    class ConvastionAdapter extends RecyclerView.Adapter<ConvastionAdapter.ViewHolder> {
        List<MessageEntity> messageEntities;

        ConvastionAdapter(List<MessageEntity> list) {
            messageEntities = list == null ? new ArrayList<>() : list;
        }

        void refreshData(List<MessageEntity> list) {
            messageEntities = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.guanjia_convastion_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MessageEntity entity = messageEntities.get(position);
            TIMUserProfile profile = RuntimeVariableUtils.getInstace().chatUserInfoMap.get(entity.getUserId());
            holder.user_nickname.setText(profile != null ? profile.getNickName() : "用户" + entity.getUserId());
            ImageLoadUtils.loadNormalPhoto(getContext(), profile != null ? profile.getFaceUrl() : "", holder.iv_user_head);
            TIMMessage lastMessage = entity.getLastMessage();
            holder.msg_preview_content.setText(getPreview(lastMessage, entity.getTimConversation()));
            holder.msg_time.setText(lastMessage == null ? "" : new TimeFormat(getContext(), lastMessage.timestamp() * 1000).getDetailTime());
            long unread = entity.getTimConversation() == null ? 0 : entity.getTimConversation().getUnreadMessageNum();
            showCount(holder.tv_unred_count, unread);
            holder.itemView.setOnClickListener(v -> openChat(entity.getUserId()));
            holder.iv_user_head.setOnClickListener(v -> messageConvastionPresenter.checkUserIsHaveCatInfoPermission(entity.getUserId()));
            holder.itemView.setOnLongClickListener(v -> {
                messageConvastionPresenter.deleteConvastion(holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return messageEntities.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_user_head;
            TextView tv_unred_count;
            TextView user_nickname;
            TextView msg_preview_content;
            TextView msg_time;

            ViewHolder(View itemView) {
                super(itemView);
                iv_user_head = itemView.findViewById(R.id.iv_user_head);
                tv_unred_count = itemView.findViewById(R.id.tv_unred_count);
                user_nickname = itemView.findViewById(R.id.user_nickname);
                msg_preview_content = itemView.findViewById(R.id.msg_preview_content);
                msg_time = itemView.findViewById(R.id.msg_time);
            }
        }
    }
}
