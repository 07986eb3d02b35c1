package com.caltenex.strangerchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenex.strangerchat.activity.LauncherActivity;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.OfflinePushActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.entity.RegisterManInfoEntity;
import com.caltenex.strangerchat.fragment.login.ApplyInvitationCodeFragment;
import com.caltenex.strangerchat.fragment.login.NewFillALLUserInfoFragment;
import com.caltenex.strangerchat.fragment.login.SelectLoginWayFragment;
import com.caltenex.strangerchat.fragment.login.SetPasswordFragment;
import com.caltenex.strangerchat.fragment.login.UpLoadUserHeadFragment;
import com.caltenex.strangerchat.fragment.login.UserSelectSexFragment;
import com.caltenex.strangerchat.fragment.login.WeChatUsePhoneLoginNoPwdGoSetFragment;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.LoginTest.bindWeChat;
import static com.caltenex.strangerchat.LoginTest.fragment;
import static com.caltenex.strangerchat.LoginTest.type;
import static com.caltenex.strangerchat.TestSupport.await;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.idle;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.newPhone;
import static com.caltenex.strangerchat.TestSupport.pickPhoto;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Login screens no other screen opens (§1 of jobs.md), added as LoginActivity adds its fragments, and the vendor push click (§0). */
@RunWith(ServerTestRunner.class)
public class MoreLoginTest {
    private final String cityBefore = UserLoginUtils.getInstance().currentCity;

    /** The city is app-wide state other test classes' searches rely on. */
    @After
    public void cityBack() {
        UserLoginUtils.getInstance().currentCity = cityBefore;
    }

    @Before
    public void loggedOut() {
        UserLoginUtils.getInstance().userInfoEntity = null;
        UserLoginUtils.getInstance().isLogin = false;
        RuntimeVariableUtils.getInstace().registerOpenID = "";
    }

    @Test
    public void invitationCodeRequestIsSentAndClosesTheForm() {
        UserLoginUtils.getInstance().currentRegisterId = "pending-1";
        UserLoginUtils.getInstance().currentCity = "北京";
        LoginActivity login = withFragment(ApplyInvitationCodeFragment.newInstance(), ApplyInvitationCodeFragment.TAG);
        View form = fragment(login, ApplyInvitationCodeFragment.TAG).getView();
        click(form.findViewById(R.id.confirm));
        assertEquals("请输入您从哪里知道的本APP", lastToast());
        click(form.findViewById(R.id.et_user_channel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_setting));
        assertFalse(((TextView) form.findViewById(R.id.et_user_channel)).getText().toString().isEmpty());
        ((EditText) form.findViewById(R.id.et_user_phone)).setText(newPhone());
        click(form.findViewById(R.id.confirm));
        waitFor(() -> "邀请码申请发送成功，请耐心等待！".equals(lastToast()));
    }

    @Test
    public void uploadedHeadRegistersAndOpensMain() throws Exception {
        String phone = newPhone();
        LoginOrRegisterModel model = new LoginOrRegisterModel();
        await(cb -> model.sendCode(phone, cb));
        assertEquals("201", TestSupport.<String>await(cb -> model.checkCode(phone, StrangerChatServer.lastCode(phone), cb)).error);
        RegisterManInfoEntity info = new RegisterManInfoEntity();
        info.setUserNickName("小鹿");
        info.setUserSex("女");
        info.setUserAge("25");
        RuntimeVariableUtils.getInstace().registerManInfoEntity = info;
        LoginActivity login = withFragment(UpLoadUserHeadFragment.newInstance(), UpLoadUserHeadFragment.TAG);
        View form = fragment(login, UpLoadUserHeadFragment.TAG).getView();
        click(form.findViewById(R.id.next_step));
        assertEquals("请选择照片", lastToast());
        click(form.findViewById(R.id.select_user_head));
        pickPhoto(login, 500, 500);
        waitFor(() -> !RuntimeVariableUtils.getInstace().qiNiuToken.isEmpty());
        click(form.findViewById(R.id.next_step));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小鹿", UserLoginUtils.getInstance().userInfoEntity.getNickname());
    }

    @Test
    public void passwordThenSexLeadsToTheProfileForm() {
        String phone = newPhone();
        await(cb -> new LoginOrRegisterModel().sendCode(phone, cb));
        RuntimeVariableUtils.getInstace().currentRegisterPhone = phone;
        RuntimeVariableUtils.getInstace().currentRegisterCode = StrangerChatServer.lastCode(phone);
        UserLoginUtils.getInstance().currentRegisterId = "";
        LoginActivity login = withFragment(SetPasswordFragment.newInstance(), SetPasswordFragment.TAG);
        View form = fragment(login, SetPasswordFragment.TAG).getView();
        type(form, R.id.set_input_password, "abc");
        click(form.findViewById(R.id.confirm_set));
        assertEquals("请输入6位数以上的密码", lastToast());
        type(form, R.id.set_input_password, "abc123");
        click(form.findViewById(R.id.confirm_set));
        waitFor(() -> fragment(login, UserSelectSexFragment.TAG) != null);
        assertFalse(UserLoginUtils.getInstance().currentRegisterId.isEmpty());
        click(fragment(login, UserSelectSexFragment.TAG).getView().findViewById(R.id.iv_select_lady));
        waitFor(() -> fragment(login, NewFillALLUserInfoFragment.TAG) != null);
        assertEquals("女", RuntimeVariableUtils.getInstace().currentRegisterSex);
    }

    /** A phone whose account came through WeChat and has no password is sent to set one (phone check 204). */
    @Test
    public void weChatPhoneScreenSendsACode() {
        String phone = newPhone();
        TestSupport.logIn(phone, "女", "小雨");
        bindWeChat(phone);
        loggedOut();
        LoginActivity login = TestSupport.open(LoginActivity.class, SelectLoginWayFragment.TAG);
        type(fragment(login, SelectLoginWayFragment.TAG).getView(), R.id.phone_num, phone);
        click(fragment(login, SelectLoginWayFragment.TAG).getView().findViewById(R.id.go_check_phone));
        waitFor(() -> fragment(login, WeChatUsePhoneLoginNoPwdGoSetFragment.TAG) != null);
        View form = fragment(login, WeChatUsePhoneLoginNoPwdGoSetFragment.TAG).getView();
        assertEquals(phone, ((TextView) form.findViewById(R.id.user_bind_phone)).getText().toString());
        click(form.findViewById(R.id.get_bind_code));
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        assertNotNull(StrangerChatServer.lastCode(phone));
        assertFalse(form.findViewById(R.id.get_bind_code).isEnabled());
    }

    @Test
    public void vendorPushClickOpensTheNamedScreen() {
        Activity web = push("{\"body\":{\"custom\":\"1001\"},\"extra\":{\"url\":\"https://example.org/a\"}}");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/a", next.getStringExtra("TAG"));
        Activity other = push("{\"body\":{\"custom\":\"9\"}}");
        assertEquals(LauncherActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    // ---- helpers ----

    private static Activity push(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflinePushActivity.class).putExtra("body", body);
        Activity push = Robolectric.buildActivity(OfflinePushActivity.class, intent).setup().get();
        idle();
        return push;
    }

    /** No screen opens these fragments, so they are added the way LoginActivity adds the others. */
    private static LoginActivity withFragment(android.support.v4.app.m f, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TAG", tag);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        login.addFragment(f, tag);
        waitFor(() -> fragment(login, tag) != null);
        return login;
    }
}
