package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.ChatSingleAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.customview.GiftAnimaitionParentView;
import com.caltenex.strangerchat.customview.MagicGiftReciverPreviewView;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.VoiceButtonView;
import com.caltenex.strangerchat.entity.ChattedInfoEntity;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.FileMessageEntity;
import com.caltenex.strangerchat.entity.HeartDataEntity;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.VoiceMessageCallback;
import com.caltenex.strangerchat.presenter.ChatSignlePresenter;
import com.caltenex.strangerchat.utils.AddVideoUtils;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GiftAnimationUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.InputMethodManagerUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.ChatSignleView;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;
import com.tencent.imsdk.TIMMessage;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.visible.messaging.DTStoreSticker;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.valnezo.store.widget.DTStoreSendButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 私聊页面：与RuntimeVariableUtils.currentChatId的单聊，文字、表情、动图、图片、语音、视频、礼物与语音通话
 */
public class ChatSingleActivity extends MvpBaseFragmentActivity implements ChatSignleView {

    @BindView(a = R.id.open_ext_container)
    LinearLayout open_ext_container;
    @BindView(a = R.id.chat_photo_container)
    LinearLayout chat_photo_container;
    @BindView(a = R.id.chat_video_container)
    LinearLayout chat_video_container;
    @BindView(a = R.id.chat_send_press_speak_container)
    RelativeLayout chat_send_press_speak_container;
    @BindView(a = R.id.iv_send_photo)
    ImageView iv_send_photo;
    @BindView(a = R.id.iv_send_video)
    ImageView iv_send_video;
    @BindView(a = R.id.open_more)
    ImageView open_more;
    @BindView(a = R.id.voice_msg)
    ImageView voice_msg;
    @BindView(a = R.id.chat_expression)
    ImageView chat_expression;
    @BindView(a = R.id.btn_send_message)
    DTStoreSendButton btn_send_message;
    @BindView(a = R.id.bqmm_keyboard)
    DTStoreKeyboard bqmm_keyboard;
    @BindView(a = R.id.bqmm_content)
    DTStoreEditView bqmm_content;
    @BindView(a = R.id.ll_rootEmojiPanel)
    LinearLayout ll_rootEmojiPanel;
    @BindView(a = R.id.message_container)
    ListView message_container;
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(a = R.id.voice_button)
    VoiceButtonView voice_button;
    @BindView(a = R.id.no_auth_tips_container)
    RelativeLayout no_auth_tips_container;
    @BindView(a = R.id.close_tips)
    ImageView close_tips;
    @BindView(a = R.id.new_action_tips)
    TextView new_action_tips;
    @BindView(a = R.id.new_action_tips2)
    TextView new_action_tips2;
    @BindView(a = R.id.check_is_permission_click)
    View check_is_permission_click;
    @BindView(a = R.id.voice_call)
    ImageView voice_call;
    @BindView(a = R.id.send_gift)
    ImageView send_gift;
    @BindView(a = R.id.gift_container)
    GiftAnimaitionParentView gift_container;
    @BindView(a = R.id.horizontal_scrollview)
    HorizontalScrollView horizontal_scrollview;
    @BindView(a = R.id.chat_msg_container)
    View chat_msg_container;
    @BindView(a = R.id.wave_line_container)
    LinearLayout wave_line_container;
    @BindView(a = R.id.voice_action_tips)
    TextView voice_action_tips;
    @BindView(a = R.id.soul_tips)
    TextView soul_tips;
    @BindView(a = R.id.lottie_heart)
    LottieAnimationView lottie_heart;
    @BindView(a = R.id.heart_tips)
    TextView heart_tips;
    @BindView(a = R.id.magic_preview_view)
    MagicGiftReciverPreviewView magic_preview_view;

    ChatSignlePresenter chatSignlePresenter;
    ChatSingleAdapter chatSingleAdapter;
    InputMethodManagerUtils inputMethodManagerUtils;
    private String currentChatId = "";
    private String targetHead = "";
    /**
     * The chat partner's profile, once loaded; the voice call and the heart dialog read it.
     */
    private UserInfoEntity targetUserInfo;
    private ChattedInfoEntity chattedInfoEntity;
    /**
     * A message waiting for the silver-coin charge; it is sent once the charge goes through.
     */
    private Runnable pendingSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_single);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        currentChatId = RuntimeVariableUtils.getInstace().currentChatId;
        // Callers hand the partner over through the shared runtime field, not the intent.
        if (currentChatId == null || currentChatId.equals("") || UserLoginUtils.getInstance().userInfoEntity == null) {
            MyToast.showShortMsg("数据异常");
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        chatSignlePresenter = new ChatSignlePresenter();
        chatSignlePresenter.attachView(this, this);
        chatSignlePresenter.initSingleConversation(currentChatId);
        inputMethodManagerUtils = new InputMethodManagerUtils(this, bqmm_content);
        GiftAnimationUtils.getInstance().setBroadCastDanMuParentView(gift_container);
        GiftAnimationUtils.getInstance().setHorizontal_scrollview(horizontal_scrollview);
        initView();
        initKeyboard();

        chatSignlePresenter.getUserInfo(currentChatId);
        chatSignlePresenter.getMessageData();
        chatSignlePresenter.getDraft();
        if (isGuanJia()) {
            // The concierge takes no calls, gifts or hearts; its recommended dates are a tap away.
            voice_call.setVisibility(View.GONE);
            send_gift.setVisibility(View.GONE);
            lottie_heart.setVisibility(View.GONE);
            my_action_bar.setRightMenuName("管家推荐");
            my_action_bar.setRightTextClick(position -> MyActivityUtils.startActivity(this, GuanJiaRecommendListActivity.class));
        } else {
            chatSignlePresenter.getBaseUserSexInfo(currentChatId);
            chatSignlePresenter.checkIsMyFriend(currentChatId);
            chatSignlePresenter.checkHeartOrTextIsShow(currentChatId);
        }
        // Uncertified women may read but not write.
        if (isUncertifiedWoman()) {
            showNoAuthTips();
        }
    }

    private boolean isGuanJia() {
        return currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount());
    }

    private boolean isUncertifiedWoman() {
        return UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女") && !PublicFunction.getIstance().checkIsCanAction() && !isGuanJia();
    }

    private void initView() {
        chatSingleAdapter = new ChatSingleAdapter(this, chatSignlePresenter, currentChatId, message_container, "", chatSignlePresenter.getInitData());
        message_container.setAdapter(chatSingleAdapter);
        // Pulling down loads the next older page of the conversation.
        smart_refresh_layout.f(false);
        smart_refresh_layout.a((d) refreshLayout -> chatSignlePresenter.getMessageData());
        // The first-use tips point at the more button until it has been opened once.
        boolean tipsShown = SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.OPEN_MORE_IS_SHOW, false);
        new_action_tips.setVisibility(tipsShown ? View.GONE : View.VISIBLE);
        new_action_tips2.setVisibility(tipsShown ? View.GONE : View.VISIBLE);
        check_is_permission_click.setOnClickListener(v -> MyActivityUtils.startActivity(this, CertifyActivity.class));
        voice_button.setVoiceFilePath(RuntimeVariableUtils.getInstace().voicePath);
        voice_button.setSlidingDistance(100);
        voice_button.setVoiceMessageCallback(new VoiceMessageCallback() {
            @Override
            public void sendMessage(String path, int duration) {
                wave_line_container.setVisibility(View.GONE);
                sendAfterCharge(() -> chatSignlePresenter.sendVoiceMsg(path, duration));
            }

            @Override
            public void down() {
                wave_line_container.setVisibility(View.VISIBLE);
                voice_action_tips.setText("松开发送，上滑取消");
            }

            @Override
            public void actionUp() {
                voice_action_tips.setText("按住说话");
            }

            @Override
            public void cancelSend(String path) {
                wave_line_container.setVisibility(View.GONE);
                new File(path).delete();
            }
        });
    }

    /**
     * The sticker keyboard and its edit view belong to the store SDK, signed in as the user;
     * stickers and GIFs picked there, and the GIFs suggested above the input while typing, come
     * back through the send listener.
     */
    private void initKeyboard() {
        UserInfoEntity me = UserLoginUtils.getInstance().userInfoEntity;
        ValnezoStore.setUserInfo(me.getUid(), me.getNickname(), me.getSex().equals("女") ? DTGender.FEMALE : DTGender.MALE,
                me.getHeadImg(), null, null, null);
        ValnezoStore.setKeyboard(bqmm_keyboard);
        ValnezoStore.setEditText(bqmm_content);
        ValnezoStore.setupSearchPopupAboveView(bqmm_content, bqmm_content);
        ValnezoStore.setSendMessageListener(new DTStoreSendMessageListener() {
            @Override
            public void onSendDTImage(DTImage image) {
                sendAfterCharge(() -> chatSignlePresenter.sendGifMessage(image));
            }

            @Override
            public void onSendSticker(DTStoreSticker sticker) {
                sendAfterCharge(() -> chatSignlePresenter.sendFaceMessage(sticker));
            }
        });
        btn_send_message.addOnClickListener(v -> {
            String text = bqmm_content.getText().toString();
            if (text.trim().equals("")) {
                return;
            }
            sendAfterCharge(() -> {
                bqmm_content.setText("");
                chatSignlePresenter.sendTextMessage(text, "[]", false);
            });
        });
    }

    /**
     * Men pay each message in silver coins, except to the concierge; the message goes out once
     * the charge succeeds. An uncertified woman is sent to certification instead, as from a profile.
     */
    private void sendAfterCharge(Runnable send) {
        if (isUncertifiedWoman()) {
            MyActivityUtils.startActivity(this, CertifyActivity.class);
        } else if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男") && !isGuanJia()) {
            pendingSend = send;
            chatSignlePresenter.checkSilverCoinsBalance(currentChatId);
        } else {
            send.run();
        }
    }

    @OnClick(a = {R.id.iv_send_photo, R.id.iv_send_video, R.id.open_more, R.id.voice_msg, R.id.chat_expression,
            R.id.close_tips, R.id.voice_call, R.id.send_gift, R.id.lottie_heart})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_photo:
                goSelectSingleNoCropPhoto(false);
                break;
            case R.id.iv_send_video:
                goSelectSingleVideo();
                break;
            case R.id.open_more:
                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.OPEN_MORE_IS_SHOW, true);
                new_action_tips.setVisibility(View.GONE);
                new_action_tips2.setVisibility(View.GONE);
                ll_rootEmojiPanel.setVisibility(View.GONE);
                inputMethodManagerUtils.hideKeyBoard();
                open_ext_container.setVisibility(open_ext_container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.voice_msg:
                if (chat_send_press_speak_container.getVisibility() == View.VISIBLE) {
                    chat_send_press_speak_container.setVisibility(View.GONE);
                    chat_msg_container.setVisibility(View.VISIBLE);
                } else if (chatSignlePresenter.isPermission("AUDIO")) {
                    audioPermissionSuccess();
                } else {
                    chatSignlePresenter.requestPermission("AUDIO");
                }
                break;
            case R.id.chat_expression:
                open_ext_container.setVisibility(View.GONE);
                if (ll_rootEmojiPanel.getVisibility() == View.VISIBLE) {
                    ll_rootEmojiPanel.setVisibility(View.GONE);
                    inputMethodManagerUtils.showKeyBoard();
                } else {
                    inputMethodManagerUtils.hideKeyBoard();
                    ll_rootEmojiPanel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.close_tips:
                no_auth_tips_container.setVisibility(View.GONE);
                break;
            case R.id.voice_call:
                if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                    MyToast.showShortMsg("当前正在通话中");
                    return;
                }
                PublicFunction.getIstance().eventAdd("私聊页点击连麦", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // Profile, then the partner's mic setting, then the coin checks, then the call.
                chatSignlePresenter.getVoiceCallBaseUserInfo(currentChatId);
                break;
            case R.id.send_gift:
                PublicFunction.getIstance().eventAdd("私聊页点击礼物", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                DialogUtils.getInstance().showGiftSendToUserDialog(this, currentChatId, 1001);
                break;
            case R.id.lottie_heart:
                if (chattedInfoEntity != null && Boolean.TRUE.equals(chattedInfoEntity.getShowFriendBtn())
                        && !Boolean.TRUE.equals(chattedInfoEntity.getAddFriend())) {
                    DialogUtils.getInstance().showSoulMateAddFriendDialog(this, targetHead, s -> chatSignlePresenter.addIsMyFriend(currentChatId));
                } else if (chattedInfoEntity != null && chattedInfoEntity.getShow() != null) {
                    MyToast.showShortMsg(chattedInfoEntity.getShow());
                }
                break;
        }
    }

    /**
     * Picked photos are sent at once; a picked video first goes through the red-package screen,
     * which reports back with SEND_RED_VIDEO.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cleared first, as CertifyActivity does: a refused (too long) video leaves no earlier pick to send.
        RuntimeVariableUtils.getInstace().selectPhotoList = new ArrayList<>();
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selected = RuntimeVariableUtils.getInstace().selectPhotoList;
        if (resultCode != RESULT_OK || selected == null || selected.size() == 0) {
            return;
        }
        open_ext_container.setVisibility(View.GONE);
        LocalMedia media = selected.get(0);
        if (requestCode == 188) {
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            sendAfterCharge(() -> chatSignlePresenter.sendImg(path));
        } else if (requestCode == 189 && isUncertifiedWoman()) {
            MyActivityUtils.startActivity(this, CertifyActivity.class);
        } else if (requestCode == 189 && media.getDuration() / 1000 <= 10) {
            FileMessageEntity file = new FileMessageEntity();
            // Its own id: the server sells and unlocks each video by it.
            file.setFileId(UserLoginUtils.getInstance().userInfoEntity.getUid() + currentChatId + System.currentTimeMillis());
            // The red-package screen always prices the video, so it goes as a red-package video (0).
            file.setFileType(0);
            file.setLocalFilePath(media.getPath());
            file.setDuration((int) media.getDuration());
            file.setExtra("");
            file.setBackupField(currentChatId);
            RuntimeVariableUtils.getInstace().fileMessageEntity = file;
            MyActivityUtils.startActivity(this, RedPackageVideoActivity.class, "SEND");
        }
    }

    /**
     * IM events for this conversation: new messages, received gifts and my own gift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent event) {
        try {
            switch (event.getType()) {
                case "NEWMESSAGE":
                case "GUANJIANEWMESSAGE":
                    TIMMessage timMessage = (TIMMessage) event.getObj();
                    if (currentChatId.equals(timMessage.getConversation().getPeer())) {
                        chatSignlePresenter.receiveNewMessage(timMessage);
                        chatSignlePresenter.uploadIsRead(timMessage);
                    }
                    break;
                case "GIFTMESSAGE":
                    CustomMessageEntity giftEntity = (CustomMessageEntity) event.getObj();
                    if (currentChatId.equals(giftEntity.getSendUserInfo().getUid())) {
                        showGift(giftEntity);
                    }
                    break;
                case "CONVASTION_GIFT_MYSELF_ANIMAITION":
                    showGift((CustomMessageEntity) event.getObj());
                    break;
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("私聊页事件处理异常：" + e.toString());
        }
    }

    private void showGift(CustomMessageEntity entity) {
        try {
            SendGiftEntity sendGiftEntity = GsonUtils.returnEntity(GsonUtils.getJsonObject(entity.getExtra()), SendGiftEntity.class);
            if (entity.getMsgType() == CustomMessageType.MAGIC_GIFT) {
                chatSignlePresenter.showMagicGiftAnimation(sendGiftEntity.getSoulGiftEntity().getGiftImg());
                return;
            }
            if ("LOVER".equals(sendGiftEntity.getSoulGiftEntity().getActivity())) {
                chatSignlePresenter.showBlueRoseGiftAnimation();
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("礼物数据异常：" + e.toString());
        }
        GiftAnimationUtils.getInstance().addData(entity);
        if (!gift_container.isShowing) {
            gift_container.addDanMuView(GiftAnimationUtils.getInstance().getFirstData());
        }
    }

    /**
     * The gift dialog reports a successful purchase; the gift then goes out as a chat message.
     */
    @Override
    public void giftSendSuccess() {
        chatSignlePresenter.sendGift();
    }

    @Override
    public void sendRedPackageVideo() {
        AddVideoUtils.getInstance().uploadTheVideo(RuntimeVariableUtils.getInstace().fileMessageEntity);
        chatSignlePresenter.sendVideo();
    }

    @Override
    public void sendPaySuccessMessage() {
        chatSignlePresenter.sendAlreadyPayRedPackageVideo();
    }

    private void scrollToBottom() {
        message_container.setSelection(chatSingleAdapter.getCount() - 1);
    }

    @Override
    public void checkIsFriendSuccess(Boolean isFriend) {
        if (Boolean.TRUE.equals(isFriend)) {
            soul_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkIsFriendFailed() {

    }

    @Override
    public void addIsFriendSuccess() {
        soul_tips.setVisibility(View.GONE);
        chatSignlePresenter.checkHeartOrTextIsShow(currentChatId);
    }

    @Override
    public void addsFriendFailed() {

    }

    @Override
    public void userInfoGetSuccess(String nickName, String userHead) {
        my_action_bar.setTitle(nickName);
        targetHead = userHead;
        chatSingleAdapter.setUserHead(userHead);
        chatSingleAdapter.notifyDataSetChanged();
    }

    @Override
    public void userBaseInfoGetSuccess(UserInfoEntity userBaseInfo) {
        targetUserInfo = userBaseInfo;
        my_action_bar.setTitle(userBaseInfo.getNickname());
    }

    @Override
    public void userVoiceBaseInfoGetSuccess(UserInfoEntity userBaseInfo) {
        targetUserInfo = userBaseInfo;
        chatSignlePresenter.findMySetting(currentChatId);
    }

    @Override
    public void userBaseInfoCheckSex(UserInfoEntity userInfo) {
        targetUserInfo = userInfo;
        // Calls and gifts are only offered between men and women.
        if (userInfo.getSex() != null && userInfo.getSex().equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {
            voice_call.setVisibility(View.GONE);
            send_gift.setVisibility(View.GONE);
        }
    }

    @Override
    public void userBaseInfoGetFaile() {
        showMessageTips("对方资料获取失败");
    }

    @Override
    public void userCanChat() {
        chat_msg_container.setVisibility(View.VISIBLE);
        no_auth_tips_container.setVisibility(View.GONE);
        check_is_permission_click.setVisibility(View.GONE);
    }

    @Override
    public void userVoiceCanChat() {
        chatSignlePresenter.findMyCoins();
    }

    @Override
    public void messageGetSuccess(List<TIMMessage> msgs) {
        smart_refresh_layout.g();
        chatSingleAdapter.refreshData(msgs);
        scrollToBottom();
        // Everything shown is read.
        if (msgs.size() > 0) {
            chatSignlePresenter.uploadIsRead(msgs.get(msgs.size() - 1));
        }
    }

    @Override
    public void messageSendSuccess(List<TIMMessage> msgs) {
        chatSingleAdapter.refreshData(msgs);
        scrollToBottom();
        chatSignlePresenter.deleteDraft();
    }

    @Override
    public void messageGetFail() {
        smart_refresh_layout.g();
    }

    /**
     * Older messages were put in front; the list stays on the message that was at the top.
     */
    @Override
    public void setSelectPosition(int position, List<TIMMessage> msgs) {
        smart_refresh_layout.g();
        chatSingleAdapter.refreshData(msgs);
        message_container.setSelection(position);
    }

    @Override
    public void silverCoinsBalanceGetSuccess() {
        runPendingSend();
    }

    @Override
    public void cameraPermissionSuccess() {
        goSelectSingleNoCropPhoto(false);
    }

    @Override
    public void audioPermissionSuccess() {
        ll_rootEmojiPanel.setVisibility(View.GONE);
        open_ext_container.setVisibility(View.GONE);
        inputMethodManagerUtils.hideKeyBoard();
        chat_msg_container.setVisibility(View.GONE);
        chat_send_press_speak_container.setVisibility(View.VISIBLE);
    }

    /**
     * The heart shows how close the two users are; its first appearance plays once and is then
     * reported as seen.
     */
    @Override
    public void showHeartOrText(ChattedInfoEntity chatInfo) {
        chattedInfoEntity = chatInfo;
        heart_tips.setText(chatInfo.getShow() == null ? "" : chatInfo.getShow());
        boolean canAddFriend = Boolean.TRUE.equals(chatInfo.getShowFriendBtn()) && !Boolean.TRUE.equals(chatInfo.getAddFriend());
        soul_tips.setVisibility(canAddFriend ? View.VISIBLE : View.GONE);
        if (Boolean.TRUE.equals(chatInfo.getDonghua())) {
            try {
                lottie_heart.setAnimation("jsonanimation/json_kiss0.json");
                lottie_heart.playAnimation();
            } catch (Exception e) {
                com.blankj.utilcode.util.af.e("爱心动画异常：" + e.toString());
            }
            chatSignlePresenter.addUploadIsReadAnimation(currentChatId);
        }
    }

    @Override
    public void showVipOpenDialog() {
        DialogUtils.getInstance().showActionBaseNoticeDialog(this, "提示", "开通VIP即可畅聊", new CustomDialogCallBack<String>() {
            @Override
            public void callBack(String data) {
                MyActivityUtils.startActivity(ChatSingleActivity.this, VipPrivilegeActivity.class);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void coinsGetFaile() {

    }

    @Override
    public void coinsGetSuccess() {
        chatSignlePresenter.checkMyCoins();
    }

    @Override
    public void findMyCoinsSuccess(Double coins) {

    }

    @Override
    public void showSilverCoinsNoBalance() {
        pendingSend = null;
        DialogUtils.getInstance().showActionBaseNoticeDialog(this, "温馨提示", "银币不足，完成任务可以获得银币", new CustomDialogCallBack<String>() {
            @Override
            public void callBack(String data) {
                MyActivityUtils.startActivity(ChatSingleActivity.this, TaskActivity.class);
            }

            @Override
            public void cancel() {

            }
        });
        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去做任务", Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);
    }

    @Override
    public void silverCoinsJieSuanSuccess(HeartDataEntity entity) {
        runPendingSend();
        heart_tips.setText(entity.getShow() == null ? "" : entity.getShow());
        if (Boolean.TRUE.equals(entity.getShowFriendBtn())) {
            chatSignlePresenter.checkHeartOrTextIsShow(currentChatId);
        }
    }

    private void runPendingSend() {
        if (pendingSend != null) {
            Runnable send = pendingSend;
            pendingSend = null;
            send.run();
        }
    }

    @Override
    public void showNoAuthTips() {
        no_auth_tips_container.setVisibility(View.VISIBLE);
        check_is_permission_click.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMagicGiftAnimation(String imageUrl) {
        magic_preview_view.addData(imageUrl);
        if (!magic_preview_view.getRunning()) {
            magic_preview_view.showMagicGiftView();
        }
    }

    @Override
    public void showBlueRoseGiftAnimation() {
        DialogUtils.getInstance().showBlueRoseGiftDialog(this);
    }

    /**
     * The partner's mic setting is there, so the call goes on to the coin checks.
     */
    @Override
    public void findMikeSuccess(MikeEntity mikeEntity) {
        hideLoading();
        if (targetUserInfo == null) {
            return;
        }
        PublicFunction.getIstance().checkIsCanVoice(this, targetUserInfo.getSex(), position -> userVoiceCanChat());
    }

    @Override
    public void showRequestPermissionDialog() {
        showMessageTips("请在设置中授予录音权限");
    }

    @Override
    public void checkCoinsSuccess(Boolean isTrue) {
        if (targetUserInfo == null) {
            showMessageTips("数据异常");
            return;
        }
        LiaoRenEntity liaoRenEntity = new LiaoRenEntity();
        liaoRenEntity.setScore("0");
        liaoRenEntity.setHeadImg(targetUserInfo.getHeadImg());
        liaoRenEntity.setNickname(targetUserInfo.getNickname());
        liaoRenEntity.setUid(targetUserInfo.getUid());
        liaoRenEntity.setCity("");
        liaoRenEntity.setTalk("");
        ChatTopicCallUtils.getInstance().setTargetUserInfo(targetUserInfo.getUid(), targetUserInfo.getSex(), CustomMessageType.VoiceType);
        RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = liaoRenEntity;
        RuntimeVariableUtils.getInstace().currentVoiceId = targetUserInfo.getUid();
        MyActivityUtils.startActivity(this, SendVoiceCallActivity.class, "SEND_REQUEST_CALL");
    }

    @Override
    public void reflashData() {
        chatSingleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDraftData(String mDraftMsg) {
        bqmm_content.setText(mDraftMsg);
    }

    /**
     * The presenter asks with code 10003 for both camera and microphone; other codes belong to
     * the base screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        if (requestCode == 10003) {
            chatSignlePresenter.onPermissionsGranted(requestCode, perms);
        } else {
            super.onPermissionsGranted(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        if (requestCode == 10003) {
            chatSignlePresenter.onPermissionsDenied(requestCode, perms);
        } else {
            super.onPermissionsDenied(requestCode, perms);
        }
    }

    @Override
    public void onBackPressed() {
        if (ll_rootEmojiPanel != null && ll_rootEmojiPanel.getVisibility() == View.VISIBLE) {
            ll_rootEmojiPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    /**
     * Unsent text is kept as the conversation's draft.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (chatSignlePresenter != null) {
            String text = bqmm_content.getText().toString();
            if (text.equals("")) {
                chatSignlePresenter.deleteDraft();
            } else {
                chatSignlePresenter.saveDraft(text);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (chatSignlePresenter != null) {
            chatSignlePresenter.detachView();
            ValnezoStore.destroy();
            // The conversation list shows my reply and the draft once the chat closes.
            PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.ADD_CONVASTION");
        }
        GiftAnimationUtils.getInstance().setBroadCastDanMuParentView(null);
        GiftAnimationUtils.getInstance().setHorizontal_scrollview(null);
        RuntimeVariableUtils.getInstace().currentChatId = "";
    }
}
