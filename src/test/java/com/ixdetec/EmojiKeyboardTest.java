package com.ixdetec;

import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.caltenex.strangerchat.ServerTestRunner;
import com.caltenex.strangerchat.TestSupport;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.download.DownloadTask;
import com.ixdetec.bqmmsdk.emojikeyboard.EmojiFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.FaceFragment;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiMessageUtils;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.session.SessionToken;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.visible.messaging.DTStoreSticker;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.valnezo.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The emoji keyboard (com.ixdetec): its pages, package order, downloads and message codecs. */
@RunWith(ServerTestRunner.class)
public class EmojiKeyboardTest {

    /** A user logged in, in a chat: the chat screen signs the store in as that user. */
    @Before
    public void signIn() {
        chatWithKeyboard();
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void downloadedPackagesFillKeyboardPagesNewestFirst() {
        download("pkg-paw");
        download("pkg-round");
        FragmentActivity chat = chatWithKeyboard();
        DTStoreKeyboard keyboard = keyboardOf(chat);
        ViewPager pager = find(keyboard, ViewPager.class);
        // unicode emoji, the collection, then the packages, newest first
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(texts(keyboard).contains("😄"));
        assertEquals(Arrays.asList("微笑", "挥手", "哭泣"), texts(showPage(pager, 2)));
        assertEquals(Arrays.asList("你好", "好的", "爱你", "再见"), texts(showPage(pager, 3)));
    }

    @Test
    public void tappingStickerSendsItAndUnicodeEmojiIsTyped() {
        download("pkg-paw");
        FragmentActivity chat = chatWithKeyboard();
        List<DTStoreSticker> sent = new ArrayList<>();
        ValnezoStore.setSendMessageListener(new DTStoreSendMessageListener() {
            @Override
            public void onSendDTImage(DTImage image) {
            }

            @Override
            public void onSendSticker(DTStoreSticker sticker) {
                sent.add(sticker);
            }
        });
        ViewPager pager = find(keyboardOf(chat), ViewPager.class);
        tapItem(pager, "😄");
        assertEquals("😄", find(chat.getWindow().getDecorView(), DTStoreEditView.class).getText().toString());

        showPage(pager, 2);
        tapItem(pager, "好的");
        assertEquals(1, sent.size());
        assertEquals("paw_ok", SessionToken.parse(sent.get(0).code).payload);
        assertEquals("好的", sent.get(0).text);
    }

    @Test
    public void keyboardPagesComeBackWhenTheChatIsRecreated() {
        FragmentActivity chat = chatWithKeyboard();
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(chat, state);
        ActivityController<ChatSingleActivity> again = Robolectric.buildActivity(ChatSingleActivity.class, chat.getIntent());
        try {
            List<Class<?>> pages = new ArrayList<>();
            for (Fragment page : again.setup(state).get().getSupportFragmentManager().getFragments()) {
                pages.add(page.getClass());
            }
            assertTrue(pages.contains(EmojiFragment.class));
            assertTrue(pages.contains(FaceFragment.class));
        } finally {
            again.pause().stop().destroy();
        }
    }

    @Test
    public void storeRowShowsPackageWithoutCreationTime() {
        ExpandableListView rows = find(openList().getWindow().getDecorView(), ExpandableListView.class);
        EmojiPackage pkg = ((PackageCategoryBean) rows.getExpandableListAdapter().getGroup(0)).getEmojiPackages().get(0);
        // the service may leave out a package's creation time; its author is still given
        pkg.setCreatetime(null);
        ((BaseExpandableListAdapter) rows.getExpandableListAdapter()).notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(rows).contains(pkg.getName()));
    }

    @Test
    public void downloadStatesGoFromWaitingToDone() {
        forget("pkg-round");
        EmojiPackage pkg = findInList("pkg-round");
        List<DownloadTask.DownloadState> states = downloadUntil(pkg, DownloadTask.DownloadState.DONE, () -> {
            assertEquals("2", pkg.getDownstate());
            assertEquals("downloading", DownloadLogger.getInstance().getPackageDownState("pkg-round"));
        });
        // the package had no emoji list yet: it waits for its detail, then downloads file by file
        assertEquals(DownloadTask.DownloadState.WAITING, states.get(0));
        assertTrue(states.contains(DownloadTask.DownloadState.DOWNLOADING));
        assertEquals("nomal", DownloadLogger.getInstance().getPackageDownState("pkg-round"));
        assertEquals(3, EmojiDatabase.getInstance().findEmojisByPackage("pkg-round").size());
        assertEquals("pkg-round", EmojiPackageManager.getInstance().getPackages().get(0).getGuid());
    }

    @Test
    public void downloadOfPackageTheServiceLacksFails() {
        EmojiPackage gone = new EmojiPackage();
        gone.setGuid("pkg-gone");
        downloadUntil(gone, DownloadTask.DownloadState.FAIL, () -> {
        });
        assertEquals("nomal", DownloadLogger.getInstance().getPackageDownState("pkg-gone"));
        assertTrue(EmojiDatabase.getInstance().findEmojiPackage("pkg-gone").isEmpty());
        assertFalse(guids(EmojiPackageManager.getInstance().getPackages()).contains("pkg-gone"));
    }

    @Test
    public void messageCodecsTurnContentTypePairsIntoCodesAndText() throws Exception {
        String token = new SessionToken("paw_ok", "pkg-paw").encode();
        JSONArray message = new JSONArray("[[\"round_smile\",\"1\"],[\"hi \",\"0\"],[\"" + token + "\",\"2\"]]");
        assertEquals(Arrays.asList("round_smile", token), EmojiMessageUtils.getMsgEmojiCodes(message));
        // sticker codes show as their payload in brackets, text as it is
        assertEquals("[round_smile]hi [paw_ok]", EmojiMessageUtils.getMsgContentString(message));
        // an entry without its type ends the parsing, keeping the codes found before it
        JSONArray broken = new JSONArray("[[\"round_smile\",\"1\"],[\"x\"],[\"paw_ok\",\"1\"]]");
        assertEquals(Collections.singletonList("round_smile"), EmojiMessageUtils.getMsgEmojiCodes(broken));
        assertNull(EmojiMessageUtils.getMsgEmojiCodes(null));
        assertEquals("", EmojiMessageUtils.getMsgContentString(null));
    }

    @Test
    public void splitMessageEmojisCutsTextAroundKnownCodes() {
        Emoji smile = new Emoji();
        smile.setEmoCode("round_smile");
        List<Object> parts = EmojiMessageUtils.splitMessageEmojis("a[round_smile]b[unknown]", Collections.singletonList(smile));
        assertEquals(Arrays.<Object>asList("a", smile, "b[unknown]"), parts);
        assertEquals(Collections.<Object>singletonList(smile),
                EmojiMessageUtils.splitMessageEmojis("[round_smile]", Collections.singletonList(smile)));
    }

    /** Starts the package's download as the store's pages do and records its states until the last one. */
    private static List<DownloadTask.DownloadState> downloadUntil(EmojiPackage pkg, DownloadTask.DownloadState last,
                                                                  Runnable whileRunning) {
        List<DownloadTask.DownloadState> states = Collections.synchronizedList(new ArrayList<>());
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStateChanged(DownloadTask task) {
                states.add(task.state);
            }
        };
        DownloadObserverHub.getInstance().register(listener);
        try {
            DownloadObserverHub.getInstance().startDownload(pkg);
            whileRunning.run();
            TestSupport.waitFor(() -> states.contains(last));
        } finally {
            DownloadObserverHub.getInstance().unregister(listener);
        }
        return states;
    }

    /** The package as the store's list got it from the service. */
    private static EmojiPackage findInList(String guid) {
        ExpandableListView list = find(openList().getWindow().getDecorView(), ExpandableListView.class);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            for (EmojiPackage p : ((PackageCategoryBean) list.getExpandableListAdapter().getGroup(i)).getEmojiPackages()) {
                if (guid.equals(p.getGuid())) {
                    return p;
                }
            }
        }
        throw new AssertionError("not in the store: " + guid);
    }

    /** Swipes the keyboard to the page and returns the page's view. */
    private static View showPage(ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Taps the grid cell showing the text. */
    private static void tapItem(View root, String text) {
        View cell = rowOf(findText(root, text));
        AbsListView grid = (AbsListView) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
