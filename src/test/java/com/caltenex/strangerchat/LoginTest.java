package com.caltenex.strangerchat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.strangerchat.activity.LauncherActivity;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.RegisterManInfoEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.fragment.login.WechatBindPhoneNoPasswordFragment;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.model.NewFillALLUserInfoModel;
import com.caltenex.strangerchat.model.SelectLoginWayModel;
import com.caltenex.strangerchat.model.WechatBindPhoneModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.newPhone;
import static com.caltenex.strangerchat.TestSupport.pickPhoto;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and sign-in: launcher auto-login, phone login and registration, passwords, WeChat. */
@RunWith(ServerTestRunner.class)
public class LoginTest {

    @Before
    public void loggedOut() {
        UserLoginUtils.getInstance().userInfoEntity = null;
        UserLoginUtils.getInstance().isLogin = false;
        RuntimeVariableUtils.getInstace().currentWechatOpenId = "";
        RuntimeVariableUtils.getInstace().registerOpenID = "";
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void noWeChat() {
        System.clearProperty("strangerchat.wechat.account");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherLogsInWithTheStoredTokenAndOpensMain() {
        UserInfoEntity me = logIn(null, "女", "小雨");
        loggedOut();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(launcher).getComponent().getClassName());
        assertEquals(me.getUid(), UserLoginUtils.getInstance().userInfoEntity.getUid());
    }

    @Test
    public void launcherWithoutTokenOpensSelectLoginWay() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertFalse(launcher.findViewById(R.id.no_network_tips).isShown());
        Intent next = nextScreen(launcher);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SelectLoginWay", next.getStringExtra("TAG"));
        // The form lies over the background video, below the title bar, and both ways in get room on a phone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        waitFor(() -> fragment(login, "SelectLoginWay") != null && login.findViewById(R.id.wechat_login).getHeight() > 0);
        int[] at = new int[2];
        login.findViewById(R.id.go_check_phone).getLocationInWindow(at);
        assertTrue(at[1] >= login.getSupportActionBar().getHeight());
    }

    @Test
    public void launcherDropsAnExpiredTokenAndOpensLogin() {
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_TOKEN, "expired-token");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = nextScreen(launcher);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.LOCAL_TOKEN, "x"));
        assertFalse(UserLoginUtils.getInstance().isLogin);
    }

    @Test
    public void knownPhoneLogsInWithTheSmsCode() {
        String phone = newPhone();
        UserInfoEntity me = logIn(phone, "女", "小雨");
        loggedOut();
        LoginActivity login = loginScreen("SelectLoginWay");
        type(fragment(login, "SelectLoginWay").getView(), R.id.phone_num, phone);
        click(fragment(login, "SelectLoginWay").getView().findViewById(R.id.go_check_phone));
        waitFor(() -> fragment(login, "LoginOrRegister") != null && "验证码发送成功".equals(lastToast()));
        View codeForm = fragment(login, "LoginOrRegister").getView();
        assertEquals(phone, ((TextView) codeForm.findViewById(R.id.login_phone_num)).getText().toString());

        type(codeForm, R.id.user_password, wrong(StrangerChatServer.lastCode(phone)));
        waitFor(() -> "验证码错误或失效".equals(lastToast()));
        assertEquals("", ((EditText) codeForm.findViewById(R.id.input_code)).getText().toString());
        assertFalse(UserLoginUtils.getInstance().isLogin);

        type(codeForm, R.id.user_password, StrangerChatServer.lastCode(phone));
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals(me.getUid(), UserLoginUtils.getInstance().userInfoEntity.getUid());
        assertFalse(SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.LOCAL_TOKEN, "").isEmpty());
    }

    @Test
    public void newPhoneRegistersThroughTheProfileForm() throws Exception {
        LoginActivity login = loginScreen("SelectLoginWay");
        View phoneForm = fragment(login, "SelectLoginWay").getView();
        click(phoneForm.findViewById(R.id.go_check_phone));
        assertEquals("请输入正确的手机号", lastToast());

        String phone = newPhone();
        type(phoneForm, R.id.phone_num, phone);
        click(phoneForm.findViewById(R.id.go_check_phone));
        waitFor(() -> fragment(login, "RegisterGetCode") != null && StrangerChatServer.lastCode(phone) != null);
        type(fragment(login, "RegisterGetCode").getView(), R.id.my_input_code, StrangerChatServer.lastCode(phone));
        waitFor(() -> fragment(login, "NewFillALLUserInfoFragment") != null);

        View form = fragment(login, "NewFillALLUserInfoFragment").getView();
        click(form.findViewById(R.id.select_user_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        pickPhoto(login, 500, 500);
        ((EditText) form.findViewById(R.id.et_user_name)).setText("小鹿");
        click(form.findViewById(R.id.register_women_container));
        click(form.findViewById(R.id.tv_user_age));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_setting));
        assertEquals("25岁", ((TextView) form.findViewById(R.id.tv_user_age)).getText().toString());
        assertTrue(form.findViewById(R.id.next_step).isEnabled());
        waitFor(() -> !RuntimeVariableUtils.getInstace().qiNiuToken.isEmpty());

        click(form.findViewById(R.id.next_step));
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        UserInfoEntity me = UserLoginUtils.getInstance().userInfoEntity;
        assertEquals("小鹿", me.getNickname());
        assertEquals(Integer.valueOf(25), me.getAge());
        Answer<Integer> known = new Answer<>();
        new SelectLoginWayModel().checkPhoneIsRegister(phone, known);
        assertEquals(Integer.valueOf(202), known.await());
    }

    @Test
    public void forgottenPasswordIsResetFromTheCodeScreen() {
        String phone = newPhone();
        logIn(phone, "女", "小雨");
        loggedOut();
        LoginActivity login = loginScreen("SelectLoginWay");
        type(fragment(login, "SelectLoginWay").getView(), R.id.phone_num, phone);
        click(fragment(login, "SelectLoginWay").getView().findViewById(R.id.go_check_phone));
        waitFor(() -> fragment(login, "LoginOrRegister") != null && "验证码发送成功".equals(lastToast()));
        click(fragment(login, "LoginOrRegister").getView().findViewById(R.id.tv_forgive_pwd));
        waitFor(() -> fragment(login, "FindPassword") != null
                && !fragment(login, "FindPassword").getView().findViewById(R.id.again_get_code).isEnabled());
        type(fragment(login, "FindPassword").getView(), R.id.my_input_code, StrangerChatServer.lastCode(phone));
        waitFor(() -> fragment(login, "ReSettingPassword") != null);

        View reset = fragment(login, "ReSettingPassword").getView();
        type(reset, R.id.et_input_pwd1, "secret123");
        type(reset, R.id.et_input_password, "secret124");
        click(reset.findViewById(R.id.confirm_reset));
        assertEquals("两次输入密码不一致", lastToast());
        type(reset, R.id.et_input_password, "secret123");
        click(reset.findViewById(R.id.confirm_reset));
        // Success clears the stack back to a fresh code screen (whose own code request then shows its toast).
        waitFor(() -> login.getSupportFragmentManager().getBackStackEntryCount() == 1 && fragment(login, "LoginOrRegister") != null);
        assertNull(fragment(login, "ReSettingPassword"));
    }

    /** Back on the phone screen from the code screen, its view is new and WeChat sign-in still reaches it. */
    @Test
    public void weChatSignInWorksAfterGoingBackToThePhoneScreen() {
        LoginActivity login = loginScreen("SelectLoginWay");
        type(fragment(login, "SelectLoginWay").getView(), R.id.phone_num, newPhone());
        click(fragment(login, "SelectLoginWay").getView().findViewById(R.id.go_check_phone));
        waitFor(() -> fragment(login, "RegisterGetCode") != null);
        // Back is taken once the screen's fade-in has ended (after the launcher's video).
        waitFor(() -> { login.onBackPressed(); return fragment(login, "SelectLoginWay") != null; });
        System.setProperty("strangerchat.wechat.account", "wx-" + UUID.randomUUID());
        click(fragment(login, "SelectLoginWay").getView().findViewById(R.id.wechat_login));
        waitFor(() -> fragment(login, "WechatBindPhoneFragment") != null);
    }

    @Test
    public void weChatSignInBindsThePhoneAndOpensMain() {
        LoginActivity login = loginScreen("SelectLoginWay");
        click(fragment(login, "SelectLoginWay").getView().findViewById(R.id.wechat_login));
        assertEquals("你的手机未安装微信", lastToast());

        String phone = newPhone();
        UserInfoEntity me = logIn(phone, "女", "小雨");
        loggedOut();
        String openid = "wx-" + UUID.randomUUID();
        System.setProperty("strangerchat.wechat.account", openid);
        click(fragment(login, "SelectLoginWay").getView().findViewById(R.id.wechat_login));
        waitFor(() -> fragment(login, "WechatBindPhoneFragment") != null);

        View bind = fragment(login, "WechatBindPhoneFragment").getView();
        type(bind, R.id.user_phone, phone);
        click(bind.findViewById(R.id.get_bind_code));
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        ((EditText) bind.findViewById(R.id.input_ver_code)).setText(StrangerChatServer.lastCode(phone));
        click(bind.findViewById(R.id.confirm_bind_phone));
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());

        // The WeChat account now has the phone but no password: the next WeChat sign-in asks for one.
        Answer<UserInfoEntity> byWeChat = new Answer<>();
        new SelectLoginWayModel().loginByWechat("weixin", openid, byWeChat);
        byWeChat.await();
        assertEquals("203", byWeChat.error);
        assertEquals(phone, RuntimeVariableUtils.getInstace().currentRegisterPhone);
    }

    @Test
    public void weChatAccountWithoutPasswordSetsOneAndOpensMain() {
        String phone = newPhone();
        UserInfoEntity me = logIn(phone, "女", "小雨");
        String openid = bindWeChat(phone);
        loggedOut();
        System.setProperty("strangerchat.wechat.account", openid);

        LoginActivity login = loginScreen("SelectLoginWay");
        click(fragment(login, "SelectLoginWay").getView().findViewById(R.id.wechat_login));
        waitFor(() -> fragment(login, WechatBindPhoneNoPasswordFragment.TAG) != null);
        View form = fragment(login, WechatBindPhoneNoPasswordFragment.TAG).getView();
        assertEquals(phone, ((TextView) form.findViewById(R.id.user_bind_phone)).getText().toString());
        type(form, R.id.user_password, "abc123");
        type(form, R.id.set_input_password, "abc");
        click(form.findViewById(R.id.confirm_bind_phone));
        assertEquals("请输入6位数以上的密码", lastToast());
        type(form, R.id.set_input_password, "abc123");
        click(form.findViewById(R.id.confirm_bind_phone));
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals(me.getUid(), UserLoginUtils.getInstance().userInfoEntity.getUid());
    }

    /** A WeChat sign-in stored without a token: the launcher signs in with the OpenId, asking first for a missing password. */
    @Test
    public void returningWeChatUserIsSignedInWithTheStoredOpenId() {
        String phone = newPhone();
        UserInfoEntity me = logIn(phone, "男", "阿明");
        String openid = bindWeChat(phone);
        loggedOut();
        // As a WeChat registration leaves them (UpLoadUserHeadModel): login type and OpenId, no token.
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_TOKEN, "");
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Wechat");
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.OpenId, openid);
        Intent next = nextScreen(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertEquals("WechatBindPhoneNoPasswordFragment", next.getStringExtra("TAG"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        waitFor(() -> fragment(login, WechatBindPhoneNoPasswordFragment.TAG) != null);
        View form = fragment(login, WechatBindPhoneNoPasswordFragment.TAG).getView();
        type(form, R.id.user_password, "abc123");
        type(form, R.id.set_input_password, "abc123");
        click(form.findViewById(R.id.confirm_bind_phone));
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());

        loggedOut();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(launcher).getComponent().getClassName());
        assertEquals(me.getUid(), UserLoginUtils.getInstance().userInfoEntity.getUid());
    }

    /** A stored WeChat sign-in the server refuses (no OpenId kept with it): the launcher opens the login screen. */
    @Test
    public void refusedWeChatReturnOpensLogin() {
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LastLoginType, "Wechat");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("SelectLoginWay", nextScreen(launcher).getStringExtra("TAG"));
        assertEquals("账号或密码错误", lastToast());
    }

    @Test
    public void launcherShowsTheServersStartImageAndItsTapOpensThePage() {
        String page = StrangerChatServer.baseUrl() + "/static/start.html";
        try {
            StrangerChatServer.startImage(StrangerChatServer.baseUrl() + "/static/start.png", page);
            // Fetched at the app's start and kept for the next one.
            PublicFunction.getIstance().getStartImage(RuntimeEnvironment.getApplication());
            waitFor(() -> RuntimeVariableUtils.getInstace().launcherActivityEntity != null
                    && page.equals(RuntimeVariableUtils.getInstace().launcherActivityEntity.getUrl()));
            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.IS_PREVIEW_VIDEOS, true);
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            ImageView image = (ImageView) launcher.findViewById(R.id.preview_img);
            waitFor(() -> image.getDrawable() != null);
            View screen = (View) image.getParent();
            assertEquals(screen.getHeight() - screen.getPaddingTop(), image.getHeight()); // it fills the screen under the bar
            click(image);
            Intent next = nextScreen(launcher);
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(page, next.getStringExtra("TAG"));
        } finally {
            StrangerChatServer.startImage("", "");
            RuntimeVariableUtils.getInstace().launcherActivityEntity = null;
        }
    }

    /** The phone login's status codes as LoginOrRegisterModel reports them, against the server stand-in. */
    @Test
    public void phoneLoginStatusCodes() {
        String phone = newPhone();
        LoginOrRegisterModel model = new LoginOrRegisterModel();
        Answer<Object> sent = new Answer<>();
        model.sendCode(phone, sent);
        sent.await();
        String code = StrangerChatServer.lastCode(phone);

        Answer<UserInfoEntity> wrongCode = new Answer<>();
        model.loginByPhone(phone, wrong(code), "", wrongCode);
        wrongCode.await();
        assertEquals("400", wrongCode.error);

        Answer<String> checked = new Answer<>();
        model.checkCode(phone, code, checked);
        checked.await();
        assertEquals("201", checked.error);
        String pending = UserLoginUtils.getInstance().currentRegisterId;
        assertFalse(pending.isEmpty());

        UserLoginUtils.getInstance().currentRegisterId = "";
        Answer<UserInfoEntity> unregistered = new Answer<>();
        model.loginByPhone(phone, code, "", unregistered);
        unregistered.await();
        assertEquals("202", unregistered.error);
        assertEquals(pending, UserLoginUtils.getInstance().currentRegisterId);

        register("阿明");
        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_TOKEN, "");
        Answer<UserInfoEntity> registered = new Answer<>();
        model.loginByPhone(phone, code, "", registered);
        assertEquals(pending, registered.await().getUid());
        assertFalse(SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.LOCAL_TOKEN, "").isEmpty());
    }

    // ---- helpers ----

    private static LoginActivity loginScreen(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TAG", tag);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    static Fragment fragment(LoginActivity login, String tag) {
        Fragment f = login.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getView() == null ? null : f;
    }

    /** Types into a plain EditText, or into the EditText inside the app's SmartEditTextView/CodeEditTextView. */
    static void type(View form, int id, String text) {
        View field = form.findViewById(id);
        EditText edit = field instanceof EditText ? (EditText) field
                : (EditText) field.findViewById(field.findViewById(R.id.input_code) != null ? R.id.input_code : R.id.input_content);
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the app (and its delayed steps) until it opens another screen; returns that intent. */
    private static Intent nextScreen(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Binds a new WeChat id to the registered phone, as the WeChat bind-phone screen does; answers the id. */
    static String bindWeChat(String phone) {
        String openid = "wx-" + UUID.randomUUID();
        Answer<Object> sent = new Answer<>();
        new LoginOrRegisterModel().sendCode(phone, sent);
        sent.await();
        Answer<String> bound = new Answer<>();
        new WechatBindPhoneModel().bindThePhone(phone, StrangerChatServer.lastCode(phone), openid, bound);
        assertEquals("200", bound.await());
        return openid;
    }

    private static String wrong(String code) {
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    private static UserInfoEntity register(String nickname) {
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
}
