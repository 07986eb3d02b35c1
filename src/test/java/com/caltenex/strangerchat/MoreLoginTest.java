package com.caltenex.strangerchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caltenex.strangerchat.activity.LauncherActivity;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.OfflinePushActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.fragment.login.SelectLoginWayFragment;
import com.caltenex.strangerchat.fragment.login.WeChatUsePhoneLoginNoPwdGoSetFragment;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.LoginTest.bindWeChat;
import static com.caltenex.strangerchat.LoginTest.fragment;
import static com.caltenex.strangerchat.LoginTest.type;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.idle;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.newPhone;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat phone screen and the vendor push click. */
@RunWith(ServerTestRunner.class)
public class MoreLoginTest {
    @Before
    public void loggedOut() {
        UserLoginUtils.getInstance().userInfoEntity = null;
        UserLoginUtils.getInstance().isLogin = false;
        RuntimeVariableUtils.getInstace().registerOpenID = "";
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
}
