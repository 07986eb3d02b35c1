/*
 * Builds the Unicode emoji keyboard. initData loads the default emojis and inserts a delete marker
 * after each run of 20; populatePages cuts the list into 21-cell grids of 7 columns and inserts ad
 * pages among them. EmojiPageChangeListener records each selected page and calls selectPage, which
 * tracks ad impressions and preloads ad content. A long press on a grid shows an enlarged popup of
 * the emoji, driven by EmojiItemLongClickListener and by the grid's pressed-position callback.
 * Impressions count only while the shown flag, toggled by onPageShown and onPageHidden, is set.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnezo.core.ads.model.AdContent;
import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.core.link.action.model.ClickAction;
import com.valnezo.sdk.common.AdItem;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.page.PageLifecycle;
import com.valnezo.store.collection2.PageIndicator;
import com.valnezo.store.collectionui.EmojiKeyboardView;
import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.adapter.EmojiGridAdapter;
import com.ixdetec.bqmmsdk.adapter.EmojiPagerAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.promotion.EmojiAdItemView;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.cache.EmojiSpanUtil;
import com.ixdetec.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Unicode emoji keyboard page
 */
public class EmojiFragment extends BaseFragment implements PageLifecycle,
        EmojiGridView.PressListener {
    private Activity activity;
    /**
     * emoji ViewPager
     */
    private ViewPager emojiPager;
    /**
     * Pages in pager order, with grids and ad views mixed; EmojiCloseListener removes ad pages
     * from this list.
     */
    ArrayList<View> pageViews;

    private EmojiPackage emojiPackage;
    /**
     * Emoji sublists of the grid pages only, in order, so its index falls behind the pageViews
     * index once an ad page comes before a grid.
     */
    private List<List<Emoji>> pageEmojiLists = new ArrayList<>();
	
	
    /**
     * Package-private so that EmojiCloseListener can update the page count after removing a page.
     */
    PageIndicator pageIndicator;
    private int startPage;
    
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public EmojiFragment() {
    	// Delegates with page 0 and an empty ad list.
    	this(0, new ArrayList<InnerPackageInfo>());
    }

    public EmojiFragment(int startPage,ArrayList<InnerPackageInfo> items) {
    	this.startPage = startPage;
    	this.adList = items;
    }

    /**
     * Index into pageViews of the selected page; EmojiPageChangeListener writes it and
     * onPressedPositionChanged reads it, and it stays 0 until the first page change.
     */
    int currentPage = 0;
    
    @Override
    protected View inflaterView(LayoutInflater inflater,
    		ViewGroup containner, Bundle savedInstanceState) {
        activity = getActivity();
		EmojiKeyboardView emojiKeyboardView = new EmojiKeyboardView(activity);
        emojiPager = emojiKeyboardView.pager;
		pageIndicator = emojiKeyboardView.bottomBar;
        return emojiKeyboardView;
    }
    
    @Override
    protected void initData() {
    	super.initData();
        emojiPackage = (EmojiPackage) getArguments().getSerializable("face_folder_path");
        // Without an EmojiPackage argument nothing is built, so pageViews stays null and
        // getPageKey returns null.
        if(emojiPackage == null) {
        	Logger.debug(this.getClass().getSimpleName() + " line 69, emojipackage is null");
        	return ;
        }
        
        List<Emoji> emojiList = DefaultEmojis.buildEmojiList();
        int rawSize = emojiList.size();
		// Number of runs of up to 20 emojis, that is ceil(rawSize / 20); each run gets one delete
		// marker.
		int emoCount =  rawSize / 20
				+ (rawSize % 20 == 0 ? 0 : 1);
		// insert a delete key after every 20 emojis
		for(int i=0; i<emoCount; i++){
	    	Emoji emoji = new Emoji();
	    	emoji.setEmoCode("delete_flag");
	    	// Every marker but the last goes at (i+1)*20+i, where the +i counts the markers
	    	// already inserted. With 45 emojis, markers land at 20, at 41 and at the end, giving
	    	// 48 items. The last marker is appended so that a short final run still ends with one.
	    	if(i==emoCount-1){
	    		emojiList.add(emoji);
	    	}else{
		    	emojiList.add((i+1) *20 + i,emoji);
	    	}
		}
		populatePages(emojiList);
    }
    
    /**
     * Builds one grid per 21 items plus the ad pages, then wires the adapter and the page listener
     * and selects page 0.
     */
    private void populatePages(List<Emoji> emojiList) {
    	pageIndicator.setCurrentPage(0);
    	pageViews = new ArrayList<>();
        EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(pageViews);
        // split emojiList into pages of 21 items, one grid per page
        int adItemHintSize = 20;
		int rawSize = emojiList.size();
		// Pages hold 21 cells, three rows of seven. Markers sit at 21i+20, so the last cell of
		// every page is a delete marker. For example, 48 items give the pages [0,21), [21,42) and
		// [42,48).
		int emoCount =  rawSize / (adItemHintSize+1)
				+ (rawSize % (adItemHintSize+1) == 0 ? 0 : 1);
		for (int i = 0; i < emoCount; i++) {
			List<Emoji> subEmojiList = null;
			int fromIndex = (adItemHintSize+1) * i;
			int toIndex = fromIndex + (adItemHintSize+1);
			// Only the final page can be shorter than 21 cells.
			if (toIndex > rawSize)
				subEmojiList = emojiList.subList(fromIndex, rawSize);
			else
				subEmojiList = emojiList.subList(fromIndex, toIndex);
			
            EmojiGridView emojiGridView = new EmojiGridView(activity);
            EmojiGridAdapter emojiGridAdapter = new EmojiGridAdapter(activity, subEmojiList);
            emojiGridView.setNumColumns(7);
            emojiGridView.setHorizontalSpacing(1);
            emojiGridView.setVerticalSpacing(1);
            emojiGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            emojiGridView.setCacheColorHint(0);
            emojiGridView.setPadding(2, 0, 2, 0);
            emojiGridView.setBackgroundResource(android.R.color.transparent);
            emojiGridView.setSelector(android.R.color.transparent);
            emojiGridView.setVerticalScrollBarEnabled(false);
            emojiGridView.setPressListener(this);
            emojiGridView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams glp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            emojiGridView.setLayoutParams(glp);
            emojiGridView.setAdapter(emojiGridAdapter);
            // Each grid's listeners get that grid's own sublist, so a grid position maps straight
            // to an emoji.
            emojiGridView.setOnItemClickListener(new EmojiItemClickListener(this,subEmojiList));
            emojiGridView.setOnItemLongClickListener(new EmojiItemLongClickListener(this,subEmojiList,emojiGridView));
            pageEmojiLists.add(subEmojiList);
            pageViews.add(emojiGridView);
        }
		int padding = DensityUtils.dp2px(getContext(), 14f);
		
		// Ads are inserted in adList order, so the clamped position of a later ad also counts the
		// ad pages already inserted.
		for(final InnerPackageInfo info : adList){
			final AdItem adItem = new AdItem(info,"keyboard_unicode_emoji");
			EmojiAdItemView pageView = new EmojiAdItemView(getContext());
			pageView.setPadding(padding, padding, padding, padding);
			// clamp the ad page position into the page list
			int index = info.pagePosition - 1;
			if(index < 0){
				index = 0;
			}else if(index >= pageViews.size()){
				index = pageViews.size();
			}

			// An ad without content or action is still inserted as a page, but with no image,
			// click or close handling and no bound AdItem.
			if (info.content != null && info.content.action != null) {
				final AdContent adContent = info.content;
				if(info.creative != null){
					pageView.load(info.creative.image, info.creative.width, info.creative.height,
							new SendOutcomeListener(this, adItem));
				}
				final ClickAction adInfo = adContent.action;
				pageView.imageView.setOnClickListener(new EmojiAdClickListener(this,adInfo,adContent,adItem));
				pageView.closeButton.setOnClickListener(new EmojiCloseListener(this,pageView,info,adContent,adItem,emojiPagerAdapter));
				pageView.bind(adItem);
			}
			pageViews.add(index, pageView);
		}

        pageIndicator.setPageCount(pageViews.size());
        // set the ViewPager adapter
        emojiPager.setAdapter(emojiPagerAdapter);
        emojiPager.addOnPageChangeListener(new EmojiPageChangeListener(this));

        // Called directly because setting the adapter fires no onPageSelected for the first page.
        selectPage(0);
    }

    /**
     * Stores an ad page's item in currentAdItem so that onPageShown can track it later. It tracks
     * the impression now only if the fragment is shown, and preloads the ad content. Grid pages
     * clear currentAdItem. currentPage is left unchanged; callers set it.
     */
    void selectPage(int index){
		View view = pageViews.get(index);
		if (view instanceof EmojiAdItemView) {
			EmojiAdItemView pageView = (EmojiAdItemView)view;
			AdItem adItem = pageView.getAdItem();
			currentAdItem = adItem;
			if (adItem != null) {
				// only track while this fragment is being shown
				if (shown) {
		    		adItem.trackImpression();
		    	}
				AdContent adContent = adItem.info.content;
				if (adContent != null) {
					adContent.preload(pageView.getContext());
				}
			}
		}else{
			currentAdItem = null;
		}
		pageIndicator.setCurrentPage(index);
    }
    
    /**
     * Replaces popupWindow with a new non-focusable, 120dp-square popup that shows the emoji at
     * 36sp just above the cell parent, then reports a long-press statistics event; position must
     * index list.
     */
    void showLongPressPopup(View parent, int position, List<Emoji> list) {
        LinearLayout containView = new LinearLayout(activity);
        containView.setGravity(Gravity.CENTER);
        containView.setBackgroundDrawable(DrawableFactory.loadAssetDrawable(
                "bqmm_pop_1.9.png", activity));
        containView.setPadding(DensityUtil2.dp2px(5), DensityUtil2.dp2px(5), 
        		DensityUtil2.dp2px(5), DensityUtil2.dp2px(15));
        TextView tv = new TextView(activity);
        
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLp.gravity = Gravity.CENTER;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        tv.setLayoutParams(tvLp);
        SpannableString sp = new SpannableString(list.get(position).getEmoCode());
        EmojiSpanUtil.applyEmojiSpans(sp, tv.getPaint());
        tv.setText(sp);
        containView.addView(tv);
        popupWindow = new PopupWindow(containView, DensityUtil2.dp2px(120),
                DensityUtil2.dp2px(120));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        int coords[] = new int[2];
        
        parent.getLocationOnScreen(coords);

        // keep the popup inside the screen for the first and last column
        int index = position % 7;
        if (index == 0) {
            popupWindow.showAtLocation(parent, 0, coords[0]
                    , coords[1] - popupWindow.getHeight());
        } else if (index==6){
            popupWindow.showAtLocation(parent, 0,
                    coords[0] - (popupWindow.getWidth() - parent.getWidth()), coords[1]
                            - popupWindow.getHeight());
        } else {
            popupWindow.showAtLocation(parent, 0,
                    coords[0] - (popupWindow.getWidth() - parent.getWidth()) / 2, coords[1]
                            - popupWindow.getHeight());
        }
        BQMMEventParam eventParams = new BQMMEventParam();
        eventParams.setUnicodeString(list.get(position).getEmoCode());
        ShopStatistics.reportEvent(StatEvents.EventName.longPressUnicodeEmojiOnKeyboard.toString(), eventParams);
    }
    
    /**
     * Holds the latest popup so dismissPopup can close it; stays null until the first long press.
     */
    private PopupWindow popupWindow;
	ArrayList<InnerPackageInfo> adList;

    @Override
    public void onPressedPositionChanged(int position) {
        if (position == -1) {
            dismissPopup();
            return;
        }
        // currentPage indexes pageViews, which include ad pages; emojiPageIndex maps it to
        // pageEmojiLists, which holds only emoji pages.
        View view = pageViews.get(currentPage);
		if(view instanceof GridView){
			GridView gridView = (GridView)view;
			View lastItem = gridView.getChildAt(position);
            dismissPopup();		
	        if (position != pageEmojiLists.get(emojiPageIndex(currentPage)).size() - 1)
	            showLongPressPopup(lastItem, position,pageEmojiLists.get(emojiPageIndex(currentPage)));
		}
    }

    /**
     * Counts the grid pages before page; for the pages [grid, ad, grid], page 2 maps to emoji list
     * 1.
     */
    private int emojiPageIndex(int page) {
        int n = 0;
        for (int i = 0; i < page; i++) {
            if (pageViews.get(i) instanceof GridView) {
                n++;
            }
        }
        return n;
    }
    
    private void dismissPopup() {
        if (popupWindow != null) {
        	popupWindow.dismiss();
        }
    }
    
    private int lastPage = 0;

	/**
	 * If the pager is already on the last page, setCurrentItem fires no page change, so selectPage
	 * is called directly; otherwise EmojiPageChangeListener handles the selection.
	 */
	public void selectLastPage() {
		if(emojiPager != null){
			int index = pageViews.size() - 1;
			if(index != emojiPager.getCurrentItem()){
				emojiPager.setCurrentItem(index,false);
				lastPage = index;
			} else {
				selectPage(index);
			}
			pageIndicator.setCurrentPage(index);
		}
	}

	/**
	 * Same logic as selectLastPage, but for page 0.
	 */
	public void selectFirstPage() {
		if(emojiPager != null){
			if(emojiPager.getCurrentItem()!= 0){
				emojiPager.setCurrentItem(0,false);
				lastPage = 0;
			} else {
				selectPage(0);
			}
			pageIndicator.setCurrentPage(0);
		}
	}

	@Override
	public String getPageKey() {
        if(emojiPackage!=null) {
            // The key is unique per emoji package guid.
            return EmojiFragment.class.getName() + emojiPackage.getGuid();
        }else {
            return null;
        }
	}
	private AdItem currentAdItem;
    @Override
    public void trackAdImpression() {
        if (currentAdItem != null) {
            currentAdItem.trackImpression();
        }
    }
    @Override
    public void onPageShown() {
        // Only the hidden-to-shown change tracks, so repeated onPageShown calls don't count twice;
        // this pairs with selectPage skipping tracking while hidden.
        if (!shown) {
            trackAdImpression();
            shown = true;
        }
    }
    private boolean shown = false;
    @Override
    public void onPageHidden() {
        shown = false;
    }
}
