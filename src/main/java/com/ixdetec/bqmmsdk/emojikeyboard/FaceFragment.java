/*
 * Hosts the collected-face keyboard pages, whose data comes from the collection manager instead of
 * being built here. initData registers an EmojiListCallback once; it feeds a header page plus one
 * page per emoji group into FacePagerAdapter, together with the ad items. onDestroy unregisters
 * the callback. FacePageChangeListener sends page selection to loadPage, which tracks and preloads
 * the ad on the selected page, with impressions gated by the shown flag.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.sdk.common.AdItem;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.collection.CollectionManager;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.page.PageLifecycle;
import com.valnezo.store.collection2.PageIndicator;
import com.valnezo.store.collectionui.EmojiKeyboardView;
import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.adapter.FacePagerAdapter;
import com.ixdetec.bqmmsdk.widget.EmojiGridView;

import java.util.ArrayList;

public class FaceFragment extends BaseFragment implements PageLifecycle, EmojiGridView.PressListener {
	/**
	 * Ad package infos, passed to pagerAdapter with every data change.
	 */
	ArrayList<InnerPackageInfo> items;
	
	private ViewPager viewPager;

	private Activity activity;
	
	public FaceFragment() {
		this(new ArrayList<InnerPackageInfo>());
	}

	public FaceFragment(ArrayList<InnerPackageInfo> items) {
		super();
		this.items = items;
	}
	
	/**
	 * Index of the selected page, written by FacePageChangeListener.
	 */
	int currentPage = 0;
	int lastPage = 0;

	
	private View rootView;

	
	private CollectionManager.CollectionListener listener;
	
	FacePagerAdapter pagerAdapter;
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ShopStatistics.getCollectionManager().removeListener(listener);
	}
	
	PageIndicator pageIndicator;
	private boolean reuseState;
	
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup containner,Bundle savedInstanceState) {
		Logger.debug("FaceFragment inflaterView -----ssss");
		// The root view is built once and reused, so the pager, the indicator and the adapter that
		// EmojiListCallback fills all survive view recreation.
		if(rootView != null){
			return rootView;
		}
		activity = getActivity();
		EmojiKeyboardView emojiKeyboardView = new EmojiKeyboardView(activity);
		viewPager = emojiKeyboardView.pager;
		pageIndicator = emojiKeyboardView.bottomBar;
		pagerAdapter = new FacePagerAdapter(pageIndicator);
		rootView = emojiKeyboardView;
		return rootView;
	}
	
	private AdItem currentAdItem;

	@Override
	protected void initData() {
		// Registers only once; later initData calls reuse the existing listener.
		if (listener == null) {
			listener = new EmojiListCallback(this);
			ShopStatistics.getInstance()
					.addCollectionListener(listener);
		}
		initWidget();
	}
	
	protected void initWidget() {
		pageIndicator.setCurrentPage(0);
		if (reuseState) {
			Logger.debug("FaceFragment initWidget  mReuseState = true-----ssss");
			return;
		}

		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
		// Called directly because setting the adapter fires no onPageSelected for the first page.
		loadPage(0);
	}

	void loadPage(int index) {
		ArrayList<FacePagerAdapter.PagerItem> list = pagerAdapter.getItems();
		// Out-of-range indexes, such as 0 before any data has arrived, are ignored without moving
		// the indicator.
		if(index < 0 || index >= list.size()) {
			return;
		}
		FacePagerAdapter.PagerItem item = list.get(index);
		// A page counts as an ad page only when its AdItem has content; any other page clears
		// currentAdItem.
		if(item != null && item.item != null && item.item.info.content != null){
			currentAdItem = item.item;
            // only track while this fragment is being shown
            if (shown) {
            	item.item.trackImpression();
            }
			item.item.info.content.preload(getContext());
		}else{
			currentAdItem = null;
		}
		pageIndicator.setCurrentPage(index);
	}
	
	private PopupWindow popupWindow;

	@Override
	public void onPressedPositionChanged(int position) {
		// Only the end of a press (-1) is handled; other positions are ignored here.
		if (position == -1) {
			dismissPopup();
			return;
		}
	}
	private void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	public void selectLastPage() {
		if(viewPager != null){
			// Same logic as EmojiFragment.selectLastPage, with the last index taken from the
			// adapter count.
			int index = pagerAdapter.getCount() - 1;
			if(index != viewPager.getCurrentItem()){
				viewPager.setCurrentItem(index,false);
				lastPage = index;
			}else{
				loadPage(index);
			}
			pageIndicator.setCurrentPage(index);
		}
	}
	
	public void selectFirstPage() {
		if(viewPager != null){
			if(viewPager.getCurrentItem() != 0){
				viewPager.setCurrentItem(0,false);
				lastPage = 0;
			} else{
				loadPage(0);
			}
			pageIndicator.setCurrentPage(0);
		}
	}

	@Override
	public String getPageKey() {
		// A constant key, with no per-package part.
		return FaceFragment.class.getName();
	}

    @Override
    public void trackAdImpression() {
        if (currentAdItem != null) {
            currentAdItem.trackImpression();
        }
    }

    @Override
    public void onPageShown() {
        // Only the hidden-to-shown change tracks, matching loadPage, which skips tracking while
        // hidden.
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

	/**
	 * Data for one page: the header page has isHeader true and a null group, and EmojiListCallback
	 * puts exactly one header first.
	 */
	public static class PageItem {
		public final boolean isHeader;
		public final EmojiEntry emojiGroup;

		public PageItem(boolean header, EmojiEntry emojiGroup) {
			super();
			this.isHeader = header;
			this.emojiGroup = emojiGroup;
		}
		
	}
}
