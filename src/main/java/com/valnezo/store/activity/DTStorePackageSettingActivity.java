/*
 * Shows the user's emoji packages in a list, under a title bar with back and sort buttons and
 * above a footer with a divider, an icon and a version line. The KJActivity hooks setRootView,
 * initData and initWidget build and wire the views. After that, onResume and each package-manager
 * change notification call loadPackages, which re-reads the manager's list and either creates the
 * adapter once or hands it the new list. The activity registers as an observer in initWidget and
 * unregisters in onDestroy, so those two calls must stay paired.
 */
package com.valnezo.store.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.sdk.widget.player.DrawableLoader;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.baseframe.ui.KJActivity;
import com.ixdetec.bqmmsdk.adapter.PackageListAdapter;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.LayoutFactory;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class DTStorePackageSettingActivity extends KJActivity implements Observer {

	private LinearLayout backButton;
	private TextView sortButton;
	private ListView packageList;
	private PackageListAdapter adapter;
	private TextView titleText;
	private List<EmojiPackage> packages;

	@SuppressWarnings("deprecation")
	@Override
	public void setRootView() {
		LinearLayout rootView = new LinearLayout(this);
		rootView.setBackgroundColor(Color.WHITE);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		View titlebar = LayoutFactory.createTitleBar(this);
		// The title bar's tag maps logical names to generated view IDs. Each lookup below needs
		// its key to exist, because a missing key makes get return null and unboxing it for
		// findViewById throws.
		Map<String, Integer> titleBarIds = (Map<String, Integer>) titlebar.getTag();
		backButton = titlebar.findViewById(titleBarIds.get("titleViewButtonBack"));
		this.backButton.setClickable(true);
		sortButton = titlebar.findViewById(titleBarIds.get("titleViewTextViewSort"));
		sortButton.setVisibility(View.VISIBLE);
		sortButton.setText(ResourceStrings.strings.sortButtonText);
		titleText = titlebar.findViewById(titleBarIds.get("titleViewTextViewText"));
		rootView.addView(titlebar);

		packageList = new ListView(this);
		// Rows have no divider and a transparent cache hint. The 14dp side padding is converted to
		// pixels for the current screen density.
		packageList.setCacheColorHint(0);
		packageList.setDivider(null);
		packageList.setDividerHeight(0);
		packageList.setScrollBarStyle(ViewGroup.SCROLLBARS_OUTSIDE_OVERLAY);
		packageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
		int padding = DensityUtil2.dipToPx(14.0f);
		packageList.setPadding(padding, 0, padding, 0);
		rootView.addView(packageList);
		
		// The footer is a RelativeLayout holding three views: a 1px grey divider pinned to the
		// top, a centred 106x14dp icon, and a version label 54dp from the top with 10dp below it.
		RelativeLayout footer = new RelativeLayout(this);
		View divider = new View(this);
		RelativeLayout.LayoutParams lpDivider = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		lpDivider.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		divider.setBackgroundColor(0xFFBCBCBC);
		divider.setLayoutParams(lpDivider);
		footer.addView(divider);
		
		int iconWidth = DensityUtil2.dipToPx(106.0f);
		int iconHeight = DensityUtil2.dipToPx(14.0f);
		int space = DensityUtil2.dipToPx(10.0f);
		ImageView iconImage = new ImageView(this);
		iconImage.setImageDrawable(DrawableLoader.load(this, "dt_icon_shop_footer.png"));
		RelativeLayout.LayoutParams lpImage = new 
				RelativeLayout.LayoutParams(iconWidth, iconHeight);
		lpImage.alignWithParent = true;
		lpImage.topMargin = DensityUtil2.dipToPx(24.0f);
		lpImage.addRule(RelativeLayout.CENTER_IN_PARENT);
		iconImage.setLayoutParams(lpImage);
		footer.addView(iconImage);
		
		TextView tvVersion = new TextView(this);
		tvVersion.setText("Version 3.1.2");
		tvVersion.setGravity(Gravity.CENTER_HORIZONTAL);
		tvVersion.setTextColor(0xFFC9C9C9);
		RelativeLayout.LayoutParams lpVersion = new 
				RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lpVersion.topMargin = DensityUtil2.dipToPx(54.0f);
		lpVersion.bottomMargin = space;
		tvVersion.setLayoutParams(lpVersion);
		footer.addView(tvVersion);
		
		// The footer is added as a list footer, so it scrolls with the packages rather than
		// staying fixed at the bottom of the screen.
		packageList.addFooterView(footer);

		setContentView(rootView);
	}

	@Override
	public void initData() {
		super.initData();
		// This is the initial snapshot; loadPackages replaces it whenever the screen resumes or
		// the manager changes.
		packages = EmojiPackageManager.getInstance().getPackages();
	}

	@Override
	public void initWidget() {
		super.initWidget();

		this.backButton.setOnClickListener(new SettingBackClickListener(DTStorePackageSettingActivity.this));
		this.titleText.setText(ResourceStrings.strings.myEmojisTitle);
		this.packageList.setCacheColorHint(Color.TRANSPARENT);
		this.packageList.setBackgroundDrawable(null);
		this.packageList.setBackgroundColor(Color.TRANSPARENT);
		this.sortButton.setOnClickListener(new SettingSortClickListener(DTStorePackageSettingActivity.this));
		// From here on, package-manager changes arrive through update; onDestroy removes this
		// registration.
		EmojiPackageManager.getInstance().addObserver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading on each resume refreshes the list after returning from another screen, such
		// as the sorting screen opened by the sort button.
		loadPackages();
	}

	/**
	 * On the first call it builds the adapter and attaches it; later calls only swap the adapter's
	 * data. When the manager returns null, the method does nothing and the list keeps what it
	 * showed before.
	 */
	private void loadPackages() {
		this.packages = EmojiPackageManager.getInstance().getPackages();
		if (this.packages != null && this.packages.size() >= 0) {
			if (adapter == null) {
				adapter = new PackageListAdapter(this.packages, this);
				this.packageList.setAdapter(adapter);
			} else {
				adapter.setPackages(this.packages);
			}
			this.packageList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before the superclass teardown stops the manager from notifying this
		// activity after it is destroyed.
		EmojiPackageManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * The manager calls this on each change; it reloads the whole list and does not use the data
	 * argument.
	 */
	@Override
	public void update(Observable observable, Object data) {
		loadPackages();
	}
}
