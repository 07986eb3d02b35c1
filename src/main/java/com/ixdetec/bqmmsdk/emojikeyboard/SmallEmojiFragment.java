/*
 * Shows one package of small emojis as pages of seven by three cells in a ViewPager, with one dot
 * per page. initData starts SmallEmojiLoader, which reads the package from the database, inserts a
 * delete key as the last cell of every page and posts the list back through SmallMessageHandler to
 * initWidget. PageChangeListener keeps currentPage and the saved page index current, and taps go
 * to SmallEmojiClickListener. Long presses show a preview popup above every cell except the delete
 * key. The page size of 21 here must stay one more than the loader's 20 so the delete keys land
 * last on each page.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.baseframe.utils.DensityUtil;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.adapter.KeyboardEmojiAdapter;
import com.ixdetec.bqmmsdk.adapter.ViewArrayPagerAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.util.ImageLoader;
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

public class SmallEmojiFragment extends BaseFragment implements EmojiGridView.LongPressListener {

    private ViewPager viewPager;
    private LinearLayout radioGroup;
    private GridView[] gridViews;
    /**
     * One dot per page. PageChangeListener checks the selected one.
     */
    RadioButton[] radioButtons;
    EmojiPackage emojiPackage;
    /**
     * Holds only the newest preview popup.
     */
    private PopupWindow popupWindow;
    private Activity activity;

    // Lets the long-press listener open the preview popup.
    static void showPreview(SmallEmojiFragment fragment, View view, int position, List emojis) {
        fragment.showLongPressPreview(view, position, emojis);
    }

    public void setInitialPage(int initialPage) {
        this.initialPage = initialPage;
    }

    /**
     * Compared with ResourceDimens.RESTORE_PAGE_FLAG after the pages are built, to decide whether
     * to jump to the saved page.
     */
    private int initialPage;
    /**
     * Per-page slices in page order, matching gridViews. Used by long-press handling and
     * getCacheKey.
     */
    private List<List<Emoji>> pages = new ArrayList<>();
    private int pageCount;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each call builds a fresh view. The factory's tag holds a map from names to view ids,
        // used here to find the pager and the dot container.
        activity = getActivity();
        View view = FragmentViewFactory.createFragmentView(activity);
        Map<String, Integer> idMap = (Map<String, Integer>) view.getTag();
        viewPager = view.findViewById(idMap.get("fragmentChildViewPager"));
        radioGroup = view.findViewById(idMap.get("fragmentRadioGroup"));

        return view;
    }

    @Override
    protected void initData() {

        super.initData();
        // Without a package only a log line is written. The loader thread still starts and returns
        // without posting.
        emojiPackage = (EmojiPackage) getArguments()
                .getSerializable("face_folder_path");
        if (emojiPackage == null)
            Logger.log(getClass().getSimpleName() + " line 69, emojipackage is null");

        new Thread(new SmallEmojiLoader(this)).start();
    }

    /**
     * Expects the list from SmallEmojiLoader, which already has a delete key after each run of 20
     * emojis.
     */
    protected void initWidget(List<Emoji> emojis) {

        // Pages are built once. Later calls go straight to the restore step.
        if (gridViews == null) {

            final int numColumns = 7;
            final int numRows = 3;
            final int pageSize = numColumns * numRows;

            int totalCount = emojis.size();
            // For example, 45 emojis plus 3 delete keys give 48 cells: 48 / 21 = 2 with remainder
            // 6, so 3 pages, the last holding 6 cells.
            pageCount = totalCount / pageSize + (totalCount % pageSize == 0 ? 0 : 1);

            gridViews = new GridView[pageCount];
            radioButtons = new RadioButton[pageCount];

            for (int page = 0; page < pageCount; page++) {
                int startIndex = page * pageSize;
                int endIndex = startIndex + pageSize;
                if (endIndex > totalCount)
                    endIndex = totalCount;

                // A view over the full list. Page 0 holds indices 0 to 20, with its delete key at
                // 20.
                List<Emoji> pageEmojis = emojis.subList(startIndex, endIndex);

                EmojiGridView gridView = new EmojiGridView(activity);

                KeyboardEmojiAdapter adapter = new KeyboardEmojiAdapter(activity, pageEmojis);

                gridView.setNumColumns(numColumns);
                gridView.setHorizontalSpacing(1);
                gridView.setVerticalSpacing(1);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setCacheColorHint(0);
                gridView.setPadding(2, 0, 2, 0);
                gridView.setBackgroundResource(android.R.color.transparent);
                gridView.setSelector(android.R.color.transparent);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setLongPressListener(this);
                gridView.setGravity(Gravity.CENTER);
                gridView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                gridView.setAdapter(adapter);

                // Both listeners get the page slice, so positions are page-relative.
                gridView.setOnItemClickListener(new SmallEmojiClickListener(this, pageEmojis));
                gridView.setOnItemLongClickListener(new SmallEmojiLongPressListener(this, pageEmojis, gridView));

                pages.add(pageEmojis);
                gridViews[page] = gridView;

                RadioButton radioButton = new RadioButton(activity);
                // The dot background is set only when there is more than one page.
                if (pageCount > 1)
                    radioButton.setBackgroundDrawable(DrawableFactory.createOvalDotDrawable());
                radioButton.setButtonDrawable(DrawableFactory.createOvalDotDrawable());

                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ResourceDimens.RADIO_SIZE, ResourceDimens.RADIO_SIZE);
                params.leftMargin = DensityUtil.dp2px(10);
                radioGroup.addView(radioButton, params);
                radioButtons[page] = radioButton;
            }

            ViewArrayPagerAdapter pagerAdapter = new ViewArrayPagerAdapter(gridViews);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new PageChangeListener(this));

            // Checked after the adapter is set, so it marks the pager's current item.
            radioButtons[viewPager.getCurrentItem()].setChecked(true);
        }

        // Restoring clamps the saved page to the last page; for example, a saved 5 with 3 pages
        // opens page 2.
        if (initialPage == ResourceDimens.RESTORE_PAGE_FLAG)
            viewPager.setCurrentItem(ResourceDimens.SAVED_PAGE >= pageCount ? pageCount - 1 : ResourceDimens.SAVED_PAGE);
    }

    /**
     * Updated by PageChangeListener. Selects the grid and slice for onLongPressPosition.
     */
    int currentPage = 0;

    /**
     * Builds a 120 by 120 dp popup with the emoji, shows it above the cell and reports a
     * long-press statistic.
     */
    private void showLongPressPreview(View view, int position, List<Emoji> emojis) {

        final int padding = 5;
        final int width = 120;
        final int height = 120;
        LinearLayout layout_wrapper = new LinearLayout(activity);
        layout_wrapper.setGravity(Gravity.CENTER);
        layout_wrapper.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_pop_1.9.png", activity));
        layout_wrapper.setPadding(DensityUtil.dp2px(padding), DensityUtil.dp2px(padding)
                , DensityUtil.dp2px(padding), DensityUtil.dp2px(15));

        // A main image ending in .png is shown in a plain ImageView loaded by ImageLoader. Any
        // other image goes to a LoadingView with 40 dp rounded corners.
        if (emojis.get(position).getMainImage().endsWith(".png")) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            ImageLoader.with(imageView).load(emojis.get(position).getMainImage());
            layout_wrapper.addView(imageView);
        } else {
            LoadingView loadingView = new LoadingView(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            loadingView.setCornerRadius(DensityUtil.dp2px(40));
            loadingView.setLayoutParams(params);
            loadingView.setEmoji(emojis.get(position));
            layout_wrapper.addView(loadingView);
        }
        popupWindow = new PopupWindow(layout_wrapper,
                DensityUtil.dp2px(width),
                DensityUtil.dp2px(height));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The column comes from position % 7. Column 0 aligns the left edges, column 6 aligns the
        // right edges, and the others centre the popup over the cell. The y value places the
        // popup's bottom at the cell's top.
        if (position % 7 == 0) {
            popupWindow.showAtLocation(view, 0, location[0], location[1] - popupWindow.getHeight());
        } else if (position % 7 == 6) {
            popupWindow.showAtLocation(view, 0, location[0]
                    - (popupWindow.getWidth() - view.getWidth()), location[1] - popupWindow.getHeight());
        } else {
            popupWindow.showAtLocation(view, 0, location[0]
                    - (popupWindow.getWidth() - view.getWidth()) / 2, location[1] - popupWindow.getHeight());
        }

        BQMMEventParam event = new BQMMEventParam();
        event.setPackageId(emojis.get(position).getPackageId());
        event.setEmojiId(emojis.get(position).getGuid());
        ShopStatistics.reportEvent(StatEvents.EventName.longPressSmallEmojiOnKeyboard.toString(), event);
    }

    @Override
    public void onLongPressPosition(int position) {
        // A position of -1 ends the long press and closes the preview.
        if (position == -1) {
            dismissPopup();
        } else {
            View childItemView = gridViews[this.currentPage].getChildAt(position);

            // Closed first because popupWindow keeps only the newest popup.
            dismissPopup();

            // The last cell of each page is the delete key and gets no preview.
            if (position != pages.get(this.currentPage).size() - 1) {
                showLongPressPreview(childItemView, position, pages.get(currentPage));
            }
        }
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void goToLastPage() {
        if (viewPager != null) {
            viewPager.setCurrentItem(pageCount - 1, false);
        }
    }

    public void goToFirstPage() {
        if (viewPager != null)
            viewPager.setCurrentItem(0, false);
    }

    @Override
    public String getCacheKey() {
        // Keyed by the package id of the first emoji. It is null until initWidget has built a
        // non-empty first page.
        if (pages.size() > 0) {
            List<Emoji> firstPageEmojis = pages.get(0);
            if (firstPageEmojis.size() > 0)
                return SmallEmojiFragment.class.getName() + firstPageEmojis.get(0).getPackageId();
            else
                return null;
        } else
            return null;
    }

    /**
     * Bound to the looper of the thread that creates the fragment. SmallEmojiLoader posts to it
     * from its worker thread.
     */
    Handler handler = new SmallMessageHandler(this);

    /**
     * Holds the fragment weakly, so a pending message does not keep it alive. A cleared reference
     * drops the message.
     */
    private static class SmallMessageHandler extends Handler {

        WeakReference<SmallEmojiFragment> fragmentRef;

        SmallMessageHandler(SmallEmojiFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SmallEmojiFragment fragment = this.fragmentRef.get();
            if (fragment == null)
                return;

            // 74600 is the code SmallEmojiLoader sends.
            if (msg.what == 74600) {
                fragment.initWidget((List<Emoji>) msg.obj);
            }
        }
    }
}
