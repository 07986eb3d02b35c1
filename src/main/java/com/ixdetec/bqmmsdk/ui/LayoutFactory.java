/*
 * Builds the sticker-store views in code and hands back the root of each new tree. Each public
 * static method builds a tree from the given Context and gives chosen children fixed numeric ids.
 * It records those ids in a new name-to-id HashMap and sets that map as the root's tag as its last
 * step before returning. A caller can read the map back with getTag() and pass an id to
 * findViewById on that root to reach a child. createStoreListView reuses createTitleBar for its
 * header, and the banner, list-item and group-item builders give their roots
 * AbsListView.LayoutParams for use as list rows. Sizes come from DisplayUtils.dip2px, ThemeConfig
 * lookups or literal numbers, and several children start GONE until a caller shows them.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.sdk.widget.player.DrawableLoader;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.resource.StoreResources;
import com.valnezo.store.widget.DTStorePackageLayout;
import com.ixdetec.baseframe.utils.DisplayUtils;
import com.ixdetec.bqmmsdk.errorview.EmptyLayout;
import com.ixdetec.bqmmsdk.errorview.FailedLoadLayout;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.widget.ThemeConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static builders and no fields, so each call returns a separate tree that shares no
 * state with earlier calls.
 */
public class LayoutFactory {

	/**
	 * Returns a RelativeLayout bar with a back area on the left, a centered single-line title, and
	 * a right slot holding a sort label and an add icon that both start GONE. The bar itself gets
	 * no id here; createStoreListView sets one on it.
	 */
	public static View createTitleBar(Context context) {

		// Keys in this map are the lookup contract: callers must use these exact strings to find
		// the child ids.
		Map<String, Integer> map = new HashMap<String, Integer>();

		// titlebar of root layout
		RelativeLayout titleBar = new RelativeLayout(context);
		titleBar.setBackgroundColor(ThemeConfig.getColor(
				"bqmm_titlebar_bg", 0xff2e2e2e));

		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ThemeConfig.getDimension(
								"bqmm_titlebar_height",
								DisplayUtils.dip2px(55)));
		titleBar.setLayoutParams(titleBarParams);

		// left
		LinearLayout titleViewButtonBack = new LinearLayout(context);
		// Ids are constants, so every bar built here uses the same child ids; findViewById must
		// start from the bar in question, because searching from a wider ancestor that holds
		// several bars can return another copy's child.
		titleViewButtonBack.setId(0x1E000001);

		map.put("titleViewButtonBack", 0x1E000001);

		// A 40x30dp box pinned to the left edge and centered vertically; the 10dp left padding is
		// inside the box, so the arrow gets 30dp of the 40dp width.
		RelativeLayout.LayoutParams  layoutFrameLayoutLeftP = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(40),
				DisplayUtils.dip2px(30));
		layoutFrameLayoutLeftP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutFrameLayoutLeftP
				.addRule(RelativeLayout.CENTER_VERTICAL);
		titleViewButtonBack.setPadding(DisplayUtils.dip2px(10),0,0,0);
		titleViewButtonBack.setLayoutParams(layoutFrameLayoutLeftP);

		ImageView titleViewImageViewBack = new ImageView(context);

		LinearLayout.LayoutParams titleViewImageViewBackP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The arrow is set as the background, so it stretches to fill the image view, which itself
		// fills the padded box.
		titleViewImageViewBack.setBackgroundResource(StoreResources.getInstance()
				.backIconResId);
		titleViewImageViewBackP.gravity = Gravity.CENTER_VERTICAL;
		titleViewImageViewBack.setLayoutParams(titleViewImageViewBackP);
		titleViewButtonBack.addView(titleViewImageViewBack);
		titleBar.addView(titleViewButtonBack);

		// middle
		TextView titleViewTextViewText = new TextView(context);

		// WRAP_CONTENT width plus CENTER_HORIZONTAL centers the title on the whole bar, not on the
		// gap between the left and right groups, so a long title can extend beneath them.
		RelativeLayout.LayoutParams titleViewTextViewTextP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		titleViewTextViewTextP
				.addRule(RelativeLayout.CENTER_VERTICAL);
		titleViewTextViewTextP
				.addRule(RelativeLayout.CENTER_HORIZONTAL);

		titleViewTextViewText.setId(0x1E000002);

		map.put("titleViewTextViewText", 0x1E000002);

		titleViewTextViewText.setTextColor(ThemeConfig.getColor(
				"bqmm_titletext_tc", Color.WHITE));

		// COMPLEX_UNIT_PX means the ThemeConfig value, looked up with 19 passed alongside the key,
		// is used as raw pixels and is not scaled by density or the user's font size.
		titleViewTextViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ThemeConfig.getDimension("bqmm_title_text_size", 19));

		// TextView runs MARQUEE scrolling only for a single-line view that is focused or selected,
		// which is why focus is enabled and setSingleLine follows.
		titleViewTextViewText
				.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		titleViewTextViewText.setFocusable(true);
		titleViewTextViewText.setFocusableInTouchMode(true);

		titleViewTextViewText.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		titleViewTextViewText.setSingleLine();

		titleViewTextViewText.setLayoutParams(titleViewTextViewTextP);

		titleBar.addView(titleViewTextViewText);

		// right
		FrameLayout frameLayoutRight = new FrameLayout(context);

		RelativeLayout.LayoutParams  frameLayoutRightP = new RelativeLayout.LayoutParams (
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		frameLayoutRightP
				.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		frameLayoutRightP
				.addRule(RelativeLayout.CENTER_VERTICAL);
		frameLayoutRightP.setMargins(0, 0, DisplayUtils.dip2px(15), 0);
		frameLayoutRight.setLayoutParams(frameLayoutRightP);

		ImageView titleViewImageViewAdd = new ImageView(context);
		titleViewImageViewAdd.setId(0x1E000003);

		map.put("titleViewImageViewAdd", 0x1E000003);

		RelativeLayout.LayoutParams titleViewImageViewAddP = new RelativeLayout.LayoutParams(
				DisplayUtils.dip2px(30), DisplayUtils.dip2px(30));
		titleViewImageViewAddP
				.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleViewImageViewAddP
				.addRule(RelativeLayout.CENTER_VERTICAL);
		titleViewImageViewAddP.setMargins(0, 0, DisplayUtils.dip2px(15), 0);
		titleViewImageViewAdd
				.setBackgroundResource(StoreResources.getInstance().addIconResId);
		titleViewImageViewAdd.setVisibility(View.GONE);
		titleViewImageViewAdd.setLayoutParams(titleViewImageViewAddP);

		TextView titleViewTextViewSort = new TextView(context);
		titleViewTextViewSort.setId(0x1E000004);

		map.put("titleViewTextViewSort", 0x1E000004);

		RelativeLayout.LayoutParams titleViewTextViewSortP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleViewTextViewSortP
				.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleViewTextViewSortP
				.addRule(RelativeLayout.CENTER_VERTICAL);
		titleViewTextViewSortP.setMargins(0, 0, DisplayUtils.dip2px(15), 0);
		// Another raw-pixel size; 20 is the number passed with the "bqmm_sort_button_text_size"
		// key.
		titleViewTextViewSort.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ThemeConfig.getDimension("bqmm_sort_button_text_size", 20));
		titleViewTextViewSort.setTextColor(ThemeConfig.getColor(
				"bqmm_sort_button_color", Color.WHITE));
		titleViewTextViewSort.setVisibility(View.GONE);
		titleViewTextViewSort.setLayoutParams(titleViewTextViewSortP);
		frameLayoutRight.addView(titleViewTextViewSort);

		// Added after the sort label, so the FrameLayout draws the add icon on top if both are
		// made visible.
		frameLayoutRight.addView(titleViewImageViewAdd);
		titleBar.addView(frameLayoutRight);

		titleBar.setTag(map);

		return titleBar;
	}

	/**
	 * Builds the package list page: a vertical DTStorePackageLayout holding the title bar, a
	 * FailedLoadLayout that starts GONE, and a RelativeLayout where an EmptyLayout is stacked over
	 * an ExpandableListView. The activity is passed to each of these constructors and to
	 * createTitleBar.
	 */
	public static View createStoreListView(DTStorePackageListActivity context) {
		Map<String, Integer> map = new HashMap<String, Integer>();

		LinearLayout storeListViewRoot = new DTStorePackageLayout(context);
		storeListViewRoot.setId(0x1F000001);

		map.put("storeListViewRoot", 0x1F000001);

		LinearLayout.LayoutParams storeListViewRootP = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		storeListViewRoot.setOrientation(LinearLayout.VERTICAL);
		storeListViewRoot.setBackgroundColor(Color.WHITE);
		storeListViewRoot.setLayoutParams(storeListViewRootP);

		// The title keeps its own tag with the 0x1E child ids, while this page's map records only
		// the bar's id; the back button and the other bar children are reached through the bar's
		// tag, or by passing their 0x1E ids to findViewById on this root.
		View title = createTitleBar(context);
		title.setId(0x1F000002);
		map.put("storeListViewTitleView", 0x1F000002);

		storeListViewRoot.addView(title);

		FailedLoadLayout storeListFailedlLoadLayout = new FailedLoadLayout(context);

		storeListFailedlLoadLayout
				.setId(0x1F000003);

		// The key is spelled "storeListFailedlLoadLayout" and lookups must match it exactly.
		map.put("storeListFailedlLoadLayout", 0x1F000003);

		// This view and the inner layout both use MATCH_PARENT height in a vertical LinearLayout;
		// while this one is GONE, the inner layout gets all the space below the title.
		LinearLayout.LayoutParams storeListFailedlLoadLayoutP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		storeListFailedlLoadLayout.setLayoutParams(storeListFailedlLoadLayoutP);
		storeListFailedlLoadLayout.setVisibility(View.GONE);
		storeListViewRoot.addView(storeListFailedlLoadLayout);

		RelativeLayout layoutInner = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutInnerP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutInner.setLayoutParams(layoutInnerP);

		ExpandableListView expandableListView = new ExpandableListView(context);
		RelativeLayout.LayoutParams expandableListViewP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// A null divider and a null group indicator remove the default separator lines and expand
		// arrows, so rows show only what the item builders below draw for them.
		expandableListView.setDivider(null);
		expandableListView.setVerticalScrollBarEnabled(false);
		expandableListView.setScrollingCacheEnabled(true);
		expandableListView.setGroupIndicator(null);
		expandableListView.setId(0x1F000004);
		map.put("storeListExpandableListView", 0x1F000004);
		expandableListView.setLayoutParams(expandableListViewP);
		layoutInner.addView(expandableListView);

		// Both children fill layoutInner; the EmptyLayout, added second, draws over the list
		// wherever it is visible.
		EmptyLayout emptyLayout = new EmptyLayout(context);
		RelativeLayout.LayoutParams emptyLayoutP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		emptyLayout.setId(0x1F000005);
		map.put("storeListEmptyLayout", 0x1F000005);
		emptyLayout.setLayoutParams(emptyLayoutP);
		layoutInner.addView(emptyLayout);

		storeListViewRoot.addView(layoutInner);

		// The tag is set only after every id has gone into the map.
		storeListViewRoot.setTag(map);

		return storeListViewRoot;

	}

	/**
	 * Builds a banner row: a grey placeholder and a ViewPager of equal size, with a caption and a
	 * row of indicator dots laid over the pager's bottom edge.
	 */
	public static View createBannerView(Context context) {
		Map<String, Integer> map = new HashMap<String, Integer>();

		RelativeLayout rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

		ImageView bannerImageViewError = new ImageView(context);
		bannerImageViewError
				.setId(0x21000001);
		map.put("bannerImageViewError", 0x21000001);
		// Height is screen width divided by 1.8 and truncated by the int cast, so a 1080 px wide
		// screen gives 600 px and a 720 px screen gives 400 px, a 1.8:1 banner at full width.
		RelativeLayout.LayoutParams bannerImageViewErrorP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (DisplayUtils
						.getScreenWidth(context) / 1.8));
		bannerImageViewErrorP
				.addRule(RelativeLayout.CENTER_IN_PARENT);
		bannerImageViewError.setLayoutParams(bannerImageViewErrorP);
		// Added before the pager, so the pager draws over this semi-opaque grey block, which shows
		// only where the pager draws nothing.
		bannerImageViewError.setBackgroundColor(0xddbcbcbc);
		rootLayout.addView(bannerImageViewError);

		ViewPager bannerViewPager = new ViewPager(context);
		RelativeLayout.LayoutParams bannerViewPagerP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (DisplayUtils
						.getScreenWidth(context) / 1.8));
		// This id must be set before the ALIGN_BOTTOM rule below reads it with getId(); until
		// setId runs, getId returns View.NO_ID and the rule would name no view.
		bannerViewPager.setId(0x21000002);
		map.put("bannerViewPager", 0x21000002);
		bannerViewPager.setLayoutParams(bannerViewPagerP);

		rootLayout.addView(bannerViewPager);

		LinearLayout linearLayoutInfoRoot = new LinearLayout(context);

		RelativeLayout.LayoutParams linearLayoutInfoRootP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// ALIGN_BOTTOM on the pager, with WRAP_CONTENT height, puts the caption and dots inside
		// the pager's lower edge rather than below it.
		linearLayoutInfoRootP.addRule(RelativeLayout.ALIGN_BOTTOM,
				bannerViewPager.getId());

		linearLayoutInfoRoot.setOrientation(LinearLayout.VERTICAL);

		linearLayoutInfoRoot.setLayoutParams(linearLayoutInfoRootP);
		TextView bannerTextViewText = new TextView(context);

		bannerTextViewText
				.setId(0x21000003);
		map.put("bannerTextViewText", 0x21000003);

		LinearLayout.LayoutParams bannerTextViewTextP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bannerTextViewText.setGravity(Gravity.CENTER);
		bannerTextViewText.setTextColor(Color.WHITE);
		bannerTextViewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// The caption starts GONE, so until a caller shows it the overlay is only the 10dp dot
		// row.
		bannerTextViewText.setVisibility(View.GONE);
		bannerTextViewText.setLayoutParams(bannerTextViewTextP);

		linearLayoutInfoRoot.addView(bannerTextViewText);

		// 指示点
		RadioGroup bottomRadioGroupPoints = new RadioGroup(context);

		bottomRadioGroupPoints.setId(0x21000004);
		map.put("bannerRadioGroupPoints", 0x21000004);

		linearLayoutInfoRoot.setOrientation(LinearLayout.VERTICAL);
		// The dot row is full width and a fixed 10dp tall; RadioGroup children added later line up
		// in one horizontal run, centered.
		LinearLayout.LayoutParams linearLayoutRootP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtils.dip2px(10));
		bottomRadioGroupPoints.setGravity(Gravity.CENTER_HORIZONTAL);
		bottomRadioGroupPoints.setOrientation(RadioGroup.HORIZONTAL);
		bottomRadioGroupPoints.setLayoutParams(linearLayoutRootP);

		linearLayoutInfoRoot.addView(bottomRadioGroupPoints);
		rootLayout.addView(linearLayoutInfoRoot);

		rootLayout.setTag(map);
		return rootLayout;
	}

	/**
	 * Builds one package row: a 63dp cover on the left, a 40dp badge over its top-left corner, a
	 * DownloadButton on the right, a text column between them, and a 2 px line under the cover.
	 * The root uses WRAP_CONTENT height, so the cover plus its margins makes the row at least 93dp
	 * tall, plus the line.
	 */
	public static View createListItemView(Context context) {
		Map<String, Integer> map = new HashMap<String, Integer>();

		RelativeLayout listItemRoot = new RelativeLayout(context);
		AbsListView.LayoutParams listItemRootP = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

		listItemRoot.setBackgroundDrawable(DrawableFactory.createStateDrawable(context));

		listItemRoot.setId(0x22000001);
		map.put("listItemRoot", 0x22000001);

		listItemRoot.setLayoutParams(listItemRootP);

		ImageView listItemImageView = new ImageView(context);
		RelativeLayout.LayoutParams listItemImageViewP = new RelativeLayout.LayoutParams(
				DisplayUtils.dip2px(63),
				DisplayUtils.dip2px(63));
		// 15dp on every side makes the cover's box 93dp square; the line and the text column are
		// placed against this box, margins included.
		listItemImageViewP.setMargins(DisplayUtils.dip2px(15),
				DisplayUtils.dip2px(15), DisplayUtils.dip2px(15), DisplayUtils.dip2px(15));
		listItemImageView.setLayoutParams(listItemImageViewP);
		listItemImageView.setId(0x22000002);
		map.put("listItemImageView", 0x22000002);
		listItemRoot.addView(listItemImageView);

		// The badge has no anchor, so it sits at the parent's top-left with a 10dp left margin and
		// overlaps the cover, which starts 15dp in; being added after the cover, it draws above
		// it.
		ImageView listItemImageViewNewEmoji = new ImageView(context);
		listItemImageViewNewEmoji
				.setId(0x22000003);
		map.put("listItemImageViewNewEmoji", 0x22000003);
		RelativeLayout.LayoutParams listItemImageViewNewEmojiP = new RelativeLayout.LayoutParams(
				DisplayUtils.dip2px(40), DisplayUtils.dip2px(40));
		listItemImageViewNewEmojiP.setMargins(DisplayUtils.dip2px(10), 0, 0, 0);

		listItemImageViewNewEmojiP.addRule(RelativeLayout.ALIGN_TOP);

		listItemImageViewNewEmoji.setLayoutParams(listItemImageViewNewEmojiP);

		listItemImageViewNewEmoji.bringToFront();

		// The badge picture is loaded from the asset "bqmm_new3x.png" through DrawableFactory.
		listItemImageViewNewEmoji.setImageDrawable(DrawableFactory
				.loadAssetDrawable("bqmm_new3x.png", context));

		listItemRoot.addView(listItemImageViewNewEmoji);

		DownloadButton listItemButtonDownload = new DownloadButton(context);
		// A 65x35dp button, right-aligned and vertically centered 10dp from the edge; its id is
		// set before the text column's LEFT_OF rule reads it.
		RelativeLayout.LayoutParams listItemButtonDownloadP = new RelativeLayout.LayoutParams(
				DisplayUtils.dip2px(65), DisplayUtils.dip2px(35));

		listItemButtonDownload
				.setId(0x22000004);
		map.put("listItemButtonDownload", 0x22000004);

		listItemButtonDownloadP
				.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		listItemButtonDownloadP
				.addRule(RelativeLayout.CENTER_VERTICAL);
		listItemButtonDownloadP.setMargins(0, 0, DisplayUtils.dip2px(10), 0);
		listItemButtonDownload.setTextColor(0xff1ac6df);
		listItemButtonDownload.setGravity(Gravity.CENTER);
		// The idle text color is the literal 0xff1ac6df, while the downloading color comes from
		// ThemeConfig, with Color.WHITE passed to that lookup.
		listItemButtonDownload.setDownloadingTextColor(ThemeConfig.getColor(
				"bqmm_download_button_text_color_downloading", Color.WHITE));
		listItemButtonDownload.setBackgroundDrawable(DrawableFactory
				.createFlatButtonDrawable(context));
		listItemButtonDownload.setLayoutParams(listItemButtonDownloadP);
		listItemRoot.addView(listItemButtonDownload);

		TextView listItemLineView = new TextView(context);
		// The height 2 is raw pixels, not dip2px, so the line looks thinner on denser screens.
		RelativeLayout.LayoutParams listItemLineViewP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		listItemLineViewP
				.addRule(RelativeLayout.BELOW, listItemImageView.getId());
		listItemLineViewP.setMargins(DisplayUtils.dip2px(10), 0, DisplayUtils.dip2px(10), 0);
		listItemLineView.setBackgroundColor(0xffbcbcbc);
		listItemLineView.setLayoutParams(listItemLineViewP);
		listItemRoot.addView(listItemLineView);
		LinearLayout linearLayoutContent = new LinearLayout(context);
		RelativeLayout.LayoutParams linearLayoutContentP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutContent.setId(0x22000005);
		map.put("listItemLinearLayoutContent", 0x22000005);
		linearLayoutContentP
				.addRule(RelativeLayout.CENTER_VERTICAL);
		// RIGHT_OF the cover and LEFT_OF the button limit the column's width to the gap between
		// them, less a 5dp right margin, so the text cannot run under either one.
		linearLayoutContentP
				.addRule(RelativeLayout.RIGHT_OF, listItemImageView
						.getId());
		linearLayoutContentP
				.addRule(RelativeLayout.LEFT_OF, listItemButtonDownload
						.getId());
		linearLayoutContentP.setMargins(0, 0, DisplayUtils.dip2px(5), 0);
		linearLayoutContent.setOrientation(LinearLayout.VERTICAL);
		linearLayoutContent.setLayoutParams(linearLayoutContentP);
		TextView listItemTextViewTitle = new TextView(context);
		LinearLayout.LayoutParams listItemTextViewTitleP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A single line with an END ellipsis cuts a long title short instead of pushing the
		// introduction down.
		listItemTextViewTitle.setSingleLine(true);
		listItemTextViewTitle.setEllipsize(TextUtils.TruncateAt.END);
		listItemTextViewTitle
				.setId(0x22000006);
		map.put("listItemTextViewTitle", 0x22000006);
		listItemTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		listItemTextViewTitle.setTextColor(0xff303030);
		listItemTextViewTitle.setLayoutParams(listItemTextViewTitleP);
		linearLayoutContent.addView(listItemTextViewTitle);
		TextView listItemTextViewIntroduction = new TextView(context);
		LinearLayout.LayoutParams listItemTextViewIntroductionP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		listItemTextViewIntroduction.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				14);
		listItemTextViewIntroduction.setTextColor(0xffbcbcbc);
		// Capped at two lines; with no ellipsize set, extra text is clipped without an ellipsis.
		listItemTextViewIntroduction.setMaxLines(2);
		listItemTextViewIntroduction
				.setId(0x22000007);
		map.put("listItemTextViewIntroduction", 0x22000007);
		listItemTextViewIntroductionP.setMargins(0, DisplayUtils.dip2px(5), 0, 0);
		listItemTextViewIntroduction.setLayoutParams(listItemTextViewIntroductionP);
		linearLayoutContent.addView(listItemTextViewIntroduction);

		TextView listItemTextViewTime = new TextView(context);
		LinearLayout.LayoutParams listItemTextViewTimeP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		listItemTextViewTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		listItemTextViewTime.setTextColor(0xff9a9a9a);
		// The time line starts GONE, so by default the column holds only the title and the
		// introduction.
		listItemTextViewTime.setVisibility(View.GONE);
		listItemTextViewTime.setId(0x22000008);
		map.put("listItemTextViewTime", 0x22000008);
		listItemTextViewTimeP.setMargins(0, DisplayUtils.dip2px(5), 0, 0);
		listItemTextViewTime.setLayoutParams(listItemTextViewTimeP);
		linearLayoutContent.addView(listItemTextViewTime);

		listItemRoot.addView(linearLayoutContent);

		listItemRoot.setTag(map);
		return listItemRoot;
	}

	/**
	 * Builds a group header row: a 16sp title with 14dp margins, a 2 px grey line under it, and a
	 * shop icon at the right edge. The icon is added last and draws over the right end of the
	 * full-width title.
	 */
	public static View createGroupItemView(Context context) {
		Map<String, Integer> map = new HashMap<String, Integer>();

		RelativeLayout groupItemRoot = new RelativeLayout(context);
		AbsListView.LayoutParams groupItemRootP = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		groupItemRoot.setBackgroundColor(0xffffffff);
		groupItemRoot.setLayoutParams(groupItemRootP);

		TextView groupItmeTextViewTitle = new TextView(context);
		RelativeLayout.LayoutParams groupItmeTextViewTitleP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		groupItmeTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		groupItmeTextViewTitle.setTextColor(0xff6f6f6f);
		groupItmeTextViewTitle
				.setId(0x22000009);

		// The key is spelled "groupItmeTextViewTitle"; lookups in the tag map must use this exact
		// string.
		map.put("groupItmeTextViewTitle", 0x22000009);

		groupItmeTextViewTitleP.setMargins(DisplayUtils.dip2px(14),
				DisplayUtils.dip2px(14), DisplayUtils.dip2px(14), DisplayUtils.dip2px(14));
		groupItmeTextViewTitle.setLayoutParams(groupItmeTextViewTitleP);
		groupItemRoot.addView(groupItmeTextViewTitle);

		TextView groupItmeTextViewBottomLine = new TextView(context);
		RelativeLayout.LayoutParams groupItmeTextViewBottomLineP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		groupItmeTextViewBottomLineP
				.addRule(RelativeLayout.BELOW, groupItmeTextViewTitle.getId());
		groupItmeTextViewBottomLineP.setMargins(DisplayUtils.dip2px(10), 0,
				DisplayUtils.dip2px(10), 0);
		groupItmeTextViewBottomLine.setBackgroundColor(0xffbcbcbc);
		groupItmeTextViewBottomLine.setLayoutParams(groupItmeTextViewBottomLineP);
		groupItemRoot.addView(groupItmeTextViewBottomLine);

		// Add DT Icon
		ImageView imageViewDTIcon = new ImageView(context);
		// DrawableLoader.load is called once for each row built, with the asset name
		// "dt_icon_shop.png".
		Drawable imgDTIcon = DrawableLoader.load(context, "dt_icon_shop.png");
		imageViewDTIcon.setImageDrawable(imgDTIcon);

		int imgDTIconWidth = DisplayUtils.dip2px(50);
		int imgDTIconHeight = DisplayUtils.dip2px(28);
		int imgDTIconMargin = DisplayUtils.dip2px(10);
		// 0x22000010 shares the 0x22 prefix with createListItemView's ids; each row is its own
		// tree, so findViewById from a row's root finds only that row's child.
		imageViewDTIcon.setId(0x22000010);

		map.put("groupItemImageViewDTIcon", 0x22000010);

		RelativeLayout.LayoutParams paramDtIcon = new RelativeLayout.LayoutParams(
				imgDTIconWidth,
				imgDTIconHeight);
		// alignWithParent makes RelativeLayout use the parent edge when an anchor view is missing;
		// both rules here are parent rules, placing the icon 10dp in from the right and centered
		// on the row's height.
		paramDtIcon.alignWithParent = true;
		paramDtIcon.addRule(RelativeLayout.CENTER_VERTICAL);
		paramDtIcon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramDtIcon.rightMargin = imgDTIconMargin;

		imageViewDTIcon.setLayoutParams(paramDtIcon);

		groupItemRoot.addView(imageViewDTIcon);

		groupItemRoot.setTag(map);
		return groupItemRoot;
	}

	/**
	 * Builds a full-screen loading and error panel on a light grey background: a centered vertical
	 * column with a spinner or error image on top and a two-line message below. The image starts
	 * GONE and the ProgressBar visible, so the panel first shows the loading state.
	 */
	public static View createErrorView(Context context) {

		Map<String, Integer> map = new HashMap<String, Integer>();

		RelativeLayout errorLayoutRoot = new RelativeLayout(context);
		errorLayoutRoot.setId(0x23000001);

		map.put("errorLayoutRoot", 0x23000001);

		ViewGroup.LayoutParams errorLayoutParam = new ViewGroup.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		errorLayoutRoot.setBackgroundColor(0xffebebeb);
		errorLayoutRoot.setLayoutParams(errorLayoutParam);

		LinearLayout linearLayoutRoot = new LinearLayout(context);
		RelativeLayout.LayoutParams linearLayoutP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutP.addRule(RelativeLayout.CENTER_IN_PARENT);
		linearLayoutRoot.setOrientation(LinearLayout.VERTICAL);
		linearLayoutRoot.setLayoutParams(linearLayoutP);

		// The image and the spinner share this RelativeLayout and both start at its top, so
		// whichever one is visible sits in the same spot above the message; GONE children are not
		// measured, so the height follows the visible one.
		RelativeLayout layoutInner = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutInnerP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutInnerP.gravity = Gravity.CENTER_HORIZONTAL;
		layoutInner.setLayoutParams(layoutInnerP);

		ImageView errorLayoutImageView = new ImageView(context);
		errorLayoutImageView.setId(0x23000002);

		map.put("errorLayoutImageView", 0x23000002);

		RelativeLayout.LayoutParams errorLayoutImageViewP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		errorLayoutImageView.setContentDescription(null);
		// The failure picture is the asset "bqmm_failload.png", set as the background, so the
		// WRAP_CONTENT size comes from the drawable's own size.
		errorLayoutImageView.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_failload.png", context));

		errorLayoutImageView.setVisibility(View.GONE);

		errorLayoutImageView.setLayoutParams(errorLayoutImageViewP);
		layoutInner.addView(errorLayoutImageView);

		ProgressBar p = new ProgressBar(context);
		p.setId(0x23000003);

		map.put("errorLayoutProgress", 0x23000003);

		// The spinner is fixed at 30x30dp instead of the ProgressBar's default size.
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(30), DisplayUtils.dip2px(30));
		progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		p.setLayoutParams(progressParams);

		layoutInner.addView(p);

		linearLayoutRoot.addView(layoutInner);

		TextView textView = new TextView(context);
		LinearLayout.LayoutParams textViewP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textViewP.gravity = Gravity.CENTER;
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setId(0x23000004);
		map.put("errorLayoutTextView", 0x23000004);
		textViewP.setMargins(0, DisplayUtils.dip2px(10), 0, 0);
		// setLines(2) fixes the height at exactly two lines, so short and long messages take the
		// same room and the centered column does not move.
		textView.setLines(2);

		textView.setTextColor(0xffBCBCBC);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setLayoutParams(textViewP);

		linearLayoutRoot.addView(textView);

		errorLayoutRoot.addView(linearLayoutRoot);

		errorLayoutRoot.setTag(map);

		return errorLayoutRoot;
	}
}
