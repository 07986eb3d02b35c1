/*
 * Shows a preview of one emoji package as paged grids with a dot indicator and a download button.
 * createView finds the child views through an id map stored in the root view's tag. initData then
 * reads the package from the arguments and either shows emojis set through setEmojis or asks
 * PackageDetailCallback to fetch them, which calls back into truncateEmojis and showEmojis.
 * showEmojis builds one grid and one dot per page and hands the grids to the ViewPager, whose page
 * listener checks the matching dot. While the fragment is resumed, DownloadStateListener updates
 * the button for this package's download task, which PreloadClickListener starts.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.baseframe.utils.LogUtil;
import com.ixdetec.bqmmsdk.adapter.EmojiAdapter;
import com.ixdetec.bqmmsdk.adapter.KeyboardEmojiAdapter;
import com.ixdetec.bqmmsdk.adapter.ViewArrayPagerAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.download.DownloadTask;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.ui.FragmentViewFactory;
import com.valnezo.store.api.endpoints.PackageApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FacePageFragment extends BaseFragment {
    private ViewPager viewPager;
    Activity activity;
    RadioButton[] radioButtons;
    private LinearLayout radioGroup;
    private GridView[]  gridViews;
    private int pageCount;
    private LinearLayout preloadLayout;
    private TextView preloadNameView;
    com.ixdetec.bqmmsdk.widget.DownloadButton preloadButton;
    /**
     * One subList per grid page, appended in page order by showEmojiPages and showStickerPages;
     * each is a view into the list passed to them.
     */
    private List<List<Emoji>> pageLists = new ArrayList<>();
    PreloadDataListener listener;
    EmojiPackage emojiPackage;
    private int position;
    /**
     * Kept as a field so onPause unregisters the same instance that onResume registered.
     */
    private DownloadStateListener downloadListener = new DownloadStateListener(this);
    /**
     * Full emoji list of the package, set by setEmojis or by PackageDetailCallback; the preview
     * shows only a truncated copy, while PreloadClickListener downloads this whole list.
     */
    List<Emoji> emojis;
    public FacePageFragment() {
    }

    public FacePageFragment(int position) {
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        View parentView = FragmentViewFactory.createFragmentView(activity);

        // The factory builds the views in code and stores a map from role name to view id in the
        // root's tag; each lookup below relies on its key being in that map.
        Map<String,Integer> parentIds = (Map<String, Integer>) parentView.getTag();
        viewPager = parentView.findViewById(parentIds.get("fragmentChildViewPager"));
        radioGroup = parentView.findViewById(parentIds.get("fragmentRadioGroup"));
        preloadLayout = parentView.findViewById(parentIds.get("fragmentPreloadLinearLayout"));
        preloadNameView = parentView.findViewById(parentIds.get("fragmentTextViewPreloadName"));
        preloadButton = parentView.findViewById(parentIds.get("fragmentButtonPreloadDownLoad"));
        preloadLayout.setVisibility(View.VISIBLE);
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens only here and is removed in onPause, so the button follows download
        // updates only while the fragment is resumed.
        DownloadObserverHub.getInstance().register(downloadListener);
    }
    @Override
    public void onPause() {
        super.onPause();
        DownloadObserverHub.getInstance().unregister(downloadListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // The package arrives as a Serializable argument; without it nothing is shown and the
        // button is left unset.
        emojiPackage = (EmojiPackage) getArguments().getSerializable("face_folder_path");

        if(emojiPackage == null){
            LogUtil.log("emojiPackage is null in FacePageFragment");
            return;
        }
        preloadNameView.setText(emojiPackage.getName());
        // Emojis injected through setEmojis before this point skip the request; otherwise the
        // preview appears once PackageDetailCallback succeeds.
        if(emojis != null && emojis.size() > 0){
            showEmojis(truncateEmojis(emojis));
        }else{
            requestPackageDetail();
        }
        // State 0 with this label is the initial button look, the same one DownloadStateListener
        // restores after a failed download.
        preloadButton.setDownloadState(0);
        preloadButton.setButtonText("\u4e0b\u8f7d");
        preloadButton.setOnClickListener(new PreloadClickListener(this));
    }

    private void requestPackageDetail() {
        // PackageDetailCallback fills emojis and builds the pages from the response; on failure
        // only a log line is written.
        new PackageApi().getPackage(emojiPackage.getGuid(), new PackageDetailCallback(this));
    }
    // The preview shows at most 21 emojis or 8 stickers
    final List<Emoji> truncateEmojis(List<Emoji> originEmojis){
        // Returns a new list, so callers may append to it without touching originEmojis. The first
        // element decides the kind, so originEmojis must not be empty: 30 emojis give 21 entries,
        // 5 stickers give 5.
        List<Emoji> emojis = new ArrayList<>();
        int maxCount;
        if(originEmojis.get(0).isEmoji()){
            maxCount = originEmojis.size()<21?originEmojis.size():21;
        }else{
            maxCount = originEmojis.size()<8?originEmojis.size():8;
        }
        for(int i=0;i< maxCount;i++){
            emojis.add(originEmojis.get(i));
        }
        return emojis;
    }
    protected void showEmojis(List<Emoji> emojis){
        // Null or empty input builds no pages; the first element decides whether the whole list is
        // laid out as emojis or as stickers.
        if(emojis == null || emojis.size() == 0){
            return;
        }
        if(emojis.get(0).isEmoji()){
            showEmojiPages(emojis);
        }else{
            showStickerPages(emojis);
        }
    }
    private void showEmojiPages(List<Emoji> emojisToShow){
        // Trailing entry for the delete key
        Emoji e = new Emoji();
        e.setEmoCode("delete_flag");
        // Appended to the list passed in, which from both callers is the new list returned by
        // truncateEmojis, so the fragment's full emojis list is not changed.
        emojisToShow.add(e);
        int size = emojisToShow.size();
        // Ceiling of size/21: with 21 emojis plus the delete entry, size is 22, giving 22/21 + 1 =
        // 2 pages, the second holding only the delete entry.
        pageCount = size/21+((size%21==0)?0:1);
        gridViews= new GridView[pageCount];
        radioButtons = new RadioButton[pageCount];
        for(int i=0;i<pageCount;i++){
            int start = 21*i;
            int end = 21*i+21;
            // The last page is cut at size; with 22 entries, page 1 spans indices 21 to 22.
            if(end>size){
                end = size;
            }
            List<Emoji> pageList = emojisToShow.subList(start,end) ;

            final EmojiGridView grid = new EmojiGridView(activity);
            KeyboardEmojiAdapter emojiAdapter = new KeyboardEmojiAdapter(activity,pageList);
            grid.setAdapter(emojiAdapter);
            // 7 columns give 3 rows for the 21 entries of a full page.
            grid.setNumColumns(7);
            grid.setBackgroundColor(Color.TRANSPARENT);
            grid.setHorizontalSpacing(1);
            grid.setVerticalSpacing(1);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setCacheColorHint(0);
            grid.setVerticalScrollBarEnabled(false);
            grid.setPadding(2, 0, 2, 0);
            grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            grid.setLayoutParams(new FrameLayout.LayoutParams(
                    GridView.LayoutParams.MATCH_PARENT,
                    GridView.LayoutParams.WRAP_CONTENT));
            grid.setGravity(Gravity.CENTER);


            gridViews[i] = grid;
            pageLists.add(pageList);

            final RadioButton button = new RadioButton(activity);
            // The extra background dot is set only when there is more than one page; a single page
            // keeps just the button drawable.
            if(pageCount>1){
                button.setBackgroundDrawable(DrawableFactory.createOvalDotDrawable());
            }
            button.setButtonDrawable(DrawableFactory.createOvalDotDrawable());
            final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ResourceDimens.indicatorSize, ResourceDimens.indicatorSize);
            params.leftMargin = DensityUtil2.dpToPx(10.0F);
            radioGroup.addView(button,params);
            // The first dot starts checked to match the ViewPager's first page; later dots are
            // checked by PagePickerListener.
            if(i == 0){
                button.setChecked(true);
            }
            radioButtons[i] = button;
        }
        ViewArrayPagerAdapter viewArrayPagerAdapter = new ViewArrayPagerAdapter(gridViews);
        viewPager.setAdapter(viewArrayPagerAdapter);
        // Emoji pages use PagePickerListener, sticker pages PageIndicatorListener; both check the
        // dot at the selected index.
        viewPager.setOnPageChangeListener(new PagePickerListener(this));
    }
    private void showStickerPages(List<Emoji> emojisToShow){
        int size = emojisToShow.size();
        // Ceiling of size/8; a truncated preview holds at most 8 stickers, so 5 stickers give 5/8
        // + 1 = 1 page.
        pageCount = size/8+((size%8==0)?0:1);
        gridViews= new GridView[pageCount];
        radioButtons = new RadioButton[pageCount];
        for(int i=0;i<pageCount;i++){
            int start = 8*i;
            int end = 8*i+8;
            if(end>size){
                end = size;
            }
            List<Emoji> pageList = emojisToShow.subList(start,end) ;

            final EmojiGridView grid = new EmojiGridView(activity);
            EmojiAdapter emojiAdapter = new EmojiAdapter(pageList);
            grid.setAdapter(emojiAdapter);
            // 4 columns give 2 rows for the 8 stickers of a full page; unlike emoji pages, no
            // delete entry is added.
            grid.setNumColumns(4);
            grid.setBackgroundColor(Color.TRANSPARENT);
            grid.setHorizontalSpacing(1);
            grid.setVerticalSpacing(1);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setCacheColorHint(0);
            grid.setVerticalScrollBarEnabled(false);
            grid.setPadding(5, 0, 5, 0);
            grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            grid.setLayoutParams(new FrameLayout.LayoutParams(
                    GridView.LayoutParams.MATCH_PARENT,
                    GridView.LayoutParams.WRAP_CONTENT));
            grid.setGravity(Gravity.CENTER);

            gridViews[i] = grid;
            pageLists.add(pageList);

            final RadioButton button = new RadioButton(activity);
            if(pageCount>1){
                button.setBackgroundDrawable(DrawableFactory.createOvalDotDrawable());
            }
            button.setButtonDrawable(DrawableFactory.createOvalDotDrawable());
            final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ResourceDimens.indicatorSize, ResourceDimens.indicatorSize);

            params.leftMargin = DensityUtil2.dpToPx(10.0F);
            radioGroup.addView(button,params);
            if(i == 0){
                button.setChecked(true);
            }
            radioButtons[i] = button;
        }
        ViewArrayPagerAdapter viewArrayPagerAdapter = new ViewArrayPagerAdapter(gridViews);
        viewPager.setAdapter(viewArrayPagerAdapter);
        viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
    }


    public void setListener(PreloadDataListener listener) {
        this.listener = listener;
    }

    public void setEmojis(List<Emoji> emojis) {
        this.emojis = emojis;
    }

    @Override
    public String getStateKey() {
        // Built from the package guid, so emojiPackage must already be set by initData.
        return FacePageFragment.class.getName() + emojiPackage.getGuid();
    }
    public void enableDownloadButton(){
        if(preloadButton != null) {
            preloadButton.setEnabled(true);
        }
    }


    /**
     * Receives task updates for every package from the download hub and acts only on the task
     * whose guid matches this fragment's package.
     */
    private static class DownloadStateListener extends DownloadListener{
        float progress;
        /**
         * Weak so the hub's hold on this listener does not keep the fragment alive; once the
         * fragment is collected, updates do nothing.
         */
        WeakReference<FacePageFragment> outerRef = null;
        DownloadStateListener(FacePageFragment f){
            outerRef = new WeakReference<FacePageFragment>(f);
        }
        @Override
        public void onStateChanged(DownloadTask task) {
            if(outerRef != null && outerRef.get() != null){
                FacePageFragment f = outerRef.get();
                if(task.getEmojiPackage().getGuid().equals(f.emojiPackage.getGuid())) {
                    if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                        // Disabled while downloading so another click cannot start the same
                        // download again.
                        f.preloadButton.setEnabled(false);
                        f.preloadButton.setDownloadState(1);
                        f.preloadButton.setTextColor(ColorResources.getColor("bqmm_preload_button_text_color_download", Color.WHITE));
                        // Progress over total is scaled by 100 and rounded to the percentage shown
                        // on the button.
                        progress = task.getProgress() / task.getTotal();
                        f.preloadButton.setProgressText(ResourceStrings.Text.downloading, Math.round(progress * 100.0F));
                    } else if (task.state.equals(DownloadTask.DownloadState.DONE)) {
                        // Done only re-enables the button; the state and text from the last
                        // progress update stay.
                        f.preloadButton.setEnabled(true);
                    } else if (task.state.equals(DownloadTask.DownloadState.FAIL)) {
                        // Failure puts the button back in its initial state 0 with its first
                        // label, so the download can be retried.
                        f.preloadButton.setDownloadState(0);
                        f.preloadButton.setButtonText("\u4e0b\u8f7d");
                        f.preloadButton.setEnabled(true);
                    }
                }
            }
        }
    }
}
