/*
 * Shows one sticker package as pages of eight animated stickers in a ViewPager, with one dot per
 * page, and plays only the stickers on the page in view while the fragment is visible. initData
 * either builds the pages at once from a list given through setEmojis, or starts BigEmojiLoader,
 * whose message reaches BigMessageHandler and then initWidget. initWidget asks EmojiCache to
 * prefetch every code, and StickerMetaCallback later fills stickerViews and plays the current
 * page. currentGridPage and visible are shared by loadStickerPage, playVisibleStickers and the
 * callback. Long presses open a preview popup above the touched cell.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valnezo.api.ResultListener;
import com.valnezo.sdk.sticker.Sticker;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.collection.EmojiCache;
import com.valnezo.store.listener.StickerVisibilityListener;
import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.baseframe.utils.DensityUtil;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.adapter.LoadingEmojiAdapter;
import com.ixdetec.bqmmsdk.adapter.ViewArrayPagerAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.ui.FragmentViewFactory;
import com.ixdetec.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmsdk.view.LoadingView;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class BigEmojiFragment extends BaseFragment implements StickerVisibilityListener, EmojiGridView.LongPressListener {

    private ViewPager viewPager;
    private LinearLayout radioGroup;
    /**
     * One grid per page, indexed by page. It stays null until initWidget first runs, and that is
     * what stops a second call from rebuilding the pages.
     */
    private GridView[] gridViews;
    /**
     * One dot per page, at the same index as gridViews.
     */
    RadioButton[] radioButtons;
    /**
     * Holds only the most recent preview, so it must be dismissed before a new one replaces it.
     */
    private PopupWindow popupWindow;
    EmojiPackage emojiPackage;
    private Activity activity;
    /**
     * Set through setEmojis before initData. When non-empty, the pages are built without starting
     * the loader thread.
     */
    private List<Emoji> emojis;

    // Lets the long-press listener open the preview popup.
    static void showPreview(BigEmojiFragment fragment, View view, int position, List emojis) {
        fragment.showLongPressPreview(view, position, emojis);
    }

    public void setInitialPage(int initialPage) {
        this.initialPage = initialPage;
    }

    private int pageCount;
    private int initialPage;
    /**
     * Kept after the first inflation and returned by later calls, so the pager, grids and dots
     * built earlier are reused.
     */
    private View rootView;
    /**
     * When true, initWidget returns before touching any view.
     */
    private boolean reuseState;

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        Logger.log("FaceFragment inflaterView -----ssss");
        // Re-inflation returns the cached view instead of building a new one.
        if (rootView != null)
            return rootView;

        // 实例化总的布局
        activity = getActivity();
        View view = FragmentViewFactory.createFragmentView(activity);
        // The view factory stores a map from names to generated view ids in the root's tag; these
        // two keys locate the pager and the dot container.
        Map<String, Integer> idMap = (Map<String, Integer>) view.getTag();
        viewPager = view.findViewById(idMap.get("fragmentChildViewPager"));
        radioGroup = view.findViewById(idMap.get("fragmentRadioGroup"));

        rootView = view;
        return view;
    }

    @Override
    protected void initData() {
        Logger.log("FaceFragment initData -----ssss");
        super.initData();
        // The package arrives as a Serializable fragment argument. Without it nothing is built.
        emojiPackage = (EmojiPackage) getArguments()
                .getSerializable("face_folder_path");

        if (emojiPackage == null) {
            Logger.log("emojiPackage is null in FacePageFragment");
            return;
        }

        // A preset list builds the pages directly. Otherwise the list is read on a new thread and
        // handed back through handler as message 74599.
        if (emojis != null && emojis.size() > 0) {
            initWidget(emojis);
        } else {
            new Thread(new BigEmojiLoader(this)).start();
        }

    }

    protected void initWidget(List<Emoji> emojis) {
        if (reuseState) {
            Logger.log("FaceFragment initWidget  mReuseState = true-----ssss");
            return;
        }

        if (emojis == null || emojis.size() <= 0)
            return;
        // Building happens once. Later calls only replay the current page's stickers.
        if (gridViews == null) {
            // stickerViews and stickerFlags are indexed like the full emoji list, not per page.
            // Each adapter receives startIndex to reach its slice.
            this.emojiList = emojis;
            stickerViews = new Sticker[emojis.size()];
            stickerFlags = new int[emojis.size()];

            String[] emoCodes = new String[emojis.size()];
            for (int i=0; i<emoCodes.length; i++)
                emoCodes[i] = emojis.get(i).getEmoCode();

            // Prefetch results arrive in StickerMetaCallback, which copies each cached Sticker
            // into stickerViews.
            EmojiCache.prefetch(emoCodes, callback);

            int totalCount = emojis.size();
            final int pageSize = 8;
            // Rounds up. For example, 20 stickers give 20 / 8 = 2, plus 1 for the remainder of 4,
            // so 3 pages.
            pageCount = totalCount / pageSize + (totalCount % pageSize == 0 ? 0 : 1);

            gridViews = new GridView[pageCount];
            radioButtons = new RadioButton[pageCount];

            for (int page = 0; page < pageCount; page++) {
                int startIndex = page * pageSize;
                // The last page is cut short: with 20 stickers, page 2 covers indices 16 to 19.
                int endIndex = startIndex + pageSize;
                if (endIndex > totalCount)
                    endIndex = totalCount;

                // subList is a view into emojis, so every page slice shares the backing list.
                List<Emoji> pageEmojis = emojis.subList(startIndex, endIndex);

                EmojiGridView gridView = new EmojiGridView(activity);

                LoadingEmojiAdapter emojiAdapter = new LoadingEmojiAdapter(pageEmojis,
                        stickerFlags, startIndex, stickerViews);
                gridView.setAdapter(emojiAdapter);
                gridView.setNumColumns(4);
                gridView.setBackgroundColor(0);
                gridView.setHorizontalSpacing(1);
                gridView.setVerticalSpacing(1);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setCacheColorHint(0);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setLongPressListener(this);
                gridView.setPadding(5, 0, 5, 0);

                gridView.setSelector(new ColorDrawable(0));
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                param.gravity = Gravity.CENTER;
                gridView.setLayoutParams(param);
                gridView.setGravity(Gravity.CENTER);
                // Both listeners get the page's own slice, so their positions are page-relative.
                // The click listener also gets startIndex to map back to the full list.
                gridView.setOnItemClickListener(new BigEmojiItemClickListener(this, startIndex, pageEmojis, emojiAdapter));
                gridView.setOnItemLongClickListener(new BigEmojiItemLongClickListener(this, pageEmojis, gridView));

                gridViews[page] = gridView;
                // Filled in page order, so pages.get(currentPage) matches gridViews[currentPage]
                // in onLongPressPosition.
                pages.add(pageEmojis);

                RadioButton radioButton = new RadioButton(activity);
                // The dot background is set only when there is more than one page; the button
                // drawable is always set.
                if (pageCount > 1)
                    radioButton.setBackgroundDrawable(DrawableFactory.createOvalDotDrawable());
                radioButton.setButtonDrawable(DrawableFactory.createOvalDotDrawable());
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ResourceDimens.RADIO_SIZE, ResourceDimens.RADIO_SIZE);
                params.leftMargin = DensityUtil.dp2px(10);
                radioGroup.addView(radioButton, params);
                radioButtons[page] = radioButton;
            }
            // Marks the dot of the pager's current item, read before any adapter is attached.
            radioButtons[viewPager.getCurrentItem()].setChecked(true);

            ViewArrayPagerAdapter viewArrayPagerAdapter = new ViewArrayPagerAdapter(gridViews);
            viewPager.setAdapter(viewArrayPagerAdapter);
            viewPager.setOnPageChangeListener(new BigEmojiPageChangeListener(this));
        }

        // Runs on every call, including when the pages already exist, so the current page's
        // stickers start playing.
        loadStickerPage(0);
    }

    /**
     * Page that onLongPressPosition uses to choose the grid and the emoji slice.
     */
    int currentPage = 0;
    private List<List<Emoji>> pages = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment. BigEmojiLoader posts to it from
     * its worker thread.
     */
    Handler handler = new BigMessageHandler(this);

    /**
     * Holds the fragment weakly, so a pending message does not keep it alive. A cleared reference
     * drops the message.
     */
    private static class BigMessageHandler extends Handler {

        WeakReference<BigEmojiFragment> fragmentRef;

        BigMessageHandler(BigEmojiFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BigEmojiFragment fragment = this.fragmentRef.get();
            if (fragment == null)
                return;

            // 74599 is the code BigEmojiLoader sends. A null list is ignored.
            if (msg.what == 74599 && msg.obj != null) {
                List<Emoji> emojis = (List<Emoji>) msg.obj;
                // The keyboard, if present, receives the package guid and its emoji list before
                // the pages are built.
                if (EmojiManager.getInstance().getKeyboard() != null && fragment.emojiPackage != null)
                    EmojiManager.getInstance().getKeyboard().onInitFaceData(fragment.emojiPackage.getGuid(), emojis);

                fragment.initWidget(emojis);
                Logger.log("FaceFragment initWidget -----end" + fragment.emojiPackage.getName());
            }
        }
    }

    /**
     * Page whose stickers should play. It is read by loadStickerPage, playVisibleStickers, the
     * goTo page methods and StickerMetaCallback.
     */
    int currentGridPage = 0;

    /**
     * Records the page first, even while hidden, so onVisible later plays the right range.
     */
    void loadStickerPage(int gridPage) {
        this.currentGridPage = gridPage;
        if (!visible) {
            return;
        }
        if (stickerViews != null) {
            // Page p covers indices 8p to 8p + 7; for example, page 1 plays 8 to 15. The bound
            // check skips the missing cells of a short last page.
            int start = currentGridPage * 8;
            int end = start + 8;

            for (int i = start; i < end; i++) {
                if (i < 0 || i >= stickerViews.length) {
                    continue;
                }
                Sticker sticker = stickerViews[i];
                // Stickers whose metadata or image has not arrived yet are skipped.
                if (sticker == null || sticker.meta.image == null)
                    continue;

                sticker.play();
            }
        }
    }

    /**
     * Builds a 120 by 120 dp popup holding a LoadingView of the pressed sticker, places it just
     * above the cell and reports a long-press statistic.
     */
    private void showLongPressPreview(View view, int position, List<Emoji> emojis) {

        final int padding = 5;
        final int width = 120;
        final int height = 120;
        LinearLayout layout_wrapper = new LinearLayout(activity);
        layout_wrapper.setGravity(Gravity.CENTER);
        layout_wrapper.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_pop_1.9.png", activity));
        // Bottom padding is 15 dp, against 5 dp on the other sides.
        layout_wrapper.setPadding(DensityUtil.dp2px(padding), DensityUtil.dp2px(padding)
                , DensityUtil.dp2px(padding), DensityUtil.dp2px(15));
        LoadingView loadingView = new LoadingView(activity);
        loadingView.setBigEmojiSize(DensityUtil.dp2px(90));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(params);

        // LoadingView takes a nested array. Here it holds one entry made of the sticker's code and
        // a fixed second field.
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonItem = new JSONArray();
        jsonItem.put(emojis.get(position).getEmoCode());
        jsonItem.put("2");
        jsonArray.put(jsonItem);
        loadingView.setEmojiArray(jsonArray);

        layout_wrapper.addView(loadingView);
        popupWindow = new PopupWindow(layout_wrapper,
                DensityUtil.dp2px(width),
                DensityUtil.dp2px(height));

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The column comes from position % 4. The left column aligns the popup's left edge with
        // the cell, the right column aligns the right edges, and middle columns centre it; for
        // example, a 120 dp popup over an 80 dp cell shifts left by 20 dp. The y value puts the
        // popup's bottom at the cell's top.
        if (position % 4 == 0) {
            popupWindow.showAtLocation(view, 0, location[0], location[1] - popupWindow.getHeight());
        } else if (position % 4 == 3) {
            popupWindow.showAtLocation(view, 0, location[0]
                    - (popupWindow.getWidth() - view.getWidth()), location[1] - popupWindow.getHeight());
        } else {
            popupWindow.showAtLocation(view, 0, location[0]
                    - (popupWindow.getWidth() - view.getWidth()) / 2, location[1] - popupWindow.getHeight());
        }

        BQMMEventParam event = new BQMMEventParam();
        event.setPackageId(emojis.get(position).getPackageId());
        event.setEmojiId(emojis.get(position).getGuid());
        ShopStatistics.reportEvent(StatEvents.EventName.longPressBigEmojiOnKeyboard.toString(), event);
    }

    /**
     * A position of -1 means the press ended, so the preview closes. Other positions are
     * page-relative cells in the current grid.
     */
    @Override
    public void onLongPressPosition(int position) {
        if (position == -1) {
            dismissPopup();
        } else {
            View childItemView = gridViews[this.currentPage].getChildAt(position);

            // Closing first matters because popupWindow only remembers the newest popup.
            dismissPopup();

            showLongPressPreview(childItemView, position, pages.get(currentPage));
        }
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setEmojis(List<Emoji> emojis) {
        this.emojis = emojis;
    }

    /**
     * Jumping without animation also records the new page. When already on the last page no page
     * change happens, so the stickers are replayed directly.
     */
    public void goToLastPage() {
        if (viewPager != null) {
            int targetGridPage = pageCount - 1;
            if (targetGridPage != currentGridPage) {
                viewPager.setCurrentItem(pageCount - 1, false);
                currentGridPage = targetGridPage;
            } else {
                loadStickerPage(targetGridPage);
            }
        }
    }

    public void goToFirstPage() {
        if (viewPager != null) {
            if (currentGridPage != 0) {
                viewPager.setCurrentItem(0, false);
                currentGridPage = 0;
            } else {
                loadStickerPage(0);
            }
        }
    }

    @Override
    public String getCacheKey() {
        // Combines the class name and the package guid, giving each package its own key.
        return BigEmojiFragment.class.getName() + emojiPackage.getGuid();
    }

    /**
     * These three fields are package-visible so StickerMetaCallback can fill and read them.
     */
    List<Emoji> emojiList;
    Sticker[] stickerViews;
    int[] stickerFlags;
    private ResultListener callback = new StickerMetaCallback(this);

    /**
     * Same range as loadStickerPage but without the visible check. onVisible calls it before
     * marking the fragment visible.
     */
    @Override
    public void playVisibleStickers() {
        int start = currentGridPage * 8;
        int end = start + 8;

        if (stickerViews == null)
            return;

        for (int i = start; i < end; i++) {
            if (i < 0 || i >= stickerViews.length) {
                continue;
            }
            Sticker sticker = stickerViews[i];
            if (sticker == null || sticker.meta.image == null)
                continue;
            sticker.play();
        }
    }

    boolean visible = false;

    @Override
    public void onVisible() {
        // Plays only on a change from hidden to visible, so repeated onVisible calls do not
        // restart playback.
        if (!visible) playVisibleStickers();

        visible = true;
    }

    @Override
    public void onHidden() {
        visible = false;
    }
}
