/*
 * Lets the user reorder installed emoji packages by dragging rows in a titled list. initWidget
 * wires the back and done buttons and the drag listener, and registers the activity as a
 * package-manager observer. refreshPackages runs on resume and on each notification, and either
 * fills the list or shows an empty-state title. Drags set the shared modified flag and reorder the
 * adapter; the done listener reads both to decide whether to save the adapter's order back to the
 * manager.
 */
package com.valnezo.store.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.ui.KJActivity;
import com.ixdetec.bqmmsdk.adapter.SortListAdapter;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.util.view.DragSortListView;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.EmojiTitledListView;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class DTStorePackageSortingActivity extends KJActivity implements Observer {

	private EmojiTitledListView contentView;
	private LinearLayout backButton;
	private TextView doneButton;
	private TextView titleText;
	private DragSortListView listView;
	private List<EmojiPackage> packages;
	
	/**
	 * Created on the first non-empty refresh; the done listener reads it to save the current
	 * order.
	 */
	SortListAdapter adapter;
	/**
	 * Set by the drag listener; it records whether a drag has moved an item.
	 */
	boolean modified = false;
	/**
	 * The done listener shows this dialog around the save; it is created in initWidget, so it is
	 * null before that runs.
	 */
	ProgressDialog progressDialog;
	
	@Override
	public void setRootView() {
		contentView = new EmojiTitledListView(this);
		setContentView(contentView);
	}

	@Override
	public void initData() {
		super.initData();
		packages = EmojiPackageManager.getInstance().getPackages();
	}

	@Override
	public void initWidget() {
		super.initWidget();

		// Views are found through the header's tag, a map from logical names to IDs. The title
		// bar's sort slot serves as the done button here.
		Map<String, Integer> titlebarIds = (Map<String, Integer>) contentView.header.getTag();
		backButton = contentView.findViewById(titlebarIds.get("titleViewButtonBack"));
		doneButton = contentView.findViewById(titlebarIds.get("titleViewTextViewSort"));
		titleText = contentView.findViewById(titlebarIds.get("titleViewTextViewText"));
		listView = contentView.emojiList;
		backButton.setClickable(true);

		this.backButton.setOnClickListener(new SortingBackClickListener(DTStorePackageSortingActivity.this));
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("更新中……");
		progressDialog.setCanceledOnTouchOutside(false);
		
		this.doneButton.setText(ResourceStrings.strings.finishSortText);
		this.doneButton.setTextColor(ColorResources.getColor("bqmm_sort_finish_button_color",0xFF1AC6DF));
		this.doneButton.setVisibility(View.VISIBLE);
		this.doneButton.setOnClickListener(new SortingDoneClickListener(DTStorePackageSortingActivity.this));
		this.titleText.setText(ResourceStrings.strings.myEmojisTitle);
		// The listener is a field initialised during construction, so it already exists when this
		// line runs.
		this.listView.setDragSortListener(moveListener);
		EmojiPackageManager.getInstance().addObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		refreshPackages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshPackages();
	}
	
	/**
	 * With a non-empty list it shows the sort tip, creates the adapter once and enables dragging
	 * at that point; later calls only replace the adapter's data. With null or an empty list it
	 * shows the empty-packages text and leaves the list's visibility unchanged.
	 */
	private void refreshPackages() {
		this.packages = EmojiPackageManager.getInstance().getPackages();
		if (packages != null && packages.size() > 0) {
			contentView.titleText.setText(ResourceStrings.strings.sortTipText);
			if (adapter == null) {				
				adapter = new SortListAdapter(packages, this);
				listView.setAdapter(adapter);
				listView.setDragEnabled(true);
			} else {
				adapter.setPackages(packages);
			}
			listView.setVisibility(View.VISIBLE);
		} else {
			contentView.titleText.setText(ResourceStrings.strings.emptyPackagesText);
		}
	}

	/**
	 * Bound to the enclosing instance during construction, before initWidget attaches it to the
	 * list.
	 */
	private DragSortListView.DragSortListener moveListener = new SortingMoveListener(DTStorePackageSortingActivity.this);

	@Override
	protected void onDestroy() {
		// Removing the observer keeps the manager from calling refreshPackages after the views are
		// gone.
		EmojiPackageManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}
}
