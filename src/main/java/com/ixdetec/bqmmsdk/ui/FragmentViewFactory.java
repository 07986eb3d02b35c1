/*
 * Builds the emoji keyboard views in code: the keyboard shell with its bottom tab bar, a single
 * tab cell, the page for one emoji package, and a recommendation row. Each builder creates a fresh
 * tree and gives the views callers need fixed ids. It also stores a name-to-id map as the root's
 * tag, so callers read getTag(), cast it to Map<String, Integer> and call findViewById with the
 * stored id. createKeyboardView calls createSearchGifButton and passes in its own map, so both
 * fill one map; the other builders each keep a map of their own. Sizes are converted from dp to
 * pixels through DensityUtil2 or DensityUtils.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.widget.player.DrawableLoader;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.view.GifImageView;
import com.ixdetec.bqmmsdk.emojikeyboard.PagerSlidingTabStrip;
import com.ixdetec.bqmmsdk.errorview.FailedLoadLayout;

import java.util.HashMap;
import java.util.Map;

public class FragmentViewFactory {

    /**
     * Builds the search button for the tab bar and writes its ids into the caller's map rather
     * than a new one. lastView must already have an id, since the RIGHT_OF rule refers to it. The
     * returned view is not attached, so the caller must add it to the same RelativeLayout as
     * lastView for that rule to take effect.
     */
    public static View createSearchGifButton(Context context, View lastView, Map<String, Integer> heightAndId) {
        // 34 dp is the tab height, 50 dp the cell width and 28 dp the icon size.
        // createKeyboardView and createTabItemView use the same three values, so the store button,
        // search button and tab cells line up.
        int BITMAP_BUTTON_IDMB = DensityUtil2.dp2px(34);
        int BITMAP_BUTTON_IDTH = DensityUtil2.dp2px(50);
        int BITMAP_EMOJI_HEIGHT = DensityUtil2.dp2px(28);

//           RelativeLayout
//               ImageView
//               TextView
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(0x14000006);
        heightAndId.put("SearchGifButton", 0x14000006);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(BITMAP_BUTTON_IDTH, BITMAP_BUTTON_IDMB);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, lastView.getId());
        relativeLayout.setLayoutParams(layoutParams1);
        final ImageView imageView_store1 = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(BITMAP_EMOJI_HEIGHT, BITMAP_EMOJI_HEIGHT);
        // The 28 dp icon is centered in the 50 by 34 dp cell, leaving 11 dp on each side and 3 dp
        // above and below.
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView_store1.setLayoutParams(layoutParams3);

        imageView_store1.setBackgroundDrawable(DrawableLoader.load(context, "bqmm_search_gif.png"));
        relativeLayout.addView(imageView_store1);

        int textViewBottomSplitLine_id = 0x1400000A;
//           textViewBottomSplitLine 细条
        final TextView textViewBottomSplitLine = new TextView(context);
        textViewBottomSplitLine.setId(textViewBottomSplitLine_id);
        // createKeyboardView writes this key again with another id after this call returns. A
        // HashMap keeps only the last value, so in the keyboard's map this key ends up holding
        // 0x14000008, and this line is reachable only by its id.
        heightAndId.put("textViewBottomSplitLine", textViewBottomSplitLine_id);// Map key : textViewBottomSplitLine
        // One pixel wide and as tall as the cell, forming a divider along the cell's left edge.
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
        textViewBottomSplitLine.setBackgroundColor(0xFFF4F4F4);
        // ALIGN_PARENT_LEFT is an on/off rule. RelativeLayout treats any non-zero subject as on,
        // so passing this layout's id works like passing TRUE.
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT, relativeLayout.getId());
        textViewBottomSplitLine.setLayoutParams(layoutParams5);
        relativeLayout.addView(textViewBottomSplitLine);
        return relativeLayout;
    }

	/**
	 * Builds the keyboard shell; needsearchgif decides whether the search button goes between the
	 * store button and the package tabs. From top to bottom the box holds a one-pixel top line,
	 * the content area, a one-pixel split line and the 34 dp tab bar. The lower parts are stacked
	 * with ALIGN_PARENT_BOTTOM and ABOVE rules, and the finished map is stored as the tag of the
	 * returned box.
	 */
	public static View createKeyboardView(Context context, boolean needsearchgif) {
        int BITMAP_BUTTON_IDMB = DensityUtil2.dp2px(34);
        int BITMAP_BUTTON_IDTH = DensityUtil2.dp2px(50);
        int BITMAP_BUTTON_IDMM = DensityUtil2.dp2px(28);

        Map<String, Integer> heightAndId = new HashMap<String, Integer>();

        //   		RelativeLayout
        int keyboardRelativeLayoutBox_id = 0x14000007;
        RelativeLayout keyboardRelativeLayoutBox = new RelativeLayout(context);
        keyboardRelativeLayoutBox.setId(keyboardRelativeLayoutBox_id);
        heightAndId.put("keyboardRelativeLayoutBox", keyboardRelativeLayoutBox_id);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        keyboardRelativeLayoutBox.setLayoutParams(layoutParams2);


        //keyboardRelativeLayoutBox addView: TextView Title line
        TextView keyboardTextViewUP = new TextView(context);
        RelativeLayout.LayoutParams layoutParamsKeyboardTextViewUP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        keyboardTextViewUP.setBackgroundColor(0xAABCBCBC);
        // As with the search button's divider, a non-zero subject switches this on/off rule on, so
        // the line sits at the very top of the box.
        layoutParamsKeyboardTextViewUP.addRule(RelativeLayout.ALIGN_PARENT_TOP, keyboardRelativeLayoutBox.getId());
        keyboardTextViewUP.setLayoutParams(layoutParamsKeyboardTextViewUP);
        keyboardRelativeLayoutBox.addView(keyboardTextViewUP);

        //   		RelativeLayout
        //   		keyboardRelativeLayoutBoxTab
        int keyboardRelativeLayoutBoxTab_id = 0x14000009;
        RelativeLayout keyboardRelativeLayoutBoxTab = new RelativeLayout(context);
        keyboardRelativeLayoutBoxTab.setId(keyboardRelativeLayoutBoxTab_id);
        heightAndId.put("keyboardRelativeLayoutBoxTab", keyboardRelativeLayoutBoxTab_id);
        RelativeLayout.LayoutParams keyboardRelativeLayoutBoxTab_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, BITMAP_BUTTON_IDMB);
        // Pinned to the bottom. The split line and the switch icon are placed ABOVE it, so its id
        // has to be set before those rules are added.
        keyboardRelativeLayoutBoxTab_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        keyboardRelativeLayoutBoxTab.setLayoutParams(keyboardRelativeLayoutBoxTab_layoutParams);
        keyboardRelativeLayoutBoxTab.setBackgroundColor(ColorResources.getColor("bqmm_tab_background_color", 0x22BCBCBC));
        keyboardRelativeLayoutBox.addView(keyboardRelativeLayoutBoxTab);

        //           RelativeLayout
        //           keyboardButtonStore=0x14000001 ImageView
        int tabStoreLayout_id = 0x14000001;
        RelativeLayout tabStoreLayout = new RelativeLayout(context);
        tabStoreLayout.setId(tabStoreLayout_id);
        // The id and key belong to the layout around the image, not the image itself. A listener
        // found through this key therefore covers the whole 50 by 34 dp cell.
        heightAndId.put("keyboardButtonStore", tabStoreLayout_id);

        RelativeLayout.LayoutParams tabStoreLayoutParams = new RelativeLayout.LayoutParams(BITMAP_BUTTON_IDTH, BITMAP_BUTTON_IDMB);
        // The store button takes the left edge of the tab bar; the search button and the package
        // tabs are chained to its right through RIGHT_OF.
        tabStoreLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tabStoreLayout.setLayoutParams(tabStoreLayoutParams);

        final ImageView imageViewStore = new ImageView(context);
        RelativeLayout.LayoutParams imageViewStoreLayoutParams = new RelativeLayout.LayoutParams(BITMAP_BUTTON_IDMM, BITMAP_BUTTON_IDMM);
        imageViewStoreLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageViewStore.setLayoutParams(imageViewStoreLayoutParams);

        imageViewStore.setBackgroundDrawable(DrawableLoader.load(context, "bqmm_keyboard_store_bg.png"));
        tabStoreLayout.addView(imageViewStore);
        keyboardRelativeLayoutBoxTab.addView(tabStoreLayout);


        //           omojiBottomTabVLayout
        LinearLayout omojiBottomTabVLayout = new LinearLayout(context);

        omojiBottomTabVLayout.setBackgroundColor(0x00000000);
        omojiBottomTabVLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams omojiBottomTabVLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Picks the anchor for the package tabs: the search button when it is shown, otherwise the
        // store button. Either way, the tabs start right after the last fixed button.
        if (needsearchgif) {
            // The search button writes its ids into this same map, so they reach callers through
            // the keyboard's tag.
            final RelativeLayout searchbutton = (RelativeLayout) FragmentViewFactory.createSearchGifButton(context, tabStoreLayout, heightAndId);
            keyboardRelativeLayoutBoxTab.addView(searchbutton);
            omojiBottomTabVLayoutParams.addRule(RelativeLayout.RIGHT_OF, searchbutton.getId());
        } else {
            omojiBottomTabVLayoutParams.addRule(RelativeLayout.RIGHT_OF, tabStoreLayout.getId());
        }
        omojiBottomTabVLayout.setLayoutParams(omojiBottomTabVLayoutParams);


        //           vertical split line
        final TextView textViewBottomSplitLine = new TextView(context);
        // The parent is a horizontal LinearLayout, which places children in the order they are
        // added. This one-pixel line is added first, so it is drawn as a divider before the
        // package tabs.
        RelativeLayout.LayoutParams textViewBottomSplitLineLayoutParams = new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
        textViewBottomSplitLine.setBackgroundColor(0xFFF4F4F4);
        textViewBottomSplitLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textViewBottomSplitLine.setLayoutParams(textViewBottomSplitLineLayoutParams);
        omojiBottomTabVLayout.addView(textViewBottomSplitLine);


        final PagerSlidingTabStrip pagerSlidingTabStrip = new PagerSlidingTabStrip(context);
        // Its height matches the 34 dp tab bar, and its width wraps whatever tabs it holds.
        LinearLayout.LayoutParams pagerSlidingTabStripLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, BITMAP_BUTTON_IDMB);

        pagerSlidingTabStrip.setId(0x14000002);
        heightAndId.put("pagerSlidingTabStrip", 0x14000002);  // Map key : pagerSlidingTabStrip
        pagerSlidingTabStrip.setVisibility(View.VISIBLE);
        pagerSlidingTabStrip.setBackgroundColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setIndicatorColor(0x00000000);
        pagerSlidingTabStrip.setShouldExpand(true);
        pagerSlidingTabStrip.setTabPaddingLeftRight(DensityUtil2.dp2px(10));
        pagerSlidingTabStrip.setUnderlineColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setLayoutParams(pagerSlidingTabStripLayoutParams);

        omojiBottomTabVLayout.addView(pagerSlidingTabStrip);
        keyboardRelativeLayoutBoxTab.addView(omojiBottomTabVLayout);


        //   		textViewBottomSplitLine
        //           Bottom Split Line
        int textViewBottomSplitLine2_id = 0x14000008;
        final TextView textViewBottomSplitLine2 = new TextView(context);
        textViewBottomSplitLine2.setId(textViewBottomSplitLine2_id);
        // Same key as in createSearchGifButton. This put runs later, so the key ends up holding
        // this line's id.
        heightAndId.put("textViewBottomSplitLine", textViewBottomSplitLine2_id);// Map key : textViewBottomSplitLine
        RelativeLayout.LayoutParams textViewBottomSplitLineLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        textViewBottomSplitLine2.setBackgroundColor(0xFFF4F4F4);

        // Sits right above the tab bar. The content area is placed ABOVE this line, so the line
        // separates the content from the tabs.
        textViewBottomSplitLineLayoutParams2.addRule(RelativeLayout.ABOVE, keyboardRelativeLayoutBoxTab.getId());
        textViewBottomSplitLine2.setLayoutParams(textViewBottomSplitLineLayoutParams2);
        keyboardRelativeLayoutBox.addView(textViewBottomSplitLine2);


        // keyboard new animoji tip
        int keyboardImageViewEmojiNew_id = 0x14000003;
        ImageView keyboardImageViewEmojiNew = new ImageView(context);
        keyboardImageViewEmojiNew.setId(keyboardImageViewEmojiNew_id);
        heightAndId.put("keyboardImageViewEmojiNew", keyboardImageViewEmojiNew_id);
        RelativeLayout.LayoutParams keyboardAnimojiTipLayoutParams = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(24), DensityUtil2.dp2px(24));
        // Aligned to the left of the tab bar, so this 24 dp view overlaps the store button cell,
        // which also starts at the left edge. It starts GONE and is found through its map key when
        // it has to be shown.
        keyboardAnimojiTipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        keyboardAnimojiTipLayoutParams.addRule(RelativeLayout.ALIGN_TOP);
        keyboardImageViewEmojiNew.setLayoutParams(keyboardAnimojiTipLayoutParams);
        keyboardImageViewEmojiNew.bringToFront();
        keyboardImageViewEmojiNew.setVisibility(View.GONE);
        keyboardImageViewEmojiNew.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_newemojitip.png", context));

        keyboardRelativeLayoutBoxTab.addView(keyboardImageViewEmojiNew);


        //   		RelativeLayout holding the ViewPager, loading view and error layout
        RelativeLayout keyboardRelativeLayoutBoxTab_tab_emojis_gif = new RelativeLayout(context);

        RelativeLayout.LayoutParams keyboardRelativeLayoutBoxTab_tab_emojis_gif_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height with an ABOVE rule makes the area run from the top of the box down
        // to the split line. That is all the height the split line and the tab bar do not use.
        keyboardRelativeLayoutBoxTab_tab_emojis_gif_layoutParams.addRule(RelativeLayout.ABOVE, textViewBottomSplitLine2.getId());
        keyboardRelativeLayoutBoxTab_tab_emojis_gif.setLayoutParams(keyboardRelativeLayoutBoxTab_tab_emojis_gif_layoutParams);
        keyboardRelativeLayoutBox.addView(keyboardRelativeLayoutBoxTab_tab_emojis_gif);


        //ViewPager
        final ViewPager keyboardViewParentViewPager = new ViewPager(context);
        RelativeLayout.LayoutParams layoutParams2_keyboardViewParentViewPager = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The ViewPager fills the content area; callers find it under keyboardParentViewPager to
        // attach pages.
        keyboardViewParentViewPager.setId(0x14000004);
        heightAndId.put("keyboardParentViewPager", 0x14000004); // Map key : keyboardParentViewPager
        layoutParams2_keyboardViewParentViewPager.addRule(RelativeLayout.CENTER_VERTICAL);

        keyboardViewParentViewPager.setLayoutParams(layoutParams2_keyboardViewParentViewPager);

        keyboardRelativeLayoutBoxTab_tab_emojis_gif.addView(keyboardViewParentViewPager);


        // Added to the outer box rather than the content area. It has no id and no map entry, so
        // callers cannot look it up through the tag.
        ImageView animoji_switch_icon = new ImageView(context);
        animoji_switch_icon.setImageDrawable(com.valnezo.sdk.widget.player.DrawableLoader.load(context, "dt_icon_keyboard.png"));

        // Width is 36 + 10 = 46 dp and height is 12 dp, both converted to pixels. The 4 dp margins
        // keep it off the right edge and off the top of the tab bar.
        int w = DensityUtil2.dp2px(36 + 10);
        int h = DensityUtil2.dp2px(12);
        int padding = DensityUtil2.dp2px(4);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        // alignWithParent makes RelativeLayout use the parent as the anchor when the tab bar is
        // missing or GONE. In that case the icon sits at the parent's bottom instead.
        layoutParams.alignWithParent = true;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ABOVE, keyboardRelativeLayoutBoxTab.getId());
        layoutParams.rightMargin = padding;
        layoutParams.bottomMargin = padding;
        animoji_switch_icon.setLayoutParams(layoutParams);
        keyboardRelativeLayoutBox.addView(animoji_switch_icon);

        // loading GifImageView
        final GifImageView keyboardGifMovieViewLoading = new GifImageView(context);
        RelativeLayout.LayoutParams layoutParamsktb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        keyboardGifMovieViewLoading.setId(0x14000005);
        heightAndId.put("keyboardGifMovieViewProgress", 0x14000005);   //  Map key : keyboardGifMovieViewProgress
        layoutParamsktb.addRule(RelativeLayout.CENTER_IN_PARENT);
        keyboardGifMovieViewLoading.setLayoutParams(layoutParamsktb);
        // Centered over the ViewPager and added after it, so it is drawn on top of the pages.
        keyboardRelativeLayoutBoxTab_tab_emojis_gif.addView(keyboardGifMovieViewLoading);

        //errorLayout
        final FailedLoadLayout failedLoadLayout = new FailedLoadLayout(context);
        final LinearLayout.LayoutParams layoutParams_alllayoutparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        failedLoadLayout.setId(10000031);
        heightAndId.put("keyboardErrorLayout", 10000031);
        failedLoadLayout.setLayoutParams(layoutParams_alllayoutparams);
        failedLoadLayout.setVisibility(View.GONE);
        // Added last to the content area, so once made visible it covers both the ViewPager and
        // the loading view. Callers reach it through the keyboardErrorLayout key.
        keyboardRelativeLayoutBoxTab_tab_emojis_gif.addView(failedLoadLayout);

        // setTag
        keyboardRelativeLayoutBox.setTag(heightAndId);

        return keyboardRelativeLayoutBox;

    }


    /**
     * Builds one 50 by 34 dp tab cell with a centered 28 dp image, the same size as the store and
     * search buttons. Every call gives its cell the same two ids, so lookups must be made within
     * one cell; from a common ancestor, findViewById returns only the first match.
     */
    public static View createTabItemView(Context context) {
        int BITMAP_BUTTON_IDMB = DensityUtil2.dp2px(34);
        int BITMAP_BUTTON_IDTH = DensityUtil2.dp2px(50);
        int BITMAP_EMOJI_HEIGHT = DensityUtil2.dp2px(28);

        Map<String, Integer> heightAndId = new HashMap<String, Integer>();
// 		RelativeLayout
        RelativeLayout tabItemRelativeLayout = new RelativeLayout(context);

        int tabItemRelativeLayout_id = 0x15000001;
        tabItemRelativeLayout.setId(tabItemRelativeLayout_id);
        heightAndId.put("tabItemRelativeLayout", tabItemRelativeLayout_id);  // Map key : tabItemRelativeLayout
        ViewGroup.LayoutParams aLayoutParams = new ViewGroup.LayoutParams(BITMAP_BUTTON_IDTH, BITMAP_BUTTON_IDMB);
        // Zero padding lets the background and the centered image use the full cell.
        tabItemRelativeLayout.setPadding(0, 0, 0, 0);
        tabItemRelativeLayout.setBackgroundDrawable(DrawableFactory.createPressedDrawable(context));
        tabItemRelativeLayout.setLayoutParams(aLayoutParams);

//   			ImageView
        ImageView tabImageView = new ImageView(context);
        int tabImageView_id = 0x15000002;
        tabImageView.setId(tabImageView_id);
        heightAndId.put("tabItemImageView", tabImageView_id);  //  Map key : tabItemImageView
        RelativeLayout.LayoutParams aLayoutParams1 = new RelativeLayout.LayoutParams(BITMAP_EMOJI_HEIGHT, BITMAP_EMOJI_HEIGHT);
        aLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        tabImageView.setLayoutParams(aLayoutParams1);

        tabItemRelativeLayout.addView(tabImageView);
        tabItemRelativeLayout.setTag(heightAndId);
        return tabItemRelativeLayout;
    }

    /**
     * Builds the page for one emoji package as a FrameLayout with four layers, drawn in the order
     * they are added. The layers are the pager with its RadioGroup, the preload cover with the
     * package name and download button, a centered gif view, and a failure layout. Only the first
     * layer starts visible; the others stay GONE until a caller shows them through their map keys.
     */
    public static View createFragmentView(Context context) {
        /*************
         * 表情包布局
         * 	FrameLayout
         * 		FrameLayout
         * 			RelativeLayout
         * 				ViewPager
         * 			RelativeLayout
         * 				RadioGroup
         * 		LinearLayout
         * 			TextView title
         * 			DownloadButton
         * 		GifImageView
         * 		FailedLoadLayout
         */
        Map<String, Integer> heightAndId = new HashMap<String, Integer>();

        //   		FrameLayout
        FrameLayout fragmentFrameLayout = new FrameLayout(context);
        fragmentFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


        //   			FrameLayout
        FrameLayout fragmentLinearLayoutBox = new FrameLayout(context);
        fragmentLinearLayoutBox.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        fragmentLinearLayoutBox.setBackgroundColor(ColorResources.getColor("bqmm_keyboard_background_color", 0x22BCBCBC));


        //   				RelativeLayout
        RelativeLayout fragmentRelativeLayoutBox = new RelativeLayout(context);
        LinearLayout.LayoutParams fragmentRelativeLayoutBoxLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fragmentRelativeLayoutBoxLP.weight = 1.0f;
        fragmentRelativeLayoutBox.setLayoutParams(fragmentRelativeLayoutBoxLP);

        //   					ViewPager
        ViewPager fragmentChildViewPager_id = new ViewPager(context);
        fragmentChildViewPager_id.setId(0x16000001);
        heightAndId.put("fragmentChildViewPager", 0x16000001);    // Map key : fragmentChildViewPager
        RelativeLayout.LayoutParams childViewPagerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        childViewPagerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The 36 dp bottom margin keeps the pager clear of the RadioGroup, which is 15 dp tall and
        // sits 5 dp above the bottom, using 20 dp. The pager therefore stops 16 dp above the
        // group's top.
        childViewPagerLayoutParams.bottomMargin = DensityUtils.dip2px(context, 36);
        fragmentChildViewPager_id.setLayoutParams(childViewPagerLayoutParams);
        fragmentRelativeLayoutBox.addView(fragmentChildViewPager_id);
        fragmentLinearLayoutBox.addView(fragmentRelativeLayoutBox);

        //   					RadioGroup
        RelativeLayout fragmentRadioGroupBox = new RelativeLayout(context);
        // This box overlays the pager box in the same FrameLayout. Only the RadioGroup inside it
        // has content, anchored to its bottom center.
        fragmentRadioGroupBox.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RadioGroup fragmentRadioGroup = new RadioGroup(context);
        int fragmentRadioGroup_id = 0x16000002;
        fragmentRadioGroup.setId(fragmentRadioGroup_id);
        heightAndId.put("fragmentRadioGroup", fragmentRadioGroup_id); // Map key : fragmentRadioGroup
        // 添加到radioLayoutBox
        RelativeLayout.LayoutParams radioGroupLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil2.dp2px(15));
        radioGroupLayoutParams.setMargins(0, 0, 0, DensityUtil2.dp2px(5));
        radioGroupLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        radioGroupLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fragmentRadioGroup.setGravity(14);
        // The RadioGroup gets no children here; it starts empty and callers add its buttons.
        fragmentRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        fragmentRadioGroup.setLayoutParams(radioGroupLayoutParams);
        fragmentRadioGroupBox.addView(fragmentRadioGroup);
        fragmentLinearLayoutBox.addView(fragmentRadioGroupBox);
        fragmentFrameLayout.addView(fragmentLinearLayoutBox);


        //   			LinearLayout   //loading box
        LinearLayout fragmentPreloadBoxLayout = new LinearLayout(context);
        int preloadBoxLayout_id = 0x16000003;
        fragmentPreloadBoxLayout.setId(preloadBoxLayout_id);
        heightAndId.put("fragmentPreloadLinearLayout", preloadBoxLayout_id);    // Map key : fragmentPreloadLinearLayout
        fragmentPreloadBoxLayout.setBackgroundColor(ColorResources.getColor("bqmm_preload_covered_layout_background_color", 0x88000000));
        fragmentPreloadBoxLayout.setGravity(Gravity.CENTER);
        fragmentPreloadBoxLayout.setOrientation(LinearLayout.VERTICAL);
        // Made clickable so that, while shown, the cover takes touches itself and they do not
        // reach the pager beneath it.
        fragmentPreloadBoxLayout.setClickable(true);
        fragmentPreloadBoxLayout.setVisibility(View.GONE);
        //
        //   				TextView
        //                     on loading textView
        TextView fragmentTextViewPreloadName = new TextView(context);
        int fragmentPreloadTextViewName_id = 0x16000004;
        fragmentTextViewPreloadName.setId(fragmentPreloadTextViewName_id);
        heightAndId.put("fragmentTextViewPreloadName", fragmentPreloadTextViewName_id); //  Map key: fragmentTextViewPreloadName
        LinearLayout.LayoutParams textViewPreloadNameLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fragmentTextViewPreloadName.setLayoutParams(textViewPreloadNameLayoutParams);
        fragmentTextViewPreloadName.setTextColor(ColorResources.getColor("bqmm_preload_package_name_text_color",
                Color.WHITE));
        // COMPLEX_UNIT_PX means the returned dimension is used as raw pixels, with no density
        // scaling applied here.
        fragmentTextViewPreloadName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ColorResources.getDimension("bqmm_preload_package_name_text_size", 18));
        fragmentPreloadBoxLayout.addView(fragmentTextViewPreloadName);
        //
        //         DownloadButton fragmentButtonPreloadDownLoad
        /**
         * 下载按钮
         */
        DownloadButton fragmentButtonPreloadDownLoad = new DownloadButton(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil2.dp2px(80), DensityUtil2.dp2px(35));
        int fragmentButtonPreloadDownLoad_id = 0x16000005;
        fragmentButtonPreloadDownLoad.setId(fragmentButtonPreloadDownLoad_id);
        heightAndId.put("fragmentButtonPreloadDownLoad", fragmentButtonPreloadDownLoad_id); //  Map key: fragmentButtonPreloadDownLoad
        // The 30 dp top margin separates the button from the name above it. The cover's CENTER
        // gravity centers the pair as one vertical group.
        layoutParams1.setMargins(0, DensityUtil2.dp2px(30), 0, 0);
        fragmentButtonPreloadDownLoad.setGravity(Gravity.CENTER);
        fragmentButtonPreloadDownLoad.setTextColor(ColorResources.getColor("bqmm_preload_button_text_color_download", Color.WHITE));
        fragmentButtonPreloadDownLoad.setDownloadingTextColor(ColorResources.getColor("bqmm_preload_button_text_color_downloading", Color.WHITE));
        fragmentButtonPreloadDownLoad.setBorderColor(ColorResources.getColor("bqmm_preload_button_border_color", Color.WHITE));
        fragmentButtonPreloadDownLoad.setProgressColor(
                ColorResources.getColor("bqmm_preload_button_progress_color", 0xFF1AC6DF));
        fragmentButtonPreloadDownLoad.setBackgroundColor(
                ColorResources.getColor("bqmm_preload_button_background_color", Color.WHITE));
        fragmentButtonPreloadDownLoad.setProgressBackgroundColor(
                ColorResources.getColor("bqmm_preload_button_progress_background_color", Color.WHITE));
        fragmentButtonPreloadDownLoad.setBorderWidth(2.0f);
        fragmentButtonPreloadDownLoad.setBackgroundDrawable(DrawableFactory.createFlatButtonDrawable(context));
        fragmentButtonPreloadDownLoad.setLayoutParams(layoutParams1);
        fragmentPreloadBoxLayout.addView(fragmentButtonPreloadDownLoad);


        // No layout params were set, so the FrameLayout applies its defaults, which match the
        // parent in both directions. The cover is added after the pager layer, so it spans and
        // sits above the whole page.
        fragmentFrameLayout.addView(fragmentPreloadBoxLayout);

        //Gif Anima   		GifImageView defaultEmojiGifMovieView
        final GifImageView gifAnimaView = new GifImageView(context);
        FrameLayout.LayoutParams gifAnimaViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int gifAnimaView_id = 0x14000007;
        gifAnimaView.setId(gifAnimaView_id);
        heightAndId.put("defaultEmojiGifMovieView", gifAnimaView_id); //  Map key: defaultEmojiGifMovieView
        // Gravity.CENTER centers the wrap-content gif view in the page, above the pager and the
        // cover.
        gifAnimaViewLayoutParams.gravity = Gravity.CENTER;
        gifAnimaView.setLayoutParams(gifAnimaViewLayoutParams);
        gifAnimaView.setVisibility(View.GONE);
        fragmentFrameLayout.addView(gifAnimaView);

        FailedLoadLayout fragmentPreloadDefaultLoadFailed = new FailedLoadLayout(context);

        LinearLayout.LayoutParams layoutParams_child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int x = 0x16000006;
        fragmentPreloadDefaultLoadFailed.setId(x);
        heightAndId.put("defaultFragmentErrorLayout", x);
        fragmentPreloadDefaultLoadFailed.setLayoutParams(layoutParams_child);
        fragmentPreloadDefaultLoadFailed.setVisibility(View.GONE);
        // Added last, so when shown it is drawn above every other layer of the page.
        fragmentFrameLayout.addView(fragmentPreloadDefaultLoadFailed);
        // Set Map
        fragmentFrameLayout.setTag(heightAndId);

        return fragmentFrameLayout;
    }

    /**
     * Builds a recommendation row: a 120 dp square image on the left and, 20 dp to its right, a
     * vertical stack of a name and a download button, all centered vertically. Like the other
     * builders, it stores its own name-to-id map as the root's tag.
     */
    public static View createRecommendItemView(Context context) {
        Map<String, Integer> firstActivityMap = new HashMap<>();
        // recommend_item_box_layout
        RelativeLayout recommendRelativeLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recommendRelativeLayout.setLayoutParams(layout);
        // Gravity on a RelativeLayout moves its children as one group, so the image and the text
        // stack are centered together across the row's width.
        recommendRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        //recommend_image
        ImageView recommend_imageview = new ImageView(context);
        int recommendImageView_id = 0x17000001;
        recommend_imageview.setId(recommendImageView_id);
        firstActivityMap.put("recommendImageView", recommendImageView_id); //  Map key: recommendImageView
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(120), DensityUtil2.dp2px(120));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        recommend_imageview.setLayoutParams(layoutParams);
        recommendRelativeLayout.addView(recommend_imageview);
        //LinearLayout
        LinearLayout fragmentPreloadBoxLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, recommend_imageview.getId());
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.setMargins(DensityUtil2.dp2px(20), 0, 0, 0);
        fragmentPreloadBoxLayout.setLayoutParams(layoutParams1);
        fragmentPreloadBoxLayout.setGravity(Gravity.CENTER);
        fragmentPreloadBoxLayout.setOrientation(LinearLayout.VERTICAL);
        //TextView
        TextView fragmentTextViewPreloadName = new TextView(context);
        int fragmentPreloadTextViewName_id = 0x17000002;
        fragmentTextViewPreloadName.setId(fragmentPreloadTextViewName_id);
        firstActivityMap.put("recommendTextViewName", fragmentPreloadTextViewName_id); //  Map key: recommendTextViewName
        RelativeLayout.LayoutParams textviewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fragmentTextViewPreloadName.setLayoutParams(textviewParams);
        // Limits the name to about 6 ems wide, so a long name wraps onto more lines instead of
        // widening the row.
        fragmentTextViewPreloadName.setMaxEms(6);
        fragmentTextViewPreloadName.setGravity(Gravity.CENTER);
        fragmentTextViewPreloadName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        fragmentTextViewPreloadName.setTextColor(Color.BLACK);
        fragmentPreloadBoxLayout.addView(fragmentTextViewPreloadName);
        //Download button
        DownloadButton fragmentButtonPreloadDownLoad = new DownloadButton(context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DensityUtil2.dp2px(80), DensityUtil2.dp2px(35));
        int fragmentButtonPreloadDownLoad_id = 0x17000003;
        fragmentButtonPreloadDownLoad.setId(fragmentButtonPreloadDownLoad_id);
        firstActivityMap.put("recommendButtonDownLoad", fragmentButtonPreloadDownLoad_id); //  Map key: recommendButtonDownLoad
        layoutParams3.setMargins(0, DensityUtil2.dp2px(10), 0, 0);
        // The normal text color is a fixed value here, while the downloading color is read through
        // ColorResources.
        fragmentButtonPreloadDownLoad.setTextColor(0xFF1AC6DF);
        fragmentButtonPreloadDownLoad.setDownloadingTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloading", Color.WHITE));
        fragmentButtonPreloadDownLoad.setGravity(Gravity.CENTER);
        fragmentButtonPreloadDownLoad.setBackgroundDrawable(DrawableFactory.createFlatButtonDrawable(context));
        fragmentButtonPreloadDownLoad.setLayoutParams(layoutParams3);
        fragmentPreloadBoxLayout.addView(fragmentButtonPreloadDownLoad);
        recommendRelativeLayout.addView(fragmentPreloadBoxLayout);
        recommendRelativeLayout.setTag(firstActivityMap);
        return recommendRelativeLayout;
    }
}
