package com.caltenex.strangerchat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.caltenex.strangerchat.activity.BeckoningRankingActivity;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.ChatTopicVoiceCallingActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.SendVoiceCallUserInfoEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.GiftSendToUserDialogModel;
import com.caltenex.strangerchat.services.VoiceCallService;
import com.caltenex.strangerchat.services.VoiceQiangLiaoCallService;
import com.caltenex.strangerchat.utils.BroadCastDanMuUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.await;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.findText;
import static com.caltenex.strangerchat.TestSupport.idle;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.open;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notification clicks, the in-call services and floating window, the broadcast danmu on the main screen. */
@RunWith(ServerTestRunner.class)
public class PushAndCallServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** As in a fresh app process: no call running, no screens of earlier tests on the event bus, no danmu queued. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
        BroadCastDanMuUtils.getInstance().clearData();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void pushNotificationClickOpensTheScreenItsCodeNames() {
        tapPush("1001", "url", "https://example.org/event");
        Intent web = next(WebViewActivity.class);
        assertEquals("https://example.org/event", web.getStringExtra("TAG"));
        tapPush("1002", null, null);
        next(VipPrivilegeActivity.class);
        tapPush("1003", null, null);
        next(BuyCoinActivity.class);
        tapPush("1004", "topicName", "周末去哪儿");
        Intent topic = next(FragmentContainerActivity.class);
        assertEquals("TopicQuanQuanFragment", topic.getStringExtra("TAG"));
        assertEquals("周末去哪儿", topic.getStringExtra("content"));
        tapPush("1005", null, null);
        next(BeckoningRankingActivity.class);
    }

    @Test
    public void callServicesRunWhileACallIsLiveAndTheirNotificationLeadsBackToIt() {
        SendVoiceCallActivity call = liveCall("接电话的小芳", "打电话的阿伟");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VoiceCallService.class.getName(), started.getComponent().getClassName());
        Intent back = notificationTarget(Robolectric.buildService(VoiceCallService.class, started).create().get());
        assertEquals(SendVoiceCallActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("IN_THE_CALL", back.getStringExtra("TAG"));
        click(call.findViewById(R.id.close_calling));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(VoiceCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        waitFor(() -> VoiceCallUtils.getInstance().isLeaveChannelSuccess);

        // a grabbed topic call, opened as the main screen opens it when the man takes it
        UserInfoEntity her = logIn(null, "女", "抢聊的小雪");
        logIn(null, "男", "抢到的阿杰");
        CustomMessageEntity grab = new CustomMessageEntity(100018, "接受抢聊语音通话", 10004, new SendVoiceCallUserInfoEntity(her.getUid(), "抢聊的小雪", ""));
        grab.setExtra("topic-" + her.getUid());
        RuntimeVariableUtils.getInstace().customMessageEntity = grab;
        RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
        open(ChatTopicVoiceCallingActivity.class, "SEND_REQUEST_CALL");
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent topic = shadowOf(app).getNextStartedService();
        assertEquals(VoiceQiangLiaoCallService.class.getName(), topic.getComponent().getClassName());
        back = notificationTarget(Robolectric.buildService(VoiceQiangLiaoCallService.class, topic).create().get());
        assertEquals(ChatTopicVoiceCallingActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("IN_THE_CALL", back.getStringExtra("TAG"));
    }

    @Test
    public void minimisedCallFloatsAndATapOnTheWindowReopensTheCall() {
        SendVoiceCallActivity call = liveCall("小悦", "阿海");
        ShadowSettings.setCanDrawOverlays(true);
        click(call.findViewById(R.id.iv_close));
        assertTrue(call.isFinishing());
        View window = floating();
        assertNotNull(window.findViewById(R.id.tv_call_time));
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent back = next(SendVoiceCallActivity.class);
        assertEquals("IN_THE_CALL", back.getStringExtra("TAG"));
    }

    @Test
    public void giftsSentShowAsBroadcastDanmuOnTheMainScreen() {
        UserInfoEntity her = logIn(null, "女", "弹幕里的小青");
        logIn(null, "男", "弹幕里的阿宝");
        SoulGiftEntity rose = new Gson().fromJson("{\"giftId\":1,\"name\":\"玫瑰\",\"type\":\"free\"}", SoulGiftEntity.class);
        Answer<SendGiftEntity> sent = await(cb -> new GiftSendToUserDialogModel().sendGift(1, "gift", her.getUid(), rose, cb));
        assertNull(sent.error);
        MainActivity main = open(MainActivity.class, null);
        View danmu = main.findViewById(R.id.danmu_container);
        waitFor(() -> findText(danmu, "送给弹幕里的小青玫瑰") != null);
        assertNotNull(findText(danmu, "弹幕里的阿宝"));
    }

    // ---- helpers ----

    /** A tap on a push notification with a custom action, handed to the click handler the app registered with the push SDK. */
    private void tapPush(String custom, String key, String value) {
        UMessage msg = new UMessage();
        msg.custom = custom;
        msg.extra = key == null ? Collections.emptyMap() : Collections.singletonMap(key, value);
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        idle();
    }

    private Intent next(Class<? extends Activity> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started instead of " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A call I placed from the call screen (the main screen open below it) that she accepted and joined. */
    private SendVoiceCallActivity liveCall(String herName, String myName) {
        UserInfoEntity her = logIn(null, "女", herName);
        logIn(null, "男", myName);
        open(MainActivity.class, null);
        LiaoRenEntity callee = new LiaoRenEntity();
        callee.setUid(her.getUid());
        callee.setNickname(herName);
        callee.setHeadImg("");
        RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = callee;
        RuntimeVariableUtils.getInstace().currentTargetToken = "";
        SendVoiceCallActivity call = open(SendVoiceCallActivity.class, "SEND_REQUEST_CALL");
        waitFor(() -> !RuntimeVariableUtils.getInstace().currentTargetToken.isEmpty());
        VoiceCallTest.relayed(new CustomMessageEntity(10005, "接受语音通话", 10004, new SendVoiceCallUserInfoEntity(her.getUid(), herName, "")));
        waitFor(() -> VoiceCallUtils.getInstance().meJoinSuccess);
        assertTrue(RtcEngine.join(VoiceCallUtils.getInstance().getCurrentChannel(), Integer.parseInt(her.getUid()))); // she joins from her phone
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        return call;
    }

    /** Where the foreground notification of a started service leads. */
    private static Intent notificationTarget(Service service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** The floating in-call window, as added to the window manager. */
    private View floating() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v.findViewById(R.id.tv_call_time) != null) {
                return v;
            }
        }
        throw new AssertionError("no floating window shown");
    }
}
