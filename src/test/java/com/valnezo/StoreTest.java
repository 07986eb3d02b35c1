package com.valnezo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.ServerTestRunner;
import com.caltenex.strangerchat.TestSupport;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.ui.EmojiDetailView;
import com.ixdetec.bqmmsdk.util.view.DragSortListView;
import com.ixdetec.bqmmsdk.view.LoadingView;
import com.valnezo.sdk.activity.DTWebViewActivity;
import com.valnezo.sdk.activity.ImageDetail;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.sdk.ui.view.GifSearchView;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.visible.state.LoadStateOwner;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.activity.DTStoreAuthorHomepageActivity;
import com.valnezo.store.activity.DTStoreEmojiDetailActivity;
import com.valnezo.store.activity.DTStorePackageDetailActivity;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.activity.DTStorePackageSettingActivity;
import com.valnezo.store.activity.DTStorePackageSortingActivity;
import com.valnezo.store.activity.DTStoreServiceDeclarationActivity;
import com.valnezo.store.collection3.CollectionGridView;
import com.valnezo.store.collectionui.CollectionSettingsView;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.session.SessionToken;
import com.valnezo.store.ui.settings.OpenSettingsTask;
import com.valnezo.store.visible.callback.CollectionExistsCallback;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.visible.messaging.DTStoreSticker;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreMessageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valnezo.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker and GIF store (com.valnezo) against the server stand-in. */
@RunWith(ServerTestRunner.class)
public class StoreTest {

    private FragmentActivity chat;

    /** A user logged in, in a chat: the chat screen signs the store in as that user. */
    @Before
    public void signIn() {
        chat = chatWithKeyboard();
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void keyboardStoreButtonOpensListWithServicePackages() {
        click(tagged(keyboardOf(chat).getChildAt(0), "keyboardButtonStore"));
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(DTStorePackageListActivity.class.getName(), next.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(DTStorePackageListActivity.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        TestSupport.waitFor(() -> texts(root).contains("小爪"));
        assertTrue(texts(root).contains("圆圆"));
        assertTrue(texts(root).contains("爪印占位表情"));
    }

    @Test
    public void listRowOpensDetailWithItsEmojis() {
        Activity list = openList();
        clickText(list.getWindow().getDecorView(), "小爪");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DTStorePackageDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(DTStorePackageDetailActivity.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        TestSupport.waitFor(() -> find(root, GridView.class).getAdapter() != null
                && find(root, GridView.class).getAdapter().getCount() == 4);
        assertTrue(texts(root).contains("小爪"));
        assertTrue(texts(root).contains("爪印占位表情"));
    }

    @Test
    public void longPressedEmojiShowsItsPreviewUntilReleased() {
        Activity list = openList();
        clickText(list.getWindow().getDecorView(), "小爪");
        Activity detail = Robolectric.buildActivity(DTStorePackageDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        GridView grid = find(detail.getWindow().getDecorView(), GridView.class);
        TestSupport.waitFor(() -> grid.getChildCount() == 4);
        View cell = grid.getChildAt(1);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 1, 1);
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        // the grid follows the finger from the pressed cell; letting go closes the preview
        touch(grid, MotionEvent.ACTION_UP, centre(cell, grid));
        assertFalse(preview.isShowing());
    }

    @Test
    public void listDownloadButtonStoresPackageAndShowsDownloaded() {
        forget("pkg-round");
        Activity list = openList();
        View root = list.getWindow().getDecorView();
        clickText(rowOf(findText(root, "圆圆")), "下载");
        TestSupport.waitFor(() -> !EmojiDatabase.getInstance().findEmojisByPackage("pkg-round").isEmpty()
                && texts(root).contains("已下载"));
        assertEquals("pkg-round", EmojiPackageManager.getInstance().getPackages().get(0).getGuid());
        assertEquals(1, EmojiDatabase.getInstance().findEmojiPackage("pkg-round").size());
    }

    @Test
    public void detailAuthorRowOpensAuthorPageWithTheirPackages() {
        download("pkg-paw");
        Activity list = openList();
        clickText(list.getWindow().getDecorView(), "小爪");
        Activity detail = Robolectric.buildActivity(DTStorePackageDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        EmojiDetailView page = find(detail.getWindow().getDecorView(), EmojiDetailView.class);
        TestSupport.waitFor(page.authorRow::hasOnClickListeners);
        assertTrue(texts(page).contains("已下载"));
        page.authorRow.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("author-pkg-paw", next.getStringExtra("author_guid"));

        Activity author = Robolectric.buildActivity(DTStoreAuthorHomepageActivity.class, next).setup().get();
        View root = author.getWindow().getDecorView();
        TestSupport.waitFor(() -> texts(root).contains("小爪"));
        assertTrue(texts(root).contains("已下载"));
        assertFalse(texts(root).contains("圆圆"));

        page.noteText.performClick();
        assertEquals(DTStoreServiceDeclarationActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsDeleteRemovesPackage() {
        download("pkg-paw");
        Activity settings = Robolectric.buildActivity(DTStorePackageSettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        clickText(rowOf(findText(root, "小爪")), "删除");
        TestSupport.waitFor(() -> !texts(root).contains("小爪"));
        assertTrue(EmojiDatabase.getInstance().findEmojiPackage("pkg-paw").isEmpty());
        assertTrue(EmojiDatabase.getInstance().findEmojisByPackage("pkg-paw").isEmpty());
        assertFalse(guids(EmojiPackageManager.getInstance().getPackages()).contains("pkg-paw"));
    }

    @Test
    public void sortingSavesDraggedOrderOnDone() {
        Activity sorting = openSorting();
        View root = sorting.getWindow().getDecorView();
        List<String> before = guids(EmojiPackageManager.getInstance().getPackages());
        assertEquals(Arrays.asList("pkg-round", "pkg-paw"), before.subList(0, 2));

        // drag the first row by its handle onto the second row
        DragSortListView list = find(root, DragSortListView.class);
        View handle = list.getChildAt(0).findViewById(0x25000005);
        int[] from = centre(handle, list);
        int[] to = centre(list.getChildAt(1), list);
        touch(list, MotionEvent.ACTION_DOWN, from);
        touch(list, MotionEvent.ACTION_MOVE, to);
        touch(list, MotionEvent.ACTION_UP, to);
        // then pick up the first row and drop it where it is: the earlier move still counts
        int[] still = centre(list.getChildAt(0).findViewById(0x25000005), list);
        touch(list, MotionEvent.ACTION_DOWN, still);
        touch(list, MotionEvent.ACTION_UP, still);
        assertEquals(before, guids(EmojiPackageManager.getInstance().getPackages()));
        clickText(root, "完成");

        List<String> after = guids(EmojiPackageManager.getInstance().getPackages());
        assertEquals(Arrays.asList("pkg-paw", "pkg-round"), after.subList(0, 2));
        assertEquals(after, DownloadLogger.getInstance().getShowingPackageIds());
        assertTrue(sorting.isFinishing());
    }

    @Test
    public void sortingMovesARowUpByDrag() {
        Activity sorting = openSorting();
        View root = sorting.getWindow().getDecorView();

        // drag the second row by its handle up, letting go left of the list level with the first row
        DragSortListView list = find(root, DragSortListView.class);
        int[] from = centre(list.getChildAt(1).findViewById(0x25000005), list);
        int[] to = {-10, centre(list.getChildAt(0), list)[1]};
        touch(list, MotionEvent.ACTION_DOWN, from);
        touch(list, MotionEvent.ACTION_MOVE, to);
        touch(list, MotionEvent.ACTION_UP, to);
        clickText(root, "完成");
        assertEquals(Arrays.asList("pkg-paw", "pkg-round"),
                guids(EmojiPackageManager.getInstance().getPackages()).subList(0, 2));
    }

    @Test
    public void collectionsBelongToTheUserTheChatSignsIn() {
        assertEquals("ok", collect("paw_ok"));
        TestSupport.closeScreens();
        // another user's chat
        chatWithKeyboard();
        assertEquals("false", has("paw_ok"));
    }

    @Test
    public void collectionsAddListTopAndDelete() {
        // the chat's keyboard is up (its collection page sets up the collection)
        assertEquals("ok", collect("round_smile"));
        assertEquals("ok", collect("paw_ok"));
        // the same sticker twice is refused without asking the service
        assertEquals("2", collect("paw_ok"));
        assertEquals("true", has("round_smile"));
        assertEquals("false", has("paw_bye"));

        // the collection settings (the settings cell of the collection page) list them, newest first
        new OpenSettingsTask(chat).run();
        CollectionSettingsView settings = layer(chat, CollectionSettingsView.class);
        CollectionGridView grid = find(settings, CollectionGridView.class);
        TestSupport.waitFor(() -> grid.getChildCount() == 2);
        assertEquals(Arrays.asList("paw_ok", "round_smile"), collected());

        // select the older one and move it to the front
        click(find(grid.getChildAt(1), ImageView.class));
        clickText(settings, "移至前面");
        TestSupport.waitFor(() -> collected().get(0).equals("round_smile"));
        assertEquals(Arrays.asList("round_smile", "paw_ok"), collected());

        // select it again and delete it
        TestSupport.waitFor(() -> grid.getChildCount() == 2);
        click(find(grid.getChildAt(0), ImageView.class));
        clickText(settings, "删除");
        TestSupport.waitFor(() -> collected().size() == 1);
        assertEquals("false", has("round_smile"));
    }

    @Test
    public void gifSearchShowsServiceResultsAndSendsPick() {
        DTImage[] sent = sentGif();
        click(tagged(keyboardOf(chat).getChildAt(0), "SearchGifButton"));
        GifSearchView search = layer(chat, GifSearchView.class);
        ListView results = find(search, ListView.class);
        // trending first: every GIF of the service
        TestSupport.waitFor(() -> all(results, PromoItemView.class).size() == 4);

        search.getSearchInput().setText("thanks");
        search.getSearchInput().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> all(results, PromoItemView.class).size() == 1);
        PromoItemView found = all(results, PromoItemView.class).get(0);
        TestSupport.waitFor(() -> found.getState() == LoadStateOwner.LoadState.READY);
        found.performClick();
        TestSupport.waitFor(() -> sent[0] != null);
        assertEquals("gif-thanks", sent[0].getId());
    }

    @Test
    public void messageViewShowsStickerAndOpensItsDetail() {
        DTStoreMessageView message = new DTStoreMessageView(chat);
        ((ViewGroup) keyboardOf(chat).getParent()).addView(message);
        // a sticker as the keyboard sends it: its code wrapped in a session token
        message.showSticker(new DTStoreSticker(new SessionToken("paw_ok", "1").encode(), "好的"));
        LoadingView shown = find(message, LoadingView.class);
        TestSupport.waitFor(shown::hasEmojiSpans);
        assertEquals("paw_ok", message.getStickerCode());

        message.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(DTStoreEmojiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paw_ok", next.getStringExtra("Emoji_Detail_Code"));
        // the sticker's detail names its package
        Activity detail = Robolectric.buildActivity(DTStoreEmojiDetailActivity.class, next).setup().get();
        TestSupport.waitFor(() -> texts(detail.getWindow().getDecorView()).contains("小爪"));
    }

    @Test
    public void typingShowsSuggestionsAboveInputAndSendsPick() {
        DTImage[] sent = sentGif();
        DTStoreEditView edit = find(chat.getWindow().getDecorView(), DTStoreEditView.class);
        edit.append("thanks");
        TestSupport.waitFor(() -> suggestions().size() == 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).contains("thanks"));
        suggestions().get(0).performClick();
        assertEquals("gif-thanks", sent[0].getId());
        assertFalse(popup.isShowing());
    }

    @Test
    public void messageGifOpensItsDetail() {
        click(gifMessage(chat, "happy"));
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("gif-happy", next.getStringExtra("gif_id"));
        Activity detail = Robolectric.buildActivity(ImageDetail.class, next).setup().get();
        PromoItemView shown = find(detail.getWindow().getDecorView(), PromoItemView.class);
        TestSupport.waitFor(() -> shown.getState() == LoadStateOwner.LoadState.READY);
    }

    @Test
    public void promotedGifOpensItsWebPage() {
        DTImageView gif = gifMessage(chat, "hello");
        TestSupport.waitFor(() -> texts(gif).contains("看网页"));
        click(gif);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(DTWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ad-page", next.getStringExtra("promotion_guid"));
        Activity page = Robolectric.buildActivity(DTWebViewActivity.class, next).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertEquals("https://page.example/hello.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void promotedGifPlaysItsVideo() {
        DTImageView gif = gifMessage(chat, "night");
        TestSupport.waitFor(() -> texts(gif).contains("看视频"));
        click(gif);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageDetail.class.getName(), next.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(ImageDetail.class, next).setup().get();
        View root = video.getWindow().getDecorView();
        assertTrue(texts(root).contains("晚安视频"));
        assertEquals("https://page.example/night.mp4", shadowOf(find(root, VideoView.class)).getVideoURIString());
    }

    /** Downloads two packages and opens the sorting screen from the package settings. */
    private static Activity openSorting() {
        download("pkg-paw");
        download("pkg-round");
        Activity settings = Robolectric.buildActivity(DTStorePackageSettingActivity.class).setup().get();
        clickText(settings.getWindow().getDecorView(), "排序");
        Intent next = shadowOf(settings).getNextStartedActivity();
        Activity sorting = Robolectric.buildActivity(DTStorePackageSortingActivity.class, next).setup().get();
        return sorting;
    }

    /** What the chat is sent when a GIF is picked. */
    private static DTImage[] sentGif() {
        DTImage[] sent = new DTImage[1];
        ValnezoStore.setSendMessageListener(new DTStoreSendMessageListener() {
            @Override
            public void onSendDTImage(DTImage image) {
                sent[0] = image;
            }

            @Override
            public void onSendSticker(DTStoreSticker sticker) {
            }
        });
        return sent;
    }

    /** The suggestions shown in the popup above the input. */
    private static List<PromoItemView> suggestions() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? new ArrayList<>() : all(popup.getContentView(), PromoItemView.class);
    }

    /** A GIF message in the chat, sent as a user sends it: its word typed, the suggestion above the input picked. */
    private static DTImageView gifMessage(FragmentActivity chat, String word) {
        find(chat.getWindow().getDecorView(), DTStoreEditView.class).append(word);
        TestSupport.waitFor(() -> suggestions().size() == 1);
        suggestions().get(0).performClick();
        View messages = chat.findViewById(R.id.message_container);
        TestSupport.waitFor(() -> all(messages, DTImageView.class).size() == 1
                && all(messages, DTImageView.class).get(0).getState() == LoadStateOwner.LoadState.READY);
        return all(messages, DTImageView.class).get(0);
    }

    private static String collect(String code) {
        String[] out = new String[1];
        ValnezoStore.collectSticker(code, new DTOutcomeListener() {
            @Override
            public void onSuccess() {
                out[0] = "ok";
            }

            @Override
            public void onFailure(int code, String message) {
                out[0] = String.valueOf(code);
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        return out[0];
    }

    private static String has(String code) {
        String[] out = new String[1];
        ValnezoStore.collectionHasSticker(code, new CollectionExistsCallback() {
            @Override
            public void onSuccess(boolean exists) {
                out[0] = String.valueOf(exists);
            }

            @Override
            public void onFailure(int code, String message) {
                out[0] = String.valueOf(code);
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Codes in the collection manager's list, in its order. */
    private static List<String> collected() {
        List<String> out = new ArrayList<>();
        ShopStatistics.getCollectionManager().addListener(list -> {
            for (EmojiEntry e : list) {
                out.add(e.emoji.getId());
            }
        });
        return out;
    }
}
