package com.caltenex.strangerchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltenex.strangerchat.activity.BeckoningRankingActivity;
import com.caltenex.strangerchat.activity.ForceUpdateActivity;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.ReportActivity;
import com.caltenex.strangerchat.activity.SetActivity;
import com.caltenex.strangerchat.activity.UserFeedBackActivity;
import com.caltenex.strangerchat.activity.UserInfoDetailsActivity;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.customview.CloserAccountDialog;
import com.caltenex.strangerchat.customview.ForceUpdateDialog;
import com.caltenex.strangerchat.customview.OffLineExitDialog;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.GiftSendToUserDialogModel;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, feedback, reports and the app-wide offline / ban dialogs. */
@RunWith(ServerTestRunner.class)
public class SettingsAndReportTest {
    private UserInfoEntity me;

    @Before
    public void loggedIn() {
        me = logIn(null, "女", "小雨");
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(settings.findViewById(R.id.set_logout));
        Intent next = nextScreen(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SelectLoginWay", next.getStringExtra("TAG"));
        assertTrue(settings.isFinishing());
        assertFalse(UserLoginUtils.getInstance().isLogin);
        assertNull(UserLoginUtils.getInstance().userInfoEntity);
        assertEquals("", SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.LOCAL_TOKEN, "x"));
    }

    @Test
    public void feedbackRowOpensFeedbackWhichIsSent() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(settings.findViewById(R.id.set_feedback));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserFeedBackActivity.class.getName(), next.getComponent().getClassName());

        UserFeedBackActivity feedback = Robolectric.buildActivity(UserFeedBackActivity.class, next).setup().get();
        click(feedback.findViewById(R.id.bar_right_text));
        assertEquals("请输入反馈内容", lastToast());
        ((EditText) feedback.findViewById(R.id.et_input_content)).setText("希望能加夜间模式");
        click(feedback.findViewById(R.id.bar_right_text));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", lastToast());
    }

    @Test
    public void reportWithAReasonAndAScreenshotIsSent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("targetUserInfoEntity", logIn(null, "女", "被举报的人"));
        UserLoginUtils.getInstance().userInfoEntity = me;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("bundle", bundle);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("举报  被举报的人", ((TextView) report.findViewById(R.id.report_name)).getText().toString());

        click(report.findViewById(R.id.report_case2_container));
        click(report.findViewById(R.id.report_commit));
        assertEquals("截图为空，请选择截图后再提交！", lastToast());
        click(report.findViewById(R.id.report_uploadpic));
        pickPhoto(report);
        click(report.findViewById(R.id.report_commit));
        waitFor(report::isFinishing);
        assertEquals("举报成功", lastToast());
    }

    @Test
    public void forcedOfflineShowsTheExitDialogOnTheOpenScreen() {
        Answer<String> im = new Answer<>();
        new LoginOrRegisterModel().loginIm(im);
        im.await();
        UserFeedBackActivity screen = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        TIMManager.forceOffline();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OffLineExitDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.confirm_setting));
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closedAccountBroadcastShowsTheBanDialog() {
        UserFeedBackActivity screen = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        PublicFunction.getIstance().sendBordCast(screen, "com.caltenex.strangerchat.CLOSE_USER_ACCOUNT", "您的账号因发布广告已被封禁");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloserAccountDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号因发布广告已被封禁", ((TextView) dialog.findViewById(R.id.notice_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateCheckSaysNewestUnlessTheServerHasANewerRelease() {
        int mine = Integer.parseInt(RuntimeVariableUtils.getInstace().currentCode);
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        try {
            StrangerChatServer.release(mine, "1.7.3", "当前版本");
            click(settings.findViewById(R.id.set_check_update));
            waitFor(() -> "已是最新版本".equals(lastToast()));

            StrangerChatServer.release(mine + 1, "1.8.0", "修复了已知问题");
            click(settings.findViewById(R.id.set_check_update));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("1.8.0", text(update.findViewById(R.id.version_name)));
            assertEquals("修复了已知问题", text(update.findViewById(R.id.tv_tip_content)));
            click(update.findViewById(R.id.close_dialog));
            assertFalse(update.isShowing());
        } finally {
            StrangerChatServer.release(0, null, null);
        }
    }

    /** A forced release blocks the main screen on ForceUpdateActivity, which asks for the install permission, then downloads. */
    @Test
    public void forcedReleaseOpensTheUpdateScreenWhichDownloadsOnceInstallingIsAllowed() {
        int mine = Integer.parseInt(RuntimeVariableUtils.getInstace().currentCode);
        try {
            StrangerChatServer.release(mine + 1, "1.9.0", "必须更新", true);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                    && ForceUpdateActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
            Activity update = Robolectric.buildActivity(ForceUpdateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("1.9.0", text(update.findViewById(R.id.update_version)));
            assertEquals(StrangerChatServer.baseUrl() + "/static/strangerchat-1.9.0.apk", RuntimeVariableUtils.getInstace().updateEntity.getLoadurl());

            click(update.findViewById(R.id.now_download));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            ShadowActivity.IntentForResult settings = shadowOf(update).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
            assertEquals(10007, settings.requestCode);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // The downloader's service runs in this process, bound as Android would bind it.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                    Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
            shadowOf(update).receiveResult(settings.intent, Activity.RESULT_OK, null);
            assertFalse(update.findViewById(R.id.now_download).isEnabled());
            waitFor(() -> "安装".equals(text(update.findViewById(R.id.now_download))));
        } finally {
            StrangerChatServer.release(0, null, null);
        }
    }

    @Test
    public void shareRowOffersTheServersShareText() {
        RuntimeVariableUtils.getInstace().sharedEntity = null;
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        waitFor(() -> RuntimeVariableUtils.getInstace().sharedEntity != null);
        click(settings.findViewById(R.id.set_share));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).matches("[1-9]\\d*位朋友正在这里聊天"));
    }

    @Test
    public void rankingLeadersRivalsShowInHerPopupAndOpenTheirProfiles() {
        UserInfoEntity her = logIn(null, "女", "榜首的她");
        UserInfoEntity[] girls = {her, logIn(null, "女", "榜二的她"), logIn(null, "女", "榜三的她")};
        UserInfoEntity rival = logIn(null, "男", "情敌");
        for (UserInfoEntity girl : girls) {
            gift(1, girl, "{\"giftId\":1,\"name\":\"玫瑰\",\"type\":\"free\"}");
        }
        UserInfoEntity him = logIn(null, "男", "榜首的他");
        Answer<String> order = new Answer<>();
        new PayUtils(RuntimeEnvironment.getApplication()).buyGoldZFBPayInfo("30", "300", "购买300金币",
                him.getUid(), PayUtils.PAY_SUBJECT.BUY_GOLD_COINS, "2", order);
        order.await();
        assertTrue(StrangerChatServer.markPaid(StrangerChatServer.lastOrder(him.getUid())));
        gift(5, her, "{\"giftId\":3,\"name\":\"爱心\",\"type\":\"icon\"}");

        BeckoningRankingActivity ranking = Robolectric.buildActivity(BeckoningRankingActivity.class).setup().get();
        View first = ranking.findViewById(R.id.first_ranking_headview);
        waitFor(() -> "榜首的她".equals(text(first.findViewById(R.id.first_name2))));
        click(first.findViewById(R.id.qingdi_container));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView rivals = (ListView) popup.getContentView().findViewById(R.id.list_container);
        assertEquals(1, rivals.getAdapter().getCount());
        View row = rivals.getAdapter().getView(0, null, rivals);
        assertEquals("1", text(row.findViewById(R.id.position)));
        assertEquals("情敌", text(row.findViewById(R.id.user_name)));
        click(row.findViewById(R.id.user_head));
        Intent profile = shadowOf(ranking).getNextStartedActivity();
        assertEquals(UserInfoDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(rival.getUid(), profile.getStringExtra("TAG"));
    }

    // ---- helpers ----

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The logged-in user sends count of the gift (SoulGiftEntity JSON) to a user, as the gift panel does. */
    private static void gift(int count, UserInfoEntity to, String json) {
        SoulGiftEntity gift = new Gson().fromJson(json, SoulGiftEntity.class);
        assertNull(TestSupport.<SendGiftEntity>await(cb -> new GiftSendToUserDialogModel().sendGift(count, "gift", to.getUid(), gift, cb)).error);
    }

    /** Answers the photo picker the screen opened with one 500×500 picture; the screen then fetches its upload token. */
    private static void pickPhoto(Activity screen) throws Exception {
        TestSupport.pickPhoto(screen, 500, 500);
        waitFor(() -> !RuntimeVariableUtils.getInstace().qiNiuToken.isEmpty());
    }

    private static Intent nextScreen(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }
}
