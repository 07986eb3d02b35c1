/*
 * Builds a keyboard panel from two stacked layers inside one tinted FrameLayout: a ViewPager for
 * emoji pages and, drawn above it, a PageIndicator pinned to the bottom. Both are exposed as
 * public fields.
 */
package com.valnezo.store.collectionui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.store.collection2.PageIndicator;
import com.ixdetec.baseframe.utils.DisplayUtils;
import com.ixdetec.bqmmsdk.view.ColorResources;

public class EmojiKeyboardView extends FrameLayout
{
	public final ViewPager pager;
	public final PageIndicator bottomBar;
	
	public EmojiKeyboardView(Context context)
	{
		super(context);
		
		FrameLayout backgroundContainer = new FrameLayout(context);
		backgroundContainer.setBackgroundColor(ColorResources.getColor("bqmm_keyboard_background_color", 0x22BCBCBC));
		
		RelativeLayout emojiContainer = new RelativeLayout(context);
		LinearLayout.LayoutParams emojiParams = new LinearLayout.LayoutParams(-1, -1);
		emojiParams.weight = 1.0F;
		emojiContainer.setLayoutParams(emojiParams);
		
		pager = new ViewPager(context);
		RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(-1, -1);
		pagerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Leaves a 36 dp strip below the pages.
		pagerParams.bottomMargin = DensityUtils.dpToPx(context, 36.0F);
		pager.setLayoutParams(pagerParams);
		emojiContainer.addView(pager);
		
		backgroundContainer.addView(emojiContainer);
		
		RelativeLayout pageLayer = new RelativeLayout(context);
		pageLayer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		bottomBar = new PageIndicator(context);
		pageLayer.addView(bottomBar);
		
		// The cast works because addView gave the indicator default RelativeLayout.LayoutParams.
		// Editing them afterwards still takes effect at the next layout, centering the bar 64 dp
		// from each side and 12 dp from the bottom.
		RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams)bottomBar.getLayoutParams();
		int sideMargin = DensityUtils.dpToPx(context, 64.0F);
		barParams.setMargins(sideMargin, 0, sideMargin, DisplayUtils.dpToPx(12.0F));
		barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Added after emojiContainer, so the indicator layer draws on top of the pager.
		backgroundContainer.addView(pageLayer);
		addView(backgroundContainer, -1, -1);
	}
}
