package com.caltenex.strangerchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenex.strangerchat.activity.AppealActivity;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.OtherReportActivity;
import com.caltenex.strangerchat.activity.ReportActivity;
import com.caltenex.strangerchat.activity.SetActivity;
import com.caltenex.strangerchat.activity.UserFeedBackActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.customview.CloserAccountDialog;
import com.caltenex.strangerchat.customview.OffLineExitDialog;
import com.caltenex.strangerchat.entity.RegisterManInfoEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.model.NewFillALLUserInfoModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;
import java.util.function.BooleanSupplier;

import server.StrangerChatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Settings, feedback, reports, appeal and the app-wide offline / ban dialogs (§10 of jobs.md). */
@RunWith(ServerTestRunner.class)
public class SettingsAndReportTest {
    private UserInfoEntity me;

    @Before
    public void loggedIn() {
        me = signUp("小雨");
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
        runUntil(feedback::isFinishing);
        assertEquals("提交成功", lastToast());
    }

    @Test
    public void reportWithAReasonAndAScreenshotIsSent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("targetUserInfoEntity", signUp("被举报的人"));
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
        runUntil(report::isFinishing);
        assertEquals("举报成功", lastToast());
    }

    @Test
    public void otherReportWithADescriptionAndAScreenshotIsSent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfoEntity", signUp("另一个人"));
        UserLoginUtils.getInstance().userInfoEntity = me;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherReportActivity.class).putExtra("bundle", bundle);
        OtherReportActivity report = Robolectric.buildActivity(OtherReportActivity.class, intent).setup().get();
        ((EditText) report.findViewById(R.id.other_report_edit)).setText("冒充客服骗钱");
        click(report.findViewById(R.id.other_report_uploadpic));
        pickPhoto(report);
        click(report.findViewById(R.id.other_report_commit));
        runUntil(report::isFinishing);
        assertEquals("举报成功", lastToast());
    }

    @Test
    public void appealWithTextAndAPhotoIsSent() throws Exception {
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class).setup().get();
        ((EditText) appeal.findViewById(R.id.et_input_content)).setText("我没有违规，请解封");
        click(appeal.findViewById(R.id.bar_right_text));
        assertEquals("请提供图片证据", lastToast());

        GridView photos = (GridView) appeal.findViewById(R.id.select_photo_container);
        click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.photo_container));
        pickPhoto(appeal);
        assertEquals(2, photos.getAdapter().getCount());
        click(appeal.findViewById(R.id.bar_right_text));
        runUntil(appeal::isFinishing);
        assertEquals("提交成功，请耐心等待", lastToast());
    }

    @Test
    public void forcedOfflineShowsTheExitDialogOnTheOpenScreen() {
        Answer<String> im = new Answer<>();
        new LoginOrRegisterModel().loginIm(im);
        im.await();
        UserFeedBackActivity screen = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        TIMManager.forceOffline();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof OffLineExitDialog);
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
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof CloserAccountDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号因发布广告已被封禁", ((TextView) dialog.findViewById(R.id.notice_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    // ---- helpers ----

    /** Answers the photo picker the screen opened with one 500×500 picture. */
    private static void pickPhoto(Activity screen) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(picker, shadowOf(screen).getNextStartedActivity());
        File file = new File(screen.getCacheDir(), "shot-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia(file.getPath(), "image/png");
        media.setCompressPath(file.getPath());
        media.setSize(500, 500);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        runUntil(() -> !RuntimeVariableUtils.getInstace().qiNiuToken.isEmpty());
    }

    private static Intent nextScreen(Activity screen) {
        runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Registers a new phone as the login models do; the new user is then the logged-in one. */
    private static UserInfoEntity signUp(String nickname) {
        String phone = "136" + String.format("%08d", new Random().nextInt(100_000_000));
        LoginOrRegisterModel model = new LoginOrRegisterModel();
        Answer<Object> sent = new Answer<>();
        model.sendCode(phone, sent);
        sent.await();
        Answer<UserInfoEntity> login = new Answer<>();
        model.loginByPhone(phone, StrangerChatServer.lastCode(phone), "", login);
        login.await();
        RegisterManInfoEntity info = new RegisterManInfoEntity();
        info.setUserNickName(nickname);
        info.setUserSex("女");
        info.setUserAge("25");
        RuntimeVariableUtils.getInstace().registerManInfoEntity = info;
        Answer<UserInfoEntity> registered = new Answer<>();
        new NewFillALLUserInfoModel().uploadUserInfo(StrangerChatServer.baseUrl() + "/static/head.png", registered);
        UserInfoEntity user = registered.await();
        assertNotNull(registered.error, user);
        return user;
    }

    /** Clicks as a user does: one tap, then the main looper runs (the app's click handler takes one tap per message). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out; last toast: " + lastToast());
    }

    private static final class Answer<T> implements BaseCallBack<T> {
        volatile boolean done;
        T data;
        String error;

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onFailure(String e) {
            error = e;
            done = true;
        }

        @Override
        public void onError(String e) {
            error = e;
            done = true;
        }

        @Override
        public void onComplete() {
        }

        T await() {
            runUntil(() -> done);
            return data;
        }
    }
}
