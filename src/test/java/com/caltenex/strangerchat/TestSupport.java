package com.caltenex.strangerchat;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.entity.RegisterManInfoEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.TransmitCallMsgCallBack;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.model.NewFillALLUserInfoModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StrangerChatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What several tests share: running the app until an answer arrived, taps, toasts, users logged in as the app does it. */
public final class TestSupport {
    private static final Random RANDOM = new Random();

    private TestSupport() {
    }

    /** Runs the main looper, moving its clock on 50 ms a step, until done holds; fails after 20 seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a drawn screen: the main loop runs before and after it (ButterKnife takes one tap per loop message). */
    public static void click(View view) {
        assertNotNull(view);
        idle();
        view.performClick();
        idle();
    }

    /** The text of the app's last toast (MyToast shows it in a view of its own), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    /** The first shown TextView under view whose text contains text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Removes the windows of the screens still shown (dialogs stay: the app may dismiss them later); ServerTestRunner calls it after each test. */
    public static void closeWindows() {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                WindowManagerGlobal.getInstance().removeView(window, true);
            }
        }
    }

    public static String newPhone() {
        return "13" + String.format("%09d", RANDOM.nextInt(1_000_000_000));
    }

    /**
     * Registers a new phone (a new one if null) as the login and registration screens do (SMS code, phone login
     * answering 202, profile), then logs in to IM; the user is left logged in.
     */
    public static UserInfoEntity logIn(String phone, String sex, String nickname) {
        String number = phone == null ? newPhone() : phone;
        LoginOrRegisterModel login = new LoginOrRegisterModel();
        await(cb -> login.sendCode(number, cb));
        Answer<UserInfoEntity> byPhone = await(cb -> login.loginByPhone(number, StrangerChatServer.lastCode(number), "", cb));
        assertEquals("202", byPhone.error);
        RegisterManInfoEntity info = new RegisterManInfoEntity();
        info.setUserNickName(nickname);
        info.setUserSex(sex);
        info.setUserAge("25");
        info.setUserDatingRound("北京");
        RuntimeVariableUtils.getInstace().registerManInfoEntity = info;
        Answer<UserInfoEntity> registered = await(cb -> new NewFillALLUserInfoModel().uploadUserInfo(StrangerChatServer.baseUrl() + "/static/head.png", cb));
        assertNotNull(registered.error, registered.data);
        UserLoginUtils.getInstance().userInfoEntity = registered.data;
        UserLoginUtils.getInstance().isLogin = true;
        assertNull(TestSupport.<String>await(login::loginIm).error);
        return registered.data;
    }

    /** Runs an app call with an Answer as its callback and waits for that answer. */
    public static <T> Answer<T> await(Consumer<Answer<T>> call) {
        Answer<T> answer = new Answer<>();
        call.accept(answer);
        answer.await();
        return answer;
    }

    /** Collects the answer of an app call (BaseCallBack, or the call signal relay's callback). */
    public static final class Answer<T> implements BaseCallBack<T>, TransmitCallMsgCallBack {
        public T data;
        public String error;
        public volatile boolean done;

        @Override public void onComplete() { }
        @Override public void onSuccess(T t) { data = t; done = true; }
        @Override public void onFailure(String e) { error = e; done = true; }
        @Override public void onError(String e) { error = e; done = true; }
        @Override public void transmitSuccess(int code) { done = true; }
        @Override public void transmitFailed(String msg) { error = msg; done = true; }

        /** Runs the app until the answer arrived; returns its data (null on a failure, see error). */
        public T await() {
            waitFor(() -> done);
            return data;
        }
    }
}
