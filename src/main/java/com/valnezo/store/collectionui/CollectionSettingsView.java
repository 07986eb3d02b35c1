/*
 * Full-screen panel shown in an OverlayPopup for managing collected emojis. It holds a header, a
 * scrollable grid, move-to-top and delete buttons along the bottom, and a dimmed loading overlay.
 * It registers with the collection manager, and each onChanged list is posted to the UI thread and
 * shown in the grid. Button clicks show the overlay, and the outcome listeners hide it through
 * hideLoading.
 */
package com.valnezo.store.collectionui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnezo.sdk.Analytics;
import com.valnezo.store.collection.DrawableIds;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.collection.CollectionManager.CollectionListener;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.popup.OverlayPopup;
import com.valnezo.store.collection3.CollectionGridView;
import com.valnezo.store.visible.config.DTStoreCollectionManagerConfigProvider;
import com.ixdetec.bqmmsdk.view.ColorResources;

import java.util.ArrayList;

public class CollectionSettingsView extends ViewGroup implements CollectionListener
{
	private final OverlayPopup presenter;
	private final ImageView backButton;
	private final TextView titleText;
	private final View divider;
	private final ScrollView scrollView;
	final CollectionGridView itemGrid;
	private final TextView moveToTopButton;
	private final TextView deleteButton;
	final FrameLayout loadingOverlay;
	
	public CollectionSettingsView(OverlayPopup presenter)
	{
		super(presenter.getActivity());
		
		this.presenter = presenter;
		Activity activity = presenter.getActivity();
		setBackgroundColor(ColorResources.getColor("bqmm_titlebar_bg", 0xff2e2e2e));
		
		// From here on this view receives the collection's onChanged callbacks.
		ShopStatistics.getCollectionManager().addListener(this);
		
		backButton = new ImageView(activity);
		backButton.setImageResource(DrawableIds.getInstance().settingsId);
		backButton.setOnClickListener(new BackClickListener(this));
		addView(backButton);
		titleText = new TextView(activity);
		addView(titleText);
		divider = new View(activity);
		divider.setBackgroundColor(0xffffffff);
		addView(divider);
		
		scrollView = new ScrollView(activity);
		itemGrid = new CollectionGridView(activity);
		// -1 is MATCH_PARENT, and fillViewport stretches the grid to at least the scroll view's
		// height.
		scrollView.addView(itemGrid, -1, -1);
		scrollView.setFillViewport(true);
		addView(scrollView);
		
		DTStoreCollectionManagerConfigProvider configProvider = ShopStatistics.getConfigProvider();
		
		moveToTopButton = new TextView(activity);
		moveToTopButton.setText("\u79fb\u81f3\u524d\u9762");
		moveToTopButton.setTextColor(configProvider.moveToTopButtonTextColor());
		moveToTopButton.setOnClickListener(new MoveToTopClickListener(this));
		addView(moveToTopButton);
		
		deleteButton = new TextView(activity);
		deleteButton.setText("\u5220\u9664");
		deleteButton.setTextColor(configProvider.deleteButtonTextColor());
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		addView(deleteButton);
		
		loadingOverlay = new FrameLayout(activity);
		loadingOverlay.setBackgroundColor(0x99000000);
		// Being clickable, the overlay consumes taps so they do not reach the buttons beneath it
		// while an operation runs; 8 is GONE.
		loadingOverlay.setClickable(true);
		loadingOverlay.setVisibility(8);
		addView(loadingOverlay);
		
		ProgressBar progressBar = new ProgressBar(activity);
		// addView gives the bar FrameLayout.LayoutParams, so the cast below works only after this
		// call; 17 is Gravity.CENTER.
		loadingOverlay.addView(progressBar);
		((FrameLayout.LayoutParams)progressBar.getLayoutParams()).gravity = 17;
	}
	
	final void hideLoading()
	{
		// View.post runs the hide on the UI thread, whatever thread the outcome listener calls
		// from.
		post(new HideLoadingTask(this));
	}
	
	final void close()
	{
		Analytics.hidePopup(presenter);
	}
	
	@Override
	protected void onMeasure(int widthDesc, int heightDesc)
	{
		super.onMeasure(widthDesc, heightDesc);
		// Mode 0 is UNSPECIFIED, so each child measures to its natural size; onLayout reads back
		// only the two bottom buttons' widths.
		int descSize = MeasureSpec.makeMeasureSpec(10000, 0);
		measureChildren(descSize, descSize);
	}
	
	@Override
	protected void onLayout(boolean sizeChanged, int left, int top, int right, int bottom)
	{
		int width = getWidth();
		int height = getHeight();
		// If dpToPx yields 20 and 60 px, the header spans 20 to 80, the scroll view runs from 100
		// to height minus 100, and the bottom buttons sit from height-80 to height-20.
		int margin = DensityUtils.dpToPx(getContext(), 10.0F);
		int buttonSize = DensityUtils.dpToPx(getContext(), 30.0F);
		backButton.layout(margin, margin, margin + buttonSize, margin + buttonSize);
		titleText.layout(margin * 2 + buttonSize, margin, width, margin + buttonSize);
		divider.layout(0, margin * 2 + buttonSize, width, height);
		scrollView.layout(0, margin * 2 + buttonSize, width, height - margin * 2 - buttonSize);
		moveToTopButton.layout(margin, height - margin - buttonSize, margin + moveToTopButton.getMeasuredWidth(), height - margin);
		deleteButton.layout(width - margin - deleteButton.getMeasuredWidth(), height - margin - buttonSize, width - margin, height - margin);
		// Added last and spanning the whole view, the overlay draws above every other child.
		loadingOverlay.layout(0, 0, width, height);
	}
	
	@Override
	public void onChanged(ArrayList<EmojiEntry> entries)
	{
		// Posted so the grid is only changed on the UI thread.
		post(new ShowItemsTask(this, entries));
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Action 1 is ACTION_UP and key 4 is KEYCODE_BACK: releasing Back closes the popup and
		// consumes the event, and other keys go to the default dispatch.
		if ((event.getAction() == 1) && (event.getKeyCode() == 4))
		{
			close();
			return true;
		}
		else
			return super.dispatchKeyEvent(event);
	}
}
