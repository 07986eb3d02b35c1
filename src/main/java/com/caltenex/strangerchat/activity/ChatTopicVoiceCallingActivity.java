/*
 * Runs the full-screen voice-call screen for a topic chat, from connecting through settlement and
 * rating. onCreate wakes the screen over the lock screen, binds the views, registers with EventBus
 * and attaches the presenter; initView then picks one of four entry modes from the "TAG" intent
 * extra. Two of the modes join the voice channel and arm a 30-second no-answer timer; the other
 * two rebuild the screen for a call already in progress through returnView. Call signalling
 * arrives on the main thread as MyMessageEvent, and channel callbacks arrive as "VOICE_ACTION"
 * strings that checkAction handles. The hang-up, remote-end and disconnect paths call
 * uploadEndBalance, whose settlement dialog leads to checkSexGetCommentTag and finally finish(),
 * while call state is shared through the RuntimeVariableUtils, VoiceCallUtils and
 * ChatTopicCallUtils singletons.
 */
package com.caltenex.strangerchat.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.customview.ChattedTipsInCallingView;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.GiftAnimaitionParentInCallView;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.MikeBuyCoinEntity;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.TransmitCallMsgCallBack;
import com.caltenex.strangerchat.presenter.ChatTopicVoiceCallingPresenter;
import com.caltenex.strangerchat.services.VoiceCallServiceUtils;
import com.caltenex.strangerchat.utils.BalanceUtils;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.FloatWindowUtils;
import com.caltenex.strangerchat.utils.GiftAnimationInCallUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MessageRingToneUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.view.aviewinterface.ChatTopicVoiceCallingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ChatTopicVoiceCallingView so the presenter can report back through tagGetSuccess,
 * getCoinsSuccess, giftSendSuccessInCall, paySuccess and payFail. Each of those callbacks
 * continues a flow that this class started.
 */
public class ChatTopicVoiceCallingActivity extends MvpBaseFragmentActivity implements ChatTopicVoiceCallingView {

    @BindView(R.id.target_user_head)
    CircleImageView target_user_head;

    @BindView(R.id.user_name)
    EmojiTextView user_name;

    /**
     * Shows the connecting text while the channel is being joined. onUserJoined and returnView
     * hide it once the call is live.
     */
    @BindView(R.id.calling_status)
    TextView calling_status;

    /**
     * Holds the speaker, mute, gift and hang-up controls. It stays hidden while connecting, is
     * shown on onUserJoined and is hidden again when uploadEndBalance starts settlement.
     */
    @BindView(R.id.bottom_container)
    RelativeLayout bottom_container;

    /**
     * Shows the elapsed call time, which is rewritten on every "UPDATE_SENCE_TIME" event. It
     * becomes visible only when the call is live or is being restored.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.close_calling)
    TextView close_calling;


    @BindView(R.id.setting_speaker)
    TextView setting_speaker;

    @BindView(R.id.setting_mute)
    TextView setting_mute;

    @BindView(R.id.iv_gift_send)
    ImageView iv_gift_send;

    /**
     * Copied from RuntimeVariableUtils in the SEND_REQUEST_CALL branch and in the matching branch
     * of returnView. Its sender info supplies the peer's head image, name and uid.
     */
    CustomMessageEntity customMessageEntity;
    /**
     * Copied from RuntimeVariableUtils in the RECEIVE_THE_CALL branch and in the matching branch
     * of returnView. It supplies the peer's head image, nickname and uid.
     */
    QiangLiaoEntity qiangLiaoEntity;
    private int currentIsSendOrReceive = -1;
    /**
     * Created and attached in onCreate before initView, because returnView may already ask it for
     * coin data. finish() detaches it.
     */
    ChatTopicVoiceCallingPresenter chatTopicVoiceCallingPresenter;

    /**
     * Handed to GiftAnimationInCallUtils in onCreate, so the queue in that singleton and this view
     * together decide when the next gift animation starts.
     */
    @BindView(R.id.gift_container)
    GiftAnimaitionParentInCallView gift_container;

    @BindView(R.id.horizontal_scrollview)
    HorizontalScrollView horizontal_scrollview;

    /**
     * Started in onUserJoined, once both sides are in the channel.
     */
    @BindView(R.id.chatted_tips_view)
    ChattedTipsInCallingView chatted_tips_view;

    PowerManager powerManager;
    /**
     * Acquired without a timeout in keepScreen and released only in finish(). It stays null when
     * acquiring it failed.
     */
    PowerManager.WakeLock wakeLock  ;
    //定时关闭
    ScheduledExecutorService executorService;

    private Boolean isLock= false;

    /**
     * Loaded in initView before any branch runs, because both the toggle handlers and returnView
     * set these icons. The microphone "open" icon is mute_def and the "closed" icon is
     * mute_pressed.
     */
    private Drawable speakerOpen;
    private Drawable speakerClose;
    private Drawable microphoneOpen;
    private Drawable microphoneClose;

    /**
     * Local toggle state that is pushed to VoiceCallUtils on each accepted tap. The speaker starts
     * off and the microphone starts on.
     */
    private Boolean isSpeakerOpen = false;
    private Boolean microphoneIsOpen = true;


    /**
     * Uid of the peer on this call. It is set in every branch that loads peer data and is used to
     * filter incoming gifts and to address the gift dialog.
     */
    private String currentUserId = "";

    /**
     * Once-only guards, so that repeated onError or onWarning callbacks send JoinChannelFail to
     * the peer and tear down only once.
     */
    private Boolean isSendErrorFail = false;
    private Boolean isSendWaringFail = false;

    /**
     * Two separate once-only guards inside uploadEndBalance. isAlreadyUpload stops the recording
     * once, and isUseEndBalance opens the settlement flow once, even though several end paths call
     * the method.
     */
    private Boolean isUseEndBalance = false;
    private Boolean isAlreadyUpload = false;

    /**
     * -1 means "never tapped", so the first tap on each button always toggles and only later taps
     * are rate-limited.
     */
    Long lastSpeakerClickTime  = -1L;
    Long lastMuteClickTime  = -1L;

    /**
     * Peer name and head image kept for the rating dialog, which can open after the entity fields
     * are no longer consulted.
     */
    String userName;
    String userHead;

    /**
     * Gate for every button in OnClick. It is false while connecting and becomes true on
     * onUserJoined or when initView restores a live call.
     */
    private Boolean isClickButton = false;

    /**
     * Window flags and the wake lock are set before super.onCreate so the screen lights up over
     * the lock screen for an incoming call. The try/catch lets the screen open even if the
     * keyguard or power calls fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try{
            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            isLock = km.inKeyguardRestrictedInputMode();
            LogUtils.e("当前是锁屏的，收到来电点亮屏幕-------------------------------------------");
            // Lets the window show over the keyguard, dismiss it, turn the display on and keep it
            // on for as long as this window is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreen();
        }catch(Exception e){
            LogUtils.e("设置电源管理异常：" + e.toString() );
        }

        super.onCreate(savedInstanceState);
        //设置充满屏幕
        PublicFunction.getIstance().setStatusBar(this,"#00000000");
        setContentView(R.layout.activity_chat_topic_voice_calling);

        // Binding must come before the GiftAnimationInCallUtils setters and initView, because both
        // use the bound views.
        ButterKnife.bind(this);
        // Registered before initView, so call events are received from the start; finish()
        // unregisters.
        EventBus.getDefault().register(this);

        setSwipeBackEnable(false);


        chatTopicVoiceCallingPresenter = new ChatTopicVoiceCallingPresenter();
        chatTopicVoiceCallingPresenter.attachView(this,this);

        // The gift queue singleton draws into this screen's containers, so these setters must run
        // again for each new instance of the screen.
        GiftAnimationInCallUtils.getInstance().setBroadCastDanMuParentView(gift_container);
        GiftAnimationInCallUtils.getInstance().setHorizontal_scrollview(horizontal_scrollview);
        initView();
    }


    /**
     * Acquires a bright screen wake lock whose ACQUIRE_CAUSES_WAKEUP flag turns the display on.
     * Any failure is swallowed and leaves wakeLock null, which finish() checks for.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void keepScreen() {
        // 获取电源管理器对象
        try {
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");//此处如果使用了ACQUIRE_CAUSES_WAKEUP则会点亮屏幕
            wakeLock.acquire();
        } catch (Exception e) {
        }
    }


    /**
     * Chooses the entry mode from the "TAG" extra. A tag that matches none of the four cases
     * leaves the screen without peer data and with the buttons disabled.
     */
    public void initView() {
        speakerOpen = getDrawable(R.mipmap.speaker_pressed);
        speakerClose = getDrawable(R.mipmap.speaker_def);
        microphoneOpen = getDrawable(R.mipmap.mute_def);
        microphoneClose = getDrawable(R.mipmap.mute_pressed);

        // RECEIVE_THE_CALL and SEND_REQUEST_CALL start a fresh connection. Settlement_The_Coins
        // and IN_THE_CALL reopen an existing call, so they enable the buttons at once and skip
        // joining.
        switch (getIntent().getStringExtra("TAG")) {
            case "RECEIVE_THE_CALL":
                //用户接通
                qiangLiaoEntity = RuntimeVariableUtils.getInstace().qiangLiaoEntity;
                // When the shared entity is missing, the branch shows a toast and closes instead
                // of joining the channel.
                if(qiangLiaoEntity != null){
                    // The join flags are cleared before joining, so the meJoinSuccess checks in
                    // the timer and in the error paths reflect this call only.
                    RuntimeVariableUtils.getInstace().VOICE_TYPE = 1;
                    VoiceCallUtils.getInstance().meJoinSuccess = false;
                    VoiceCallUtils.getInstance().otherJoinSuccess = false;
                    ImageLoadUtils.loadNormalPhoto(this, qiangLiaoEntity.getHeadImg(), target_user_head);
                    user_name.setEmojiText(qiangLiaoEntity.getNickname());
                    userName = qiangLiaoEntity.getNickname();
                    userHead = qiangLiaoEntity.getHeadImg();
                    // 只有我去接通别人，才需要振铃 和 定时挂断电话
                    MessageRingToneUtils.playVoiceAudio();

                    // The role recorded here decides who records audio, who uploads the end
                    // balance and who sees the buy-coin dialog later.
                    currentUserId = qiangLiaoEntity.getUid();
                    // Records the peer as "男" in this branch and as "女" in SEND_REQUEST_CALL.
                    // checkSexGetCommentTag later reads this value to pick the comment tags.
                    ChatTopicCallUtils.getInstance().setTargetUserInfo(currentUserId,"男",CustomMessageType.ChatTopicType);
                    // The channel name has to be set before joinChannel, which joins whatever
                    // channel is current at that moment.
                    VoiceCallUtils.getInstance().setCurrentChannel(RuntimeVariableUtils.getInstace().currentVoiceChannelName);


                    VoiceCallUtils.getInstance().joinChannel();
                    //设置当前通话的对方id
                    RuntimeVariableUtils.getInstace().currentVoiceId = currentUserId;
                    RuntimeVariableUtils.getInstace().SendOrReceive = CustomMessageType.ReceiveTheCall;
                    // Arms the 30-second no-answer timer. onUserJoined or OtherAnswered cancels
                    // it.
                    startDownTime();

                    // The controls stay hidden until onUserJoined shows them.
                    bottom_container.setVisibility(View.GONE);

                }else{
                    MyToast.showShortMsg("数据异常，已退出");
                    finish();
                }

                break;

            case "SEND_REQUEST_CALL":
                //用户发送请求电话给我
                customMessageEntity = RuntimeVariableUtils.getInstace().customMessageEntity;
                // Same fallback as the other branch: without the shared entity, the screen shows a
                // toast and closes.
                if(customMessageEntity != null){
                    RuntimeVariableUtils.getInstace().VOICE_TYPE = 1;
                    ImageLoadUtils.loadNormalPhoto(this, customMessageEntity.getSendUserInfo().getUserHead(), target_user_head);
                    user_name.setEmojiText(customMessageEntity.getSendUserInfo().getUserName());
                    currentUserId = customMessageEntity.getSendUserInfo().getUid();
                    userName = customMessageEntity.getSendUserInfo().getUserName();
                    userHead = customMessageEntity.getSendUserInfo().getUserHead();

                    ChatTopicCallUtils.getInstance().setTargetUserInfo(currentUserId,"女",CustomMessageType.ChatTopicType);
                    RuntimeVariableUtils.getInstace().currentVoiceId = currentUserId;
                    RuntimeVariableUtils.getInstace().SendOrReceive = CustomMessageType.SendTheCall;
                    // A token passed by the caller replaces the current one before joining. When
                    // the field is null or empty, whatever currentToken already holds is used.
                    if(customMessageEntity.getBackupField() != null && !customMessageEntity.getBackupField().equals("")){
                        LogUtils.e("获得发起方传过来的token-----------------------------");
                        VoiceCallUtils.getInstance().currentToken = customMessageEntity.getBackupField();
                    }
                    // In this branch the channel name comes from the message extra rather than
                    // from the runtime variable used in RECEIVE_THE_CALL.
                    VoiceCallUtils.getInstance().setCurrentChannel(customMessageEntity.getExtra());
                    VoiceCallUtils.getInstance().joinChannel();
                    calling_status.setText("连接中....");
                    //倒计时结束---未响应  结束通话
                    startDownTime();

                    bottom_container.setVisibility(View.GONE);

                }else{
                    MyToast.showShortMsg("数据异常，已退出");
                    finish();
                }
                break;

            case "Settlement_The_Coins":
                // 进行金币结算
                isClickButton = true;
                // The coin-settlement entry restores the view first, so currentUserId and the role
                // are set, then starts settlement at once.
                returnView();
                uploadEndBalance();
                break;

            case "IN_THE_CALL":
                //正在通话的界面
                isClickButton = true;
                returnView();
                break;

        }
    }

    /**
     * Every action is ignored until isClickButton is set. The speaker and mute handlers also drop
     * taps that come too soon after the previous accepted one.
     */
    @OnClick({R.id.close_sence,R.id.close_calling,R.id.setting_speaker,R.id.setting_mute  ,R.id.iv_gift_send})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.close_sence:
                // 通话界面 最小化为悬浮窗
                if(isClickButton){
                    PublicFunction.getIstance().eventAdd("音遇语音中点击悬浮窗口缩小","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    // Minimising is allowed only while VoiceCallUtils reports the call as active.
                    // Otherwise a toast says the peer has not answered yet.
                    if(VoiceCallUtils.getInstance().isCalling){

                        // With the overlay permission, the floating window is shown and the screen
                        // finishes without leaving the channel, so the call goes on in the window.
                        // Without it, a dialog offers to open the permission settings.
                        if(FloatWindowUtils.getInstance().checkPermission()){
                            FloatWindowUtils.getInstance().show();
                            finish();
                        }else{
                            DialogUtils.getInstance().showActionBaseNoticeDialog(ChatTopicVoiceCallingActivity.this, "悬浮窗权限未获取", getString(R.string.not_permission_alert_window), new CustomDialogCallBack<String>() {
                                @Override
                                public void callBack(String entity) {
                                    FloatWindowUtils.getInstance().goOpenPermission();
                                }

                                @Override
                                public void cancel() {
                                    showMessageTips("没有权限无法最小化通话界面");
                                }
                            });
                            DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去开启", Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);

                        }
                    }else{
                        MyToast.showShortMsg("正在等待对方响应");
                    }
                }

                break;
            case R.id.close_calling:
                // 通话界面 挂断
                if(isClickButton){
                    PublicFunction.getIstance().eventAdd("音遇连麦点击挂断","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    // The teardown runs in the dialog's cancel() callback, while callBack() is
                    // empty.
                    DialogUtils.getInstance().showActionBaseNoticeDialog(ChatTopicVoiceCallingActivity.this, "是否挂断", "连麦中，您要挂断当前连麦吗?", new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String entity) {

                        }
                        @Override
                        public void cancel() {

                            LogUtils.e("当前的用户id："+currentUserId);
                            // The channel is left before the balance upload, and the peer is told
                            // through transmitEndRequestCall. This branch does not call finish();
                            // the screen closes later through the settlement and rating dialogs.
                            VoiceCallUtils.getInstance().leaveChannel();
                            uploadEndBalance();
                            VoiceCallUtils.getInstance().isEndTheCall = true;
                            VoiceCallUtils.getInstance().isCalling = false;
                            MessageRingToneUtils.playStopVoiceAudio();
                            FloatWindowUtils.getInstance().hide();
                            VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                            ChatTopicCallUtils.getInstance().transmitEndRequestCall(new TransmitCallMsgCallBack() {
                                @Override
                                public void transmitSuccess(int code) {

                                }

                                @Override
                                public void transmitFailed(String date) {

                                }
                            });
                            // The second call is stopped by both once-only flags, so it only
                            // repeats stopDownTimeTips and turns the speaker off again.
                            uploadEndBalance();

                        }
                    });
                    DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("确定", "取消", Constant.DIALOG_MENU_COLOR.RED, Constant.DIALOG_MENU_COLOR.DEFAULT);
                }

                break;

            case R.id.iv_gift_send:
                // 通话界面 点击礼物
                if(isClickButton){
                    PublicFunction.getIstance().eventAdd("音遇连麦界面点击礼物","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());

                    // Both roles open the same gift dialog for currentUserId with the same
                    // arguments.
                    if(RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall){
                        DialogUtils.getInstance().showGiftSendToUserDialog(ChatTopicVoiceCallingActivity.this,currentUserId,1002);
                    }else{
                        DialogUtils.getInstance().showGiftSendToUserDialog(ChatTopicVoiceCallingActivity.this,currentUserId,1002);
                    }
                }

                break;


            case R.id.setting_speaker:
                // 通话界面 扬声器
                if(isClickButton){
                    PublicFunction.getIstance().eventAdd("音遇语音中点击扬声器","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    // Rate-limits the speaker toggle. The value checkTimeSeconds returns for the
                    // last accepted tap must reach 1.5, otherwise the tap is only logged; an
                    // accepted tap first stores the new time.
                    if(lastSpeakerClickTime > 0){
                        if(PublicFunction.getIstance().checkTimeSeconds(lastSpeakerClickTime) >= 1.5){
                            LogUtils.e("当前点击时间超过一秒了");
                            lastSpeakerClickTime = System.currentTimeMillis();
                            if (isSpeakerOpen) {
                                isSpeakerOpen = false;
                                setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerClose, null, null); //设置扬声器 图标
                            } else {
                                isSpeakerOpen = true;
                                setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerOpen, null, null); //设置扬声器 图标
                            }
                            // The engine speaker setting follows the local flag after the icon has
                            // been switched.
                            VoiceCallUtils.getInstance().setSpeakerphone(isSpeakerOpen);
                        }else{
                            LogUtils.e("当前点击时间没超过一秒");
                        }

                    }else{
                        // First tap: it is taken without a time check, and the stored time becomes
                        // the reference for the next tap.
                        lastSpeakerClickTime = System.currentTimeMillis();
                        if (isSpeakerOpen) {
                            isSpeakerOpen = false;
                            setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerClose, null, null); //设置扬声器 图标
                        } else {
                            isSpeakerOpen = true;
                            setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerOpen, null, null); //设置扬声器 图标
                        }
                        VoiceCallUtils.getInstance().setSpeakerphone(isSpeakerOpen);
                    }
                }

                break;

            case R.id.setting_mute:
                // 通话界面 静音
                if(isClickButton){
                    PublicFunction.getIstance().eventAdd("音遇语音中点击静音","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    // Same rate limit and first-tap rule as the speaker toggle, but this one
                    // controls whether the local microphone sends audio.
                    if(lastMuteClickTime > 0){
                        if(PublicFunction.getIstance().checkTimeSeconds(lastMuteClickTime) >= 1.5){
                            LogUtils.e("当前点击时间超过一秒了");
                            lastMuteClickTime = System.currentTimeMillis();
                            if (microphoneIsOpen) {
                                microphoneIsOpen = false;
                                setting_mute.setCompoundDrawablesWithIntrinsicBounds(null, microphoneClose, null, null); //设置麦克风 图标
                            } else {
                                microphoneIsOpen = true;
                                setting_mute.setCompoundDrawablesWithIntrinsicBounds(null, microphoneOpen, null, null); //设置麦克风 图标
                            }
                            VoiceCallUtils.getInstance().setEnableLocalAudio(microphoneIsOpen);
                        }else{
                            LogUtils.e("当前点击时间没超过一秒");
                        }

                    }else{
                        lastMuteClickTime = System.currentTimeMillis();
                        if (microphoneIsOpen) {
                            microphoneIsOpen = false;
                            setting_mute.setCompoundDrawablesWithIntrinsicBounds(null, microphoneClose, null, null); //设置麦克风 图标
                        } else {
                            microphoneIsOpen = true;
                            setting_mute.setCompoundDrawablesWithIntrinsicBounds(null, microphoneOpen, null, null); //设置麦克风 图标
                        }
                        VoiceCallUtils.getInstance().setEnableLocalAudio(microphoneIsOpen);
                    }
                }

                break;


        }

    }


    /**
     * Runs on the main thread, so every branch may touch views directly. Dispatches on the event
     * type string and ignores unknown types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent myMessageEvent) {
        switch (myMessageEvent.getType()){
            // Hang-up from the floating window: closes the menu dialog, marks the call ended,
            // stops the timer and leaves the channel before it notifies the peer.
            case "EXIT_CALL":
                // 悬浮窗点击挂断按钮
                DialogUtils.getInstance().hideCustomMenuDialog();

                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                VoiceCallUtils.getInstance().stopTime();
                VoiceCallUtils.getInstance().leaveChannel();

                // Sends AutoEndTheCall to the stored target. uploadEndBalance runs in both the
                // success and the failure callback, so settlement happens whether or not the
                // message was delivered.
                ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.AutoEndTheCall, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {
                    @Override
                    public void transmitSuccess(int code) {
                        uploadEndBalance();
                    }

                    @Override
                    public void transmitFailed(String date) {
                        uploadEndBalance();
                    }
                });

                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());

                break;

            case "CHAT_TOPIC_RECEIVE_GIFT":
                // 接收到礼物消息，showGiftAnimation
                // 判断当前通话的用户，是否是发送者的id
                CustomMessageEntity customMessageEntity = (CustomMessageEntity)myMessageEvent.getObj();
                // The gift extra is parsed only to detect a "LOVER" gift. A parse error is
                // swallowed, so the gift is still queued below.
                try{
                    String extro = customMessageEntity.getExtra();
                    SendGiftEntity sendGiftEntity =  GsonUtils.returnEntity(GsonUtils.getJsonObject(extro),SendGiftEntity.class);
                    if(sendGiftEntity.getSoulGiftEntity().getActivity().equals("LOVER")){
                        // 送出来的是玫瑰----------------------------------------------------
                        DialogUtils.getInstance().showBlueRoseGiftDialog(this);
                    }
                }catch (Exception e){

                }
                // 收到礼物消息
                if(RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall){
                    // Only gifts whose sender uid equals currentUserId are queued; gifts from
                    // anyone else are dropped. Both role branches act the same way.
                    if(customMessageEntity.getSendUserInfo().getUid().equals(currentUserId)){
                        // 发送者和当前保持通话的用户是同一个人，则加入到队列中
                        LogUtils.e("新收到通话界面礼物消息---------------");
                        GiftAnimationInCallUtils.getInstance().addData(customMessageEntity);
                        // 弹幕正在显示中 则什么也不做
                        if(!GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.isShowing){
                            // Starts the first queued animation only when nothing is showing, so
                            // queued gifts play one at a time.
                            gift_container.addDanMuView(GiftAnimationInCallUtils.getInstance().getFirstData());
                        }
                    }
                }else{
                    if(customMessageEntity.getSendUserInfo().getUid().equals(currentUserId)){
                        // 发送者和当前保持通话的用户是同一个人，则加入到队列中
                        LogUtils.e("新收到通话界礼物消息---------------");
                        GiftAnimationInCallUtils.getInstance().addData(customMessageEntity);
                        // 弹幕正在显示中 则什么也不做
                        if(!GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.isShowing){
                            gift_container.addDanMuView(GiftAnimationInCallUtils.getInstance().getFirstData());
                        }
                    }
                }

                break;

            // Channel engine callbacks are posted as strings; checkAction maps each one to a UI or
            // teardown step.
            case "VOICE_ACTION":
                checkAction((String)myMessageEvent.getObj());
                break;

            case "CHAT_TOPIC_VOICE_CALL":
                //  我在给别的用户打语音电话时候，别的用户又发了消息过来：拒绝通话,我忙线
                // 我给别人打电话时候，别人也给我打了电话
                CustomMessageEntity incomingMessage = (CustomMessageEntity)myMessageEvent.getObj();

                // Signalling is acted on only when it is a ChatTopicType message and only while
                // the shared IsItOnThePhone flag is true.
                if(incomingMessage.getMsgType() == CustomMessageType.ChatTopicType){
                    //是语音电话的消息
                    if(RuntimeVariableUtils.getInstace().IsItOnThePhone){
                        // 在通话中才起到作用
                        switch (incomingMessage.getAction()){
                            case CustomMessageType.InitiateACall:
                                LogUtils.e("回复我当前正在忙-----------ChatTopicVoiceCallingActivity");
                                // A new call request that arrives during this call is answered
                                // with UserVeryBusy to its sender.
                                ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.UserVeryBusy, incomingMessage.getSendUserInfo().getUid(), new TransmitCallMsgCallBack() {
                                    @Override
                                    public void transmitSuccess(int code) {

                                    }

                                    @Override
                                    public void transmitFailed(String date) {

                                    }
                                });
                                break;

                            case CustomMessageType.CancelTheCall:
                                // 对方取消了连麦请求
                                if(RuntimeVariableUtils.getInstace().currentVoiceId.equals(incomingMessage.getSendUserInfo().getUid())){
                                    // Only a cancel from the current peer, matched by uid, ends
                                    // the screen. Cancels from other users are only logged.
                                    LogUtils.e("对方取消了连麦请求-----------"+"ChatTopicVoiceCallingActivity");
                                    showMessageTips("对方取消了连麦请求");
                                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    VoiceCallUtils.getInstance().isCalling = false;
                                    VoiceCallUtils.getInstance().stopTime();
                                    // Shuts down the call service, stops the ringtone and this
                                    // screen's timer, then closes without settlement, since the
                                    // call never connected.
                                    VoiceCallServiceUtils.getInstance().stopService(this);
                                    MessageRingToneUtils.stopVoiceAudio();
                                    stopTime();
                                    finish();
                                }else{
                                    LogUtils.e("对方取消了连麦请求-----------"+"ChatTopicVoiceCallingActivity"+"---------但不是同一个人");
                                }
                                break;

                            case CustomMessageType.UserVeryBusy:
                                // 对方当前正忙
                                if(RuntimeVariableUtils.getInstace().currentVoiceId.equals(incomingMessage.getSendUserInfo().getUid())){
                                    // Busy reply from the current peer: resets the flags, stops
                                    // the service and timer and closes without settlement.
                                    LogUtils.e("对方当前正忙-----------"+"ChatTopicVoiceCallingActivity");
                                    showMessageTips("对方当前正忙");
                                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    VoiceCallUtils.getInstance().isCalling = false;
                                    MessageRingToneUtils.playStopVoiceAudio();
                                    VoiceCallServiceUtils.getInstance().stopService(this);
                                    stopTime();
                                    finish();
                                }else{
                                    LogUtils.e("对方当前正忙-----------"+"ChatTopicVoiceCallingActivity"+"---------但不是同一个人");
                                }
                                break;

                            case CustomMessageType.OtherAnswered:
                                LogUtils.e("对方已接收连麦请求-------------------ChatTopicVoiceCallingActivity");
                                // No sender check here: the call service is started and the
                                // no-answer timer cancelled as soon as the answer arrives.
                                VoiceCallServiceUtils.getInstance().startService(getApplicationContext());
                                stopTime();
                                showMessageTips("对方已接受您的连麦请求");
                                break;
                            case CustomMessageType.OtherEndTheCall:
                                // 对方挂断了电话
                                if(RuntimeVariableUtils.getInstace().currentVoiceId.equals(incomingMessage.getSendUserInfo().getUid())){
                                    LogUtils.e("对方已结束通话-----------"+"ChatTopicVoiceCallingActivity");
                                    showMessageTips("对方已挂断");
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    MessageRingToneUtils.playStopVoiceAudio();
                                    VoiceCallUtils.getInstance().leaveChannel();
                                    VoiceCallUtils.getInstance().stopTime();
                                    // Hides the floating window only when it is showing, which
                                    // covers a call that was minimised.
                                    if(FloatWindowUtils.getInstance().getShow()){
                                        FloatWindowUtils.getInstance().hide();
                                    }
                                    VoiceCallServiceUtils.getInstance().stopService(this);

                                    // The screen stays open here; it closes from the settlement
                                    // and rating dialogs that uploadEndBalance opens.
                                    uploadEndBalance();

                                }else{
                                    LogUtils.e("对方已结束通话-----------"+"ChatTopicVoiceCallingActivity"+"---------但不是同一个人");
                                }
                                break;
                            case CustomMessageType.JoinChannelFail:
                                // 对方加入频道失败
                                LogUtils.e("对方加入频道失败-----------"+"ChatTopicVoiceCallingActivity");
                                showMessageTips("对方加入频道失败，请重试");
                                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                // Leaves the channel only when this side had joined it. Then it
                                // closes without settlement.
                                if(VoiceCallUtils.getInstance().meJoinSuccess){
                                    //如果我已经进入频道，则退出
                                    VoiceCallUtils.getInstance().leaveChannel();
                                }
                                MessageRingToneUtils.playStopVoiceAudio();
                                stopTime();
                                finish();
                                break;

                            case CustomMessageType.AutoEndTheCall:
                                // Same teardown as OtherEndTheCall. It also sets isAutoEndTheCall
                                // in the shared state before settling.
                                if(RuntimeVariableUtils.getInstace().currentVoiceId.equals(incomingMessage.getSendUserInfo().getUid())){
                                    // 剩余的钱不能进行下一次请求，故挂断了电话
                                    LogUtils.e("对方余额不足自动挂断电话-----------"+"ChatTopicVoiceCallingActivity");
                                    showMessageTips("对方因余额不足已挂断");
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    MessageRingToneUtils.playStopVoiceAudio();
                                    VoiceCallUtils.getInstance().leaveChannel();
                                    VoiceCallUtils.getInstance().stopTime();
                                    if(FloatWindowUtils.getInstance().getShow()){
                                        FloatWindowUtils.getInstance().hide();
                                    }
                                    VoiceCallServiceUtils.getInstance().stopService(this);
                                    RuntimeVariableUtils.getInstace().isAutoEndTheCall = true;

                                    uploadEndBalance();

                                }else{
                                    LogUtils.e("对方余额不足自动挂断电话-----------"+"ChatTopicVoiceCallingActivity"+"---------但不是同一个人");
                                }
                                break;

                            case CustomMessageType.TIME_OUT:
                                // 我超时未接听，对方已关闭通话
                                if(RuntimeVariableUtils.getInstace().currentVoiceId.equals(incomingMessage.getSendUserInfo().getUid())){
                                    LogUtils.e("我超时未接听对方已挂断-----------"+"ChatTopicVoiceCallingActivity");
                                    // Resets the flags and stops the service, audio and call timer
                                    // but does not finish. If this screen's own 30-second task is
                                    // still pending, it later closes the screen.
                                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    VoiceCallUtils.getInstance().isCalling = false;
                                    MessageRingToneUtils.stopVoiceAudio();
                                    VoiceCallServiceUtils.getInstance().stopService(this);
                                    VoiceCallUtils.getInstance().stopTime();
                                }else{
                                    LogUtils.e("我超时未接听对方已挂断-----------"+"ChatTopicVoiceCallingActivity"+"---------但不是同一个人");
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
                break;
            case "VOICE_To_Break_Off":
                // 服务器异常，断开连接--关闭电话对话框
                showMessageTips("服务器异常，即将断开连接");
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                VoiceCallUtils.getInstance().leaveChannel();
                // Server-side break: tears down the call and settles. The screen stays until the
                // settlement dialog flow finishes it.
                uploadEndBalance();
                VoiceCallUtils.getInstance().stopTime();
                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());

                break;
            case "UPDATE_SENCE_TIME":
                // The event object must be an Integer; the cast throws on any other type.
                tv_time.setText(PublicFunction.getIstance().getStringTime((Integer)myMessageEvent.getObj()));
                break;
            case "NO_BALANCE":
                // 余额不足时，由发起方弹出购买金币的弹窗
                if(RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall){
                    // Only the caller role (SendTheCall) is offered coins. A cached non-empty
                    // package list opens the dialog now; otherwise the presenter fetches the list
                    // and getCoinsSuccess opens it.
                    if(RuntimeVariableUtils.getInstace().coinEntities != null && RuntimeVariableUtils.getInstace().coinEntities.size() > 0 ){
                        //弹出购买金币的弹窗
                        MessageRingToneUtils.playNoBalanceAudio();
                        PublicFunction.getIstance().eventAdd("音遇语音中金币不足弹窗调起","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        DialogUtils.getInstance().showMikeBuyCoinDialog(ChatTopicVoiceCallingActivity.this,RuntimeVariableUtils.getInstace().coinEntities,noBalanceCallBack);
                    }else{
                        chatTopicVoiceCallingPresenter.getCoinsData();
                    }
                }
                break;

            default:
                break;
        }

    }



    /**
     * Arms a one-shot 30 000 ms task on a new single-thread executor. If onUserJoined or
     * OtherAnswered has not cancelled it by then, it tears the call down and closes the screen.
     */
    public void startDownTime(){
        /**
         * 30秒内对方未响应则结束通话
         */
        executorService = Executors.newSingleThreadScheduledExecutor();
        // The task runs on the executor's thread, not the main thread. Only finish() is posted
        // back with runOnUiThread.
        executorService.schedule(()->{

            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            VoiceCallUtils.getInstance().isEndTheCall = true;
            VoiceCallUtils.getInstance().isCalling = false;
            MessageRingToneUtils.playStopVoiceAudio();
            VoiceCallUtils.getInstance().stopTime();
            // Leaves the channel only when this side had joined it, so a join that is still
            // pending is not disturbed.
            if(VoiceCallUtils.getInstance().meJoinSuccess){
                VoiceCallUtils.getInstance().leaveChannel();
            }
            VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
            ChatTopicVoiceCallingActivity.this.runOnUiThread(()->{
                finish();
            });
            LogUtils.e("倒计时结束-----未响应  结束通话");
        }, 30*1000, TimeUnit.MILLISECONDS);
    }



    /**
     * shutdownNow drops the pending no-answer task. The null check covers the restore paths, which
     * never arm it; a failure is only logged.
     */
    public void stopTime() {
        try{
            if(executorService != null){
                executorService.shutdownNow();
            }
        }catch (Exception e){
            LogUtils.e("停止计时异常："+e.toString());
        }
    }



    /**
     * Rebuilds the live-call screen from shared state and picks the branch from the recorded
     * SendOrReceive role rather than from the intent tag. It never rejoins the channel.
     */
    private void returnView() {
        FloatWindowUtils.getInstance().hide();
        tv_time.setVisibility(View.VISIBLE);
        // ReceiveTheCall loads the peer from the shared entity used by RECEIVE_THE_CALL. Any other
        // role loads it from the message entity, as SEND_REQUEST_CALL does.
        if(RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall){
            //用户接通
            qiangLiaoEntity = RuntimeVariableUtils.getInstace().qiangLiaoEntity;
            if(qiangLiaoEntity != null){
                RuntimeVariableUtils.getInstace().VOICE_TYPE = 1;
                // The join flags are kept as they are, because the channel is not re-joined on
                // this path.
                ImageLoadUtils.loadNormalPhoto( this, qiangLiaoEntity.getHeadImg(), target_user_head);
                user_name.setEmojiText(qiangLiaoEntity.getNickname());
                userName = qiangLiaoEntity.getNickname();
                userHead = qiangLiaoEntity.getHeadImg();

                currentUserId = qiangLiaoEntity.getUid();

                //设置当前通话的对方id
                RuntimeVariableUtils.getInstace().currentVoiceId = currentUserId;
                RuntimeVariableUtils.getInstace().SendOrReceive = CustomMessageType.ReceiveTheCall;

                calling_status.setVisibility(View.GONE);
                // The speaker icon is taken from the engine's current state, because the call may
                // have been switched while the screen was closed.
                if(VoiceCallUtils.getInstance().getSpeakStatus()){
                    // 当前扬声器是开启的
                    setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerOpen, null, null); //设置扬声器 图标
                }else{
                    setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerClose, null, null); //设置扬声器 图标
                }


            }else{
                MyToast.showShortMsg("数据异常，已退出");
                finish();
            }
        }else{
            //用户发送请求电话给我
            customMessageEntity = RuntimeVariableUtils.getInstace().customMessageEntity;
            if(customMessageEntity != null){
                RuntimeVariableUtils.getInstace().VOICE_TYPE = 1;

                ImageLoadUtils.loadNormalPhoto(  this, customMessageEntity.getSendUserInfo().getUserHead(), target_user_head);
                user_name.setEmojiText(customMessageEntity.getSendUserInfo().getUserName());
                currentUserId = customMessageEntity.getSendUserInfo().getUid();
                userName = customMessageEntity.getSendUserInfo().getUserName();
                userHead = customMessageEntity.getSendUserInfo().getUserHead();
                //设置当前通话的对方id
                RuntimeVariableUtils.getInstace().currentVoiceId = currentUserId;
                RuntimeVariableUtils.getInstace().SendOrReceive = CustomMessageType.SendTheCall;
                calling_status.setVisibility(View.GONE);
                if(VoiceCallUtils.getInstance().getSpeakStatus()){
                    // 当前扬声器是开启的
                    setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerOpen, null, null); //设置扬声器 图标
                }else{
                    setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerClose, null, null); //设置扬声器 图标
                }
                // A low balance that was flagged while the screen was closed is shown again here,
                // either from cached packages or after the presenter fetches them.
                if(RuntimeVariableUtils.getInstace().IsNoBalance){

                    if(RuntimeVariableUtils.getInstace().coinEntities != null && RuntimeVariableUtils.getInstace().coinEntities.size() > 0){
                        //直接弹窗
                        MessageRingToneUtils.playNoBalanceAudio();
                        DialogUtils.getInstance().showMikeBuyCoinDialog(ChatTopicVoiceCallingActivity.this,RuntimeVariableUtils.getInstace().coinEntities,noBalanceCallBack);
                    }else{
                        //当前的金币信息没有值
                        chatTopicVoiceCallingPresenter.getCoinsData();
                    }
                }

            }else{
                MyToast.showShortMsg("数据异常，已退出");
                finish();
            }
        }

    }


    /**
     * Maps channel engine callback names to steps on this screen. Unknown names and
     * "onLeaveChannel" do nothing.
     */
    private void checkAction(String msgAction) {
        switch (msgAction){
            case "onJoinChannelSuccess":

                MessageRingToneUtils.stopVoiceAudio();
                LogUtils.e("我加入频道成功-------------");
                // Stops the ringtone and starts the call service once this side is in the channel.
                VoiceCallServiceUtils.getInstance().startService(getApplicationContext());
                break;

            case "onUserJoined":
                // 对方已加入频道
                LogUtils.e("对方已经加入频道--停止计时---");
                // Both sides are in the channel: the no-answer timer is cancelled, the buttons are
                // enabled and the controls, timer and tips are shown.
                stopTime();
                isClickButton = true;

                bottom_container.setVisibility(View.VISIBLE);
                calling_status.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                chatted_tips_view.startTips();

                // Only the ReceiveTheCall role records. uploadEndBalance stops that recording for
                // the same role.
                if(RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall){
                    LogUtils.e("我是接收者---------开始录音---------");
                    VoiceCallUtils.getInstance().startRecordAudio();
                }

                break;
            case "onWarning":

                // 通知对方---自己加入频道失败
                if(!isSendWaringFail){
                    // The flag is set first, so repeated warnings do nothing. This branch leaves
                    // the channel without checking meJoinSuccess.
                    isSendWaringFail = true;
                    LogUtils.e("通话异常---onWarning"+"-------加入频道失败");
                    showMessageTips("加入频道失败,请稍候再试");
                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                    VoiceCallUtils.getInstance().isEndTheCall = true;
                    VoiceCallUtils.getInstance().isCalling = false;
                    MessageRingToneUtils.playStopVoiceAudio();
                    VoiceCallUtils.getInstance().leaveChannel();
                    FloatWindowUtils.getInstance().hide();
                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());

                    // Tells the peer the join failed and finishes in either callback, so the
                    // screen closes whether or not the message was delivered.
                    ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.JoinChannelFail, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {
                        @Override
                        public void transmitSuccess(int code) {
                            finish();
                        }
                        @Override
                        public void transmitFailed(String date) {
                            finish();
                        }
                    });
                }

                break;
            case "onError":
                // 通话异常
                if(!isSendErrorFail){

                    // Once-only like onWarning, but it leaves the channel only if this side had
                    // joined.
                    isSendErrorFail = true;

                    showMessageTips("加入频道失败,请稍候再试");
                    LogUtils.e("通话异常----------"+"加入频道失败");

                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                    VoiceCallUtils.getInstance().isEndTheCall = true;
                    VoiceCallUtils.getInstance().isCalling = false;
                    MessageRingToneUtils.playStopVoiceAudio();
                    if(VoiceCallUtils.getInstance().meJoinSuccess){
                        //如果我已经进入频道，则退出
                        VoiceCallUtils.getInstance().leaveChannel();
                    }
                    FloatWindowUtils.getInstance().hide();
                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());

                    // Same notification as onWarning: JoinChannelFail goes to the target, and the
                    // screen finishes on success or failure.
                    ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.JoinChannelFail, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {
                        @Override
                        public void transmitSuccess(int code) {
                            finish();
                        }
                        @Override
                        public void transmitFailed(String date) {
                            finish();
                        }
                    });

                }


                break;
            case "onLeaveChannel":
                // 我离开频道
                break;

            // Peer went offline: tears down and settles. It is not guarded, so repeat callbacks
            // rely on the once-only flags inside uploadEndBalance.
            case "onUserOffline":
                // 对方网络问题
                showMessageTips("对方因为网络问题断开了连接");
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                VoiceCallUtils.getInstance().leaveChannel();
                FloatWindowUtils.getInstance().hide();
                uploadEndBalance();

                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());

                break;

            // Local connection lost: the same teardown and settlement as a peer going offline,
            // without the toast.
            case "onConnectionInterrupted":
                // 本地网络链接断开
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                VoiceCallUtils.getInstance().leaveChannel();
                FloatWindowUtils.getInstance().hide();
                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());

                uploadEndBalance();
                break;
        }
    }


    /**
     * Shared end-of-call step that several paths call, often more than once. The first block and
     * the settlement block each run only once, while stopDownTimeTips and turning the speaker off
     * run on every call.
     */
    public void uploadEndBalance(){
        if(!isAlreadyUpload){
            isAlreadyUpload = true;
            // Only the ReceiveTheCall side stops the recording started in onUserJoined.
            if(RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall){
                LogUtils.e("我是接收者---------开始上传录音数据---------");
                VoiceCallUtils.getInstance().stopAudio();
            }
        }
        VoiceCallUtils.getInstance().stopDownTimeTips();
        VoiceCallUtils.getInstance().setSpeakerphone(false);
        // 获取到当前通话时间，进行上传使用
        if(!isUseEndBalance){
            //隐藏底下的按钮框
            bottom_container.setVisibility(View.GONE);
            isUseEndBalance = true;
            // The receiver uploads the final seconds and is shown a settlement dialog with subsidy
            // and earned coins. The caller is shown a dialog with the total call seconds instead.
            if(RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall){
                //我是接收电话----弹窗：我是女生弹出窗口
                showLoading();
                // Uploads only the seconds since the last periodic upload, for example 130 s
                // elapsed minus 120 s already uploaded gives "10". A failed upload is answered
                // false by BalanceUtils after its retries, so the dialog below still opens.
                BalanceUtils.getInstance().uploadEndBalance((VoiceCallUtils.getInstance().getCurrentTimeSeconds() - VoiceCallUtils.getInstance().lastUploadTime)+"", "END", new BaseCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean obj) {
                        hideLoading();
                        // true shows the coin figures cached in RuntimeVariableUtils. false
                        // recomputes the earned coins from getSettlementCoins(20) and sets the
                        // subsidy to 0 before showing the same dialog.
                        if(obj){
                            // 补贴弹窗-----------我要结算此次电话
                            DialogUtils.getInstance().showGirlSettlementDialog(ChatTopicVoiceCallingActivity.this, RuntimeVariableUtils.getInstace().currentBuTieCoins, RuntimeVariableUtils.getInstace().currentJieSuanMyCoins,s -> {
                                checkSexGetCommentTag();
                            });
                        }else{
                            RuntimeVariableUtils.getInstace().currentJieSuanMyCoins =  Double.parseDouble(String.valueOf(VoiceCallUtils.getInstance().getSettlementCoins(20)));
                            RuntimeVariableUtils.getInstace().currentBuTieCoins = 0.0;
                            // 补贴弹窗-----------补帖为0 结算即可
                            DialogUtils.getInstance().showGirlSettlementDialog(ChatTopicVoiceCallingActivity.this, RuntimeVariableUtils.getInstace().currentBuTieCoins, RuntimeVariableUtils.getInstace().currentJieSuanMyCoins,s -> {
                                checkSexGetCommentTag();
                            });
                        }

                    }
                    // A failure or error response closes nothing, so the loading indicator shown
                    // above stays up.
                    @Override
                    public void onFailure(String message) {
                    }
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }else{
                //我是发送电话----弹出结算窗口
                DialogUtils.getInstance().showBoySettlementDialog(this,VoiceCallUtils.getInstance().getCurrentTimeSeconds(),s -> {
                    checkSexGetCommentTag();
                });
            }
        }
    }

    /**
     * Runs after either settlement dialog. Calls shorter than 60 seconds close at once, for
     * example 45 s; at 60 s or more a rating dialog is shown.
     */
    public void checkSexGetCommentTag(){
        // The comparison uses VoiceCallUtils' own call timer, not a value kept on this screen.
        if(VoiceCallUtils.getInstance().getCurrentTimeSeconds()<60){
            //通话不足一分钟，直接结束页面
            DialogUtils.getInstance().hideSettlementDialog();

            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            finish();

        }else{

            //获取到结算的数据 弹出，评论框
            if( ChatTopicCallUtils.getInstance().getTargetSex().equals("男")){
                // The target sex set in initView picks the tag set: "男" uses commentTagDataMan,
                // anything else uses commentTagDataWomen. Tags not yet cached are fetched, and
                // tagGetSuccess continues the flow.
                if( RuntimeVariableUtils.getInstace().commentTagDataMan != null){

                    DialogUtils.getInstance().hideSettlementDialog();
                    // Submitting the rating clears the stored voice info, marks the user off the
                    // phone and closes the screen.
                    DialogUtils.getInstance().showCommentVoiceScoreDialog(ChatTopicVoiceCallingActivity.this, userName, userHead, ChatTopicCallUtils.getInstance().getTargetUid(), RuntimeVariableUtils.getInstace().commentTagDataMan, s -> {
                        ChatTopicCallUtils.getInstance().clearVoiceInfo();
                        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;

                        DialogUtils.getInstance().hideCommentVoiceScoreDialog();
                        finish();
                    });

                }else{
                    //当前的评论标签数据还没有获取到
                    chatTopicVoiceCallingPresenter.getTagData(ChatTopicCallUtils.getInstance().getTargetSex());
                }

            }else{

                // Same flow for the women tag set; if it is not cached, the presenter loads it by
                // the target's sex.
                if( RuntimeVariableUtils.getInstace().commentTagDataWomen != null){
                    DialogUtils.getInstance().hideSettlementDialog();
                    DialogUtils.getInstance().showCommentVoiceScoreDialog(ChatTopicVoiceCallingActivity.this, userName, userHead, ChatTopicCallUtils.getInstance().getTargetUid(), RuntimeVariableUtils.getInstace().commentTagDataWomen, s -> {
                        ChatTopicCallUtils.getInstance().clearVoiceInfo();
                        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;

                        DialogUtils.getInstance().hideCommentVoiceScoreDialog();
                        finish();
                    });
                }else{
                    //当前的评论标签数据还没有获取到

                    chatTopicVoiceCallingPresenter.getTagData(ChatTopicCallUtils.getInstance().getTargetSex());
                }
            }
        }
    }



    /**
     * Cleanup runs in finish() rather than onDestroy, so it happens as soon as any path closes the
     * screen, including the timer task and minimising to the floating window.
     */
    @Override
    public void finish(){
        super.finish();
        // Unregistering here stops call events from reaching a screen that is closing.
        EventBus.getDefault().unregister(this);
        if(chatTopicVoiceCallingPresenter != null){
            chatTopicVoiceCallingPresenter.detachView();
        }
        // Release is wrapped because releasing a reference-counted wake lock that is no longer
        // held throws, which can happen when finish() runs more than once.
        try{
            if(wakeLock != null){
                wakeLock.release();
            }

        }catch (Exception e){

        }

        // Closes any open buy-coin dialog and stops gift animations tied to this screen's
        // containers.
        DialogUtils.getInstance().hideMikeBuyCoinDialog();

        GiftAnimationInCallUtils.getInstance().stopAnimation();
        // Cancels the no-answer timer, so it cannot finish or tear down a call after the screen
        // has closed.
        stopTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Continues checkSexGetCommentTag() after the tags load. Like the cached path, it resets
     * IsItOnThePhone.
     */
    @Override
    public void tagGetSuccess(List<String> entity_list) {

        DialogUtils.getInstance().hideSettlementDialog();
        DialogUtils.getInstance().showCommentVoiceScoreDialog(ChatTopicVoiceCallingActivity.this, userName, userHead, ChatTopicCallUtils.getInstance().getTargetUid(), entity_list, s -> {
            ChatTopicCallUtils.getInstance().clearVoiceInfo();
            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            DialogUtils.getInstance().hideCommentVoiceScoreDialog();
            finish();
        });
    }

    /**
     * When the tags fail to load, nothing is shown and the settlement dialog stays on screen.
     */
    @Override
    public void tagGetFailed() {

    }



    /**
     * Continues the NO_BALANCE and returnView paths after the presenter loads the coin packages.
     * Only a null list is rejected here.
     */
    @Override
    public void getCoinsSuccess() {
        if(RuntimeVariableUtils.getInstace().coinEntities != null){
            MessageRingToneUtils.playNoBalanceAudio();
            DialogUtils.getInstance().showMikeBuyCoinDialog(ChatTopicVoiceCallingActivity.this,RuntimeVariableUtils.getInstace().coinEntities,noBalanceCallBack);
        }
    }




    /**
     * Queues this user's own sent gift and starts it when no animation is showing, the same way
     * incoming gifts are played.
     */
    private void  showGiftAnimation(CustomMessageEntity customMessageEntity_send){
        // 通话界面，发送了礼物
        GiftAnimationInCallUtils.getInstance().addData(customMessageEntity_send);
        // 弹幕正在显示中 则什么也不做
        if(!GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.isShowing){
            gift_container.addDanMuView(GiftAnimationInCallUtils.getInstance().getFirstData());
        }
    }


    /**
     * Passed to the buy-coin dialog. The package the user picks is handed to the presenter to pay,
     * and the presenter then reports through paySuccess or payFail.
     */
    BaseCallBack<MikeBuyCoinEntity> noBalanceCallBack = new BaseCallBack<MikeBuyCoinEntity>() {
        @Override
        public void onSuccess(MikeBuyCoinEntity obj) {
            LogUtils.e("金币对话框充值回调----------"+obj);
            ChatTopicVoiceCallingActivity.this.chatTopicVoiceCallingPresenter.goPayBuyCoins(obj);
        }

        @Override
        public void onFailure(String message) {
        }

        @Override
        public void onError(String message) {
        }

        @Override
        public void onComplete() {
        }
    };


    /**
     * Presenter callback after a gift is sent. It relays the gift to the peer, animates it locally
     * and shows the rose dialog for "LOVER" gifts.
     */
    @Override
    public void giftSendSuccessInCall() {
        // 赠送礼物
        try{
            // Without the shared gift entity there is nothing to relay or animate.
            if(RuntimeVariableUtils.getInstace().sendGiftEntity == null){
                return;
            }
            // The first callback receives the message that was sent out, which is then animated on
            // this screen.
            ChatTopicCallUtils.getInstance().transmitSendGiftRequestCall(mCallBack -> {
                // 回调的就是自己发出去的数据
                showGiftAnimation(mCallBack);
            }, new TransmitCallMsgCallBack() {
                @Override
                public void transmitSuccess(int code) {
                    LogUtils.e("礼物消息转发成功"+code);
                }

                @Override
                public void transmitFailed(String date) {

                }
            });


            // Any exception here, such as a missing nested gift entity, is logged and not
            // propagated.
            if(RuntimeVariableUtils.getInstace().sendGiftEntity.getSoulGiftEntity().getActivity().equals("LOVER")){
                // 送出来的是玫瑰
                DialogUtils.getInstance().showBlueRoseGiftDialog(this);
            }
        }catch (Exception e){
            LogUtils.e("赠送礼物异常："+e.toString());
        }

    }


    /**
     * Back does nothing, so the call screen can only be left through its buttons or the call
     * events.
     */
    @Override
    public void onBackPressed() {
        return;
    }





    /**
     * Hides the loading indicator after a coin payment; an error while hiding it is ignored.
     */
    @Override
    public void paySuccess() {
        try{
            hideLoading();
        }catch (Exception e){

        }


    }

    @Override
    public void payFail() {
        hideLoading();
    }
}
