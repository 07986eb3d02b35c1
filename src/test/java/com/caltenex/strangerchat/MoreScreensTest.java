package com.caltenex.strangerchat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caltenex.strangerchat.activity.BeckoningRankingActivity;
import com.caltenex.strangerchat.activity.CatOtherUserPhotoActivity;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.GuanJiaRecommendListActivity;
import com.caltenex.strangerchat.activity.HallSendGiftDialogActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.SetActivity;
import com.caltenex.strangerchat.activity.UserInfoDetailsActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.entity.GetDetailsEvalutionEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.fragment.HallChatFragment;
import com.caltenex.strangerchat.fragment.RecommendWomenFragment;
import com.caltenex.strangerchat.model.MyPhotoGridModel;
import com.caltenex.strangerchat.model.WomenDetailsModel;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.HomeTest.clickRow;
import static com.caltenex.strangerchat.HomeTest.clickable;
import static com.caltenex.strangerchat.HomeTest.detail;
import static com.caltenex.strangerchat.HomeTest.findText;
import static com.caltenex.strangerchat.HomeTest.login;
import static com.caltenex.strangerchat.HomeTest.page;
import static com.caltenex.strangerchat.HomeTest.waitForText;
import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.await;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.onScreen;
import static com.caltenex.strangerchat.TestSupport.open;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens no other class reaches: notice and privacy settings, my evaluations, the feed banner, paid photos, the gift target search, the invitation code. */
@RunWith(ServerTestRunner.class)
public class MoreScreensTest {

    @Before
    public void noCallRunning() {
        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
    }

    /** Closes the screens this test opened, so their timers and event subscriptions end with it. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void noticeSwitchTurnedOffInTheSettingsIsKept() {
        logIn(null, "女", "关提示音的她");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        Activity notice = next(settings, R.id.set_notice);
        assertEquals("NoticeSettingFragment", notice.getIntent().getStringExtra("TAG"));
        assertEquals(View.GONE, notice.findViewById(R.id.private_setting_container).getVisibility());
        SwitchButton sound = (SwitchButton) notice.findViewById(R.id.msg_audio_switch);
        boolean before = sound.isChecked();
        tap(sound);
        waitFor(() -> RuntimeVariableUtils.getInstace().isSwicthMsgAudio != before);
        assertEquals(!before, ((SwitchButton) next(settings, R.id.set_notice).findViewById(R.id.msg_audio_switch)).isChecked());
    }

    @Test
    public void noticeSwitchesAreEachUsersOwn() {
        logIn(null, "女", "关提示音的第一位");
        tap(next(Robolectric.buildActivity(SetActivity.class).setup().get(), R.id.set_notice).findViewById(R.id.msg_audio_switch));
        waitFor(() -> !RuntimeVariableUtils.getInstace().isSwicthMsgAudio);
        logIn(null, "女", "同一台手机的第二位");
        SetActivity hers = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(((SwitchButton) next(hers, R.id.set_notice).findViewById(R.id.msg_audio_switch)).isChecked());
    }

    @Test
    public void conciergeChatOpensFromTheMessagesTabAndTheVipScreen() {
        UserInfoEntity me = logIn(null, "男", "找管家的人");
        MainActivity main = open(MainActivity.class, null);
        click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(4));
        click(main.findViewById(R.id.guanjia_header));
        assertEquals(ChatSingleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(me.getGjaccount(), RuntimeVariableUtils.getInstace().currentChatId);
        ChatSingleActivity chat = open(ChatSingleActivity.class, null);
        waitForText(chat.findViewById(R.id.my_action_bar), "管家");
        click(findText(chat.findViewById(R.id.my_action_bar), "管家推荐"));
        assertEquals(GuanJiaRecommendListActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        RuntimeVariableUtils.getInstace().currentChatId = null;
        VipPrivilegeActivity vip = open(VipPrivilegeActivity.class, null);
        RecyclerView plans = (RecyclerView) vip.findViewById(R.id.vip_price_container);
        waitFor(() -> plans.getChildCount() > 0);
        assertTrue(plans.getChildCount() > 1 && onScreen(plans.getChildAt(0)) && onScreen(plans.getChildAt(1)));
        click(vip.findViewById(R.id.chat_gaunjia));
        assertEquals(ChatSingleActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertEquals(me.getGjaccount(), RuntimeVariableUtils.getInstace().currentChatId);
    }

    @Test
    public void privacySettingsLeadToTheOverlayPermission() {
        logIn(null, "女", "看隐私设置的她");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        Activity privacy = next(settings, R.id.set_privacy);
        assertEquals("NoticeSettingFragment2", privacy.getIntent().getStringExtra("TAG"));
        assertEquals(View.GONE, privacy.findViewById(R.id.notice_setting_container).getVisibility());
        assertEquals("去开启", ((TextView) privacy.findViewById(R.id.float_permission_status)).getText().toString());
        click(privacy.findViewById(R.id.float_permission_container));
        Intent system = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, system.getAction());
        assertEquals("package:" + privacy.getPackageName(), system.getDataString());
    }

    @Test
    public void myCommentsShowHowOftenEachTagWasGiven() {
        UserInfoEntity me = logIn(null, "女", "被评价的她");
        evaluate(logIn(null, "男", "评价者甲"), me, "幽默风趣");
        evaluate(logIn(null, "男", "评价者乙"), me, "幽默风趣");
        login(me);
        FragmentContainerActivity comments = open(FragmentContainerActivity.class, "MyCommentFragment");
        View funny = waitForText(comments, "幽默风趣");
        assertEquals("2", ((TextView) ((View) funny.getParent()).findViewById(R.id.evaluation_num)).getText().toString());
        View polite = waitForText(comments, "很有礼貌");
        assertEquals("0", ((TextView) ((View) polite.getParent()).findViewById(R.id.evaluation_num)).getText().toString());
    }

    @Test
    public void recommendFeedBannerOpensTheRanking() {
        logIn(null, "男", "看横幅的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        View feed = page(main, RecommendWomenFragment.class);
        waitFor(() -> feed.findViewById(R.id.banner_container) != null && feed.findViewById(R.id.banner_container).isShown());
        tap(feed.findViewById(R.id.banner_container));
        assertEquals(BeckoningRankingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidPhotoStaysLockedUntilAlipayAnswersPaid() {
        UserInfoEntity her = logIn(null, "女", "红包相册的她");
        Answer<String> uploaded = await(cb -> new MyPhotoGridModel().sendMoneyPhoto("8", 1,
                Arrays.asList(StrangerChatServer.baseUrl() + "/static/red1.png"), cb));
        assertNull(uploaded.error);
        logIn(null, "男", "想看红包照片的他");
        CatOtherUserPhotoActivity viewer = photos(her);
        assertEquals("红包照片", ((TextView) viewer.findViewById(R.id.other_photo)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(() -> "支付失败".equals(lastToast()));
        assertTrue(viewer.findViewById(R.id.user_image).hasOnClickListeners());
        assertEquals(0, detail(her.getUid()).getPhotoContent().get(0).getIsBuy());

        PayTask.answerPaid(StrangerChatServer::markPaid);
        click(viewer.findViewById(R.id.user_image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(() -> "支付成功".equals(lastToast()));
        assertFalse(viewer.findViewById(R.id.user_image).hasOnClickListeners());
    }

    @Test
    public void giftTargetFoundByNicknameGetsTheHallGiftPanel() {
        String name = "收礼人" + System.nanoTime() % 100000;
        UserInfoEntity her = logIn(null, "女", name);
        logIn(null, "男", "在大厅送礼的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, HallChatFragment.class);
        FragmentContainerActivity select = open(FragmentContainerActivity.class, "SelectSendGiftTargetFragment");
        ((EditText) select.findViewById(R.id.input_user_name)).setText(name);
        click(select.findViewById(R.id.tv_go_search));
        clickRow(waitForText(select.findViewById(R.id.user_list_container), name));
        assertTrue(select.isFinishing());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent panel = shadowOf(main).getNextStartedActivity();
        assertEquals(HallSendGiftDialogActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals(her.getUid(), panel.getStringExtra("TAG"));
        assertEquals(name, panel.getStringExtra("content"));
    }

    @Test
    public void invitationCodeIsForVipsAndIsTheStoredOne() {
        UserInfoEntity me = logIn(null, "女", "要邀请码的她");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(settings.findViewById(R.id.set_invite_code));
        assertEquals("您还不是VIP，不能申请邀请码", lastToast());

        Answer<String> order = await(cb -> new PayUtils(RuntimeEnvironment.getApplication())
                .getZFBPayInfo("30", "开通会员", "1", PayUtils.PAY_SUBJECT.ONE_MONTH_VIP, cb));
        assertNull(order.error);
        assertTrue(StrangerChatServer.markPaid(StrangerChatServer.lastOrder(me.getUid())));
        assertTrue(login(me).isVip());
        SetActivity vip = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(vip.findViewById(R.id.set_invite_code));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.notice_content) != null);
        String code = detail(me.getUid()).getInviteCode();
        assertEquals(6, code.length());
        TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notice_content);
        assertTrue(shown.getText().toString().startsWith(code + "\n"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ClipboardManager clipboard = (ClipboardManager) vip.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- helpers ----

    /** Taps the row of the screen and builds the screen it started. */
    private static Activity next(Activity from, int row) {
        click(from.findViewById(row));
        return Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** A finger's short tap on the view (for views that read touches, not clicks). */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The evaluation the details screen sends: the critic picks one tag from the target's list. */
    private static void evaluate(UserInfoEntity critic, UserInfoEntity target, String tag) {
        WomenDetailsModel model = new WomenDetailsModel();
        GetDetailsEvalutionEntity tags = TestSupport.<GetDetailsEvalutionEntity>await(
                cb -> model.getEvalution(target.getUid(), target.getSex(), critic.getUid(), cb)).data;
        List<Integer> chosen = new ArrayList<>();
        for (int i = 0; i < tags.getContent().size(); i++) {
            chosen.add(tags.getContent().get(i).getDescribe().equals(tag) ? 1 : 0);
        }
        assertTrue(chosen.contains(1));
        Answer<Boolean> sent = await(cb -> model.evalutionUser(chosen, tags.getContent(),
                Integer.parseInt(critic.getUid()), Integer.parseInt(target.getUid()), cb));
        assertTrue(sent.error, sent.data);
    }

    /** Another user's photos, opened from her profile's photo row as the app opens them. */
    private static CatOtherUserPhotoActivity photos(UserInfoEntity her) {
        UserInfoDetailsActivity details = open(UserInfoDetailsActivity.class, her.getUid());
        waitFor(() -> clickable(details.findViewById(R.id.photo_grid_container)) != null);
        clickable(details.findViewById(R.id.photo_grid_container)).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        CatOtherUserPhotoActivity viewer = Robolectric.buildActivity(CatOtherUserPhotoActivity.class, intent).setup().get();
        waitFor(() -> viewer.findViewById(R.id.user_image) != null);
        return viewer;
    }
}
