/*
 * Runs the one-to-one voice call screen for both the caller and the callee, from ringing through
 * the connected call to settlement and rating. onCreate reads the "TAG" extra, and initView picks
 * one of four modes: place a call, receive a call, settle, or rejoin a call in progress. Peer
 * signalling messages and voice-engine state names arrive through EventBus in onMessageEvent. They
 * are routed by sender and action into shared state held on the RuntimeVariableUtils,
 * VoiceCallUtils and ChatTopicCallUtils singletons. The presenter answers asynchronously through
 * the view callbacks (tokenSuccess, permissionGetSuccess, getCoinsSuccess, tagGetSuccess). Every
 * normal ending runs settlementView, then uploadEndBalance, then a settlement dialog, then
 * checkSexGetCommentTag, then finish, which unregisters and releases what onCreate set up.
 */
package com.caltenex.strangerchat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.customview.ChattedTipsInCallingView;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.GiftAnimaitionParentInCallView;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.entity.MikeBuyCoinEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.SendVoiceCallUserInfoEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.TransmitCallMsgCallBack;
import com.caltenex.strangerchat.presenter.SendVoiceCallPresenter;
import com.caltenex.strangerchat.services.VoiceCallServiceUtils;
import com.caltenex.strangerchat.utils.BalanceUtils;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.FloatWindowUtils;
import com.caltenex.strangerchat.utils.GiftAnimationInCallUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MessageRingToneUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.utils.VoiceImUtils;
import com.caltenex.strangerchat.view.aviewinterface.SendVoiceCallView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Function 发起或接收通话请求界面
 */

public class SendVoiceCallActivity extends MvpBaseFragmentActivity implements SendVoiceCallView {

    /**
     * The callee's own hang-up button. receiveAcceptingAction shows it once accept is tapped.
     * Tapping it leaves the channel, sends the end message and finishes directly, without going
     * through settlement.
     */
    @BindView(a = R.id.receive_accepting_end)
    TextView receive_accepting_end;

    /**
     * Starts showing its tips from the onUserJoined branch of checkAction, so it only runs once
     * the other side has actually entered the channel.
     */
    @BindView(a = R.id.chatted_tips_view)
    ChattedTipsInCallingView chatted_tips_view;

    /**
     * onCreate hands this container to GiftAnimationInCallUtils. Incoming and outgoing gifts are
     * queued there, and addDanMuView is called on it when no animation is showing.
     */
    @BindView(a = R.id.gift_container)
    GiftAnimaitionParentInCallView gift_container;

    /**
     * Holds the in-call controls. It is made visible when the peer joins or when returnTheView
     * rebuilds a live call, and hidden by settlementView and uploadEndBalance.
     */
    @BindView(a = R.id.bottom_menu_container)
    RelativeLayout bottom_menu_container;

    /**
     * The ringing panel shown to both sides while a request is pending. It is hidden as soon as
     * the peer answers, the peer joins, or a live call is restored.
     */
    @BindView(a = R.id.lianmai_request_container)
    RelativeLayout lianmai_request_container;

    /**
     * The meaning of the three head images depends on the side. On the caller's side this one
     * shows the caller's own head and the other two show the target. On the callee's side it shows
     * the sender, recived_user_head shows the callee, and target_user_head shows the sender again.
     */
    @BindView(a = R.id.user_head)
    CircleImageView user_head;

    @BindView(a = R.id.recived_user_head)
    CircleImageView recived_user_head;

    @BindView(a = R.id.target_user_head)
    CircleImageView target_user_head;

    /**
     * Always shows the other party's nickname: the recommended user's on the caller side, and the
     * message sender's name on the callee side.
     */
    @BindView(a = R.id.user_name)
    EmojiTextView user_name;

    @BindView(a = R.id.tv_connect_tips)
    TextView tv_connect_tips;

    /**
     * Accept and refuse are only made visible in receiveAction. Both are disabled as soon as
     * either is handled, so a second tap cannot start a second accept or refusal.
     */
    @BindView(a = R.id.accept_the_call)
    TextView accept_the_call;

    @BindView(a = R.id.refuse_the_call)
    TextView refuse_the_call;

    /**
     * Plays while ringing. showAcceptView pauses it and rewinds it to progress 0, and
     * settlementView hides it.
     */
    @BindView(a = R.id.lottie_container)
    LottieAnimationView lottie_container;

    @BindView(a = R.id.setting_mute)
    TextView setting_mute;

    @BindView(a = R.id.setting_speaker)
    TextView setting_speaker;

    /**
     * The hang-up button used once connected. It asks for confirmation before ending and billing
     * the call.
     */
    @BindView(a = R.id.close_calling)
    TextView close_calling;

    /**
     * The caller's cancel button while the request rings. It is disabled once the peer answers,
     * refuses or times out, so a late tap cannot send a cancel for a call already decided.
     */
    @BindView(a = R.id.call_action)
    TextView call_action;

    @BindView(a = R.id.top_head_container)
    LinearLayout top_head_container;

    /**
     * Text is driven by UPDATE_SENCE_TIME events, formatted by PublicFunction.getStringTime.
     */
    @BindView(a = R.id.tv_time)
    TextView tv_time;

    @BindView(a = R.id.tv_call_status)
    TextView tv_call_status;

    /**
     * The minimise button. It is given the pack-up icon whenever the call view is shown, and
     * hidden by settlementView so a finished call cannot be shrunk to the floating window.
     */
    @BindView(a = R.id.iv_close)
    ImageView iv_close;

    @BindView(a = R.id.iv_gift_send)
    ImageView iv_gift_send;

    /**
     * Passed to GiftAnimationInCallUtils next to gift_container in onCreate.
     */
    @BindView(a = R.id.horizontal_scrollview)
    HorizontalScrollView horizontal_scrollview;

    private Handler handler;

    private Boolean isShowCommentScoreDialog = false;

    private Boolean isTimeOut = false;

    private Integer countDownTime = 30;

    /**
     * Caller-side no-answer timer created by startCountDown. It is cancelled through stopTime when
     * the peer answers, refuses, is busy, or the caller cancels.
     */
    Timer timer;

    TimerTask timerTask;

    /**
     * 发起通话时的对方用户信息
     */
    LiaoRenEntity recommendUserEntity;

    /**
     * 收到通话请求时的消息，发送方视为对方
     */
    CustomMessageEntity customMainMessageEntity;

    /**
     * 当前的界面请求类型
     */
    private String currentAction = "";

    /**
     * 当前音频视频通道号
     */
    private String currentChannelId = "";

    /**
     * Attached in onCreate and detached in finish. It answers asynchronously through the
     * SendVoiceCallView callbacks for permissions, tokens, coin packages, rating tags and payment.
     */
    SendVoiceCallPresenter sendVoiceCallPresenter;


    /**
     * Starts false, matching the setSpeakerphone(false) calls during setup. Each tap on
     * setting_speaker flips it and pushes the new value to VoiceCallUtils.
     */
    private Boolean isSpeakerOpen = false;

    /**
     * Starts true. Each tap on setting_mute flips it and passes it to setEnableLocalAudio, so
     * false means local audio is disabled.
     */
    private Boolean microphoneIsOpen = true;

    /**
     * UID of the other party on either side. It is used for token requests, the no-accept report,
     * the callee's IM setup and the score upload.
     */
    private String currentUserId = "";

    /**
     * False on the caller and set true when the callee taps accept. tokenSuccess and
     * permissionGetSuccess read it to decide whether they are completing an accept (join the
     * channel) or a placed call (send the request).
     */
    private Boolean isSendOrReceivePermission = false;

    /**
     * The four icons are loaded once in onCreate. microphoneOpen is the unpressed mute icon and
     * microphoneClose the pressed one, so the mute button looks pressed while the microphone is
     * off.
     */
    private Drawable speakerOpen;

    private Drawable speakerClose;

    private Drawable microphoneOpen;

    private Drawable microphoneClose;

    /**
     * One-shot guards for the onError and onWarning branches of checkAction. Repeated engine
     * callbacks then tear the call down and send JoinChannelFail only once.
     */
    private Boolean isSendErrorFail = false;

    private Boolean isSendWaringFail = false;

    /**
     * Set from KeyguardManager.isKeyguardLocked in onCreate, and decides whether the screen is
     * forced on and the keyguard dismissed.
     */
    private Boolean isLock = false;

    /**
     * 点击了接受的按钮
     */
    private Boolean isClickAccept = false;

    /**
     * ta已经接听了我发起的请求
     */
    private Boolean isOtherAccept = false;

    /**
     * 发现点击了取消
     */
    private Boolean isClickCancel = false;

    private String currentSendCallUserID = "";

    /**
     * 点击了缩小窗口按钮
     */
    private Boolean isClickScaleWindow = false;

    private int leftMagin = 100;

    Long lastClickTime = -1L;

    private Boolean likeStatus = false;

    /**
     * 标记是否执行过结束通话了
     */
    private Boolean isUseEndBalance = false;

    /**
     * 对方的昵称和头像，评分对话框使用
     */
    String userName = "";
    String userHead = "";

    /**
     * 接收方等待接听的超时计时
     */
    Timer reciverTimer;
    /**
     * Paired with reciverTimer. Both are null whenever no callee wait is pending, and
     * stopReciveDownTime only acts when both are set.
     */
    TimerTask reciverTimerTask;

    /**
     * Guard for cancelCall, so the several paths that cancel (peer refusal, busy, token failure,
     * user cancel or refuse) schedule only one delayed finish.
     */
    private Boolean isRunedCancelTheCall = false;
    /**
     * Guards sendNoAccept in the UserVeryBusy branch so it is reported once, even if several busy
     * replies arrive.
     */
    private Boolean isSendUnAccept = false;

    /**
     * Setup order matters here. Lock-screen flags go on before the layout is set. The content
     * view, bindings, EventBus registration, presenter and drawables are all prepared before
     * initView, because initView touches views and uses the presenter. An empty action string
     * aborts with a toast and finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        af.e("通话界面创建了--------------------------------------------");
        //判断是否锁屏了
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
         // On a locked device the call screen must show over the keyguard. API 27 and above use
         // the activity methods plus requestDismissKeyguard; older versions use the equivalent
         // window flags. keepScreen then takes a wake lock to light the display.
         isLock = keyguardManager.isKeyguardLocked();
        if(isLock){
        af.e("当前是锁屏的，收到来电点亮屏幕-------------------------------------------");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
                keyguardManager.requestDismissKeyguard(this, null);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            keepScreen();
        }

        // Makes the status bar transparent so the layout draws behind it.
        PublicFunction.getIstance().setStatusBarWhite(this, "#00000000");
        setContentView(R.layout.activity_send_voice_call);
        setSwipeBackEnable(false);
        ButterKnife.a(this);
        handler = new Handler();
        // Registered before initView, so signalling events posted while the call is being set up
        // reach onMessageEvent. finish unregisters it.
        EventBus.getDefault().register(this);
        // Expected values are SEND_REQUEST_CALL, RECEIVE_THE_CALL, Settlement_The_Coins and
        // IN_THE_CALL. Any other non-empty value passes the check below but matches no case in
        // initView.
        currentAction = getIntent().getStringExtra("TAG");
        sendVoiceCallPresenter = new SendVoiceCallPresenter();
        sendVoiceCallPresenter.attachView(this, this);
        speakerOpen = getDrawable(R.mipmap.speaker_pressed);
        speakerClose = getDrawable(R.mipmap.speaker_def);
        microphoneOpen = getDrawable(R.mipmap.mute_def);
        microphoneClose = getDrawable(R.mipmap.mute_pressed);
        // The gift helper is a singleton, so each new call screen re-points it at this activity's
        // container and scroll view.
        GiftAnimationInCallUtils.getInstance().setBroadCastDanMuParentView(gift_container);
        GiftAnimationInCallUtils.getInstance().setHorizontal_scrollview(horizontal_scrollview);

        if (!currentAction.equals("")) {
            accept_the_call.setEnabled(true);
            refuse_the_call.setEnabled(true);
            initView();
            af.e("当前的用户ID：" + currentUserId);
        } else {
            MyToast.showShortMsg("初始化异常，已退出，请重试");
            finish();
        }
    }

    /**
     * Only acquired by keepScreen, which runs only for a locked device. finish releases it when it
     * is non-null.
     */
    PowerManager.WakeLock wakeLock;
    PowerManager powerManager;

    /**
     * SCREEN_BRIGHT_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the display on as the lock is
     * taken. acquire() has no timeout, so the lock is held until finish releases it. Any exception
     * is swallowed, which leaves the screen handling to the window flags alone.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void keepScreen() {
        try {
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            this.wakeLock.acquire();
        } catch (Exception e) {
        }
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Each mode sets up different state. The two ringing modes mark the phone as busy and
        // prepare signalling. The other two rebuild the connected layout from the singletons, and
        // Settlement_The_Coins then immediately settles.
        switch (currentAction) {
            case "SEND_REQUEST_CALL":
                //发起方
                RuntimeVariableUtils.getInstace().VOICE_TYPE = 0;
                RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
                recommendUserEntity = RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity;
                if (recommendUserEntity != null) {
                    lianmai_request_container.setVisibility(View.VISIBLE);
                    // Reset so that the onWarning and onError branches, and JoinChannelFail, only
                    // call leaveChannel after this call has actually joined.
                    VoiceCallUtils.getInstance().meJoinSuccess = false;
                    VoiceCallUtils.getInstance().otherJoinSuccess = false;
                    tv_call_status.setVisibility(View.VISIBLE);
                    // The channel id is the target UID, the own UID and the current millis
                    // concatenated with no separator. For example, UIDs "12" and "34" at millis
                    // 5000 give "12345000". The same string is sent to the callee in the request's
                    // extra field.
                    currentChannelId = recommendUserEntity.getUid() + UserLoginUtils.getInstance().userInfoEntity.getUid() + System.currentTimeMillis();
                    VoiceCallUtils.getInstance().setCurrentChannel(currentChannelId);
                    user_name.setEmojiText(recommendUserEntity.getNickname());
                    userName = recommendUserEntity.getNickname();
                    userHead = recommendUserEntity.getHeadImg();
                    ImageLoadUtils.loadNormalPhoto(SendVoiceCallActivity.this, recommendUserEntity.getHeadImg(), recived_user_head);
                    ImageLoadUtils.loadNormalPhoto(SendVoiceCallActivity.this, UserLoginUtils.getInstance().userInfoEntity.getHeadImg(), user_head);
                    ImageLoadUtils.loadNormalPhoto(SendVoiceCallActivity.this, recommendUserEntity.getHeadImg(), target_user_head);
                    lottie_container.playAnimation();
                    call_action.setVisibility(View.VISIBLE);
                    MessageRingToneUtils.playVoiceAudio();
                    currentUserId = recommendUserEntity.getUid();
                    RuntimeVariableUtils.getInstace().currentVoiceId = currentUserId;
                    RuntimeVariableUtils.getInstace().SendOrReceive = CustomMessageType.SendTheCall;
                    // The target sex value stored here is what checkSexGetCommentTag later
                    // compares, to choose which rating tag list to show. The callee side stores
                    // the other value in receiveAction.
                    ChatTopicCallUtils.getInstance().setTargetUserInfo(currentUserId, "女", CustomMessageType.VoiceType);
                    isSendOrReceivePermission = false;
                    // Runtime permissions only exist from API 23. With RECORD_AUDIO already
                    // granted the token is fetched now. Otherwise the permission is requested, and
                    // permissionGetSuccess fetches it later because isSendOrReceivePermission is
                    // false on this side.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (sendVoiceCallPresenter.havePermission("AUDIO")) {
                            sendVoiceCallPresenter.getToken(VoiceCallUtils.getInstance().currentChannel, currentUserId);
                        } else {
                            sendVoiceCallPresenter.requestPermission("AUDIO");
                        }
                        VoiceCallUtils.getInstance().setSpeakerphone(false);
                    } else {
                        sendVoiceCallPresenter.getToken(VoiceCallUtils.getInstance().currentChannel, currentUserId);
                        VoiceCallUtils.getInstance().setSpeakerphone(false);

                    }
                } else {
                    MyToast.showShortMsg("初始化异常，已退出，请重试");
                    finish();
                }
                break;
            // Callee path. startTime is recorded here for finish, which resets the busy flag if
            // the screen closes within about a second of this point.
            case "RECEIVE_THE_CALL":
                //接受方
                RuntimeVariableUtils.getInstace().VOICE_TYPE = 0;
                startTime = System.currentTimeMillis();
                RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
                receiveAction();
                break;
            // Used when the call ended while minimised. The connected layout is restored first so
            // settlementView has the right names and heads to work with.
            case "Settlement_The_Coins":
                //结算
                returnTheView();
                settlementView();
                break;
            // Returning from the floating window. The layout is rebuilt from the stored call
            // state; the channel is not joined again.
            case "IN_THE_CALL":
                //通话中
                RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
                returnTheView();
                break;
        }
    }

    /**
     * Stays 0 on every path except RECEIVE_THE_CALL, which sets it for the under-a-second check in
     * finish.
     */
    private Long startTime = 0L;
    /**
     * Delivered on the main thread, so the handlers can touch views directly. The whole body sits
     * in one try block, so a failed cast or a missing entity only logs and the remaining steps of
     * that case are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent event) {
        try {
            switch (event.getType()) {
                // Voice-engine state names such as onJoinChannelSuccess or onUserOffline arrive as
                // strings and are handled in checkAction.
                case "VOICE_ACTION":
                    String action = (String) event.getObj();
                    checkAction(action);
                    break;
                case "RECEIVE_VOICE_CALL_MSG":
                    CustomMessageEntity customMessageEntity = (CustomMessageEntity) event.getObj();
                    // Only voice-type signalling is handled; messages of other types fall through
                    // untouched.
                    if (customMessageEntity.getMsgType() == CustomMessageType.VoiceType) {
                        switch (customMessageEntity.getAction()) {
                            // Any new call request reaching this screen is answered busy, whoever
                            // sent it, because this screen already owns a call.
                            case CustomMessageType.InitiateACall:
                                //收到连麦请求
                                af.e("收到新的连麦请求：" + customMessageEntity.getSendUserInfo().getUid());
                                sendMyVeryBusy(customMessageEntity.getSendUserInfo().getUid());
                                break;
                            // The peer accepted. The sender must match currentVoiceId, so a late
                            // answer from an earlier target is ignored. The caller joins only if
                            // cancel was not tapped meanwhile, and stopTime stops the 30-second
                            // no-answer timer.
                            case CustomMessageType.OtherAnswered:
                                //收到对方同意连麦请求的相应
                                if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                    isOtherAccept = true;
                                    call_action.setVisibility(View.GONE);
                                    af.e("对方接受了你的连麦请求，你已加入-----------SendVoiceCallActivity" + isOtherAccept);
                                    call_action.setEnabled(false);
                                    af.e("我是否点击了取消：" + isClickCancel);
                                    if (!isClickCancel) {
                                        VoiceCallUtils.getInstance().joinChannel();
                                    }
                                    lianmai_request_container.setVisibility(View.GONE);
                                    stopTime();
                                    showMessageTips("对方已接受您的连麦请求");
                                } else {
                                    af.e("对方已接受您的连麦请求-----------SendVoiceCallActivity---但不是当前通话的人");
                                }
                                break;
                            // The peer refused. The ring is stopped, the timeout cancelled and the
                            // cancel button disabled before cancelCall schedules the delayed
                            // finish.
                            case CustomMessageType.OtherHangUp:
                                //收到对方拒绝连麦的相应
                                if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                    MyToast.showShortMsg("对方已拒绝连麦");
                                    af.e("对方已拒绝连麦-----------SendVoiceCallActivity");
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    VoiceCallUtils.getInstance().isCalling = false;
                                    MessageRingToneUtils.playStopVoiceAudio();
                                    stopTime();
                                    call_action.setEnabled(false);
                                    cancelCall();
                                } else {
                                    af.e("对方已拒绝连麦-----------SendVoiceCallActivity---但不是当前通话的人");
                                }
                                break;
                            // Callee side: the caller withdrew. The channel is left only if accept
                            // was tapped, since only then may joinChannel have run. Both the
                            // caller's and the callee's timers are stopped before the delayed
                            // exit.
                            case CustomMessageType.CancelTheCall:
                                //收到对方取消连麦的申请
                                if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                    af.e("对方取消了连麦请求-----------SendVoiceCallActivity");
                                    showMessageTips("对方取消了连麦请求");
                                    accept_the_call.setEnabled(false);
                                    refuse_the_call.setEnabled(false);
                                    lottie_container.pauseAnimation();
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                    VoiceCallUtils.getInstance().isCalling = false;
                                    MessageRingToneUtils.playStopVoiceAudio();
                                    if(isClickAccept){
                                        VoiceCallUtils.getInstance().leaveChannel();
                                    }
                                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                                    VoiceCallUtils.getInstance().stopTime();
                                    stopReciveDownTime();
                                    cancelCall();
                                } else {
                                    af.e("对方取消了连麦请求-----------SendVoiceCallActivity---但不是当前通话的人");
                                }
                                break;
                            // Not filtered by sender. The channel is left only if this side had
                            // joined. The screen then closes straight away, with no settlement.
                            case CustomMessageType.JoinChannelFail:
                                //收到对方加入失败的
                                af.e("对方加入频道失败-----------SendVoiceCallActivity");
                                showMessageTips("对方加入频道失败，请重试");
                                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                if(VoiceCallUtils.getInstance().meJoinSuccess){
                                    VoiceCallUtils.getInstance().leaveChannel();
                                }
                                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                                MessageRingToneUtils.playStopVoiceAudio();
                                stopTime();
                                finish();
                                break;
                            // The peer hung up a connected call. Unlike the ringing cases, this
                            // goes to settlementView so billing and the settlement and rating
                            // dialogs still run before the screen closes.
                            case CustomMessageType.OtherEndTheCall:
                                //对方结束了通话
                                if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                    af.e("对方已结束通话-----------SendVoiceCallActivity");
                                    showMessageTips("对方已挂断");
                                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    VoiceCallUtils.getInstance().isCalling = false;
                                    MessageRingToneUtils.playStopVoiceAudio();
                                    VoiceCallUtils.getInstance().leaveChannel();
                                    VoiceCallUtils.getInstance().stopTime();
                                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                                    settlementView();
                                } else {
                                    af.e("对方已结束通话-----------SendVoiceCallActivity---但不是当前通话的人");
                                }
                                break;
                            // Handled exactly like a normal remote hang-up, so the side still in
                            // credit also gets settlement.
                            case CustomMessageType.AutoEndTheCall:
                                //余额不足自动挂断电话
                                if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                    af.e("对方余额不足自动挂断电话-----------SendVoiceCallActivity");
                                    showMessageTips("对方已挂断");
                                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    VoiceCallUtils.getInstance().isCalling = false;
                                    MessageRingToneUtils.playStopVoiceAudio();
                                    VoiceCallUtils.getInstance().leaveChannel();
                                    VoiceCallUtils.getInstance().stopTime();
                                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                                    settlementView();
                                } else {
                                    af.e("对方余额不足自动挂断电话-----------SendVoiceCallActivity---但不是当前通话的人");
                                }
                                break;
                            // Callee side: the caller's 30-second timer fired first. The screen
                            // closes directly without settlement, leaving the channel only if
                            // accept had been tapped.
                            case CustomMessageType.TIME_OUT:
                                //我超时未接听对方已挂断
                                if (RuntimeVariableUtils.getInstace().currentVoiceId.equals(customMessageEntity.getSendUserInfo().getUid())) {
                                    af.e("我超时未接听对方已挂断-----------SendVoiceCallActivity");
                                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                    VoiceCallUtils.getInstance().isEndTheCall = true;
                                    VoiceCallUtils.getInstance().isCalling = false;
                                    MessageRingToneUtils.playStopVoiceAudio();
                                    VoiceCallUtils.getInstance().stopTime();
                                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                                    if(isClickAccept){
                                        VoiceCallUtils.getInstance().leaveChannel();
                                    }
                                    finish();
                                } else {
                                    af.e("我超时未接听对方已挂断-----------SendVoiceCallActivity---但不是当前通话的人");
                                }
                                break;
                            // Not filtered by sender. The no-accept report goes out once thanks to
                            // isSendUnAccept, and the call is then cancelled like a refusal.
                            case CustomMessageType.UserVeryBusy:
                                //对方正忙
                                af.e("对方当前正忙-----------SendVoiceCallActivity");
                                showMessageTips("对方当前正忙");
                                if (!isSendUnAccept) {
                                    isSendUnAccept = true;
                                    PublicFunction.getIstance().sendNoAccept(currentUserId);
                                }
                                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                                VoiceCallUtils.getInstance().isEndTheCall = true;
                                VoiceCallUtils.getInstance().isCalling = false;
                                MessageRingToneUtils.playStopVoiceAudio();
                                stopTime();
                                cancelCall();
                                break;
                        }
                    }
                    break;
                // The payload is cast to Integer and formatted by getStringTime for the running
                // call-time label.
                case "UPDATE_SENCE_TIME":
                    int time = (Integer) event.getObj();
                    tv_time.setText(PublicFunction.getIstance().getStringTime(time));
                    break;
                // Forced local end. The peer is sent AutoEndTheCall so it runs its own settlement.
                // Only the caller, who pays, is also offered the recharge dialog on top of
                // settlement.
                case "EXIT_CALL":
                    DialogUtils.getInstance().hideCustomMenuDialog();
                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                    VoiceCallUtils.getInstance().isEndTheCall = true;
                    VoiceCallUtils.getInstance().isCalling = false;
                    MessageRingToneUtils.playStopVoiceAudio();
                    VoiceCallUtils.getInstance().stopTime();
                    VoiceCallUtils.getInstance().leaveChannel();
                    sendAutoEndTheCallMessage();
                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                    settlementView();
                    if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall) {
                        DialogUtils.getInstance().showGoPayChargingDialog(this, "温馨提示", getString(R.string.not_balance_last_tips), "去充值", "", new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String value) {
                                PublicFunction.getIstance().eventAdd("余额不足挂断点击去充值", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                MyActivityUtils.startActivity(SendVoiceCallActivity.this, BuyCoinActivity.class);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    break;
                case "UPDATE_GOLD_COINS":
                    break;
                // Only the caller is asked to buy coins. Cached packages are shown at once;
                // otherwise getCoinsData fetches them and getCoinsSuccess opens the same dialog.
                case "NO_BALANCE":
                    if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall) {
                        if (RuntimeVariableUtils.getInstace().coinEntities != null && RuntimeVariableUtils.getInstace().coinEntities.size() > 0) {
                            MessageRingToneUtils.playNoBalanceAudio();
                            DialogUtils.getInstance().showMikeBuyCoinDialog(this, RuntimeVariableUtils.getInstace().coinEntities, noBalanceCallBack);
                        } else {
                            //去请求充值信息
                            sendVoiceCallPresenter.getCoinsData();
                        }
                    }
                    break;
                // The server dropped the call. The seconds not yet billed are
                // getCurrentTimeSeconds minus lastUploadTime, sent as text: for example, 185 − 120
                // gives "65".
                case "VOICE_To_Break_Off":
                    showMessageTips("服务器异常，即将断开连接");
                    VoiceCallUtils.getInstance().isEndTheCall = true;
                    VoiceCallUtils.getInstance().isCalling = false;
                    MessageRingToneUtils.playStopVoiceAudio();
                    VoiceCallUtils.getInstance().leaveChannel();
                    BalanceUtils.getInstance().uploadEndBalance(VoiceCallUtils.getInstance().getCurrentTimeSeconds() - VoiceCallUtils.getInstance().lastUploadTime + "", "END", endBaseCallBack);
                    VoiceCallUtils.getInstance().stopTime();
                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                    settlementView();
                    break;
                case "BUYGOLDSUCCESS":
                    break;
                // The LOVER check sits in its own try block, so a gift whose extra cannot be
                // parsed still gets its animation below.
                case "CHAT_TOPIC_RECEIVE_GIFT":
                    //接收礼物消息
                    CustomMessageEntity giftEntity = (CustomMessageEntity) event.getObj();
                    try {
                        SendGiftEntity sendGiftEntity = GsonUtils.returnEntity(GsonUtils.getJsonObject(giftEntity.getExtra()), SendGiftEntity.class);
                        if (sendGiftEntity.getSoulGiftEntity().getActivity().equals("LOVER")) {
                            DialogUtils.getInstance().showBlueRoseGiftDialog(this);
                        }
                    } catch (Exception e) {
                    }
                    // A gift is animated only when its sender is the current peer. The caller
                    // compares against recommendUserEntity and the callee against the stored
                    // request's sender.
                    if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall) {
                        if (giftEntity.getSendUserInfo().getUid().equals(recommendUserEntity.getUid())) {
                            af.e("新收到通话界面礼物消息---------------");
                            GiftAnimationInCallUtils.getInstance().addData(giftEntity);
                            // The gift is queued first. The first queued item is started only when
                            // nothing is showing; otherwise it stays in the queue.
                            if (!GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.isShowing) {
                                gift_container.addDanMuView(GiftAnimationInCallUtils.getInstance().getFirstData());
                            }
                        }
                    } else {
                        if (giftEntity.getSendUserInfo().getUid().equals(customMainMessageEntity.getSendUserInfo().getUid())) {
                            af.e("新收到通话界礼物消息---------------");
                            GiftAnimationInCallUtils.getInstance().addData(giftEntity);
                            if (!GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.isShowing) {
                                gift_container.addDanMuView(GiftAnimationInCallUtils.getInstance().getFirstData());
                            }
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            af.e("收到语音请求：" + e.toString());
        }
    }

    /**
     * 当前用户正忙，给对方发送消息
     */
    public void sendMyVeryBusy(String userId) {
        af.e("发送我正忙的消息---------------------------");
        //给对方发送消息
        ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.UserVeryBusy, userId, new TransmitCallMsgCallBack() {
            @Override
            public void transmitSuccess(int msgID) {

            }

            @Override
            public void transmitFailed(String msg) {

            }
        });
    }

    /**
     * 判断当前的状态
     */
    private void checkAction(String action) {
        switch (action) {
            // Only the callee sends the accept message, and only after its own join succeeded. The
            // caller therefore hears OtherAnswered only once the callee is really in the channel,
            // and joins then.
            case "onJoinChannelSuccess":
                //自己加入频道成功
                MessageRingToneUtils.stopVoiceAudio();
                if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall) {
                    sendReceiveTheCallMessage();
                    af.e("发送我已接受通话的消息");
                }
                break;
            // A warning is treated the same as a join failure. The guard makes the teardown and
            // the JoinChannelFail message happen once. sendJoinFailMessage ends by finishing the
            // screen.
            case "onWarning":
                //发生警告
                if (!isSendWaringFail) {
                    isSendWaringFail = true;
                    af.e("通话异常---onWarning-------加入频道失败");
                    showMessageTips("加入频道失败,请稍候再试");
                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                    VoiceCallUtils.getInstance().isEndTheCall = true;
                    VoiceCallUtils.getInstance().isCalling = false;
                    MessageRingToneUtils.playStopVoiceAudio();
                    if(VoiceCallUtils.getInstance().meJoinSuccess){
                        VoiceCallUtils.getInstance().leaveChannel();
                    }
                    FloatWindowUtils.getInstance().hide();
                    sendJoinFailMessage();
                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                }
                break;
            case "onError":
                //发生错误
                if (!isSendErrorFail) {
                    isSendErrorFail = true;
                    showMessageTips("加入频道失败,请稍候再试");
                    af.e("通话异常----------加入频道失败");
                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                    VoiceCallUtils.getInstance().isEndTheCall = true;
                    VoiceCallUtils.getInstance().isCalling = false;
                    MessageRingToneUtils.playStopVoiceAudio();
                    if(VoiceCallUtils.getInstance().meJoinSuccess){
                        VoiceCallUtils.getInstance().leaveChannel();
                    }
                    VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                    FloatWindowUtils.getInstance().hide();
                    sendJoinFailMessage();
                }

                break;
            // Own network lost mid-call. The unbilled seconds, getCurrentTimeSeconds minus
            // lastUploadTime, are sent through sendBalanceAdd before the settlement view.
            case "onConnectionInterrupted":
                //通话连接暂停

                af.e("我自己网络中断-----------------");
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                VoiceCallUtils.getInstance().leaveChannel();
                FloatWindowUtils.getInstance().hide();
                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                BalanceUtils.getInstance().sendBalanceAdd(VoiceCallUtils.getInstance().getCurrentTimeSeconds() - VoiceCallUtils.getInstance().lastUploadTime + "", "END", endBaseCallBack);
                settlementView();
                break;
            // The other side entered the channel, which is what turns a ringing screen into a live
            // call. The callee's 35-second wait is cancelled, the call service started, and the
            // callee starts recording, which uploadEndBalance stops later.
            case "onUserJoined":
                //对方加入了通道
                //关闭所有连麦请求视图
                stopReciveDownTime();
                showAcceptView();
                VoiceCallServiceUtils.getInstance().startService(getApplicationContext());
                bottom_menu_container.setVisibility(View.VISIBLE);
                chatted_tips_view.startTips();
                if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall) {
                    //接收方，开始录音
                    af.e("我是接收者---------开始录音---------");
                    VoiceCallUtils.getInstance().startRecordAudio();
                }
                break;
            // The peer dropped out. This side bills the remaining seconds the same way as
            // onConnectionInterrupted and then settles.
            case "onUserOffline":
                //对方离开通道
                showMessageTips("对方因为网络问题断开了连接");
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                VoiceCallUtils.getInstance().leaveChannel();
                FloatWindowUtils.getInstance().hide();
                BalanceUtils.getInstance().sendBalanceAdd(VoiceCallUtils.getInstance().getCurrentTimeSeconds() - VoiceCallUtils.getInstance().lastUploadTime + "", "END", endBaseCallBack);
                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                settlementView();
                break;
            // onLeaveChannel deliberately falls through to default and does nothing.
            case "onLeaveChannel":
                //离开频道
            default:
                break;
        }
    }

    /**
     * 如果自己加入频道失败，就要重置通话状态信息
     */
    private void sendJoinFailMessage() {
        if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall) {
            recommendUserEntity = RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity;
            if (recommendUserEntity != null) {
                //给对方发送消息
                ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.JoinChannelFail, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {
                    @Override
                    public void transmitSuccess(int msgID) {

                    }

                    @Override
                    public void transmitFailed(String msg) {

                    }
                });
                finish();
            } else {
                finish();
            }
        } else {
            customMainMessageEntity = RuntimeVariableUtils.getInstace().customMessageEntity;
            if (customMainMessageEntity != null) {
                //给对方发送消息
                ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.JoinChannelFail, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {
                    @Override
                    public void transmitSuccess(int msgID) {

                    }

                    @Override
                    public void transmitFailed(String msg) {

                    }
                });
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * 发送连麦请求消息
     */
    private void sendRequestCallMessage() {
        if (RuntimeVariableUtils.getInstace().currentTargetToken == null || RuntimeVariableUtils.getInstace().currentTargetToken.equals("")) {
            //获取token失败
            stopTime();
            MessageRingToneUtils.playStopVoiceAudio();
            call_action.setEnabled(false);
            showMessageTips("连麦启动失败，请重试");
            cancelCall();
        } else {
            // Caller identity fields; the callee later reads the nickname and head from here
            // through getSendUserInfo.
            SendVoiceCallUserInfoEntity sendCallUserInfoEntity = new SendVoiceCallUserInfoEntity(UserLoginUtils.getInstance().userInfoEntity.getUid(), UserLoginUtils.getInstance().userInfoEntity.getNickname(), UserLoginUtils.getInstance().userInfoEntity.getHeadImg());
            CustomMessageEntity customMessageEntity = new CustomMessageEntity(CustomMessageType.VoiceType, "发起了连麦请求", CustomMessageType.InitiateACall, sendCallUserInfoEntity);
            customMessageEntity.setPrice(20);
            af.e("我发起了请求：频道ID：" + currentChannelId);
            customMessageEntity.setExtra(currentChannelId);
            //把token传过去
            customMessageEntity.setBackupField(RuntimeVariableUtils.getInstace().currentTargetToken);
            // Event logged with the target UID and "sponsor" before the request is sent.
            PublicFunction.getIstance().eventMikeAdd(recommendUserEntity.getUid(), "sponsor");
            ChatTopicCallUtils.getInstance().transmitRequestCall(customMessageEntity, new TransmitCallMsgCallBack() {
                @Override
                public void transmitSuccess(int msgID) {
                    af.e("发起语音通话成功---" + msgID);
                }

                // The request never reached the peer, so the timer started in tokenSuccess is
                // stopped and the screen closes immediately.
                @Override
                public void transmitFailed(String msg) {
                    MyToast.showShortMsg(msg);
                    MessageRingToneUtils.playStopVoiceAudio();
                    stopTime();
                    af.e("发起语音通话失败---" + msg);
                    finish();
                }
            });
        }

    }

    /**
     * 通知对方我已接受连麦
     */
    private void sendReceiveTheCallMessage() {
        ChatTopicCallUtils.getInstance().transmitAcceptRequestCall(new TransmitCallMsgCallBack() {
            @Override
            public void transmitSuccess(int msgID) {
            }

            @Override
            public void transmitFailed(String msg) {
            }
        });
    }

    /**
     * 发送拒绝接听的消息
     */
    private void sendRefuseTheCallMessage() {
        MyToast.showShortMsg("您已拒绝连麦请求");
        ChatTopicCallUtils.getInstance().transmitRefuseRequestCall(new TransmitCallMsgCallBack() {
            @Override
            public void transmitSuccess(int msgID) {
            }

            @Override
            public void transmitFailed(String msg) {
            }
        });
    }

    /**
     * 通知对方结束连麦
     */
    private void sendEndTheCallMessage() {
        ChatTopicCallUtils.getInstance().transmitEndRequestCall(new TransmitCallMsgCallBack() {
            @Override
            public void transmitSuccess(int msgID) {
            }

            @Override
            public void transmitFailed(String msg) {
            }
        });
    }

    /**
     * 通知对方超时结束连麦
     */
    private void sendTimeOutEndTheCallMessage() {
        PublicFunction.getIstance().sendNoAccept(currentUserId);
        ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.TIME_OUT, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {
            @Override
            public void transmitSuccess(int msgID) {
            }

            @Override
            public void transmitFailed(String msg) {
            }
        });
    }

    /**
     * 余额不足自动挂断电话
     */
    private void sendAutoEndTheCallMessage() {
        ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.AutoEndTheCall, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {
            @Override
            public void transmitSuccess(int msgID) {

            }

            @Override
            public void transmitFailed(String msg) {

            }
        });
    }

    /**
     * 取消连麦请求
     */
    private void sendCancelTheCallMessage() {
        ChatTopicCallUtils.getInstance().transmitOthersMsgRequestCall(CustomMessageType.CancelTheCall, ChatTopicCallUtils.getInstance().getTargetUid(), new TransmitCallMsgCallBack() {
            @Override
            public void transmitSuccess(int msgID) {
            }

            @Override
            public void transmitFailed(String msg) {
            }
        });
    }

    /**
     * 接收方的请求初始化
     */
    private void receiveAction() {
        customMainMessageEntity = RuntimeVariableUtils.getInstace().customMessageEntity;
        if (customMainMessageEntity != null) {
            RuntimeVariableUtils.getInstace().SendOrReceive = CustomMessageType.ReceiveTheCall;
            lianmai_request_container.setVisibility(View.VISIBLE);
            MessageRingToneUtils.playVoiceAudio();
            lottie_container.playAnimation();
            tv_call_status.setVisibility(View.VISIBLE);
            tv_call_status.setText("对方请求连麦…");
            tv_connect_tips.setText("收到连麦请求");
            user_name.setVisibility(View.VISIBLE);
            accept_the_call.setVisibility(View.VISIBLE);
            refuse_the_call.setVisibility(View.VISIBLE);
            userName = customMainMessageEntity.getSendUserInfo().getUserName();
            userHead = customMainMessageEntity.getSendUserInfo().getUserHead();
            user_name.setEmojiText(customMainMessageEntity.getSendUserInfo().getUserName());
            ImageLoadUtils.loadNormalPhoto(this, customMainMessageEntity.getSendUserInfo().getUserHead(), user_head);
            ImageLoadUtils.loadNormalPhoto(this, UserLoginUtils.getInstance().userInfoEntity.getHeadImg(), recived_user_head);
            ImageLoadUtils.loadNormalPhoto(this, customMainMessageEntity.getSendUserInfo().getUserHead(), target_user_head);
            currentChannelId = customMainMessageEntity.getExtra();
            currentUserId = customMainMessageEntity.getSendUserInfo().getUid();
            //初始化IM
            VoiceImUtils.getInstance().initIm(currentUserId);
            if (customMainMessageEntity.getBackupField() != null && !customMainMessageEntity.getBackupField().equals("")) {
                af.e("获得发起方传过来的token-----------------------------");
                VoiceCallUtils.getInstance().currentToken = customMainMessageEntity.getBackupField();
            }
            ChatTopicCallUtils.getInstance().setTargetUserInfo(currentUserId, "男", CustomMessageType.VoiceType);
            VoiceCallUtils.getInstance().setCurrentChannel(currentChannelId);
            RuntimeVariableUtils.getInstace().currentVoiceId = currentUserId;
            // Starts the 35-second fallback that closes the ringing screen if no answer, cancel or
            // timeout message ever arrives.
            startReciveDownTime();
        } else {
            MyToast.showShortMsg("初始化异常，已退出，请重试");
            finish();
        }
    }

    /**
     * 开启自动结束之前的业务
     */
    public void startReciveDownTime() {
        reciverTimer = new Timer();
        reciverTimerTask = new TimerTask() {
            @Override
            public void run() {
                af.e("对方发起了，但是没收到取消连麦的信息,我也没有接受拒绝的操作时候，时间到了自动结束");
                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                MessageRingToneUtils.playStopVoiceAudio();
                ChatTopicCallUtils.getInstance().clearVoiceInfo();
                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                //对方未接听
                runOnUiThread(()->{
                    MyToast.showShortMsg("对方无响应，结束通话");
                    finish();
                });
            }
        };
        reciverTimer.schedule(reciverTimerTask, 35 * 1000);//三十五秒
    }

    /**
     * Safe to call repeatedly: after the first call both fields are null and later calls do
     * nothing. It is called on accept-by-join, refuse, remote cancel and finish.
     */
    public void stopReciveDownTime() {
        if (reciverTimer != null && reciverTimerTask != null) {
            reciverTimerTask.cancel();
            reciverTimer.cancel();
            reciverTimer = null;
            reciverTimerTask = null;
        }
    }

    /**
     * 返回通话界面的视图
     */
    private void returnTheView() {
        //悬浮窗口直接隐藏
        FloatWindowUtils.getInstance().hide();
        af.e("当前是拨打方是否余额不足：" + RuntimeVariableUtils.getInstace().IsNoBalance, RuntimeVariableUtils.getInstace().SendOrReceive);
        switch (RuntimeVariableUtils.getInstace().SendOrReceive) {
            case CustomMessageType.SendTheCall:
                //基础视图初始化
                recommendUserEntity = RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity;
                if (recommendUserEntity != null) {
                    tv_call_status.setVisibility(View.GONE);
                    close_calling.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    lianmai_request_container.setVisibility(View.GONE);
                    setting_mute.setVisibility(View.VISIBLE);
                    bottom_menu_container.setVisibility(View.VISIBLE);
                    setting_speaker.setVisibility(View.VISIBLE);
                    accept_the_call.setVisibility(View.GONE);
                    refuse_the_call.setVisibility(View.GONE);
                    iv_close.setVisibility(View.VISIBLE);
                    iv_close.setImageResource(R.mipmap.nav_ico_packup);
                    call_action.setVisibility(View.GONE);
                    userName = recommendUserEntity.getNickname();
                    userHead = recommendUserEntity.getHeadImg();
                    user_name.setText(recommendUserEntity.getNickname());
                    ImageLoadUtils.loadNormalPhoto(this, recommendUserEntity.getHeadImg(), user_head);
                    ImageLoadUtils.loadNormalPhoto(this, recommendUserEntity.getHeadImg(), target_user_head);
                    // The caller reads the channel back from VoiceCallUtils, while the callee
                    // reads it from the stored message's extra.
                    currentChannelId = VoiceCallUtils.getInstance().getCurrentChannel();
                    currentUserId = recommendUserEntity.getUid();
                    RuntimeVariableUtils.getInstace().currentVoiceId = currentUserId;
                    if (VoiceCallUtils.getInstance().getSpeakStatus()) {
                        setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerOpen, null, null);
                    } else {
                        setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerClose, null, null);
                    }
                    af.e("当前是拨打方是否余额不足：" + RuntimeVariableUtils.getInstace().IsNoBalance);
                    if (RuntimeVariableUtils.getInstace().IsNoBalance) {
                        if (RuntimeVariableUtils.getInstace().coinEntities != null && RuntimeVariableUtils.getInstace().coinEntities.size() > 0) {
                            MessageRingToneUtils.playNoBalanceAudio();
                            DialogUtils.getInstance().showMikeBuyCoinDialog(this, RuntimeVariableUtils.getInstace().coinEntities, noBalanceCallBack);
                        } else {
                            //去请求充值信息
                            sendVoiceCallPresenter.getCoinsData();
                        }
                    }
                }
                break;
            case CustomMessageType.ReceiveTheCall:
                //基础视图初始化
                customMainMessageEntity = RuntimeVariableUtils.getInstace().customMessageEntity;
                if (customMainMessageEntity != null) {
                    tv_call_status.setVisibility(View.GONE);
                    close_calling.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    setting_mute.setVisibility(View.VISIBLE);
                    bottom_menu_container.setVisibility(View.VISIBLE);
                    lianmai_request_container.setVisibility(View.GONE);
                    setting_speaker.setVisibility(View.VISIBLE);
                    accept_the_call.setVisibility(View.GONE);
                    refuse_the_call.setVisibility(View.GONE);
                    iv_close.setVisibility(View.VISIBLE);
                    iv_close.setImageResource(R.mipmap.nav_ico_packup);
                    call_action.setVisibility(View.GONE);
                    userName = customMainMessageEntity.getSendUserInfo().getUserName();
                    userHead = customMainMessageEntity.getSendUserInfo().getUserHead();
                    user_name.setText(customMainMessageEntity.getSendUserInfo().getUserName());
                    ImageLoadUtils.loadNormalPhoto(this, customMainMessageEntity.getSendUserInfo().getUserHead(), user_head);
                    ImageLoadUtils.loadNormalPhoto(this, customMainMessageEntity.getSendUserInfo().getUserHead(), target_user_head);
                    currentChannelId = customMainMessageEntity.getExtra();
                    currentUserId = customMainMessageEntity.getSendUserInfo().getUid();
                    RuntimeVariableUtils.getInstace().currentVoiceId = currentUserId;
                    if (VoiceCallUtils.getInstance().getSpeakStatus()) {
                        setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerOpen, null, null);
                    } else {
                        setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerClose, null, null);
                    }
                }
                break;
        }

        // Shown for both sides, including when neither stored entity is present.
        top_head_container.setVisibility(View.VISIBLE);
    }

    /**
     * 结束次通话之后的界面
     */
    private void settlementView() {
        try {
            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            VoiceCallUtils.getInstance().isEndTheCall = true;
            VoiceCallUtils.getInstance().isCalling = false;
            iv_close.setVisibility(View.GONE);
            VoiceCallUtils.getInstance().setSpeakerphone(false);
            bottom_menu_container.setVisibility(View.GONE);
            lottie_container.setVisibility(View.GONE);
            uploadEndBalance();
        } catch (Exception e) {
            af.e(e.toString());
        }

    }

    /**
     * 切换为通话接听界面的样子
     */
    private void showAcceptView() {
        tv_call_status.setVisibility(View.GONE);
        close_calling.setVisibility(View.VISIBLE);
        setting_mute.setVisibility(View.VISIBLE);
        setting_speaker.setVisibility(View.VISIBLE);
        lianmai_request_container.setVisibility(View.GONE);
        tv_time.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        iv_close.setImageResource(R.mipmap.nav_ico_packup);
        call_action.setVisibility(View.GONE);
        lottie_container.pauseAnimation();
        lottie_container.setProgress(0);
        top_head_container.setVisibility(View.VISIBLE);
    }

    /**
     * One handler for all buttons, dispatched by view id.
     */
    @OnClick(a = {R.id.call_action, R.id.setting_mute, R.id.iv_gift_send, R.id.setting_speaker, R.id.refuse_the_call, R.id.accept_the_call, R.id.close_calling, R.id.iv_close, R.id.receive_accepting_end})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Caller cancel. isClickCancel is set first so a later OtherAnswered or tokenSuccess
            // will not join or send the request. The channel is left only if the peer had already
            // answered.
            case R.id.call_action:
                //点击了取消
                isClickCancel = true;
                call_action.setEnabled(false);
                MessageRingToneUtils.playStopVoiceAudio();
                af.e("当前对方是否已经接受请求：" + isOtherAccept);
                if (isOtherAccept) {
                    VoiceCallUtils.getInstance().leaveChannel();
                }
                sendCancelTheCallMessage();
                stopTime();
                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                showMessageTips("已取消");
                PublicFunction.getIstance().eventAdd("正常语音取消连麦", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                cancelCall();
                break;
            // The hang-up work lives in the dialog's cancel() callback, while callBack() does
            // nothing. The menu labels and colours are applied right after the dialog is shown.
            case R.id.close_calling:
                //点击了挂断
                PublicFunction.getIstance().eventAdd("语音中点击挂断", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                DialogUtils.getInstance().showActionBaseNoticeDialog(SendVoiceCallActivity.this, "是否挂断", "连麦中，您要挂断当前连麦吗?", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String value) {

                    }

                    @Override
                    public void cancel() {
                        af.e("当前的用户id：" + currentUserId);
                        VoiceCallUtils.getInstance().leaveChannel();
                        // Bills the seconds since the last upload, for example 300 − 240 gives
                        // "60", before the end message and settlement.
                        BalanceUtils.getInstance().sendBalanceAdd(VoiceCallUtils.getInstance().getCurrentTimeSeconds() - VoiceCallUtils.getInstance().lastUploadTime + "", "END", endBaseCallBack);
                        VoiceCallUtils.getInstance().isEndTheCall = false;
                        VoiceCallUtils.getInstance().isCalling = false;
                        MessageRingToneUtils.playStopVoiceAudio();
                        FloatWindowUtils.getInstance().hide();
                        sendEndTheCallMessage();
                        VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                        settlementView();
                    }
                });
                DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("确定", "取消", Constant.DIALOG_MENU_COLOR.RED,Constant.DIALOG_MENU_COLOR.DEFAULT);
                break;
            // Toggles local audio and swaps the icon to match microphoneIsOpen.
            case R.id.setting_mute:
                //点击了麦克风
                PublicFunction.getIstance().eventAdd("语音中点击静音", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                if (microphoneIsOpen) {
                    microphoneIsOpen = false;
                    setting_mute.setCompoundDrawablesWithIntrinsicBounds(null, microphoneClose, null, null);
                } else {
                    microphoneIsOpen = true;
                    setting_mute.setCompoundDrawablesWithIntrinsicBounds(null, microphoneOpen, null, null);
                }
                VoiceCallUtils.getInstance().setEnableLocalAudio(microphoneIsOpen);
                break;
            // The gift target is the current peer, taken from the entity that matches this side.
            case R.id.iv_gift_send:
                //点击了礼物发送按钮
                PublicFunction.getIstance().eventAdd("语音中点击礼物", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall) {
                    DialogUtils.getInstance().showGiftSendToUserDialog(this, recommendUserEntity.getUid(), 1002);
                } else {
                    DialogUtils.getInstance().showGiftSendToUserDialog(this, customMainMessageEntity.getSendUserInfo().getUid(), 1002);
                }
                break;
            // Flips isSpeakerOpen, updates the icon and applies the new routing.
            case R.id.setting_speaker:
                //点击了扬声器
                PublicFunction.getIstance().eventAdd("语音中点击扬声器", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                if (isSpeakerOpen) {
                    isSpeakerOpen = false;
                    setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerClose, null, null);
                } else {
                    isSpeakerOpen = true;
                    setting_speaker.setCompoundDrawablesWithIntrinsicBounds(null, speakerOpen, null, null);
                }
                VoiceCallUtils.getInstance().setSpeakerphone(isSpeakerOpen);
                break;
            // Callee refusal. The fallback timer is stopped, both buttons disabled and the ring
            // silenced before the refusal is sent and the delayed exit scheduled.
            case R.id.refuse_the_call:
                //点击了拒绝接听
                PublicFunction.getIstance().eventAdd("正常语音拒绝连麦", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                stopReciveDownTime();
                lottie_container.pauseAnimation();
                accept_the_call.setEnabled(false);
                refuse_the_call.setEnabled(false);
                MessageRingToneUtils.playStopVoiceAudio();
                if (customMainMessageEntity != null) {
                    PublicFunction.getIstance().eventMikeAdd(customMainMessageEntity.getSendUserInfo().getUid(), "confuse");
                }
                sendRefuseTheCallMessage();
                cancelCall();
                break;
            // Accept is disabled first so a double tap cannot start two joins. With a token in the
            // request it joins at once; without one it fetches a token and tokenSuccess joins.
            // Without the audio permission it requests it, and permissionGetSuccess resumes
            // because isSendOrReceivePermission is already true.
            case R.id.accept_the_call:
                accept_the_call.setEnabled(false);
                //点击了接听
                isSendOrReceivePermission = true;
                tv_call_status.setText("连接中....");
                PublicFunction.getIstance().eventAdd("正常语音接通连麦", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (sendVoiceCallPresenter.havePermission("AUDIO")) {
                        //有录音权限
                        isClickAccept = true;
                        accept_the_call.setEnabled(false);
                        refuse_the_call.setEnabled(false);
                        if (TextUtils.isEmpty(customMainMessageEntity.getBackupField())) {
                            //获取token
                            sendVoiceCallPresenter.getToken(VoiceCallUtils.getInstance().currentChannel, currentUserId);
                        } else {
                            af.e("接听时有传过来的token-----------------------------");
                            receiveAcceptingAction();
                            VoiceCallUtils.getInstance().joinChannel();
                        }
                    } else {
                        //没有录音权限
                        af.e("没有录音权限----------------------------");
                        sendVoiceCallPresenter.requestPermission("AUDIO");
                    }
                } else {
                    isClickAccept = true;
                    accept_the_call.setEnabled(false);
                    refuse_the_call.setEnabled(false);
                    if (TextUtils.isEmpty(customMainMessageEntity.getBackupField())) {
                        //获取token
                        sendVoiceCallPresenter.getToken(VoiceCallUtils.getInstance().currentChannel, currentUserId);
                    } else {
                        VoiceCallUtils.getInstance().joinChannel();
                        receiveAcceptingAction();
                    }
                }
                break;
            // Only a live call can be minimised. isClickScaleWindow tells finish to leave the ring
            // state and the busy flag alone, because the call continues in the floating window.
            // Without overlay permission a dialog offers to open the settings.
            case R.id.iv_close:
                //点击了悬浮窗口缩小按钮
                PublicFunction.getIstance().eventAdd("语音中点击悬浮窗口缩小", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                if (VoiceCallUtils.getInstance().isCalling) {
                    if (FloatWindowUtils.getInstance().checkPermission()) {
                        isClickScaleWindow = true;
                        FloatWindowUtils.getInstance().show();
                        finish();
                    } else {
                        DialogUtils.getInstance().showActionBaseNoticeDialog(SendVoiceCallActivity.this, "悬浮窗权限未获取", getString(R.string.not_permission_alert_window), new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String value) {
                                FloatWindowUtils.getInstance().goOpenPermission();
                            }

                            @Override
                            public void cancel() {
                                showMessageTips("没有权限无法最小化通话界面");
                            }
                        });
                        DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去开启", Constant.DIALOG_MENU_COLOR.DEFAULT,Constant.DIALOG_MENU_COLOR.SPECIAL);
                    }
                }
                break;
            // Callee ending right after accepting: it leaves the channel and notifies the peer,
            // then finishes without settlement.
            case R.id.receive_accepting_end:
                //结束通话
                VoiceCallUtils.getInstance().leaveChannel();
                VoiceCallUtils.getInstance().isEndTheCall = false;
                VoiceCallUtils.getInstance().isCalling = false;
                MessageRingToneUtils.playStopVoiceAudio();
                FloatWindowUtils.getInstance().hide();
                sendEndTheCallMessage();
                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                finish();
                break;
        }
    }

    /**
     * 接听后显示结束按钮，隐藏接听和拒绝按钮
     */
    private void receiveAcceptingAction() {
        receive_accepting_end.setVisibility(View.VISIBLE);
        accept_the_call.setVisibility(View.GONE);
        refuse_the_call.setVisibility(View.GONE);
    }

    /**
     * 取消通话后退出
     */
    private void cancelCall() {
        if (!isRunedCancelTheCall) {
            isRunedCancelTheCall = true;
            new Handler().postDelayed(() -> {
                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                VoiceCallUtils.getInstance().isEndTheCall = true;
                VoiceCallUtils.getInstance().isCalling = false;
                VoiceCallServiceUtils.getInstance().stopService(getApplicationContext());
                ChatTopicCallUtils.getInstance().clearVoiceInfo();
                finish();
            }, 1500);
        } else {
            af.e("已经执行过一次取消连麦了-------------");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        af.e("通话界面---------------------onStop");
    }

    /**
     * Back is ignored, so the screen can only close through its own buttons or call events, each
     * of which cleans up first.
     */
    @Override
    public void onBackPressed() {
        //监听不处理返回键
    }

    /**
     * Cleanup runs after super.finish, and some paths may reach it more than once. It detaches the
     * presenter, unregisters from EventBus, closes dialogs and stops gift animation and the callee
     * timer. The ring state and busy flag are reset unless the call went to the floating window.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            af.e("通话执行---finish：");
            sendVoiceCallPresenter.detachView();
            DialogUtils.getInstance().hideCustomMenuDialog();
            EventBus.getDefault().unregister(this);
            Glide.get(SendVoiceCallActivity.this).clearMemory();
            if (!isClickScaleWindow) {
                MessageRingToneUtils.stopVoiceAudio();
                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            }
            // For the callee, if checkTimeMillisecond(startTime) is at most 1000, the busy flag is
            // reset as well, even when the screen was minimised.
            if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall && PublicFunction.getIstance().checkTimeMillisecond(startTime) <= 1000) {
                af.e("当前启动到结束的时间不足一秒--------------关闭时重置通话状态");
                RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            }
            DialogUtils.getInstance().hideMikeBuyCoinDialog();
            GiftAnimationInCallUtils.getInstance().stopAnimation();
            stopReciveDownTime();
        } catch (Exception es) {
            af.e("执行销毁异常：" + es.toString());
            return;
        }

        // Releases the wake lock taken by keepScreen, if one was taken.
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        af.e("通话界面改变了-----------onConfigurationChanged");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        af.e("通话销毁了------------------onDestroy");
    }

    /**
     * The chosen score is uploaded against the current peer's UID.
     */
    @Override
    public void showCommentScore() {
        DialogUtils.getInstance().showCommentScoreDialog(this, score -> {
            //点击了评分
            sendVoiceCallPresenter.uploadTheScore(currentUserId, score);
        });
    }

    /**
     * Presenter callback. It disables cancel and closes the call screen after one second,
     * resetting the call flags first.
     */
    @Override
    public void wheatCatchExit() {
        call_action.setEnabled(false);
        user_head.postDelayed(() -> {
            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            VoiceCallUtils.getInstance().isEndTheCall = true;
            VoiceCallUtils.getInstance().isCalling = false;
            MessageRingToneUtils.playStopVoiceAudio();
            finish();
        }, 1000 * 1);
    }

    /**
     * Presenter callback meaning the target can take the call. A token is fetched, and
     * tokenSuccess then starts the timer and sends the request.
     */
    @Override
    public void continuousWheat() {
        af.e("对方当前可连麦-------------------------------先要获取token");
        sendVoiceCallPresenter.getToken(VoiceCallUtils.getInstance().currentChannel, currentUserId);
    }

    /**
     * 倒计时结束后的结果
     */
    private void startCountDown() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //到时间了,还没有接听
                try {
                    runOnUiThread(() -> {
                        MyToast.showShortMsg("对方因手机静音或不在身边未接听");
                    });
                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                    VoiceCallUtils.getInstance().isEndTheCall = true;
                    VoiceCallUtils.getInstance().isCalling = false;
                    MessageRingToneUtils.playStopVoiceAudio();
                    VoiceCallUtils.getInstance().stopTime();
                    sendTimeOutEndTheCallMessage();
                    PublicFunction.getIstance().eventMikeAdd(recommendUserEntity.getUid(), "timeout");
                    SendVoiceCallActivity.this.timer.cancel();
                    SendVoiceCallActivity.this.timerTask.cancel();
                    finish();
                } catch (Exception es) {

                }

            }
        };
        timer.schedule(timerTask, 1000 * 30);
    }

    /**
     * Cancels both timer and task but keeps the references. Calling it again has no further
     * effect, since Timer.cancel and TimerTask.cancel accept repeat calls.
     */
    private void stopTime() {
        if (timer != null) {
            if (timerTask != null) {
                timer.cancel();
                timerTask.cancel();
                af.e("停止计时-------------------------");
            }
        }
    }


    /**
     * Resumes whichever flow asked for RECORD_AUDIO. The callee joins directly when the request
     * carried a token, otherwise it fetches one. The caller always fetches a token, which leads to
     * tokenSuccess sending the request.
     */
    @Override
    public void permissionGetSuccess(String permission) {
        if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
            af.e("权限获取成功----------------------------------permissionGetSuccess");
            if (isSendOrReceivePermission) {
                isClickAccept = true;
                if (customMainMessageEntity.getBackupField() != null && !customMainMessageEntity.getBackupField().equals("")) {
                    receiveAcceptingAction();
                    VoiceCallUtils.getInstance().joinChannel();
                } else {
                    //获取token
                    sendVoiceCallPresenter.getToken(VoiceCallUtils.getInstance().currentChannel, currentUserId);
                }
            } else {
                sendVoiceCallPresenter.getToken(VoiceCallUtils.getInstance().currentChannel, currentUserId);
            }
        }
    }

    /**
     * Requests the audio permission again.
     */
    @Override
    public void showRequestPermissionDialog() {
        sendVoiceCallPresenter.requestPermission("AUDIO");
    }

    /**
     * Shared no-op callback for end-of-call billing uploads; their results are not used by this
     * screen.
     */
    BaseCallBack<Boolean> endBaseCallBack = new BaseCallBack<Boolean>() {
        @Override
        public void onSuccess(Boolean entity) {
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
     * The token arrived. On the callee side this completes an accept by joining. On the caller
     * side the 30-second timer starts before the request is sent, and nothing is sent if cancel
     * was tapped while the token was loading.
     */
    @Override
    public void tokenSuccess(String token) {
        //获取token成功
        af.e("token获取成功----------------");
        if (isSendOrReceivePermission) {
            //接收方
            accept_the_call.setEnabled(false);
            refuse_the_call.setEnabled(false);
            receiveAcceptingAction();
            VoiceCallUtils.getInstance().joinChannel();
        } else {
            if (!isClickCancel) {
                countDownTime = 30;
                startCountDown();
                //发送一个请求连麦的消息
                sendRequestCallMessage();
            }

        }
    }

    /**
     * A callee still calls joinChannel without a fetched token. A caller cannot proceed, so the
     * ring stops and the request is abandoned.
     */
    @Override
    public void tokenFail() {
        //获取token失败
        if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall) {
            VoiceCallUtils.getInstance().joinChannel();
        } else {
            af.e("连麦获取token失败-------------------------------");
            MessageRingToneUtils.playStopVoiceAudio();
            call_action.setEnabled(false);
            showMessageTips("连麦启动失败，请重试");
            cancelCall();
        }
    }


    /**
     * 余额不足时购买金币对话框的回调
     */
    BaseCallBack<MikeBuyCoinEntity> noBalanceCallBack = new BaseCallBack<MikeBuyCoinEntity>() {
        @Override
        public void onSuccess(MikeBuyCoinEntity mikeBuyCoinEntity) {
            af.e("金币对话框充值回调----------" + mikeBuyCoinEntity);
            PublicFunction.getIstance().eventAdd("语音中购买" + mikeBuyCoinEntity.getCoinEntity().getIcon() + "金币", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            sendVoiceCallPresenter.goPayBuyCoins(mikeBuyCoinEntity);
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

    @Override
    public void setChargingCoinsBalance() {
    }

    /**
     * Follows getCoinsData from the NO_BALANCE or low-balance paths and shows the buy dialog once
     * packages are cached.
     */
    @Override
    public void getCoinsSuccess() {
        if (RuntimeVariableUtils.getInstace().coinEntities != null) {
            MessageRingToneUtils.playNoBalanceAudio();
            DialogUtils.getInstance().showMikeBuyCoinDialog(this, RuntimeVariableUtils.getInstace().coinEntities, noBalanceCallBack);
        }
    }

    /**
     * Follows getTagData from checkSexGetCommentTag. It swaps the settlement dialog for the rating
     * dialog, and submitting a rating clears the call info and closes the screen.
     */
    @Override
    public void tagGetSuccess(List<String> commentEntities) {
        DialogUtils.getInstance().hideSettlementDialog();
        DialogUtils.getInstance().showCommentVoiceScoreDialog(SendVoiceCallActivity.this, userName, userHead, ChatTopicCallUtils.getInstance().getTargetUid(), commentEntities, score -> {
            //点击了評分
            ChatTopicCallUtils.getInstance().clearVoiceInfo();
            DialogUtils.getInstance().hideCommentVoiceScoreDialog();
            finish();
        });
    }

    /**
     * 标签获取失败
     */
    @Override
    public void tagGetFailed() {

    }

    @Override
    public void permissionGetFail(String error) {
        sendVoiceCallPresenter.requestPermission("AUDIO");
    }

    /**
     * With no pending gift entity nothing is sent. Otherwise the gift message goes to the peer,
     * and the first callback animates it locally through showGiftAnimation. A LOVER gift also
     * shows its special dialog.
     */
    @Override
    public void giftSendSuccessInCall() {
        super.giftSendSuccessInCall();
        try {
            if (RuntimeVariableUtils.getInstace().sendGiftEntity == null) {
                return;
            }
            ChatTopicCallUtils.getInstance().transmitSendGiftRequestCall(entity -> {
                showGiftAnimation(entity);
            }, new TransmitCallMsgCallBack() {
                @Override
                public void transmitSuccess(int msgID) {

                }

                @Override
                public void transmitFailed(String msg) {

                }
            });
            SendGiftEntity sendGiftEntity = RuntimeVariableUtils.getInstace().sendGiftEntity;
            af.e("当前的礼物类型：" + sendGiftEntity.getSoulGiftEntity().getActivity());
            if (sendGiftEntity.getSoulGiftEntity().getActivity().equals("LOVER")) {
                DialogUtils.getInstance().showBlueRoseGiftDialog(this);
            }
        } catch (Exception es) {
            af.e("赠送礼物异常：" + es.toString());
        }
    }

    /**
     * 语音中赠送礼物显示界面
     */
    private void showGiftAnimation(CustomMessageEntity customMessageEntity) {
        GiftAnimationInCallUtils.getInstance().addData(customMessageEntity);
        if (!GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.isShowing) {
            gift_container.addDanMuView(GiftAnimationInCallUtils.getInstance().getFirstData());
        }
    }

    /**
     * Loading is hidden inside a try block, so a failure here cannot reach the payment flow.
     */
    @Override
    public void paySuccess() {
        try {
            hideLoading();
        } catch (Exception e) {

        }
    }

    @Override
    public void payFail() {
        hideLoading();
    }


    /**
     * 是否已经上传过录音数据
     */
    private Boolean isAlreadyUpload = false;

    /**
     * The first guard stops the callee's recording only once. The second guard runs the billing
     * and the settlement dialog only once per screen. The callee uploads the unbilled seconds and
     * shows its earnings; the caller is shown its call duration. Closing either dialog leads to
     * checkSexGetCommentTag.
     */
    public void uploadEndBalance() {
        if (!isAlreadyUpload) {
            isAlreadyUpload = true;
            if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall) {
                af.e("我是接收者---------开始上传录音数据---------");
                VoiceCallUtils.getInstance().stopAudio();
            }
        }
        VoiceCallUtils.getInstance().stopDownTimeTips();
        VoiceCallUtils.getInstance().setSpeakerphone(false);
        if (!isUseEndBalance) {
            bottom_menu_container.setVisibility(View.GONE);
            isUseEndBalance = true;
            //计算当前需要补贴的金币数
            if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.ReceiveTheCall) {
                showLoading();
                // The unbilled seconds are sent as text. For example, a call at 90 seconds with 60
                // already billed uploads "30".
                BalanceUtils.getInstance().uploadEndBalance(VoiceCallUtils.getInstance().getCurrentTimeSeconds() - VoiceCallUtils.getInstance().lastUploadTime + "", "END", new BaseCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        hideLoading();
                        if (aBoolean) {
                            DialogUtils.getInstance().showGirlSettlementDialog(SendVoiceCallActivity.this, RuntimeVariableUtils.getInstace().currentBuTieCoins, RuntimeVariableUtils.getInstace().currentJieSuanMyCoins, score -> {
                                checkSexGetCommentTag();
                            });
                        } else {
                            // When the upload reports false, earnings are computed locally by
                            // getSettlementCoins(20), using the same 20 the caller put in the
                            // request's price, and the subsidy is zeroed.
                            double settlementCoins = VoiceCallUtils.getInstance().getSettlementCoins(20);
                            RuntimeVariableUtils.getInstace().currentJieSuanMyCoins = Double.parseDouble(String.valueOf(settlementCoins));
                            RuntimeVariableUtils.getInstace().currentBuTieCoins = 0.0;
                            DialogUtils.getInstance().showGirlSettlementDialog(SendVoiceCallActivity.this, RuntimeVariableUtils.getInstace().currentBuTieCoins, RuntimeVariableUtils.getInstace().currentJieSuanMyCoins, score -> {
                                checkSexGetCommentTag();
                            });
                        }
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
                });

            } else {
                DialogUtils.getInstance().showBoySettlementDialog(SendVoiceCallActivity.this, VoiceCallUtils.getInstance().getCurrentTimeSeconds(), score -> {
                    checkSexGetCommentTag();
                });
            }
        }
    }

    /**
     * Calls under 60 seconds skip rating: at 45 seconds the settlement dialog closes and the
     * screen finishes. Longer calls pick the cached tag list for the stored target sex, or fetch
     * it, in which case tagGetSuccess shows the rating dialog.
     */
    public void checkSexGetCommentTag() {
        if (VoiceCallUtils.getInstance().getCurrentTimeSeconds() < 60) {
            //没通话达到一分钟直接退出
            DialogUtils.getInstance().hideSettlementDialog();
            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            finish();
            return;
        }
        if (ChatTopicCallUtils.getInstance().getTargetSex().equals("男")) {
            if (RuntimeVariableUtils.getInstace().commentTagDataMan != null) {
                DialogUtils.getInstance().hideSettlementDialog();
                DialogUtils.getInstance().showCommentVoiceScoreDialog(SendVoiceCallActivity.this, userName, userHead, ChatTopicCallUtils.getInstance().getTargetUid(), RuntimeVariableUtils.getInstace().commentTagDataMan, score -> {
                    //点击了評分
                    ChatTopicCallUtils.getInstance().clearVoiceInfo();
                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                    DialogUtils.getInstance().hideCommentVoiceScoreDialog();
                    finish();
                });
            } else {
                sendVoiceCallPresenter.getTagData(ChatTopicCallUtils.getInstance().getTargetSex());
            }
        } else {
            if (RuntimeVariableUtils.getInstace().commentTagDataWomen != null) {
                DialogUtils.getInstance().hideSettlementDialog();
                DialogUtils.getInstance().showCommentVoiceScoreDialog(SendVoiceCallActivity.this, userName, userHead, ChatTopicCallUtils.getInstance().getTargetUid(), RuntimeVariableUtils.getInstace().commentTagDataWomen, score -> {
                    //点击了評分
                    ChatTopicCallUtils.getInstance().clearVoiceInfo();
                    RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
                    DialogUtils.getInstance().hideCommentVoiceScoreDialog();
                    finish();
                });
            } else {
                sendVoiceCallPresenter.getTagData(ChatTopicCallUtils.getInstance().getTargetSex());
            }
        }

    }

}
