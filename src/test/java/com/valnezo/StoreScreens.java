package com.valnezo;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.TestSupport;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.valnezo.api2.ConfigProvider;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.widget.DTStoreKeyboard;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens of the sticker store and emoji keyboard as a user reaches them, and finding views in them. */
public final class StoreScreens {
    private StoreScreens() {
    }

    /**
     * A new user logged in, in a chat with a new partner, the keyboard opened by its button: the chat screen signs
     * the store in and sets up its keyboard.
     */
    public static FragmentActivity chatWithKeyboard() {
        UserInfoEntity her = TestSupport.logIn(null, "女", "小红");
        TestSupport.logIn(null, "男", "小明");
        RuntimeVariableUtils.getInstace().currentChatId = her.getUid();
        ChatSingleActivity chat = TestSupport.open(ChatSingleActivity.class, null);
        TestSupport.waitFor(() -> ConfigProvider.getConfig() != null);
        TestSupport.click(chat.findViewById(R.id.chat_expression));
        return chat;
    }

    /** The store's package list once the service's packages are shown. */
    public static Activity openList() {
        Activity list = Robolectric.buildActivity(DTStorePackageListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        TestSupport.waitFor(() -> texts(root).contains("圆圆"));
        return list;
    }

    /** Setup: takes a package out of the keyboard's store, so that a test can download it afresh. */
    public static void forget(String guid) {
        EmojiDatabase.getInstance().deleteEmojiPackage(guid);
        EmojiDatabase.getInstance().deleteEmojisByPackage(guid);
        List<EmojiPackage> keep = new ArrayList<>();
        for (EmojiPackage p : EmojiPackageManager.getInstance().getPackages()) {
            if (!guid.equals(p.getGuid())) {
                keep.add(p);
            }
        }
        EmojiPackageManager.getInstance().setPackages(keep);
    }

    /** Downloads the package afresh from the store's list, as a user does. */
    public static void download(String guid) {
        forget(guid);
        Activity list = openList();
        clickText(rowOf(findText(list.getWindow().getDecorView(), guid.equals("pkg-paw") ? "小爪" : "圆圆")), "下载");
        TestSupport.waitFor(() -> !EmojiDatabase.getInstance().findEmojisByPackage(guid).isEmpty());
    }

    public static List<String> guids(List<EmojiPackage> packages) {
        List<String> out = new ArrayList<>();
        for (EmojiPackage p : packages) {
            out.add(p.getGuid());
        }
        return out;
    }

    public static int[] centre(View view, View in) {
        int[] a = new int[2], b = new int[2];
        view.getLocationInWindow(a);
        in.getLocationInWindow(b);
        return new int[]{a[0] - b[0] + view.getWidth() / 2, a[1] - b[1] + view.getHeight() / 2};
    }

    public static void touch(View view, int action, int[] at) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, at[0], at[1], 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static DTStoreKeyboard keyboardOf(Activity activity) {
        return find(activity.getWindow().getDecorView(), DTStoreKeyboard.class);
    }

    /** The view the part's code-built layouts name in the id map they keep as their tag. */
    public static View tagged(View layout, String name) {
        return layout.findViewById((Integer) ((Map) layout.getTag()).get(name));
    }

    /** The view of that type the part put over the activity's window (its search and settings layers). */
    public static <T extends View> T layer(Activity activity, Class<T> type) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The list row holding the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown views of a type. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text (or the first clickable ancestor of it). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        click(view);
    }

    /** Clicks as a user does, a moment after the screen showed (the part ignores taps in quick succession). */
    public static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
