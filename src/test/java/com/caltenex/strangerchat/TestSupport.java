package com.caltenex.strangerchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
    /** The screens open() started, until closeScreens() closes them. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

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

    /** Whether the view is shown whole inside its window, at least a line of its text high: a control a user can see and tap. */
    public static boolean onScreen(View view) {
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight()
                && view.getHeight() >= (view instanceof TextView ? ((TextView) view).getLineHeight() : 1);
    }

    /** Removes the windows of the screens still shown (dialogs stay: the app may dismiss them later); ServerTestRunner calls it after each test. */
    public static void closeWindows() {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                WindowManagerGlobal.getInstance().removeView(window, true);
            }
        }
    }

    /** Starts a screen as MyActivityUtils does, with its "TAG" extra (none if null); closeScreens() closes it. */
    public static <T extends Activity> T open(Class<T> screen, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (tag != null) {
            intent.putExtra("TAG", tag);
        }
        return open(intent);
    }

    /** Starts the screen the intent names, as the app started it; closeScreens() closes it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
            OPENED.add(c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the screens open() started, so their timers and event subscriptions end with the test; call it @After. */
    public static void closeScreens() {
        for (ActivityController<?> c : OPENED) {
            try {
                c.get().finish();
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that had finished itself
            }
        }
        OPENED.clear();
    }

    /** The window of the dialog shown last. */
    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The RecyclerView row holding the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A blank PNG picture of that size in a temporary file, as a picker leaves one. */
    public static File pngFile(int width, int height) throws IOException {
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the photo picker the screen opened with one (compressed) picture of the given size. */
    public static void pickPhoto(Activity screen, int width, int height) throws IOException {
        File file = pngFile(width, height);
        LocalMedia media = new LocalMedia(file.getPath(), "image/png");
        media.setCompressPath(file.getPath());
        media.setSize(width, height);
        answerPicker(screen, media);
        idle();
    }

    /** Answers the video picker the screen opened with one video of that length. */
    public static void pickVideo(Activity screen, long millis) throws IOException {
        LocalMedia media = new LocalMedia(pngFile(40, 40).getPath(), "video/mp4");
        media.setDuration(millis);
        answerPicker(screen, media);
    }

    private static void answerPicker(Activity screen, LocalMedia media) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(picker, shadowOf(screen).getNextStartedActivity());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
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
        String code = smsCode(number);
        Answer<UserInfoEntity> byPhone = await(cb -> login.loginByPhone(number, code, "", cb));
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

    /** Asks for an SMS code for the phone as the login screens do; answers the code the server sent. */
    public static String smsCode(String phone) {
        await(cb -> new LoginOrRegisterModel().sendCode(phone, cb));
        return StrangerChatServer.lastCode(phone);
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
