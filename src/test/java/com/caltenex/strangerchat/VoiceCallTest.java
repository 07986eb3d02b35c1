package com.caltenex.strangerchat;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.ChatTopicVoiceCallingActivity;
import com.caltenex.strangerchat.activity.ConnectWheatSettingActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.LianMaiUnreadActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.entity.SendVoiceCallUserInfoEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.model.CatAllVoiceWheatUserModel;
import com.caltenex.strangerchat.model.ConnectWheatSettingModel;
import com.caltenex.strangerchat.model.QiangLiaoModel;
import com.caltenex.strangerchat.services.VoiceCallService;
import com.caltenex.strangerchat.utils.BalanceUtils;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.dialogView;
import static com.caltenex.strangerchat.TestSupport.findText;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.open;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice calls, mic-link and chat topics. */
@RunWith(ServerTestRunner.class)
public class VoiceCallTest {
    /**
     * As in a fresh app process: no call running, and an event bus without the screens that
     * earlier tests left open (they would answer this test's call signals first).
     */
    @Before
    public void noCallRunning() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
        RuntimeVariableUtils.getInstace().IsItOnMatching = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** Closes the screens this test opened, so their timers and event subscriptions end with it. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void placedCallGoesLiveWhenSheJoinsTheChannelAndHangingUpLeavesIt() {
        UserInfoEntity her = logIn(null, "女", "小红");
        UserInfoEntity me = logIn(null, "男", "小明");
        open(MainActivity.class, null);
        LiaoRenEntity callee = new LiaoRenEntity();
        callee.setUid(her.getUid());
        callee.setNickname("小红");
        callee.setHeadImg("");
        ChatTopicCallUtils.getInstance().setTargetUserInfo(her.getUid(), "女", 10005);
        RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = callee;
        RuntimeVariableUtils.getInstace().currentVoiceId = her.getUid();
        RuntimeVariableUtils.getInstace().currentTargetToken = "";
        SendVoiceCallActivity call = open(SendVoiceCallActivity.class, "SEND_REQUEST_CALL");
        waitFor(() -> !RuntimeVariableUtils.getInstace().currentTargetToken.isEmpty());
        assertTrue(VoiceCallUtils.getInstance().getCurrentChannel().startsWith(her.getUid() + me.getUid()));
        assertFalse(VoiceCallUtils.getInstance().meJoinSuccess);

        relayed(new CustomMessageEntity(10005, "接受语音通话", 10004, new SendVoiceCallUserInfoEntity(her.getUid(), "小红", "")));
        waitFor(() -> VoiceCallUtils.getInstance().meJoinSuccess);
        assertFalse(VoiceCallUtils.getInstance().otherJoinSuccess);
        assertTrue(RtcEngine.join(VoiceCallUtils.getInstance().getCurrentChannel(), Integer.parseInt(her.getUid()))); // she joins from her phone
        waitFor(() -> shadowOf(call).peekNextStartedService() != null);
        assertEquals(VoiceCallService.class.getName(), shadowOf(call).getNextStartedService().getComponent().getClassName());
        assertTrue(VoiceCallUtils.getInstance().otherJoinSuccess);
        assertTrue(call.findViewById(R.id.setting_mute).isShown()); // 静音 and 免提 in the live call
        assertTrue(call.findViewById(R.id.setting_speaker).isShown());

        click(call.findViewById(R.id.close_calling));
        click(findText(dialogView(), "确定"));
        waitFor(() -> VoiceCallUtils.getInstance().isLeaveChannelSuccess);
        assertFalse(VoiceCallUtils.getInstance().meJoinSuccess);
        assertFalse(RuntimeVariableUtils.getInstace().IsItOnThePhone);
    }

    @Test
    public void incomingCallOpensTheCallScreenWhereAcceptingJoins() {
        UserInfoEntity him = logIn(null, "男", "阿强");
        logIn(null, "女", "小丽");
        SendVoiceCallActivity call = ringing(him, "阿强", "channel-" + him.getUid());
        assertEquals(SendVoiceCallActivity.class.getName(), call.getIntent().getComponent().getClassName());
        assertEquals("RECEIVE_THE_CALL", call.getIntent().getStringExtra("TAG"));

        assertNotNull(findText(call.findViewById(R.id.user_name), "阿强"));
        click(call.findViewById(R.id.accept_the_call));
        waitFor(() -> VoiceCallUtils.getInstance().meJoinSuccess);
        assertEquals("channel-" + him.getUid(), VoiceCallUtils.getInstance().getCurrentChannel());
        assertEquals("token-from-caller", VoiceCallUtils.getInstance().currentToken);

        click(call.findViewById(R.id.receive_accepting_end));
        waitFor(() -> VoiceCallUtils.getInstance().isLeaveChannelSuccess);
        assertTrue(call.isFinishing());
    }

    /** Her first answer asks for the microphone; once granted, the live call shows 静音, 挂断 and 免提 only, also when back from the floating window. */
    @Test
    public void callAnsweredOnceTheMicrophoneIsGrantedShowsItsLiveRowAlsoAfterMinimising() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        UserInfoEntity him = logIn(null, "男", "阿东");
        logIn(null, "女", "小雨");
        String channel = "mic-" + him.getUid();
        SendVoiceCallActivity call = ringing(him, "阿东", channel);
        click(call.findViewById(R.id.accept_the_call));
        assertNotNull(shadowOf(call).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call.onRequestPermissionsResult(10005, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        waitFor(() -> VoiceCallUtils.getInstance().meJoinSuccess);
        assertTrue(RtcEngine.join(channel, Integer.parseInt(him.getUid()))); // he joins: the call goes live
        waitFor(() -> call.findViewById(R.id.setting_mute).isShown());
        assertFalse(call.findViewById(R.id.accept_the_call).isShown());
        assertFalse(call.findViewById(R.id.refuse_the_call).isShown());

        ShadowSettings.setCanDrawOverlays(true);
        click(call.findViewById(R.id.iv_close));
        SendVoiceCallActivity back = open(SendVoiceCallActivity.class, "IN_THE_CALL");
        waitFor(() -> back.findViewById(R.id.setting_mute).isShown());
        assertTrue(back.findViewById(R.id.close_calling).isShown());
        click(back.findViewById(R.id.close_calling));
        click(findText(dialogView(), "确定"));
        waitFor(() -> VoiceCallUtils.getInstance().isLeaveChannelSuccess);
    }

    @Test
    public void withTheAudioSwitchOnAnAnsweredCallIsRecordedAndUploadedOnHangingUp() {
        StrangerChatServer.audioSwitch(true);
        try {
            PublicFunction.getIstance().getAudioSwitch();
            waitFor(() -> RuntimeVariableUtils.getInstace().switchUploadAudio);
            UserInfoEntity him = logIn(null, "男", "阿伟");
            logIn(null, "女", "小芳");
            String channel = "rec-" + him.getUid() + System.currentTimeMillis();
            SendVoiceCallActivity call = ringing(him, "阿伟", channel);
            click(call.findViewById(R.id.accept_the_call));
            waitFor(() -> VoiceCallUtils.getInstance().meJoinSuccess);
            assertTrue(RtcEngine.join(channel, Integer.parseInt(him.getUid()))); // he joins: the call goes live
            File recording = new File(RuntimeVariableUtils.getInstace().voicePath, channel + ".aac");
            waitFor(recording::exists);
            assertFalse(call.findViewById(R.id.receive_accepting_end).isShown()); // one hang-up, close_calling, in the live call

            click(call.findViewById(R.id.close_calling));
            click(findText(dialogView(), "确定"));
            waitFor(() -> !recording.exists()); // deleted once the server took the upload
            File uploads = new File(System.getProperty("strangerchat.upload.dir", new File(System.getProperty("java.io.tmpdir"), "strangerchat-uploads").getPath()));
            assertEquals(1, uploads.list((dir, name) -> name.startsWith(channel)).length);
        } finally {
            StrangerChatServer.audioSwitch(false);
            RuntimeVariableUtils.getInstace().switchUploadAudio = false;
        }
    }

    @Test
    public void grabbedTopicCallOpensTheTopicCallScreenWhichJoins() {
        UserInfoEntity her = logIn(null, "女", "小雨");
        logIn(null, "男", "阿东");
        MainActivity main = open(MainActivity.class, null);
        CustomMessageEntity grab = new CustomMessageEntity(100018, "接受抢聊语音通话", 10004, new SendVoiceCallUserInfoEntity(her.getUid(), "小雨", ""));
        grab.setExtra("topic-" + her.getUid());
        grab.setBackupField("topic-token");
        relayed(grab);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatTopicVoiceCallingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SEND_REQUEST_CALL", next.getStringExtra("TAG"));

        ChatTopicVoiceCallingActivity call = open(next);
        waitFor(() -> VoiceCallUtils.getInstance().meJoinSuccess);
        assertEquals("topic-" + her.getUid(), VoiceCallUtils.getInstance().getCurrentChannel());
        assertNotNull(findText(call.getWindow().getDecorView(), "小雨"));
    }

    /** In a topic call at 200 a minute, his 300 coins run short after the first minute: he buys 300 more with Alipay in the call. */
    @Test
    public void topicCallerShortOfCoinsBuysMoreWithAlipayInTheCall() throws ReflectiveOperationException {
        UserInfoEntity her = logIn(null, "女", "二百一分钟的小雨");
        assertNull(TestSupport.<String>await(cb -> new ConnectWheatSettingModel().createMyVoiceInfo("", "0", "200", "", "all", cb)).error);
        logIn(null, "男", "金币不够的阿东");
        WalletTest.giveCoins(); // 300
        MainActivity main = open(MainActivity.class, null);
        CustomMessageEntity grab = new CustomMessageEntity(100018, "接受抢聊语音通话", 10004, new SendVoiceCallUserInfoEntity(her.getUid(), "小雨", ""));
        grab.setExtra("topic-" + her.getUid());
        relayed(grab);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        open(shadowOf(main).getNextStartedActivity());
        waitFor(() -> VoiceCallUtils.getInstance().meJoinSuccess);
        assertTrue(RtcEngine.join(VoiceCallUtils.getInstance().getCurrentChannel(), Integer.parseInt(her.getUid())));
        talkUntil(60);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.coin_grid) != null);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.coin_grid)).performItemClick(null, 1, 1);
        PayTask.answerPaid(StrangerChatServer::markPaid);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(() -> "充值成功".equals(lastToast()));
        assertEquals(400, RuntimeVariableUtils.getInstace().currentMyCoins, 0);
        assertFalse(RuntimeVariableUtils.getInstace().IsNoBalance);
    }

    @Test
    public void createdTopicIsStoredAndOfferedForClosingNextTime() {
        logIn(null, "女", "小月");
        FragmentContainerActivity host = open(FragmentContainerActivity.class, "ChatTopicsFragment");
        TagFlowLayout tags = (TagFlowLayout) host.findViewById(R.id.tag_flow_layout);
        waitFor(() -> tags.getChildCount() > 1);
        String topic = ((TextView) tags.getChildAt(1)).getText().toString();
        click(tags.getChildAt(1));
        assertEquals("创建话题", ((TextView) host.findViewById(R.id.confirm_chat_topics)).getText().toString());
        click(host.findViewById(R.id.confirm_chat_topics));
        waitFor(host::isFinishing);

        FragmentContainerActivity again = open(FragmentContainerActivity.class, "ChatTopicsFragment");
        TagFlowLayout shown = (TagFlowLayout) again.findViewById(R.id.tag_flow_layout);
        waitFor(() -> shown.getSelectedList().size() == 1);
        assertEquals(topic, ((TextView) shown.getChildAt(shown.getSelectedList().iterator().next())).getText().toString());
        assertEquals("关闭话题", ((TextView) again.findViewById(R.id.confirm_chat_topics)).getText().toString());
    }

    @Test
    public void topicUsersAreListedAndATapCallsThem() {
        logIn(null, "女", "话题小姐姐");
        FragmentContainerActivity topics = open(FragmentContainerActivity.class, "ChatTopicsFragment");
        TagFlowLayout tags = (TagFlowLayout) topics.findViewById(R.id.tag_flow_layout);
        waitFor(() -> tags.getChildCount() > 3);
        String topic = ((TextView) tags.getChildAt(3)).getText().toString();
        click(tags.getChildAt(3));
        click(topics.findViewById(R.id.confirm_chat_topics));
        waitFor(topics::isFinishing);

        logIn(null, "男", "找话题的人");
        WalletTest.giveCoins();
        MainActivity main = open(MainActivity.class, null);
        click(findText(main.findViewById(R.id.my_tab_view), "眼缘"));
        View grid = main.findViewById(R.id.liaoren_container);
        waitFor(() -> findText(grid, topic) != null);
        click(rowIn(grid, findText(grid, topic)).findViewById(R.id.item_container));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SendVoiceCallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SEND_REQUEST_CALL", next.getStringExtra("TAG"));
        assertEquals("话题小姐姐", RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity.getNickname());
    }

    @Test
    public void womanJoinsAndLeavesTheGrabChatQueue() {
        UserInfoEntity me = logIn(null, "女", "等人聊的小兰");
        Answer<String> priced = new Answer<>();
        new ConnectWheatSettingModel().createMyVoiceInfo("", "0", "20", "", "all", priced);
        priced.await();
        MainActivity main = open(MainActivity.class, null);
        TextView action = (TextView) main.findViewById(R.id.liaowo_action);
        assertEquals("开始", action.getText().toString());
        click(action);
        waitFor(() -> "停止".equals(action.getText().toString()));
        assertEquals("正在等待对方接听…", ((TextView) main.findViewById(R.id.liaowo_status)).getText().toString());
        assertTrue(queued(me.getUid()));

        click(action);
        waitFor(() -> "开始".equals(action.getText().toString()));
        assertFalse(queued(me.getUid()));
    }

    @Test
    public void womanWithoutAPriceIsAskedForOneBeforeJoiningTheQueue() {
        logIn(null, "女", "还没定价的小雅");
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.liaowo_action));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogView().findViewById(R.id.input_money) != null);
        assertEquals("开始", ((TextView) main.findViewById(R.id.liaowo_action)).getText().toString());
        ((EditText) dialogView().findViewById(R.id.input_money)).setText("30");
        click(dialogView().findViewById(R.id.confirm));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectWheatSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(30, storedMike().getPrice());
        ConnectWheatSettingActivity settings = open(next);
        waitFor(() -> findText(settings.findViewById(R.id.setting_charging), "30金币/分钟") != null);
    }

    @Test
    public void newPriceChosenInTheMicSettingsIsStored() {
        logIn(null, "女", "改价格的小婷");
        Answer<String> configured = new Answer<>();
        new ConnectWheatSettingModel().createMyVoiceInfo(StrangerChatServer.baseUrl() + "/files/intro.aac", "5000", "20", "", "all", configured);
        configured.await();
        Answer<String> opened = new Answer<>();
        new CatAllVoiceWheatUserModel().setWheatStatus("1", opened);
        opened.await();

        ConnectWheatSettingActivity settings = open(ConnectWheatSettingActivity.class, null);
        waitFor(() -> findText(settings.findViewById(R.id.setting_charging), "20金币/分钟") != null);
        click(settings.findViewById(R.id.setting_charging));
        ((EditText) dialogView().findViewById(R.id.input_money)).setText("10");
        click(dialogView().findViewById(R.id.confirm));
        assertEquals("最低只能设置20金币", lastToast()); // women charge at least 20 a minute
        ((EditText) dialogView().findViewById(R.id.input_money)).setText("50");
        click(dialogView().findViewById(R.id.confirm));
        assertNotNull(findText(settings.findViewById(R.id.setting_charging), "50金币/分钟"));
        click(settings.findViewById(R.id.confirm_tips_content));
        waitFor(() -> storedMike().getPrice() == 50);
    }

    @Test
    public void missedCallsAreListedAndMarkedRead() {
        UserInfoEntity me = logIn(null, "女", "没接到电话的小琪");
        logIn(null, "男", "打电话的阿乐");
        ChatTopicCallUtils.getInstance().setTargetUserInfo(me.getUid(), "女", 10005);
        Answer<Integer> sent = new Answer<>();
        ChatTopicCallUtils.getInstance().transmitRequestCall(new CustomMessageEntity(10005, "发起了连麦请求", 10001,
                new SendVoiceCallUserInfoEntity(UserLoginUtils.getInstance().userInfoEntity.getUid(), "打电话的阿乐", "")), sent);
        sent.await();
        assertNull(sent.error);
        UserLoginUtils.getInstance().userInfoEntity = me;

        LianMaiUnreadActivity missed = open(LianMaiUnreadActivity.class, null);
        waitFor(() -> findText(missed.findViewById(R.id.notice_container), "打电话的阿乐向您发起了连麦请求") != null);
        LianMaiUnreadActivity later = open(LianMaiUnreadActivity.class, null);
        waitFor(() -> findText(later.getWindow().getDecorView(), "暂无连麦通知") != null);
    }

    @Test
    public void callerShortOfCoinsIsToldTheBalanceRanOut() {
        UserInfoEntity her = logIn(null, "女", "收费的小娜");
        Answer<String> configured = new Answer<>();
        new ConnectWheatSettingModel().createMyVoiceInfo("", "0", "30", "", "all", configured);
        configured.await();
        logIn(null, "男", "没金币的阿明");
        RuntimeVariableUtils.getInstace().VOICE_TYPE = 0;
        RuntimeVariableUtils.getInstace().SendOrReceive = 10008;
        RuntimeVariableUtils.getInstace().currentVoiceId = her.getUid();
        VoiceCallUtils.getInstance().setCurrentChannel(her.getUid() + "-billing-" + System.nanoTime());
        Answer<Boolean> minute = new Answer<>();
        BalanceUtils.getInstance().sendBalanceAdd("60", "ADD", minute);
        assertEquals(Boolean.FALSE, minute.await());
    }

    /** From the chat: she charges 30 coins a minute and he has no coins, so he is asked to buy coins instead of calling. */
    @Test
    public void manWithoutCoinsIsAskedToBuyCoinsInsteadOfCalling() {
        UserInfoEntity her = logIn(null, "女", "每分钟三十的小薇");
        Answer<String> configured = new Answer<>();
        new ConnectWheatSettingModel().createMyVoiceInfo("", "0", "30", "", "all", configured);
        configured.await();
        logIn(null, "男", "没有金币的阿彬");
        RuntimeVariableUtils.getInstace().currentChatId = her.getUid();
        ChatSingleActivity chat = open(ChatSingleActivity.class, null);
        click(chat.findViewById(R.id.voice_call));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(dialogView(), "金币不足") != null);
        click(findText(dialogView(), "去充值"));
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** From the chat: a call of 2 min 2 s at 100 a minute is charged a minute for each report, 3 in all, as the app's own settlement counts. */
    @Test
    public void callPastTwoMinutesIsChargedForEveryMinuteBegun() throws ReflectiveOperationException {
        UserInfoEntity her = logIn(null, "女", "每分钟一百的小珊");
        assertNull(TestSupport.<String>await(cb -> new ConnectWheatSettingModel().createMyVoiceInfo("", "0", "100", "", "all", cb)).error);
        logIn(null, "男", "打满两分钟的阿斌");
        WalletTest.giveCoins(); // 300
        RuntimeVariableUtils.getInstace().currentChatId = her.getUid();
        RuntimeVariableUtils.getInstace().currentTargetToken = "";
        ChatSingleActivity chat = open(ChatSingleActivity.class, null);
        click(chat.findViewById(R.id.voice_call));
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        SendVoiceCallActivity call = open(shadowOf(chat).getNextStartedActivity());
        waitFor(() -> !RuntimeVariableUtils.getInstace().currentTargetToken.isEmpty());
        relayed(new CustomMessageEntity(10005, "接受语音通话", 10004, new SendVoiceCallUserInfoEntity(her.getUid(), "小珊", "")));
        waitFor(() -> VoiceCallUtils.getInstance().meJoinSuccess);
        assertTrue(RtcEngine.join(VoiceCallUtils.getInstance().getCurrentChannel(), Integer.parseInt(her.getUid())));
        talkUntil(60);
        talkUntil(120);
        talkUntil(122);
        click(call.findViewById(R.id.close_calling));
        click(findText(dialogView(), "确定"));
        waitFor(() -> RuntimeVariableUtils.getInstace().currentMyCoins == 0);
        assertEquals(VoiceCallUtils.getInstance().getSettlementCoins(100), RuntimeVariableUtils.getInstace().currentJieSuanMyCoins, 0);
    }

    // ---- helpers ----

    /** Moves the running call's clock on to a second before that mark and waits until the call reached it, with its minute charged. */
    private static void talkUntil(int seconds) throws ReflectiveOperationException {
        waitFor(() -> VoiceCallUtils.getInstance().isCalling);
        Field clock = VoiceCallUtils.class.getDeclaredField("currentTimeSeconds");
        clock.setAccessible(true);
        clock.setInt(VoiceCallUtils.getInstance(), seconds - 1);
        waitFor(() -> VoiceCallUtils.getInstance().getCurrentTimeSeconds() >= seconds
                && (seconds % 60 != 0 || VoiceCallUtils.getInstance().lastUploadTime == seconds));
    }

    /** His call request (with his token) relayed to her main screen, and the ringing call screen it opens. */
    private static SendVoiceCallActivity ringing(UserInfoEntity him, String hisName, String channel) {
        MainActivity main = open(MainActivity.class, null);
        CustomMessageEntity request = new CustomMessageEntity(10005, "发起了连麦请求", 10001, new SendVoiceCallUserInfoEntity(him.getUid(), hisName, ""));
        request.setExtra(channel);
        request.setBackupField("token-from-caller");
        relayed(request);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return open(shadowOf(main).getNextStartedActivity());
    }

    /** A call signal as the server relays it: CustomMessageEntity JSON in a custom element from the relay account. */
    static void relayed(CustomMessageEntity signal) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(GsonUtils.toJson(signal).getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        assertTrue(TIMManager.receive(TIMConversationType.C2C, "Zaomeng2019", new TIMUserProfile("Zaomeng2019", "", ""), msg));
    }

    private static boolean queued(String uid) {
        Answer<List<QiangLiaoEntity>> men = new Answer<>();
        new QiangLiaoModel().getQiangLiaoData(Constant.REFLASH, men);
        for (QiangLiaoEntity e : men.await()) {
            if (uid.equals(e.getUid())) {
                return true;
            }
        }
        return false;
    }

    /** My mic-link settings as the server has them. */
    private static MikeEntity storedMike() {
        Answer<MikeEntity> mike = new Answer<>();
        new CatAllVoiceWheatUserModel().findMySetting(mike);
        return mike.await();
    }

    private static View rowIn(View list, View view) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
